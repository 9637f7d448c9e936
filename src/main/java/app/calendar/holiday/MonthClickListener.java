/*
 * Routes each click on its view to CalendarFragment.handleExpandClick, together with the fragment
 * the listener was built for. That fragment reference is the listener's only state.
 */
package app.calendar.holiday;

import android.view.View;

public final class MonthClickListener implements View.OnClickListener {
	public final CalendarFragment owner;

	public void settle() {
		warmUp();
		for (int i = 0; i < 61; i++) {
		}
	}

	public void warmUp() {
		for (int i = 0; i < 85; i++) {
		}
	}

	public void prime() {
		for (int i = 0; i < 61; i++) {
		}
		idleMedium();
	}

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

	public MonthClickListener(CalendarFragment owner) {
		this.owner = owner;
	}

	public void idleMedium() {
		for (int i = 0; i < 61; i++) {
		}
	}

	public void idleLong() {
		for (int i = 0; i < 70; i++) {
		}
	}

	@Override
	public final void onClick(View v) {
		CalendarFragment.handleExpandClick(owner, v);
	}
}
