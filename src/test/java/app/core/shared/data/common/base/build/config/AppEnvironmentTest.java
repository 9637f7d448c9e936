package app.core.shared.data.common.base.build.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.sdk.core.module.db.HolidayRecord;

import holidayserver.HolidayServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class AppEnvironmentTest {

    private static HolidayServer server;

    /** Before the app starts: it is pointed at the stand-in server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = HolidayServer.start(0, new File(HolidayServer.DATA_FILE));
        System.setProperty(AppEnvironment.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(AppEnvironment.BASE_URL_PROPERTY);
    }

    @Test
    public void theStartFillsTheStoreFromTheServer() throws Exception {
        final AppEnvironment.CalendarData data = AppEnvironment.getInstance().getCalendarData();
        final ExecutorService io = Executors.newSingleThreadExecutor();
        final List<HolidayRecord> holidays = io.submit(() -> {
            final long end = System.currentTimeMillis() + 10_000;
            List<HolidayRecord> stored = data.getHolidays();
            while (stored.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                stored = data.getHolidays();
            }
            return stored;
        }).get();
        assertEquals(38, holidays.size());
        final HolidayRecord workDay = holidays.stream().filter(r -> r.month == 2 && r.date == 4).findFirst().get();
        assertEquals(2024, workDay.year);
        assertEquals("春节", workDay.festivalName);
        assertEquals(2, workDay.status);

        io.submit(() -> data.getDatabase().clearAllTables()).get();
        assertTrue(io.submit(data::getHolidays).get().isEmpty());
        data.getDatabase().close();
    }
}
