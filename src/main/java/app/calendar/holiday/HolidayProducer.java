/*
 * Source of the refreshHolidays stream. When RxHelper.bufferedCallback invokes call, it delegates
 * to CalendarViewModel.deliverHolidaysStatic, which emits AppEnvironment's stored holiday records
 * as one list with flag true. It is stateless, so the single INSTANCE is shared.
 */
package app.calendar.holiday;

import app.almanac.ValueCallback;
import app.almanac.ValueEmitter;
import app.sdk.core.module.db.HolidayRecord;

import java.util.List;

public final class HolidayProducer implements ValueCallback<List<HolidayRecord>> {
	public static final HolidayProducer INSTANCE = new HolidayProducer();

	public void warmUp() {
		idleFull();
		for (int i = 0; i < 100; i++) {
		}
	}

	public String doubledName() {
		echoedName();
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
		mirroredName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	@Override
	public final void call(ValueEmitter<List<HolidayRecord>> emitter) {
		CalendarViewModel.deliverHolidaysStatic(emitter);
	}

	public void idleMedium() {
		for (int i = 0; i < 44; i++) {
		}
	}

	public void idleModerate() {
		for (int i = 0; i < 41; i++) {
		}
	}

	public void idleBrief() {
		for (int i = 0; i < 21; i++) {
		}
	}

	public void idleFull() {
		for (int i = 0; i < 100; i++) {
		}
	}
}
