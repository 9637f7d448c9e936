/*
 * Stateless error callback: the single INSTANCE can be shared by every subscription, and each
 * throwable goes straight to handleLoadErrorStatic.
 */
package app.calendar.holiday;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error handler for loadDayInfo: prints the failure through handleLoadErrorStatic.
 */
public final class DayEntityErrorConsumer implements Consumer<Throwable> {

	public static final DayEntityErrorConsumer INSTANCE = new DayEntityErrorConsumer();

	@Override
	public void accept(Throwable throwable) {
		CalendarViewModel.handleLoadErrorStatic(throwable);
	}
}
