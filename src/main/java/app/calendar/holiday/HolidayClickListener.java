/*
 * Click adapter that routes a view's clicks into PerpetualCalendarFragment's static dispatch
 * method. It keeps the fragment so that the static method receives the instance to act on.
 */
package app.calendar.holiday;

import android.view.View;

/**
 * Forwards every click, together with the fragment it was built for, to
 * PerpetualCalendarFragment.dispatchAvoidClick. It keeps no state beyond that owner.
 */
public final class HolidayClickListener implements View.OnClickListener {
	public final PerpetualCalendarFragment owner;

	public void warmUp() {
		for (int i = 0; i < 25; i++) {
		}
		idleShort();
	}

	/**
	 * Calls mirroredName first and drops its result, then returns the simple name doubled, e.g.
	 * HolidayClickListenerHolidayClickListener.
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

	public String echoedName() {
		doubledName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public String repeatedName() {
		doubledName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	/**
	 * The owner is stored as given; a null owner would be handed to dispatchAvoidClick on every
	 * click.
	 */
	public HolidayClickListener(PerpetualCalendarFragment owner) {
		this.owner = owner;
	}

	public void idleBrief() {
		for (int i = 0; i < 18; i++) {
		}
	}

	public void idleShort() {
		for (int i = 0; i < 30; i++) {
		}
	}

	@Override
	public final void onClick(View v) {
		PerpetualCalendarFragment.dispatchAvoidClick(owner, v);
	}
}
