/*
 * Process-wide singleton set up by CalendarApplication.onCreate. init builds the Room holiday
 * store, publishes it through calendarData and asks the holiday server for data. A good reply is
 * written into the store off the main thread, while a bad one only logs and leaves the store
 * unchanged. The base URL and proxy getters feed the network clients.
 */
package app.core.shared.data.common.base.build.config;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;

import app.calendar.common.base.util.DateFormatUtil;
import app.core.shared.data.storage.room.vacation.VacationDatabase;
import app.sdk.core.module.db.HolidayRecord;
import app.sdk.core.module.network.api.holiday.HolidayApi;

import bean.HolidayEntry;
import bean.HolidayFestival;
import bean.HolidayMonth;
import bean.HolidayResponse;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * What the running app holds: its holiday store, and the settings of its network clients.
 */
public final class AppEnvironment {

    /** The system property that holds the servers' base URL (ending in '/'); AppConfig.BASE_URL without it. */
    public static final String BASE_URL_PROPERTY = "app.base.url";

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    /**
     * Null until init has run. Volatile so that threads other than the one that ran init see the
     * store once it is set.
     */
    private volatile CalendarData calendarData;

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    /** Opens the holiday store and fills it from the holiday server, off the main thread. */
    public void init(Context context) {
        // Room opens the file on first access, not here, so this line does no disk work.
        final CalendarData data = new CalendarData(
                Room.databaseBuilder(context, VacationDatabase.class, "vacation.db").build());
        calendarData = data;
        // The callback saves into the local data rather than the field, so the reply always lands
        // in the store this call built.
        HolidayApi.getInstance().request(context, "Holiday", "", (code, msg, response) -> {
            // getMonths is checked for null before isEmpty. A failed or empty reply keeps whatever
            // holidays are already stored.
            if (code == 0 && response.getMonths() != null && !response.getMonths().isEmpty()) {
                data.saveHolidays(response);
                return;
            }
            Log.w("AppEnvironment", "holidays not loaded: " + code + " " + msg);
        });
    }

    public CalendarData getCalendarData() {
        return calendarData;
    }

    public String getBaseUrl() {
        // Read on every call, so setting the property takes effect on the next call without a
        // rebuild.
        return System.getProperty(BASE_URL_PROPERTY, AppConfig.BASE_URL);
    }

    /** The proxy of the app's HTTP clients: none, requests go straight to the servers. */
    public Proxy getProxy() {
        return Proxy.NO_PROXY;
    }

    /** The holidays in the Room store. */
    public static final class CalendarData {

        private final VacationDatabase database;

        CalendarData(VacationDatabase database) {
            this.database = database;
        }

        public VacationDatabase getDatabase() {
            return database;
        }

        /** Every stored holiday day, in a list the caller may change. Call off the main thread. */
        public List<HolidayRecord> getHolidays() {
            // The builder does not enable main-thread queries, so Room throws if this runs on the
            // main thread.
            return database.getVacationDao().getAll();
        }

        /** Replaces the stored holidays with the days of response, on the store's query thread. */
        void saveHolidays(HolidayResponse response) {
            final List<HolidayRecord> records = new ArrayList<>();
            for (HolidayMonth year : response.getMonths()) {
                for (HolidayFestival festival : year.getFestivals()) {
                    for (HolidayEntry entry : festival.getEntries()) {
                        // parts holds year, month and day, in the order assigned below.
                        final int[] parts = DateFormatUtil.parseDateParts(entry.getDate());
                        final HolidayRecord record = new HolidayRecord();
                        record.year = parts[0];
                        record.month = parts[1];
                        record.date = parts[2];
                        // Every day of a festival gets its own record, each carrying the
                        // festival's name.
                        record.festivalName = festival.getName();
                        record.status = entry.getStatus();
                        records.add(record);
                    }
                }
            }
            // The list is built on the caller's thread and then handed to Room's executor, so the
            // write never blocks the caller. It can be empty if the months hold no entries.
            database.getQueryExecutor().execute(() -> database.getVacationDao().replaceAll(records));
        }
    }
}
