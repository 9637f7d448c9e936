/*
 * Holds its fragment so that one static dispatcher can serve every click; the clicked view is
 * passed along unchanged.
 */
package app.calendar.holiday;

import android.view.View;

/**
 * Click listener for the suitable (yi) text: forwards each click, with its fragment, to
 * PerpetualCalendarFragment.dispatchSuitableClick.
 */
public final class SuitableClickListener implements View.OnClickListener {

	public final PerpetualCalendarFragment owner;

	public SuitableClickListener(PerpetualCalendarFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		PerpetualCalendarFragment.dispatchSuitableClick(owner, v);
	}
}
