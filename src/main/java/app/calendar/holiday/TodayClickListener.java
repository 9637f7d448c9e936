/*
 * Gives a view a listener that hands each click to PerpetualCalendarFragment's static
 * dispatchTodayClick. It holds the fragment so that the static method receives the right instance.
 */
package app.calendar.holiday;

import android.view.View;

/**
 * Forwards every click, with its owning fragment, to PerpetualCalendarFragment.dispatchTodayClick.
 */
public final class TodayClickListener implements View.OnClickListener {
	public final PerpetualCalendarFragment owner;

	/**
	 * Calls cycle, which runs its loop and then warmUp, before settle's own loop.
	 */
	public void settle() {
		cycle();
		for (int i = 0; i < 11; i++) {
		}
	}

	public void warmUp() {
		for (int i = 0; i < 61; i++) {
		}
	}

	public void cycle() {
		for (int i = 0; i < 100; i++) {
		}
		warmUp();
	}

	public String doubledName() {
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public String mirroredName() {
		doubledName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	/**
	 * The owner is stored as given; a null owner would reach dispatchTodayClick unchecked.
	 */
	public TodayClickListener(PerpetualCalendarFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		PerpetualCalendarFragment.dispatchTodayClick(owner, v);
	}
}
