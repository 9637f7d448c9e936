/*
 * Tests HolidayApi.request against a HolidayServer that serves HolidayServer.DATA_FILE on a free
 * port. Its base URL is put in the AppEnvironment.BASE_URL_PROPERTY system property before each
 * test and removed after. request() blocks until the callback has stored the code and the parsed
 * HolidayResponse, and the tests then read those fields.
 */
package app.sdk.core.module.network.api.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.shared.data.common.base.build.config.AppEnvironment;

import bean.HolidayEntry;
import bean.HolidayMonth;
import bean.HolidayResponse;

import holidayserver.HolidayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HolidayApiTest {

    private HolidayServer server;
    private int code;
    private HolidayResponse response;

    @Before
    public void startServer() throws Exception {
        server = HolidayServer.start(0, new File(HolidayServer.DATA_FILE));
        System.setProperty(AppEnvironment.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(AppEnvironment.BASE_URL_PROPERTY);
    }

    /**
     * The callback may run on another thread. Its countDown before await returns makes code and
     * response visible here, and the 10 s limit fails the test instead of hanging it.
     */
    private void request(String type, String version) throws InterruptedException {
        final CountDownLatch answered = new CountDownLatch(1);
        HolidayApi.getInstance().request(RuntimeEnvironment.getApplication(), type, version, (c, msg, r) -> {
            code = c;
            response = r;
            answered.countDown();
        });
        assertTrue(answered.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void returnsTheMonthsOfTheDataFile() throws Exception {
        request("Holiday", "");
        assertEquals(0, code);
        assertEquals("2024.1", response.getVersion());
        // Index 0 is the 2024 entry of the data file. Its festival 1 is 春节, whose entry 1 is the
        // date 2024-02-10 with status 1.
        final HolidayMonth year = response.getMonths().get(0);
        assertEquals("2024", year.getYear());
        assertEquals("春节", year.getFestivals().get(1).getName());
        final HolidayEntry firstDayOff = year.getFestivals().get(1).getEntries().get(1);
        assertEquals("2024-02-10", firstDayOff.getDate());
        assertEquals(1, firstDayOff.getStatus());
    }

    @Test
    public void serverDownGivesAnErrorCode() throws Exception {
        server.stop();
        request("Holiday", "");
        assertNotEquals(0, code);
        assertNull(response);
    }

    @Test
    public void httpErrorGivesItsStatus() throws Exception {
        // No "Weather" data is served, so the server answers 404 and that status comes back as the
        // code.
        request("Weather", "");
        assertEquals(404, code);
        assertNull(response);
    }
}
