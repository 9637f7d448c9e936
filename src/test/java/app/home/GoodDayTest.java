/*
 * Tests the good-day query flow. HomeActivity routes to GoodDayActivity for 2024-03-01, which
 * lists one row per AlmanacType with an icon and topic tags. Tapping a tag opens
 * AlmanacItemHolder, which lists the dates of the next three months that suit or avoid that topic,
 * filtered by two toggles and a weekend switch. A date row leads back to HomeActivity on the
 * almanac tab, and a last test runs the shared helper check on a list of app classes.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.almanac.type.AlmanacType;
import app.calendar.config.AlmanacRepository;
import app.calendar.lunar.model.SolarDate;
import app.calendar.model.entity.AlmanacDay;
import app.calendar.model.entity.DayDetail;
import app.calendar.view.main.HomeActivity;
import app.calendar.view.main.HomeRule;
import app.core.shared.data.calendar.DayCellView;
import app.core.shared.data.common.base.build.config.AppConfig;
import app.core.shared.data.network.api.ApiServiceFactory;
import app.core.shared.data.storage.room.vacation.VacationDatabase_Impl;
import app.widget.DialogHelper;
import app.widget.InterceptCoordinatorLayout;
import app.widget.InterceptLinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.help.CalendarInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;

import entity.SuitableTypeItem;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodDayTest {
    @Rule
    public final HomeRule homeRule = new HomeRule();

    private HomeActivity home;

    /** Opens the query page from HomeActivity through its route, as the Almanac tab's button does. */
    private GoodDayActivity openQueryPage() throws Exception {
        // The home page is kept in a field because the date-detail test later checks its selected
        // tab.
        home = homeRule.start();
        // greenChannel skips ARouter interceptors; under Robolectric the navigation only records a
        // started intent, so the page is then built from that intent.
        ARouter.getInstance().build("/calendar/good/day/query")
                .withParcelable("good_day_date", new SolarDate(2024, 3, 1)).greenChannel().navigation(home);
        GoodDayActivity page = Robolectric.buildActivity(GoodDayActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_good_days);
        // The page is ready once the list shows one row for each AlmanacType.
        waitFor(list, () -> list.getChildCount() == AlmanacType.values().length);
        return page;
    }

    private static void waitFor(View root, BooleanSupplier done) {
        // Runs up to 500 rounds of a 10 ms sleep, queued main-looper work and a layout pass;
        // unlike HomeRule.waitFor, it does not advance the looper clock.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            View screen = root.getRootView();
            // The 800 by 4800 layout is tall enough for the list to bind every category row at
            // once.
            screen.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 800, 4800);
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView tagsOf(GoodDayActivity page, int row) {
        // The row index equals the AlmanacType ordinal, because the rows follow enum order.
        return ((RecyclerView) page.findViewById(R.id.rv_good_days)).getChildAt(row).findViewById(R.id.rv_tags);
    }

    @Test
    public void queryPageListsCategoriesWithIconsAndTags() throws Exception {
        GoodDayActivity page = openQueryPage();
        // Gives the data behind the rows, one item per category in the same order.
        List<SuitableTypeItem> rows = GoodDayActivity.getDayList(page);
        RecyclerView list = page.findViewById(R.id.rv_good_days);
        for (AlmanacType type : AlmanacType.values()) {
            View row = list.getChildAt(type.ordinal());
            assertEquals(type.getKey(), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            ImageView icon = row.findViewById(R.id.iv_icon);
            // The icon is identified by the resource id its drawable was created from.
            assertEquals(type.getIconRes(), shadowOf(icon.getDrawable()).getCreatedFromResId());
            List<String> topics = rows.get(type.ordinal()).getItems();
            RecyclerView tags = tagsOf(page, type.ordinal());
            // Every topic gets a tag, and the last tag shows the last topic.
            assertEquals(topics.size(), tags.getChildCount());
            TextView last = tags.getChildAt(topics.size() - 1).findViewById(R.id.tv_name);
            assertEquals(topics.get(topics.size() - 1), last.getText().toString());
        }
        assertEquals("嫁娶", rows.get(AlmanacType.marriage.ordinal()).getItems().get(0));
    }

    @Test
    public void emptyTagOpensNothing() throws Exception {
        GoodDayActivity page = openQueryPage();
        DayTagAdapter tags = (DayTagAdapter) tagsOf(page, 0).getAdapter();
        // A listener built with an empty topic is clicked directly and must start no activity.
        new ItemClickListener(tags, "").onClick(tagsOf(page, 0).getChildAt(0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void marriageTagOpensItsDatesWithSwitchesAndDayLink() throws Exception {
        GoodDayActivity page = openQueryPage();
        // The first tag of the marriage row is 嫁娶, as the previous test asserts.
        tagsOf(page, AlmanacType.marriage.ordinal()).getChildAt(0).findViewById(R.id.tv_name).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("嫁娶", opened.getStringExtra("good_day_detail"));
        AlmanacItemHolder detail = Robolectric.buildActivity(AlmanacItemHolder.class, opened).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_dates);
        // The adapter's data list is taken once and read again after each toggle.
        List<DayDetail> shown = ((CommonAdapter<DayDetail>) list.getAdapter()).getDatas();
        waitFor(list, () -> list.getChildCount() > 0);
        // At first the list shows suitable dates with no weekend filter.
        assertDates(shown, true, false);
        int all = shown.size();
        TextView gods = list.getChildAt(0).findViewById(R.id.tv_gods);
        assertTrue(gods.getText().toString().startsWith("建除：" + shown.get(0).jc12God));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_lunar)).getText().toString().startsWith("农历"));

        // The second toggle switches to dates to avoid, the weekend switch keeps only weekend
        // days, and the first toggle returns to suitable dates with the weekend filter still on,
        // leaving fewer dates than at first.
        detail.findViewById(R.id.toolbar_toggle_second).performClick();
        assertDates(shown, false, false);
        detail.findViewById(R.id.tv_weekend).performClick();
        assertDates(shown, false, true);
        detail.findViewById(R.id.toolbar_toggle_first).performClick();
        assertDates(shown, true, true);
        assertTrue(shown.size() < all);

        // Waits until row 0 is bound to the first date of the filtered list, so the click below
        // hits that date.
        waitFor(list, () -> list.getChildCount() > 0 && list.getChildAt(0).getTag() == shown.get(0));
        list.getChildAt(0).performClick();
        assertTrue(home.findViewById(R.id.tab_almanac).isSelected());
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // The intent back to home must carry FLAG_ACTIVITY_CLEAR_TOP, found by masking the flags.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        detail.findViewById(R.id.toolbar_back).performClick();
        assertTrue(detail.isFinishing());
    }

    /** Every shown date lies in the three months from 2024-03-01 and has 嫁娶 in its yi (or ji). */
    private static void assertDates(List<DayDetail> shown, boolean suitable, boolean weekendOnly) {
        assertFalse(shown.isEmpty());
        for (DayDetail day : shown) {
            // The offset is in days from 2024-03-01; March, April and May have 31 + 30 + 31 = 92
            // days, so 92 is 2024-06-01, the last day allowed.
            long offset = CalendarInfo.LDaysFrom1900(day.date) - CalendarInfo.LDaysFrom1900(new com.calendar.CommData.DateInfo(2024, 3, 1));
            assertTrue(offset >= 0 && offset <= 92);
            AlmanacDay almanac = AlmanacRepository.getAlmancDayDetail(false, day.date);
            assertTrue((suitable ? almanac.suitable : almanac.avoid).contains("嫁娶"));
            int dayOfWeek = CalendarInfo.DayOfWeekFlag(day.date);
            // DayOfWeekFlag values 0 and 6 count as the weekend here.
            assertTrue(!weekendOnly || dayOfWeek == 0 || dayOfWeek == 6);
        }
    }

    @Test
    public void nameAndIdleHelpersReturn() throws Exception {
        // Classes are passed rather than objects, so each one is built through its first
        // constructor by the helper check.
        HomeRule.assertHelpersReturn(ActionClickListener.class, AlmanacListViewModel.class, BackClickHandler.class,
                DayDataObserver.class, DayPageFinisher.class, ErrorConsumer.class, GoodDayActivity.class,
                ItemClickListener.class, ItemHolderClickListener.class, ResultConsumer.class, ThrowableConsumer.class,
                ToggleHandler.class, DialogHelper.class, InterceptCoordinatorLayout.class, InterceptLinearLayout.class,
                app.widget.ItemClickListener.class, DayCellView.class, AppConfig.class, ApiServiceFactory.class,
                VacationDatabase_Impl.class);
    }
}
