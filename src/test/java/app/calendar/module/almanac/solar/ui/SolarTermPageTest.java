/*
 * Opens SolarTermPage with a solar term and a year, then checks the loaded name, start, end and
 * description. It also checks the next and previous buttons across a term whose period runs into
 * the next year, and a load that fails. Results arrive from io work, so each check polls the main
 * looper.
 */
package app.calendar.module.almanac.solar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.androidcalendar.projects.quictshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SolarTermPageTest {

    /** Runs the main looper until done (the presenter loads on io). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of a 10 ms sleep followed by the queued main-looper work, about
        // five seconds; the final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private SolarTermPage openSolarTermPage(String term, int year) throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString(SolarTermPage.EXTRA_SOLAR_TERM, term);
        bundle.putInt(SolarTermPage.EXTRA_YEAR, year);
        // The term and year travel inside a bundle stored under EXTRA_BUNDLE, not as top-level
        // extras.
        return Robolectric.buildActivity(SolarTermPage.class, new Intent(RuntimeEnvironment.getApplication(), SolarTermPage.class)
                .putExtra(SolarTermPage.EXTRA_BUNDLE, bundle)).setup().get();
    }

    private static String text(SolarTermPage page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void walksFromTheWinterSolsticeIntoTheNextYearAndBack() throws Exception {
        SolarTermPage page = openSolarTermPage("冬至", 2024);
        waitFor(() -> text(page, R.id.tv_term_name).equals("冬至"));
        // The first 19 characters cover the date, the hour and only the tens digit of the minute.
        assertEquals("开始：2024年12月21日 17:2", text(page, R.id.tv_term_start).substring(0, 19));
        assertTrue(text(page, R.id.tv_term_end).startsWith("结束：2025年1月5日 "));
        assertTrue(text(page, R.id.tv_term_describe).startsWith("冬至，"));

        // Next moves to 小寒, whose start lies in 2025; previous then returns to 冬至 in 2024.
        page.findViewById(R.id.tv_term_next).performClick();
        waitFor(() -> text(page, R.id.tv_term_name).equals("小寒"));
        assertTrue(text(page, R.id.tv_term_start).startsWith("开始：2025年1月5日 "));
        page.findViewById(R.id.tv_term_previous).performClick();
        waitFor(() -> text(page, R.id.tv_term_name).equals("冬至"));
        assertTrue(text(page, R.id.tv_term_start).startsWith("开始：2024年12月21日 "));
    }

    @Test
    public void aDayWithoutSolarTermReportsItsLoadError() throws Exception {
        // The load fails on io (no such term) and the error goes to ErrorReporter: no crash.
        SolarTermPage page = openSolarTermPage("", 2024);
        waitFor(() -> !ShadowLog.getLogsForTag("ErrorReporter").isEmpty());
        // Next is clicked after the failed load to show that it neither crashes nor finishes the
        // page, and the name stays empty.
        page.findViewById(R.id.tv_term_next).performClick();
        assertFalse(page.isFinishing());
        assertEquals("", text(page, R.id.tv_term_name));
    }
}
