/*
 * Tests InterceptLinearLayout and InterceptCoordinatorLayout. With interception on, a down touch
 * in the middle of a child that fills the layout never reaches the child; with it off, it does. A
 * third test checks that InterceptLinearLayout reports each measured width and height to its size
 * listener, once per measure.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterceptLayoutTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /** Lays the parent out at 100 x 100 with one filling child, touches its middle. */
    private boolean childGetsTouch(ViewGroup parent) {
        boolean[] touched = {false};
        View child = new View(activity);
        // The assignment's value is true, so the listener also consumes the touch.
        child.setOnTouchListener((v, e) -> touched[0] = true);
        // Replacing the child on each call lets one layout be checked with interception on and
        // then off.
        parent.removeAllViews();
        parent.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout is not attached to a window, so it is measured and laid out by hand; without
        // this the child has no size and (50, 50) would miss it.
        parent.measure(exactly(100), exactly(100));
        parent.layout(0, 0, 100, 100);
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        return touched[0];
    }

    @Test
    public void linearLayoutKeepsTheTouchWhileIntercepting() {
        InterceptLinearLayout layout = new InterceptLinearLayout(activity);
        layout.setInterceptTouchEvent(true);
        assertFalse(childGetsTouch(layout));
        layout.setInterceptTouchEvent(false);
        assertTrue(childGetsTouch(layout));
    }

    @Test
    public void coordinatorLayoutKeepsTheTouchWhileIntercepting() {
        InterceptCoordinatorLayout layout = new InterceptCoordinatorLayout(activity);
        layout.setInterceptTouch(true);
        assertFalse(childGetsTouch(layout));
        layout.setInterceptTouch(false);
        assertTrue(childGetsTouch(layout));
    }

    @Test
    public void linearLayoutReportsEachMeasuredSize() {
        InterceptLinearLayout layout = new InterceptLinearLayout(activity);
        List<String> sizes = new ArrayList<>();
        layout.setOnSizeChangeLisener((w, h) -> sizes.add(w + "x" + h));
        layout.measure(exactly(200), exactly(100));
        layout.measure(exactly(300), exactly(50));
        assertEquals(Arrays.asList("200x100", "300x50"), sizes);
    }
}
