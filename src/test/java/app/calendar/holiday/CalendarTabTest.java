/*
 * Robolectric tests cover the calendar tab. Each test starts HomeActivity, switches to the tab and
 * reads CalendarFragment's EventDetailBinding. The month widget binding.fab holds the week bar at
 * child 0 and the day grid at child 1. Taps are synthesized as touch events at computed cell
 * centres, and assertShows waits through homeRule.waitFor until the title bar and text rows show
 * AlmanacRepository's data for the expected date. Other tests collapse and expand the app bar
 * while checking the bar and status-bar colours, and pass a set of classes plus one presenter
 * instance to HomeRule.assertHelpersReturn.
 */
package app.calendar.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.calendar.almanac.ui.AlmanacEventConsumer;
import app.calendar.almanac.ui.AlmanacFragment;
import app.calendar.almanac.ui.FirstClickDelegate;
import app.calendar.almanac.ui.GoodBadTimeActivity;
import app.calendar.almanac.ui.GoodBadTimeFragment;
import app.calendar.almanac.ui.SecondClickDelegate;
import app.calendar.almanac.ui.ThirdClickDelegate;
import app.calendar.config.AlmanacRepository;
import app.calendar.config.BuildConfig;
import app.calendar.data.db.DatabaseManager;
import app.calendar.home.CalendarDayView;
import app.calendar.home.CalendarPresenter;
import app.calendar.home.TitleClickListener;
import app.calendar.home.WeekHeaderView;
import app.calendar.model.entity.AlmanacInfo;
import app.calendar.view.main.HomeActivity;
import app.calendar.view.main.HomeRule;
import app.core.shared.data.calendar.CalendarDay;
import app.databinding.EventDetailBinding;

import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.DateInfo;
import com.calendar.CommData.help.CalendarInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {
    @Rule
    public final HomeRule homeRule = new HomeRule();

    /**
     * The system date, read once per test instance. assertShows compares against it to decide
     * whether the right title icon should be visible.
     */
    private final DateInfo today = CalendarInfo.GetSysDateInfo();
    private HomeActivity home;
    private CalendarFragment tab;
    private EventDetailBinding binding;

    @Before
    public void openTab() throws Exception {
        home = homeRule.start();
        home.findViewById(R.id.tab_calendar).performClick();
        // The last CalendarFragment found among the attached fragments is kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment) tab = (CalendarFragment) f;
        }
        binding = CalendarFragment.getBinding(tab);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The texts DayCellView draws (the widget's child under the week bar). */
    private List<String> drawn() {
        return HomeRule.drawnTexts(binding.fab.getChildAt(1));
    }

    /** Taps a cell of that month's grid: the index counts from its first week's Sunday. */
    private void tapCell(int year, int month, int cell) {
        GregorianCalendar first = new GregorianCalendar(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so lead is the number of blank cells before the 1st in a
        // Sunday-first grid.
        int lead = first.get(GregorianCalendar.DAY_OF_WEEK) - 1;
        // The row count is the ceiling of (lead + days) / 7. A 29-day month whose 1st falls on a
        // Thursday (lead 4) needs (4 + 29 + 6) / 7 = 5 rows.
        int rows = (lead + first.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) + 6) / 7;
        View grid = binding.fab.getChildAt(1);
        cell += lead;
        // Targets the centre of the cell's column and row. With lead 4, cell 29 becomes 33, which
        // is column 5, row 4. y adds the grid's top because the events go to fab, the grid's
        // parent.
        float x = (cell % 7 + 0.5f) * grid.getWidth() / 7, y = grid.getTop() + (cell / 7 + 0.5f) * grid.getHeight() / rows;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same time and position form a tap, not a drag.
        binding.fab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        binding.fab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits for the title, the today icon and the day's texts. */
    private AlmanacInfo assertShows(int y, int m, int d) throws InterruptedException {
        AlmanacInfo info = AlmanacRepository.getAlmancDayEntity(false, new DateInfo(y, m, d));
        String lunar = tab.getString(R.string.almanac_lunar_month_day, info.chinaMonth, info.chinaDay);
        homeRule.waitFor(() -> text(binding.timeText).equals(lunar) && text(binding.organizerText).equals(info.suitable)
                && text(binding.calendar.getTitleBarRightText()).equals(y + "." + m + "." + d + " " + info.dayOfWeek));
        assertEquals(String.format("%d年%02d月", y, m), text(binding.calendar.getTitleBarTitle()));
        // The right icon must be visible exactly when the shown date differs from today.
        assertEquals(y != today.year || m != today.month || d != today.day, binding.calendar.getTitleBarRightIcon().isShown());
        assertEquals(info.avoid, text(binding.titleText));
        // A null solar term must show as empty text.
        assertEquals(info.solarTerms == null ? "" : info.solarTerms, text(binding.locationText));
        assertEquals(info.festivalInfo.strGlFtv, text(binding.dateText));
        assertEquals(tab.getString(R.string.home_lunar_date_desc, info.almancYear, info.almancMonth, info.almancDay,
                info.chinaZodiac, info.weekInYear, info.dayOfWeek, info.constellation), text(binding.subtitleText));
        return info;
    }

    @Test
    public void showsTheMonthDrawnByDayCellViewAndTodaysTexts() throws Exception {
        assertShows(today.year, today.month, today.day);
        List<String> drawn = drawn();
        // Days 1 to 28 exist in every month, so they must be drawn whatever today is.
        for (int day = 1; day <= 28; day++) assertTrue(drawn.contains(String.valueOf(day)));
        assertTrue(drawn.contains(new CalendarDay(today.year, today.month, today.day, true).getLunar()));
        // The weekday row over the columns, Sunday first.
        ViewGroup weekBar = (ViewGroup) binding.fab.getChildAt(0);
        assertEquals("日", text((TextView) weekBar.getChildAt(0)));
        assertEquals("六", text((TextView) weekBar.getChildAt(6)));
        // The last weekday label must start within the widget's last seventh, allowing one pixel
        // for rounding.
        assertTrue(weekBar.getChildAt(6).getLeft() > binding.fab.getWidth() * 6 / 7 - 1);
    }

    @Test
    public void aDayAMonthAndAYearChangeUpdateTheTitleIconAndTexts() throws Exception {
        assertShows(today.year, today.month, today.day);
        // Uses 15, or 16 when today is the 15th, so the tap always changes the day. tapCell takes
        // a zero-based day index, hence other - 1.
        int other = today.day == 15 ? 16 : 15;
        tapCell(today.year, today.month, other - 1);
        assertShows(today.year, today.month, other);

        binding.fab.scrollToCalendar(2024, 2, 10);
        assertShows(2024, 2, 10);
        assertEquals("正月初一", text(binding.timeText));
        // February 2024 has 29 days: the cell after them is March 1st.
        tapCell(2024, 2, 29);
        assertShows(2024, 3, 1);
        binding.fab.scrollToCalendar(2023, 3, 1);
        assertShows(2023, 3, 1);
    }

    /**
     * A slow upward drag from y 600 to y 0 in 120-pixel steps 20 ms apart, with the UP 2 s after
     * the DOWN, which the test expects to collapse the app bar.
     */
    private void dragContentUp() {
        View content = binding.scrollView;
        long now = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int i = 1; i <= 5; i++) {
            content.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, 100, 600 - 120 * i, 0));
        }
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    private int barColour() {
        // Expects the title bar's background to be a ColorDrawable; any other type fails the cast.
        return ((ColorDrawable) binding.calendar.getBackground()).getColor();
    }

    @Test
    public void theBackTextExpandsTheBarInPrimaryAndScrollingCollapsesItToWhite() throws Exception {
        int primary = home.getColor(R.color.colorPrimary), white = home.getColor(R.color.common_white);
        homeRule.waitFor(() -> binding.appBar.getTotalScrollRange() > 0);
        // Runs two rounds, so collapsing and expanding must still work after one full cycle.
        for (int round = 0; round < 2; round++) {
            dragContentUp();
            // The bar is fully collapsed when its top sits at minus its total scroll range.
            homeRule.waitFor(() -> binding.appBar.getTop() == -binding.appBar.getTotalScrollRange());
            assertEquals(white, barColour());
            assertEquals(white, home.getWindow().getStatusBarColor());
            assertTrue(binding.calendar.getTitleBarBackText().isShown());
            // Collapsed, a content taller than the screen scrolls.
            View content = binding.scrollView.getChildAt(0);
            // A minimum height of twice the viewport makes the content scrollable, so setScrollY
            // can take effect.
            content.setMinimumHeight(2 * binding.scrollView.getHeight());
            homeRule.waitFor(() -> content.getHeight() > binding.scrollView.getHeight());
            binding.scrollView.setScrollY(40);
            assertEquals(40, binding.scrollView.getScrollY());

            binding.calendar.getTitleBarBackText().performClick();
            homeRule.waitFor(() -> binding.appBar.getTop() == 0);
            assertEquals(primary, barColour());
            assertEquals(primary, home.getWindow().getStatusBarColor());
            assertFalse(binding.calendar.getTitleBarBackText().isShown());
        }
    }

    @Test
    public void nameAndIdleHelpersReturn() throws Exception {
        // Besides the classes, one CalendarPresenter is passed, built from the tab's widget, its
        // title bar and a CalendarViewModel scoped to the home activity.
        HomeRule.assertHelpersReturn(AlmanacEventConsumer.class, AlmanacFragment.class,
                app.calendar.almanac.ui.ErrorConsumer.class, FirstClickDelegate.class, GoodBadTimeActivity.class,
                GoodBadTimeFragment.class, SecondClickDelegate.class, ThirdClickDelegate.class, BuildConfig.class,
                DatabaseManager.class, CalendarFragment.class, CalendarViewModel.class, DayEntityConsumer.class,
                ErrorConsumer.class, RefreshErrorConsumer.class, HolidayClickListener.class, HolidayDataConsumer.class,
                HolidayLoadErrorConsumer.class, HolidayProducer.class, HomeClickListener.class,
                MonthClickListener.class, PerpetualCalendarFragment.class, ThrowableLogConsumer.class,
                TodayClickListener.class, YearClickListener.class, CalendarDayView.class,
                new CalendarPresenter(home, binding.fab, binding.calendar, new ViewModelProvider(home).get(CalendarViewModel.class)),
                TitleClickListener.class, app.calendar.home.TodayClickListener.class, WeekHeaderView.class);
    }
}
