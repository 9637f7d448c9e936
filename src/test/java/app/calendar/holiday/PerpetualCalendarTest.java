/*
 * Drives the perpetual calendar tab of HomeActivity under Robolectric and checks the month grid,
 * the day summary, holiday badges, the date picker and the links out of the summary. Holiday data
 * comes from a local HolidayServer that is reached only through a second HTTP server. That second
 * server holds each reply back behind a latch until the page has shown what the app already
 * stored, so every test sees the store first and the server's answer later. openTab opens that
 * latch for each test, and nextRound re-arms it and moves the round on, so a late request from one
 * test never answers in the next.
 */
package app.calendar.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.calendar.almanac.type.AlmanacAction;
import app.calendar.almanac.ui.AlmanacExplainActivity;
import app.calendar.config.AlmanacRepository;
import app.calendar.model.entity.AlmanacInfo;
import app.calendar.module.almanac.solar.ui.SolarTermPage;
import app.calendar.view.main.HomeActivity;
import app.calendar.view.main.HomeRule;
import app.core.shared.data.calendar.CalendarDay;
import app.core.shared.data.common.base.build.config.AppEnvironment;
import app.databinding.ContentBinding;

import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.DateInfo;
import com.calendar.CommData.help.CalendarInfo;

import com.sun.net.httpserver.HttpServer;

import holidayserver.HolidayServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PerpetualCalendarTest {
    @Rule
    public final HomeRule homeRule = new HomeRule();

    /**
     * Serves the holiday data; the app's base URL points to the gating server below, which
     * forwards here.
     */
    private static HolidayServer server;
    private static HttpServer late;
    /** Each test's round, and its gate, opened once the page has shown the app's store. */
    private static volatile int round;
    /**
     * Replaced by a fresh latch after every test; the request handler reads this field each time,
     * so volatile makes it see the current latch.
     */
    private static volatile CountDownLatch storeShown = new CountDownLatch(1);
    private final DateInfo today = CalendarInfo.GetSysDateInfo();
    private HomeActivity home;
    private PerpetualCalendarFragment tab;
    private ContentBinding binding;

    /** The server behind the gate, so its reply comes after the page has shown the app's store; an earlier test's request gets none. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getBaseUrl then reports.
        server = HolidayServer.start(0, new File(HolidayServer.DATA_FILE));
        // Bound to loopback on a system-chosen port; a backlog of 0 leaves the queue length to the
        // system default.
        late = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool lets several held requests wait on the latch at the same time.
        late.setExecutor(Executors.newCachedThreadPool());
        late.createContext("/", exchange -> {
            // The round is read on arrival, before waiting, so a request sent during a test that
            // ends before the latch opens can be recognised.
            int arrived = round;
            try {
                // The await result is not checked: after 30 seconds the request goes on as if the
                // latch had opened.
                storeShown.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // A request from a test that has already ended is closed with no response, so its data
            // never lands in the next test's page.
            if (arrived != round) {
                exchange.close();
                return;
            }
            // The leading slash is dropped because the base URL already ends with one; a request
            // URI "/x" becomes the base URL followed by "x".
            URL url = new URL(server.getBaseUrl() + exchange.getRequestURI().toString().substring(1));
            byte[] body = url.openStream().readAllBytes();
            // The whole body is read first so its exact length can be sent as the response length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        late.start();
        // This must be set before HomeActivity starts in openTab, which @BeforeClass guarantees.
        System.setProperty(AppEnvironment.BASE_URL_PROPERTY,
                "http://127.0.0.1:" + late.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        late.stop(0);
        server.stop();
        // Cleared so that later test classes do not reach the stopped servers.
        System.clearProperty(AppEnvironment.BASE_URL_PROPERTY);
    }

    @Before
    public void openTab() throws Exception {
        home = homeRule.start();
        tab = (PerpetualCalendarFragment) home.getSupportFragmentManager().getFragments().get(0);
        binding = PerpetualCalendarFragment.getBinding(tab);
        // A non-empty lunar date and a non-null holiday map mark that the page has rendered the
        // stored data.
        homeRule.waitFor(() -> binding.progress.lunarDateText.length() > 0
                && new ViewModelProvider(tab).get(CalendarViewModel.class).getHolidayMap().getValue() != null);
        // Only from here on may held server replies go out, so any holiday change after this point
        // comes from the server.
        storeShown.countDown();
    }

    @After
    public void nextRound() {
        // The new latch is set before the round moves on, so a request that reads the new round
        // always waits on a closed latch.
        storeShown = new CountDownLatch(1);
        round++;
    }

    /** The texts CalendarDayView draws, row by row (child 0 of the widget is the week bar). */
    private List<List<String>> drawnRows() {
        // Each row's texts come from drawing that child, so the widget must already be laid out.
        List<List<String>> rows = new ArrayList<>();
        for (int i = 1; i < binding.fab.getChildCount(); i++) {
            rows.add(HomeRule.drawnTexts(binding.fab.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Taps the grid cell of a date in the shown month, with a 1-based month, by sending a down
     * event and an up event at the cell's centre.
     */
    private void tapDay(int year, int month, int day) {
        GregorianCalendar first = new GregorianCalendar(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) puts day 15 in cell
        // 3 + 14 = 17.
        int cell = first.get(GregorianCalendar.DAY_OF_WEEK) - 1 + day - 1;
        View row = binding.fab.getChildAt(1 + cell / 7);
        // For cell 17 the row is child 1 + 17 / 7 = 3 and the column is 17 % 7 = 3, so x is 3.5
        // sevenths of the width, 360 on a 720-wide widget; y is the row's vertical middle.
        float x = (cell % 7 + 0.5f) * binding.fab.getWidth() / 7, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and one position, making a tap with no movement.
        binding.fab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        binding.fab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private String title() {
        return binding.calendar.getTitleBarTitle().getText().toString();
    }

    /**
     * Compares the summary fields with what AlmanacRepository computes for the date, waiting first
     * because the summary updates only after the tap or click.
     */
    private void assertSummaryOf(DateInfo date) throws InterruptedException {
        AlmanacInfo info = AlmanacRepository.getAlmancDayEntity(false, date);
        // The expected text is built from the app's own format string, so the check follows
        // whatever wording the resource has.
        String lunar = tab.getString(R.string.almanac_lunar_month_day, info.chinaMonth, info.chinaDay);
        homeRule.waitFor(() -> binding.progress.lunarDateText.getText().toString().equals(lunar)
                && binding.progress.suitableText.getText().toString().equals(info.suitable));
        assertEquals(info.avoid, binding.progress.avoidText.getText().toString());
        assertEquals(tab.getString(R.string.home_lunar_date_desc, info.almancYear, info.almancMonth, info.almancDay,
                info.chinaZodiac, info.weekInYear, info.dayOfWeek, info.constellation),
                binding.progress.lunarDescText.getText().toString());
    }

    @Test
    public void showsThisMonthAndTodaysSummary() throws Exception {
        // The title shows the year and the zero-padded month, for example 2024年02月.
        assertEquals(String.format("%d年%02d月", today.year, today.month), title());
        // The week bar starts on Sunday (日) and ends on Saturday (六).
        ViewGroup weekBar = (ViewGroup) binding.fab.getChildAt(0);
        assertEquals("日", ((TextView) weekBar.getChildAt(0)).getText().toString());
        assertEquals("六", ((TextView) weekBar.getChildAt(6)).getText().toString());
        List<String> drawn = new ArrayList<>();
        drawnRows().forEach(drawn::addAll);
        // Every day number from 1 to the month's length must be drawn; numbers from neighbouring
        // months may be drawn too, so only presence is checked.
        for (int day = 1; day <= new GregorianCalendar(today.year, today.month - 1, 1).getActualMaximum(GregorianCalendar.DAY_OF_MONTH); day++) {
            assertTrue(drawn.contains(String.valueOf(day)));
        }
        assertTrue(drawn.contains(new CalendarDay(today.year, today.month, today.day, true).getLunar()));
        assertSummaryOf(today);
        // The right title icon stays hidden while today is selected.
        assertFalse(binding.calendar.getTitleBarRightIcon().isShown());
    }

    @Test
    public void aTapOnAnotherDayShowsItAndTodayBringsTheCalendarBack() throws Exception {
        // Picks the 15th, or the 16th when today is the 15th, so the tapped day always differs
        // from today and exists in every month.
        int other = today.day == 15 ? 16 : 15;
        tapDay(today.year, today.month, other);
        assertSummaryOf(new DateInfo(today.year, today.month, other));
        assertTrue(binding.calendar.getTitleBarRightIcon().isShown());
        // The icon draws its label itself, so the label is read from its drawn texts.
        assertEquals(List.of("今天"), HomeRule.drawnTexts(binding.calendar.getTitleBarRightIcon()));

        // Clicking the icon returns to today and hides the icon again.
        binding.calendar.getTitleBarRightIcon().performClick();
        assertSummaryOf(today);
        assertFalse(binding.calendar.getTitleBarRightIcon().isShown());
    }

    /** Room refuses the main thread. */
    private static <T> T onIo(Callable<T> call) {
        try {
            // Each call gets a new single-thread executor while the caller blocks on the result;
            // any failure, including one thrown by the call, becomes an AssertionError.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Collects every off-day (休) and working-day (班) badge in drawn order.
     */
    private List<String> holidayBadges() {
        List<String> badges = new ArrayList<>();
        for (List<String> row : drawnRows()) {
            for (String text : row) {
                if (text.equals("休") || text.equals("班")) badges.add(text);
            }
        }
        return badges;
    }

    @Test
    public void holidaysOfTheServerShowAsBadgesWhenItAnswers() throws Exception {
        // The latch is already open at this point, so the server's reply for February 2024 is not
        // held back.
        binding.fab.scrollToCalendar(2024, 2, 10);
        // February 2024: 10 to 17 off, 4 and 18 working days.
        homeRule.waitFor(() -> holidayBadges().size() == 10);
        // Of the 10 badges, 8 are off days (the 10th to the 17th) and 2 are working days (the 4th
        // and the 18th).
        assertEquals(8, Collections.frequency(holidayBadges(), "休"));
        // February 2024 begins on a Thursday, so the second drawn row runs from Sunday the 4th to
        // Saturday the 10th.
        assertTrue(drawnRows().get(1).containsAll(List.of("4", "班", "10", "休", "春节")));
        // The holiday map is keyed by yyyyMMdd date strings.
        CalendarDay springFestival = new ViewModelProvider(tab).get(CalendarViewModel.class).getHolidayMap().getValue().get("20240210");
        assertEquals(0xFF40DB25, springFestival.getSchemeColor());
        // The app also fills its store from the server when it starts.
        AppEnvironment.CalendarData store = AppEnvironment.getInstance().getCalendarData();
        // The store's size is read on an io thread in each polling round until it matches.
        homeRule.waitFor(() -> onIo(() -> store.getHolidays().size()) == 38);
    }

    @Test
    public void titleOpensTheDatePicker() throws Exception {
        // Clicking the title opens the date picker dialog, which is then taken as the latest
        // dialog shown.
        binding.calendar.getTitleBarTitle().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.date_picker_year, R.id.date_picker_month, R.id.date_picker_day};
        int[] values = {2024, 2, 10};
        String[] todayRows = {today.year + "年", today.month + "月", today.day + "日"};
        // The NumberPicker's inner text field has a framework id, so it is looked up by name at
        // run time.
        int input = Resources.getSystem().getIdentifier("numberpicker_input", "id", "android");
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = dialog.findViewById(ids[i]);
            // The selected row reads like its neighbours.
            assertEquals(todayRows[i], ((TextView) picker.findViewById(input)).getText().toString());
            // Each picker is checked at today's row first and then moved to 2024, 2 and 10.
            picker.setValue(values[i]);
        }
        // Confirming the dialog jumps the calendar and the summary to the chosen date.
        dialog.findViewById(R.id.date_picker_ok).performClick();
        assertSummaryOf(new DateInfo(2024, 2, 10));
        assertEquals("2024年02月", title());
        assertEquals("春节", binding.progress.festivalText.getText().toString());
    }

    @Test
    public void summaryTapsOpenTheAlmanacTabAndTheSolarTermPage() throws Exception {
        // The lunar description and the suitable text both switch home to the almanac tab.
        binding.progress.lunarDescText.performClick();
        assertTrue(home.findViewById(R.id.tab_almanac).isSelected());
        // Goes back to the perpetual tab so that the next click comes from the page under test.
        home.showTab(HomeActivity.TAB_PERPETUAL);
        binding.progress.suitableText.performClick();
        assertTrue(home.findViewById(R.id.tab_almanac).isSelected());

        // The avoid text starts SolarTermPage with a nested bundle holding the shown solar term
        // text and today's year.
        binding.progress.avoidText.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SolarTermPage.class.getName(), opened.getComponent().getClassName());
        Bundle sent = opened.getBundleExtra(SolarTermPage.EXTRA_BUNDLE);
        assertEquals(binding.progress.solarTermText.getText().toString(), sent.getString(SolarTermPage.EXTRA_SOLAR_TERM));
        assertEquals(today.year, sent.getInt(SolarTermPage.EXTRA_YEAR));

        // The solar term text starts AlmanacExplainActivity with the suitable-avoid action.
        binding.progress.solarTermText.performClick();
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlmanacExplainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(AlmanacAction.suitableAvoid, opened.getSerializableExtra("almanac_explain"));
    }
}
