/*
 * Starts HomeActivity and checks that the perpetual calendar tab is selected first and that
 * tapping the almanac tab moves the selection to that tab alone.
 */
package app.calendar.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.androidcalendar.projects.quictshow.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public final HomeRule homeRule = new HomeRule();

    @Test
    public void startsOnTheFirstTabAndSwitchesOnTap() {
        // The rule destroys this page after the test, so it leaves nothing subscribed behind.
        HomeActivity home = homeRule.start();
        TextView perpetual = home.findViewById(R.id.tab_perpetual);
        TextView almanac = home.findViewById(R.id.tab_almanac);
        assertEquals("万年历", perpetual.getText().toString());
        assertTrue(perpetual.isSelected());
        almanac.performClick();
        assertTrue(almanac.isSelected());
        assertFalse(perpetual.isSelected());
    }
}
