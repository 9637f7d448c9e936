/*
 * Checks how ProgressActivity routes activity results to registered Talk objects and sends each
 * touch event to every added listener. It uses a subclass that records the results no Talk took.
 */
package app.core.uikit.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import interaction.Talk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressActivityTest {

    /**
     * Records, in arrival order, the request codes that reach onUnhandledResult.
     */
    public static class Page extends ProgressActivity {
        final List<Integer> unhandled = new ArrayList<>();

        @Override
        protected void onUnhandledResult(int requestCode, int resultCode, Intent data) {
            unhandled.add(requestCode);
        }
    }

    @Test
    public void resultReachesItsTalkOnceAndOthersAreUnhandled() {
        Page page = Robolectric.setupActivity(Page.class);
        List<Integer> results = new ArrayList<>();
        Activity[] attached = new Activity[1];
        // Registering attaches the Talk to the page at once, as the next assert shows.
        page.registerTalk(new Talk() {
            public int requestCode() {
                return 7;
            }

            public void attach(Activity activity) {
                attached[0] = activity;
            }

            public void onResult(int resultCode, Intent data) {
                results.add(resultCode);
            }
        });
        assertSame(page, attached[0]);
        // The first result with code 7 goes to the Talk and the second one goes to
        // onUnhandledResult, so a Talk gets only one result; code 9 has no Talk at all.
        page.onActivityResult(7, Activity.RESULT_OK, null);
        page.onActivityResult(7, Activity.RESULT_OK, null);
        page.onActivityResult(9, Activity.RESULT_OK, null);
        assertEquals(List.of(Activity.RESULT_OK), results);
        assertEquals(List.of(7, 9), page.unhandled);
    }

    @Test
    public void touchEventsReachEveryListener() {
        Page page = Robolectric.setupActivity(Page.class);
        List<String> seen = new ArrayList<>();
        // Both listeners must run, in the order they were added.
        page.addOnTouchListener(event -> seen.add("first"));
        page.addOnTouchListener(event -> seen.add("second"));
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(List.of("first", "second"), seen);
    }
}
