/*
 * Captures one view model and, for every list a subscription delivers, hands that list to
 * buildHolidayMapStatic. Each delivery rebuilds the map from the list received.
 */
package app.calendar.holiday;

import app.sdk.core.module.db.HolidayRecord;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Success handler for refreshHolidays: builds the holiday map of the held view model from the
 * stored records.
 */
public final class HolidayRecordsConsumer implements Consumer<List<HolidayRecord>> {

	public final CalendarViewModel viewModel;

	public HolidayRecordsConsumer(CalendarViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void accept(List<HolidayRecord> holidays) {
		CalendarViewModel.buildHolidayMapStatic(viewModel, holidays);
	}
}
