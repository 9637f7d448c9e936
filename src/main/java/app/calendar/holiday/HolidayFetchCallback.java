/*
 * Captures a view model and a context so that the emitter-based source can run the fetch later.
 * Each call starts one fetch with those stored references, and fetchHolidaysStatic decides what
 * the emitter receives.
 */
package app.calendar.holiday;

import android.content.Context;

import app.almanac.ValueCallback;
import app.almanac.ValueEmitter;

import bean.HolidayResponse;

/**
 * Source for loadHolidays: runs the view model's cache-then-network fetch with the context it was
 * built with.
 */
public final class HolidayFetchCallback implements ValueCallback<HolidayResponse> {

	public final CalendarViewModel viewModel;

	public final Context context;

	public HolidayFetchCallback(CalendarViewModel viewModel, Context context) {
		this.viewModel = viewModel;
		this.context = context;
	}

	@Override
	public void call(ValueEmitter<HolidayResponse> emitter) {
		CalendarViewModel.fetchHolidaysStatic(viewModel, context, emitter);
	}
}
