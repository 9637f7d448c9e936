package app.calendar.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.calendar.event.AlmanacBus;
import app.calendar.event.AlmanacEvent;
import app.calendar.lunar.model.SolarDate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidcalendar.projects.quictshow.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public final HomeRule homeRule = new HomeRule();


    public static class RoutedActivity extends Activity {
    }

    @Test
    public void startsOnTheFirstTabAndSwitchesOnTap() {
        HomeActivity home = homeRule.start();
        TextView perpetual = home.findViewById(R.id.tab_perpetual);
        TextView almanac = home.findViewById(R.id.tab_almanac);
        assertEquals("万年历", perpetual.getText().toString());
        assertTrue(perpetual.isSelected());
        almanac.performClick();
        assertTrue(almanac.isSelected());
        assertFalse(perpetual.isSelected());
    }

    @Test
    public void registeredRouteOpensItsActivityWithExtras() {
        HomeActivity home = homeRule.start();
        CalendarApplication.addRoute("/calendar/test/routed", RoutedActivity.class);
        ARouter.getInstance().build("/calendar/test/routed").withInt("year", 2024).greenChannel().navigation(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(RoutedActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2024, started.getIntExtra("year", 0));
    }

    @Test
    public void dayDetailEventShowsTheAlmanacTab() {
        HomeActivity home = homeRule.start();
        AlmanacBus.getInstance().post(new AlmanacEvent(10001, new SolarDate(2024, 2, 10)));
        assertTrue(home.findViewById(R.id.tab_almanac).isSelected());
    }
}
