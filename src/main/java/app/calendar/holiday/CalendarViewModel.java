/*
 * Loads almanac details for a chosen day and builds a map of holiday and make-up days, publishing
 * both through LiveData that the UI can observe. Each load wraps a producer in
 * RxHelper.bufferedCallback, composes it with RxHelper.ioThreadTransformer and registers the
 * subscription with addDisposable. Separate consumer classes receive the results and call back
 * into the private methods through public static wrappers. Holiday days come from one of two
 * sources: a cached-then-network HolidayResponse (fetchHolidays, mapHolidayResponse), or records
 * held in AppEnvironment's calendar data (deliverHolidays, buildHolidayMap). Both key days by
 * CalendarDay.toString() and replace holidayMap wholesale with postValue.
 */
package app.calendar.holiday;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.calendar.common.base.util.DateFormatUtil;
import app.calendar.common.util.tools.PreferenceStore;
import app.calendar.model.entity.AlmanacInfo;
import app.calendar.config.AlmanacRepository;
import app.almanac.RxHelper;
import app.almanac.ValueEmitter;
import app.almanac.ValueCallback;
import app.calendar.base.context.AppContext;
import app.sdk.core.module.network.api.holiday.HolidayApi;
import app.sdk.core.module.network.api.holiday.HolidayCallback;
import app.sdk.core.module.db.HolidayRecord;
import app.core.shared.data.calendar.CalendarDay;
import app.core.shared.data.common.base.build.config.AppEnvironment;

import bean.HolidayEntry;
import bean.HolidayFestival;
import bean.HolidayMonth;
import bean.HolidayResponse;

import com.androidcalendar.projects.quictshow.R;

import com.calendar.CommData.DateInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mvvm.BaseViewModel;

public class CalendarViewModel extends BaseViewModel {

	/**
	 * Almanac entry for the most recent loadDayInfo request, set through postDayEntity.
	 */
	private MutableLiveData<AlmanacInfo> dayData = new MutableLiveData<>();
	/**
	 * Holiday days keyed by CalendarDay.toString(). Each build posts a new map rather than editing
	 * the old one, so a lookup must produce the same toString form for the day it wants.
	 */
	private MutableLiveData<Map<String, CalendarDay>> holidayMap = new MutableLiveData<>();
	private MutableLiveData<View> viewData = new MutableLiveData<>();

	public CalendarViewModel(@NonNull Application application) {
		super(application);
	}

	/**
	 * Like handleError, handleFailure, handleLoadError and handleSaveError, this only prints the
	 * stack trace. The throws Throwable clause is why callers outside this class go through
	 * logErrorStatic.
	 */
	private static void logError(Throwable throwable) throws Throwable {
		throwable.printStackTrace();
	}

	/**
	 * Producer behind HolidayProducer: reads the holiday records from AppEnvironment's calendar
	 * data, logs them and emits the whole list at once with flag true. fetchHolidays uses true for
	 * its network result and false for its cached one.
	 */
	private static void deliverHolidays(ValueEmitter<List<HolidayRecord>> emitter) {
		List<HolidayRecord> holidays = AppEnvironment.getInstance().getCalendarData().getHolidays();
		Log.i("requestHoliday2", "requestHoliday2: " + holidays.toString());
		emitter.emit(holidays, true);
	}

	private static void handleError(Throwable throwable) throws Throwable {
		throwable.printStackTrace();
	}

	/**
	 * Turns holiday records into holidayMap in two passes. The first builds each record's
	 * CalendarDay and collects every record whose toString key was already seen; those are removed
	 * from the caller's list. The second rebuilds items from what remains into a fresh map.
	 * Example: two records whose items print the same toString give one collected duplicate, one
	 * removal and a single map entry.
	 */
	private void buildHolidayMap(List<HolidayRecord> holidays) throws Throwable {
		Map<String, CalendarDay> holidayMapTemp = new HashMap<>();
		Set<String> accumulator = new HashSet<>();
		List<HolidayRecord> duplicates = new ArrayList<>();
		for (HolidayRecord holidayRecord : holidays) {
			// Status 1 selects the rest label; every other status, including 0 or an unexpected
			// code, gets the fix-up label.
			CalendarDay holidayItem = createHolidayItem(holidayRecord.year, holidayRecord.month, holidayRecord.date,
				0xFF40DB25, holidayRecord.festivalName, holidayRecord.status == 1 ?
					AppContext.getContext().getString(R.string.home_calendar_festival_rest) :
					AppContext.getContext().getString(R.string.home_calendar_festival_fix_up));
			// Set.add returns false for a key already present, so isExist is true only from the
			// second occurrence on; the first occurrence is never collected.
			boolean isExist = !accumulator.add(holidayItem.toString());
			if (isExist) {
				duplicates.add(holidayRecord);
			}
		}
		if (duplicates.size() > 0) {
			for (HolidayRecord duplicate : duplicates) {
				// List.remove(Object) drops the first element equal to the argument, so the passed
				// list must support removal whenever duplicates exist.
				holidays.remove(duplicate);
			}
		}
		// Items are rebuilt rather than kept from the first pass. put replaces on a repeated key,
		// so the map never holds two entries for one key.
		for (HolidayRecord holidayRecord : holidays) {
			CalendarDay holidayItem = createHolidayItem(holidayRecord.year, holidayRecord.month, holidayRecord.date,
				0xFF40DB25, holidayRecord.festivalName, holidayRecord.status == 1 ?
					AppContext.getContext().getString(R.string.home_calendar_festival_rest) :
					AppContext.getContext().getString(R.string.home_calendar_festival_fix_up));
			holidayMapTemp.put(holidayItem.toString(), holidayItem);
		}
		// postValue hands the map to the main thread; if several posts land before it runs,
		// observers see only the last one.
		holidayMap.postValue(holidayMapTemp);
	}

	private static void handleFailure(Throwable throwable) throws Throwable {
		throwable.printStackTrace();
	}

	/**
	 * Builds one calendar cell with the date fields set as given. setText is then called twice
	 * with the same color, first with content (the festival name) and then with title (the rest or
	 * fix-up label); how the two texts combine is up to CalendarDay.
	 */
	private CalendarDay createHolidayItem(int year, int month, int date, int color, String content, String title) {
		CalendarDay holidayInfo = new CalendarDay();
		holidayInfo.setYear(year);
		holidayInfo.setMonth(month);
		holidayInfo.setDay(date);
		holidayInfo.setText(color, content);
		holidayInfo.setText(color, title);
		return holidayInfo;
	}

	/**
	 * Looks up the almanac entry for the date through AlmanacRepository, with first argument
	 * false, inside the composed Rx chain. The entry reaches dayData via DayEntityConsumer, and
	 * failures go to DayEntityErrorConsumer. Month and day pass to DateInfo unchanged, so they
	 * must follow DateInfo's numbering.
	 */
	public void loadDayInfo(int year, int month, int day) {
		addDisposable(RxHelper.bufferedCallback(
				new ValueCallback<AlmanacInfo>() {
					@Override
					public void call(ValueEmitter<AlmanacInfo> emitter) {
						AlmanacInfo entity = AlmanacRepository.getAlmancDayEntity(false,
							new DateInfo(year, month, day));
						emitter.emit(entity, true);
					}
				})
			.compose(RxHelper.ioThreadTransformer())
			.subscribe(new DayEntityConsumer(this),
				DayEntityErrorConsumer.INSTANCE));
	}

	private void postDayEntity(AlmanacInfo almanacInfo) throws Throwable {
		// LiveData.postValue may be called from the worker thread the chain runs on; the value
		// reaches observers later, on the main thread.
		dayData.postValue(almanacInfo);
	}

	public MutableLiveData<View> getViewData() {
		return viewData;
	}

	public MutableLiveData<AlmanacInfo> getDayData() {
		return dayData;
	}

	public MutableLiveData<Map<String, CalendarDay>> getHolidayMap() {
		return holidayMap;
	}

	private static void handleLoadError(Throwable throwable) throws Throwable {
		throwable.printStackTrace();
	}

	private static void handleSaveError(Throwable throwable) throws Throwable {
		throwable.printStackTrace();
	}

	/**
	 * Flattens a response, nested as group, then festival, then dated entry, into a fresh
	 * holidayMap. Null data, null months or an empty month list return without posting, so the
	 * previously posted map stays. The year comes from the outer group's getYear; month and day
	 * come from indices 1 and 2 of parseDateParts on the entry date. There is no dedup pass, so a
	 * later entry with the same key replaces an earlier one.
	 */
	private void mapHolidayResponse(HolidayResponse data) throws Throwable {
		if (data == null
			|| data.getMonths() == null
			|| data.getMonths().size() == 0) {
			return;
		}
		Map<String, CalendarDay> map = new HashMap<>();
		for (HolidayMonth holidayYear : data.getMonths()) {
			for (HolidayFestival festival : holidayYear.getFestivals()) {
				for (HolidayEntry holidayEntry : festival.getEntries()) {
					int[] dateParts = DateFormatUtil.parseDateParts(holidayEntry.getDate());
					CalendarDay item = createHolidayItem(Integer.valueOf(holidayYear.getYear()), dateParts[1], dateParts[2],
						0xFF40DB25, festival.getName(), holidayEntry.getStatus() == 1 ?
							AppContext.getContext().getString(R.string.home_calendar_festival_rest) :
							AppContext.getContext().getString(R.string.home_calendar_festival_fix_up));
					map.put(item.toString(), item);
				}
			}
		}
		holidayMap.postValue(map);
	}

	/**
	 * Calls mirroredName, which calls echoedName, and drops both results. It then returns the
	 * runtime class's simple name twice, e.g. CalendarViewModelCalendarViewModel; an empty simple
	 * name is returned as is.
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
		echoedName();
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public String echoedName() {
		String simpleName = getClass().getSimpleName();
		if (simpleName.isEmpty()) {
			return simpleName;
		}
		return simpleName + simpleName;
	}

	public void pauseLong() {
		for (int i = 0; i < 74; i++) {
		}
	}

	/**
	 * Subscribes HolidayFetchCallback, built with this view model and the context, as the
	 * producer; each response goes to HolidayDataConsumer and then to mapHolidayResponse. Errors
	 * first pass ErrorConsumer via doOnError and end at ThrowableLogConsumer. A producer that
	 * emits a cached response and then a network one, as fetchHolidays does, posts the map twice
	 * per call.
	 */
	public void loadHolidays(Context context) {
		addDisposable(
			RxHelper.bufferedCallback(new HolidayFetchCallback(this, context))
				.doOnError(ErrorConsumer.INSTANCE)
				.compose(RxHelper.ioThreadTransformer())
				.subscribe(
					new HolidayDataConsumer(this),
					ThrowableLogConsumer.INSTANCE));
	}

	/**
	 * Same chain shape as loadHolidays, but HolidayProducer supplies AppEnvironment's stored
	 * records through deliverHolidays, and results go to HolidayRecordsConsumer. Errors pass
	 * RefreshErrorConsumer, then HolidayLoadErrorConsumer.
	 */
	public void refreshHolidays(Context context) {
		addDisposable(
			RxHelper.bufferedCallback(HolidayProducer.INSTANCE)
				.doOnError(RefreshErrorConsumer.INSTANCE)
				.compose(RxHelper.ioThreadTransformer())
				.subscribe(
					new HolidayRecordsConsumer(this),
					HolidayLoadErrorConsumer.INSTANCE));
	}

	/**
	 * Emits up to two values. If JSON is stored under key_holiday_data, the cached response is
	 * parsed and emitted first with flag false, and its version is sent with the request; with no
	 * cache the version stays empty. Each callback then emits once with flag true: the new
	 * response when code is 0 and it has months, or null otherwise. Example: with a cache present
	 * and code 0 with no months, the cached value is emitted, the cache is kept, and null follows.
	 */
	private void fetchHolidays(Context context, ValueEmitter<HolidayResponse> emitter) {
		String localData = PreferenceStore.getString(AppContext.getContext(), "key_holiday_data");
		String version = "";
		if (!TextUtils.isEmpty(localData)) {
			HolidayResponse local = new Gson().fromJson(localData, HolidayResponse.class);
			if (local != null) {
				version = local.getVersion();
				emitter.emit(local, false);
			}
		}
		HolidayApi.getInstance().request(context, "Holiday", version, new HolidayCallback<HolidayResponse>() {
			@Override
			public void onCallback(int code, String msg, HolidayResponse entity) {
				if (code == 0) {
					Log.i("requestHoliday", "onCallback: " + entity.toString());
					if (entity.getMonths() != null && entity.getMonths().size() > 0) {
						// Only a response with months overwrites the cache, so an empty or failed
						// reply leaves the last stored data in place.
						PreferenceStore.putString(AppContext.getContext(), "key_holiday_data",
							new Gson().toJson(entity));
						emitter.emit(entity, true);
					} else {
						emitter.emit(null, true);
					}
				} else {
					emitter.emit(null, true);
				}
			}
		});
	}

	/**
	 * Public bridges like this let the consumer classes reach private members. Wrappers for
	 * methods that declare Throwable catch the throwable and pass it to rethrow, so it propagates
	 * unchanged without a throws clause.
	 */
	public static void postDayEntityStatic(CalendarViewModel self, AlmanacInfo almanacInfo) {
		try {
			self.postDayEntity(almanacInfo);
		}
		catch (Throwable throwable) {
			// rethrow throws before it returns; the throw keyword here only tells the compiler
			// that this path ends.
			throw rethrow(throwable);
		}
	}

	/**
	 * fetchHolidays declares no checked exception, so this bridge needs no try block.
	 */
	public static void fetchHolidaysStatic(CalendarViewModel self, Context context,
		ValueEmitter<HolidayResponse> emitter) {
		self.fetchHolidays(context, emitter);
	}

	public static void handleLoadErrorStatic(Throwable throwable) {
		try {
			handleLoadError(throwable);
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public static void deliverHolidaysStatic(ValueEmitter<List<HolidayRecord>> emitter) {
		deliverHolidays(emitter);
	}

	public static void logErrorStatic(Throwable throwable) {
		try {
			logError(throwable);
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public static void handleSaveErrorStatic(Throwable throwable) {
		try {
			handleSaveError(throwable);
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public static void handleErrorStatic(Throwable throwable) {
		try {
			handleError(throwable);
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public static void mapHolidayResponseStatic(CalendarViewModel self, HolidayResponse data) {
		try {
			self.mapHolidayResponse(data);
		}
		catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static void buildHolidayMapStatic(CalendarViewModel self, List<HolidayRecord> holidays) {
		try {
			self.buildHolidayMap(holidays);
		}
		catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static void handleFailureStatic(Throwable throwable) {
		try {
			handleFailure(throwable);
		}
		catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void pauseShort() {
		for (int i = 0; i < 52; i++) {
		}
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		// The cast erases to Throwable, so it never fails at run time, and the original throwable,
		// checked or not, is what propagates.
		throw (T) throwable;
	}
}
