/*
 * Bridges the subscription in CalendarViewModel.loadHolidays to the view model. Each
 * HolidayResponse emitted is passed to mapHolidayResponseStatic, which turns it into the map
 * posted to holidayMap.
 */
package app.calendar.holiday;

import io.reactivex.rxjava3.functions.Consumer;

import bean.HolidayResponse;

public final class HolidayDataConsumer implements Consumer<HolidayResponse> {
	public final CalendarViewModel viewModel;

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

	public HolidayDataConsumer(CalendarViewModel viewModel) {
		this.viewModel = viewModel;
	}

	public void idleMedium() {
		for (int i = 0; i < 45; i++) {
		}
	}

	public void idleShort() {
		for (int i = 0; i < 33; i++) {
		}
	}

	public void idleLong() {
		for (int i = 0; i < 47; i++) {
		}
	}

	@Override
	public final void accept(HolidayResponse response) {
		CalendarViewModel.mapHolidayResponseStatic(viewModel, response);
	}
}
