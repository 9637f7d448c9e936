/*
 * Gives a view a listener that passes each click, plus the fragment it was built for, to
 * PerpetualCalendarFragment's static dispatchShareClick.
 */
package app.calendar.holiday;

import android.view.View;

/**
 * Forwards every click, with its owning fragment, to PerpetualCalendarFragment.dispatchShareClick.
 */
public final class YearClickListener implements View.OnClickListener {
	public final PerpetualCalendarFragment owner;

	/**
	 * Calls mirroredName and drops its result, then returns the simple name doubled, e.g.
	 * YearClickListenerYearClickListener.
	 */
	public String doubledName() {
		mirroredName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public String mirroredName() {
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public YearClickListener(PerpetualCalendarFragment owner) {
		this.owner = owner;
	}

	public void idleLong() {
		for (int i = 0; i < 96; i++) {
		}
	}

	public void idleShort() {
		for (int i = 0; i < 24; i++) {
		}
	}

	@Override
	public final void onClick(View v) {
		PerpetualCalendarFragment.dispatchShareClick(owner, v);
	}
}
