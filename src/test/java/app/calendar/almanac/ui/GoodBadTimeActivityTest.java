/*
 * Robolectric tests cover GoodBadTimeActivity, which shows a day's twelve two-hour periods as a
 * grid (rvTimeGrid) and a pager of details (vpTimeDetail). open launches the page as the app does,
 * either through the ARouter route with year, month and day ints or with a plain intent that
 * carries no date. shown then waits for the grid adapter, and settle forces a fixed layout so grid
 * cells and pager pages exist to be looked up. assertSelected ties the parts together: the pager's
 * current item and the highlighted grid cell must agree, and the current hour keeps its own
 * background when it is not selected.
 */
package app.calendar.almanac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.view.main.HomeActivity;
import app.calendar.view.main.HomeRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidcalendar.projects.quictshow.R;

import databinding.ActivityGoodBadTimeBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class GoodBadTimeActivityTest {
    @Rule
    public final HomeRule homeRule = new HomeRule();

    /**
     * Expected ARGB colours for texts and cell backgrounds; NORMAL is 0, a fully transparent
     * colour.
     */
    private static final int RED = 0xFFED5836, BLACK = 0xFF000000, WHITE = 0xFFFFFFFF;
    private static final int SELECTED = 0xFFD2403A, CURRENT = 0xFFFFE082, NORMAL = 0;

    /**
     * binding and controller are replaced on every open or shown call, so the helpers always work
     * on the latest page.
     */
    private ActivityGoodBadTimeBinding binding;
    private ActivityController<GoodBadTimeActivity> controller;

    /** Opens the page as the almanac tab does: through the route, from HomeActivity. */
    private GoodBadTimeActivity open(int... date) throws InterruptedException {
        HomeActivity home = homeRule.start();
        Intent intent;
        if (date.length == 0) {
            intent = new Intent(home, GoodBadTimeActivity.class);
        } else {
            // greenChannel bypasses ARouter's interceptors. Under Robolectric, navigation only
            // records the started intent, which is taken back from the home activity's shadow and
            // used to build the page.
            ARouter.getInstance().build("/calendar/good/bad").greenChannel().withInt("year", date[0])
                    .withInt("month", date[1]).withInt("day", date[2]).navigation(home);
            intent = shadowOf(home).getNextStartedActivity();
        }
        controller = Robolectric.buildActivity(GoodBadTimeActivity.class, intent).setup();
        return shown(controller.get());
    }

    private GoodBadTimeActivity shown(GoodBadTimeActivity page) throws InterruptedException {
        binding = GoodBadTimeActivity.getBinding(page);
        // Allows up to 500 rounds of a 10 ms sleep plus idling, about 5 s, for background loading
        // to set the grid adapter. Nothing is asserted here; later lookups fail if the adapter
        // never arrives.
        for (int i = 0; i < 500 && binding.rvTimeGrid.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        return page;
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        View root = binding.getRoot();
        // Measures and lays out the root at exactly 720 by 1280 so the grid and pager lay out
        // their children. cell and pageText look up views that exist only after layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View cell(int position) {
        return binding.rvTimeGrid.getLayoutManager().findViewByPosition(position);
    }

    private TextView cellText(int position, int id) {
        return cell(position).findViewById(id);
    }

    /**
     * Reads the fill colour from a ColorDrawable, or from a GradientDrawable's default colour
     * state; any other drawable type fails the cast.
     */
    private static int color(Drawable d) {
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor()
                : ((GradientDrawable) d).getColor().getDefaultColor();
    }

    /** The text of the pager's current page. */
    private String pageText(int id) {
        // Treats the pager's first child as the RecyclerView that holds its pages, then looks up
        // the holder at the pager's current item.
        RecyclerView pages = (RecyclerView) binding.vpTimeDetail.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(binding.vpTimeDetail.getCurrentItem()).itemView;
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int currentHour() {
        // Maps the clock hour to a period index, where each period starts at an odd hour. Hour 23
        // gives 24 / 2 % 12 = 0, hour 0 also gives 0, hours 1 and 2 give 1, and hour 22 gives 11.
        return (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
    }

    /** Only `selected` has the selected background; the current hour, when not selected, has its own. */
    private void assertSelected(int selected) {
        assertEquals(selected, binding.vpTimeDetail.getCurrentItem());
        for (int i = 0; i < 12; i++) {
            // Selection takes precedence over the current hour: when both fall on one cell, only
            // SELECTED is expected.
            int expected = i == selected ? SELECTED : i == currentHour() ? CURRENT : NORMAL;
            assertEquals("cell " + i, expected, color(cell(i).getBackground()));
            // The period name is white on the selected cell and 0xFF555555 on every other cell,
            // the current hour included.
            assertEquals("cell " + i, i == selected ? WHITE : 0xFF555555,
                    cellText(i, R.id.apqt7ixacml).getCurrentTextColor());
        }
    }

    @Test
    public void showsTheTwelveHoursOfTheDay() throws Exception {
        open(2024, 2, 10);
        assertEquals("2月10日", binding.titleBar.getTitleBarRightText().getText().toString());
        String branches = "子丑寅卯辰巳午未申酉戌亥";
        String lucks = "凶凶吉凶吉吉凶凶吉吉凶吉";
        assertEquals(12, binding.rvTimeGrid.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            assertEquals(branches.substring(i, i + 1), cellText(i, R.id.apqt7ixacml).getText().toString());
            TextView luck = cellText(i, R.id.apqt7ixacmj);
            assertEquals(lucks.substring(i, i + 1), luck.getText().toString());
            // The current hour's luck colour is not checked, only that of the other eleven cells.
            if (i != currentHour()) {
                assertEquals(lucks.charAt(i) == '吉' ? RED : BLACK, luck.getCurrentTextColor());
            }
        }
        int hour = currentHour();
        // The expected detail title is the character at the hour's index in the stem string, then
        // the branch, then 时.
        assertEquals("甲乙丙丁戊己庚辛壬癸甲乙".charAt(hour) + branches.substring(hour, hour + 1) + "时",
                pageText(R.id.apqt7ixacmm));
        assertEquals(lucks.substring(hour, hour + 1), pageText(R.id.apqt7ixacmk));
        // Period i starts at hour 2i - 1, modulo 24. Index 0 gives 23:00-00:59 and index 1 gives
        // 01:00-02:59.
        int start = (hour * 2 + 23) % 24;
        assertEquals(String.format("%02d:00-%02d:59", start, (start + 1) % 24), pageText(R.id.apqt7ixacml));
        // The message argument shows the actual text on failure. The pattern requires exactly two
        // characters after the colon, at the end of the text.
        assertTrue(pageText(R.id.apqt7ixacmh), pageText(R.id.apqt7ixacmh).matches(branches.charAt(hour) + "时值神：..$"));
        assertTrue(pageText(R.id.apqt7ixacmi).length() > 4);
        assertSelected(hour);

        // Rebuilt (a rotation), the page shows the twelve hours again.
        shown(controller.recreate().get());
        assertEquals(12, binding.rvTimeGrid.getAdapter().getItemCount());
        assertEquals(12, binding.vpTimeDetail.getAdapter().getItemCount());
        assertSelected(hour);
    }

    @Test
    public void opensOnTodayWithTheCurrentHourSelected() throws Exception {
        Calendar today = Calendar.getInstance();
        open(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        assertSelected(currentHour());
        String hour = pageText(R.id.apqt7ixacmm);

        // With no ints, open builds a plain intent, so the page must fall back to today. Its title
        // and selected hour must match those of the routed page for today.
        open();
        assertEquals((today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日",
                binding.titleBar.getTitleBarRightText().getText().toString());
        assertSelected(currentHour());
        assertEquals(hour, pageText(R.id.apqt7ixacmm));
    }

    @Test
    public void gridAndPagerFollowEachOther() throws Exception {
        GoodBadTimeActivity page = open(2024, 2, 10);
        // Five periods away, wrapping at 12, so the tapped cell is never the current hour.
        int other = (currentHour() + 5) % 12;
        cell(other).performClick();
        settle();
        assertSelected(other);
        // substring(1) drops the leading stem character, leaving the branch and 时 that the tapped
        // cell names.
        assertEquals(cellText(other, R.id.apqt7ixacml).getText() + "时",
                pageText(R.id.apqt7ixacmm).substring(1));

        int paged = (other + 1) % 12;
        // Paging the detail pager directly must move the grid's selection as well.
        binding.vpTimeDetail.setCurrentItem(paged);
        settle();
        assertSelected(paged);

        // The title bar's back control must finish the page.
        binding.titleBar.findViewById(R.id.toolbar_back).performClick();
        assertTrue(page.isFinishing());
    }
}
