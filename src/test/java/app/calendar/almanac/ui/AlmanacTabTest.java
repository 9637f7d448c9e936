/*
 * Robolectric tests drive the almanac tab of HomeActivity. Each test starts the home screen
 * through HomeRule, opens the tab, and compares what the AlmanacFragment's views show with
 * AlmanacRepository's day detail for the same date. The helpers chain together: tab finds a view
 * inside the live fragment, waitForDay polls the main looper until the title, lunar date, yi and
 * ji texts and the day strip all match, and pick drives the date dialog. Loading and smooth
 * scrolling run on the main looper, so every check after a click goes through waitFor instead of
 * asserting at once. Launched activities are read back from the application's shadow in the order
 * they were started.
 */
package app.calendar.almanac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.almanac.AlmanacQuery;
import app.calendar.almanac.type.AlmanacAction;
import app.calendar.config.AlmanacRepository;
import app.calendar.event.AlmanacBus;
import app.calendar.event.AlmanacEvent;
import app.calendar.lunar.model.SolarDate;
import app.calendar.model.entity.AlmanacDay;
import app.calendar.model.entity.AlmanacEntry;
import app.calendar.model.entity.ExplainGroup;
import app.calendar.view.main.HomeActivity;
import app.calendar.view.main.HomeRule;
import app.home.GoodDayActivity;

import bean.DayLabel;

import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.DateInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlmanacTabTest {
    @Rule
    public final HomeRule homeRule = new HomeRule();

    /**
     * Reassigned by homeRule.recreate in one test, so helpers must read this field afresh instead
     * of keeping views from an earlier instance.
     */
    private HomeActivity home;

    @Before
    public void startHome() {
        home = homeRule.start();
    }

    /**
     * Searches the fragment manager's current fragments on every call, so it keeps working after
     * the activity is rebuilt. It fails the test when no AlmanacFragment is attached, and
     * requireView throws when the fragment has no view yet.
     */
    private View tab(int id) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlmanacFragment) return f.requireView().findViewById(id);
        }
        throw new AssertionError("no almanac tab");
    }

    private String text(int id) {
        return ((TextView) tab(id)).getText().toString();
    }

    /** Runs the main looper, its clock going on (smooth scrolls), until done holds. */
    private static void waitFor(BooleanSupplier done) {
        // Allows up to 300 rounds. Each round sleeps 10 ms of real time so background work can
        // post back, then advances the looper clock by 50 ms so delayed posts and animations run.
        // That gives about 3 s of real time and 15 s of looper time before giving up.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, so a timeout fails here instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the tab to show that day (title, lunar date, yi, ji) and the strip's day titles. */
    private AlmanacDay waitForDay(int y, int m, int d, String... strip) {
        // The expected values come from the repository itself, so the test checks how the tab
        // shows them, not the almanac calculation.
        AlmanacDay day = AlmanacRepository.getAlmancDayDetail(false, new DateInfo(y, m, d));
        // Month and day are zero-padded to two digits, so month 2 and day 5 appear as 02 and 05.
        String title = String.format("%d年%02d月%02d日", y, m, d);
        // The lunar date must equal the month text directly followed by the day text, with nothing
        // in between.
        waitFor(() -> text(R.id.toolbar_title).equals(title) && text(R.id.lunar_date_text).equals(day.chinaMonth + day.chinaDay)
                && text(R.id.suitable_text).equals(day.suitable) && text(R.id.avoid_text).equals(day.avoid)
                && stripTitles().equals(Arrays.asList(strip)));
        return day;
    }

    private List<String> stripTitles() {
        // The adapter can still be unset while the tab loads. A null adapter yields an empty list,
        // which only matches a waitForDay call that expects no strip titles.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) tab(R.id.day_recycler)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (DayLabel label : adapter == null ? new ArrayList<DayLabel>() : ((CommonAdapter<DayLabel>) adapter).getDatas()) {
            titles.add(label.getTitle());
        }
        return titles;
    }

    /**
     * Builds the strip titles for the previous day, the day itself and the next day; for the 10th
     * it gives titles for the 9th, 10th and 11th. The passed Calendar is moved back two days, then
     * forward one day per title, then back one day, so the caller's Calendar ends on the day it
     * started. Calendar.add carries across month ends, so the title before the 1st is the previous
     * month's last day.
     */
    private static String[] around(Calendar day) {
        String[] titles = new String[3];
        day.add(Calendar.DAY_OF_MONTH, -2);
        for (int i = 0; i < 3; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            // Calendar.MONTH is zero-based, hence the +1.
            titles[i] = (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
        }
        day.add(Calendar.DAY_OF_MONTH, -1);
        return titles;
    }

    /**
     * Clicks the bottom tab and waits for today's detail and strip. The returned day lets callers
     * check further fields against the same data.
     */
    private AlmanacDay openTabToday() {
        home.findViewById(R.id.tab_almanac).performClick();
        Calendar today = Calendar.getInstance();
        return waitForDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), around(today));
    }

    private void pick(int y, int m, int d) {
        tab(R.id.toolbar_title).performClick();
        // Idling lets the dialog open before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is open, the title icon must be created from this drawable; after OK it
        // must switch to the other drawable checked at the end.
        assertEquals(R.drawable.apqt7dbsadml, shadowOf(((android.widget.ImageView) tab(R.id.toolbar_title_icon)).getDrawable()).getCreatedFromResId());
        int[] ids = {R.id.date_picker_year, R.id.date_picker_month, R.id.date_picker_day};
        int[] values = {y, m, d};
        // The year, month and day pickers take the values exactly as passed, so the month picker
        // uses the 1-based month.
        for (int i = 0; i < 3; i++) ((NumberPicker) dialog.findViewById(ids[i])).setValue(values[i]);
        dialog.findViewById(R.id.date_picker_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.apqt7dbsadsd, shadowOf(((android.widget.ImageView) tab(R.id.toolbar_title_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tabShowsTodaysAlmanac() {
        AlmanacDay day = openTabToday();
        assertTrue(text(R.id.lunar_desc_text).contains(day.almancDay) && text(R.id.lunar_desc_text).contains(day.constellation));
        RecyclerView gods = (RecyclerView) tab(R.id.lucky_god_recycler);
        // The lucky-god list fills asynchronously, so the test waits for five rows. Each row's two
        // texts must match luckyGodPosition in the same order.
        waitFor(() -> gods.getChildCount() == 5);
        for (int i = 0; i < 5; i++) {
            assertEquals(day.luckyGodPosition.get(i).godsName, ((TextView) gods.getChildAt(i).findViewById(R.id.apqt7ixaczg)).getText().toString());
            assertEquals(day.luckyGodPosition.get(i).position, ((TextView) gods.getChildAt(i).findViewById(R.id.apqt7ixaczh)).getText().toString());
        }
        int[] ids = {R.id.wx_text, R.id.collide_text, R.id.bazi_text, R.id.lucky_god_suitable_text, R.id.fetus_god_occupy_text,
                R.id.lucky_god_avoid_text, R.id.jc12_god_text, R.id.pen_zu_text, R.id.star28_text};
        String[] values = {day.wx, day.collide, day.bazi, day.luckyGodSuitable, day.fetusGodOccupy, day.luckyGodavoid, day.jc12God, day.penZU, day.star28};
        // Each row's text must end with a space followed by the day's value, so any label in front
        // of it is not checked.
        for (int i = 0; i < ids.length; i++) assertTrue(text(ids[i]).endsWith(" " + values[i]));
        RecyclerView hours = (RecyclerView) tab(R.id.time_lucky_recycler);
        waitFor(() -> hours.getChildCount() == 12);
        // Exactly one of the twelve hour cells may be marked as the current hour and drawn with
        // that drawable; every other cell keeps a ColorDrawable of colour 0.
        int current = 0;
        for (int i = 0; i < 12; i++) {
            AlmanacEntry hour = day.timeLuckyEntityList.get(i);
            TextView cell = (TextView) hours.getChildAt(i);
            assertTrue(cell.getText().toString().startsWith(hour.timeChina));
            if (hour.isCurrentTime) {
                current++;
                assertEquals(R.drawable.apqt7dbsadmx, shadowOf(cell.getBackground()).getCreatedFromResId());
            } else {
                assertEquals(0, ((android.graphics.drawable.ColorDrawable) cell.getBackground()).getColor());
            }
        }
        assertEquals(1, current);
    }

    @Test
    public void buttonsSwipeAndBoundsMoveTheDay() {
        openTabToday();
        Calendar day = Calendar.getInstance();
        // The Calendar stays on the expected day after each move, because around returns it to its
        // start.
        day.add(Calendar.DAY_OF_MONTH, 1);
        tab(R.id.next_button).performClick();
        waitForDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), around(day));
        day.add(Calendar.DAY_OF_MONTH, -1);
        tab(R.id.previous_button).performClick();
        waitForDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), around(day));
        // Rebuilt after a move (a rotation), the tab opens again.
        home = homeRule.recreate();
        openTabToday();

        // At the upper bound 2100-01-01 is held back; moving back returns 12-29 at the front.
        pick(2099, 12, 31);
        // Only two titles appear here, since there is no later day to show.
        waitForDay(2099, 12, 31, "12月30日", "12月31日");
        tab(R.id.previous_button).performClick();
        // Moving back from the edge brings the strip back to three titles.
        waitForDay(2099, 12, 30, "12月29日", "12月30日", "12月31日");

        // At the lower bound 1900-12-31 is held back; a swipe to the next day returns 01-03 at the end.
        pick(1901, 1, 2);
        waitForDay(1901, 1, 2, "1月1日", "1月2日", "1月3日");
        pick(1901, 1, 1);
        waitForDay(1901, 1, 1, "1月1日", "1月2日");
        RecyclerView strip = (RecyclerView) tab(R.id.day_recycler);
        // All events share one down time. The MOVE events are 100 ms apart and the UP comes 2 s
        // after the down, so this is a slow drag, not a fling.
        long t = SystemClock.uptimeMillis();
        float y = strip.getHeight() / 2f, right = strip.getWidth() * 0.9f;
        // The drag starts at 90% of the width, at mid-height, and moves left by 10% of the width
        // per step. The UP lands at 10% of the width, an 80% leftward swipe that the next wait
        // expects to move the tab one day forward.
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int i = 1; i <= 8; i++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, right - strip.getWidth() * 0.1f * i, y, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, right - strip.getWidth() * 0.8f, y, 0));
        waitForDay(1901, 1, 2, "1月1日", "1月2日", "1月3日");
    }

    @Test
    public void pickedDayOpensItsPages() {
        openTabToday();
        pick(2024, 2, 10);
        AlmanacDay day = waitForDay(2024, 2, 10, "2月9日", "2月10日", "2月11日");
        assertEquals("正月初一", text(R.id.lunar_date_text));

        // Each row's tap opens the explanation page with its action; the first row's page shows its group.
        Object[][] details = {{R.id.wx_text, AlmanacAction.wx}, {R.id.collide_text, AlmanacAction.collide},
                {R.id.lucky_god_suitable_text, AlmanacAction.luckyGodSuitable}, {R.id.fetus_god_occupy_text, AlmanacAction.fetusGodOccupy},
                {R.id.lucky_god_avoid_text, AlmanacAction.luckyGodavoid}, {R.id.jc12_god_text, AlmanacAction.jc12God},
                {R.id.pen_zu_text, AlmanacAction.penZU}, {R.id.star28_text, AlmanacAction.star28}};
        // Only the first launched intent, the wx row's, is kept for building the explanation page
        // below.
        Intent wxPage = null;
        for (Object[] detail : details) {
            tab((int) detail[0]).performClick();
            // getNextStartedActivity takes the oldest unread launch, so each click must be read
            // right after it or the pairing of rows and intents would shift.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(detail[1], opened.getSerializableExtra("almanac_explain"));
            if (wxPage == null) wxPage = opened;
        }
        // The explanation page is built directly from the captured intent, so it receives the same
        // action extra.
        AlmanacExplainActivity page = Robolectric.buildActivity(AlmanacExplainActivity.class, wxPage).setup().get();
        ViewGroup groups = page.findViewById(R.id.explain_groups);
        waitFor(() -> groups.getChildCount() == 1);
        assertFalse(page.findViewById(R.id.toolbar_right_icon).isShown());
        assertEquals(List.of("返回"), HomeRule.drawnTexts(page.findViewById(R.id.toolbar_back)));
        // The expected group is computed fresh through AlmanacQuery for the same date.
        ExplainGroup group = new AlmanacQuery().buildDailyExplain(new DateInfo(2024, 2, 10)).wxExplain;
        assertEquals(group.title, ((TextView) groups.findViewById(R.id.explain_title)).getText().toString());
        assertEquals(group.titleDesc, ((TextView) groups.findViewById(R.id.explain_desc)).getText().toString());
        ViewGroup items = groups.findViewById(R.id.explain_items);
        // At least one item is required, so an empty page cannot pass by matching an empty group.
        assertTrue(items.getChildCount() > 0 && items.getChildCount() == group.explainItemEntityList.size());
        assertEquals(group.explainItemEntityList.get(0).mondernName, ((TextView) items.getChildAt(0).findViewById(R.id.explain_name)).getText().toString());
        assertEquals(group.explainItemEntityList.get(0).describe, ((TextView) items.getChildAt(0).findViewById(R.id.explain_text)).getText().toString());
        // The title bar's icon opens the yi/ji explanation.
        assertTrue(tab(R.id.toolbar_right_icon).isShown());
        assertEquals(List.of("宜忌"), HomeRule.drawnTexts(tab(R.id.toolbar_right_icon)));
        tab(R.id.toolbar_right_icon).performClick();
        assertEquals(AlmanacAction.suitableAvoid, shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getSerializableExtra("almanac_explain"));
        tab(R.id.bazi_text).performClick();
        // No launch may be queued after the bazi row is tapped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Both the fourth hour cell and the good/bad button must launch GoodBadTimeActivity with
        // the shown date as three int extras. A missing extra reads as the default 0 and fails the
        // comparison.
        for (View link : new View[]{((RecyclerView) tab(R.id.time_lucky_recycler)).getChildAt(3), tab(R.id.good_bad_button)}) {
            link.performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(GoodBadTimeActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(Arrays.asList(2024, 2, 10), Arrays.asList(opened.getIntExtra("year", 0), opened.getIntExtra("month", 0), opened.getIntExtra("day", 0)));
        }
        tab(R.id.good_day_query_button).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodDayActivity.class.getName(), opened.getComponent().getClassName());
        // GoodDayActivity receives the date as a single SolarDate parcelable instead of separate
        // ints.
        SolarDate date = opened.getParcelableExtra("good_day_date");
        assertEquals(Arrays.asList(2024, 2, 10), Arrays.asList(date.getYear(), date.getMonth(), date.getDay()));

        // The today button must bring back today's detail and its three-day strip.
        tab(R.id.today_button).performClick();
        Calendar today = Calendar.getInstance();
        waitForDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), around(today));
    }

    @Test
    public void dayDetailEventShowsThatDayBeforeAndAfterTheTabWasShown() {
        // Posting this event must select the almanac tab and show its date, both before the tab
        // was ever opened and after another tab was chosen.
        AlmanacBus.getInstance().post(new AlmanacEvent(10001, new SolarDate(2024, 2, 10)));
        // Selection is asserted without idling the looper, so the test requires the tab switch to
        // happen during the post call.
        assertTrue(home.findViewById(R.id.tab_almanac).isSelected());
        waitForDay(2024, 2, 10, "2月9日", "2月10日", "2月11日");
        assertEquals("正月初一", text(R.id.lunar_date_text));
        // Switching to another tab first checks that a later event still brings the almanac tab
        // back.
        home.findViewById(R.id.tab_perpetual).performClick();
        AlmanacBus.getInstance().post(new AlmanacEvent(10001, new SolarDate(2024, 3, 1)));
        assertTrue(home.findViewById(R.id.tab_almanac).isSelected());
        waitForDay(2024, 3, 1, "2月29日", "3月1日", "3月2日");
    }
}
