/*
 * Checks that CalendarToolbar, built in code as the content of a bare AppCompatActivity, passes
 * clicks on its back view, title, right icon and two toggle views to the listeners set on it. It
 * also checks that a toggle click selects its own view and clears the other.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.androidcalendar.projects.quictshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarToolbarTest {

    @Test
    public void clicksReachTheirListeners() {
        try (ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            AppCompatActivity activity = controller.get();
            CalendarToolbar toolbar = new CalendarToolbar(activity);
            activity.setContentView(toolbar);
            // The list is compared as a whole at the end, so a missing, extra or reordered call
            // fails.
            List<String> calls = new ArrayList<>();

            toolbar.setOnBackClickListener(() -> calls.add("back"));
            toolbar.getTitleBarTitle().setOnClickListener(v -> calls.add("title"));
            toolbar.getTitleBarRightIcon().setOnClickListener(v -> calls.add("right"));
            toolbar.setOnToggleListener(checked -> calls.add("toggle " + checked));

            // performClick gives true only when a click listener ran, so this also proves the back
            // view has one.
            assertTrue(toolbar.findViewById(R.id.toolbar_back).performClick());
            toolbar.getTitleBarTitle().performClick();
            toolbar.getTitleBarRightIcon().performClick();
            View first = toolbar.findViewById(R.id.toolbar_toggle_first);
            View second = toolbar.findViewById(R.id.toolbar_toggle_second);
            // The second view reports false and the first reports true, giving "toggle false" then
            // "toggle true".
            second.performClick();
            assertTrue(second.isSelected());
            assertFalse(first.isSelected());
            first.performClick();
            assertTrue(first.isSelected());
            assertFalse(second.isSelected());

            assertEquals(List.of("back", "title", "right", "toggle false", "toggle true"), calls);
        }
    }
}
