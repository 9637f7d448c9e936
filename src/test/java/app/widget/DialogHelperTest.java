/*
 * Tests DialogHelper's dialogs in a plain Activity on a 360 x 640 dp xhdpi screen, which is 720 x
 * 1280 px, reading each shown dialog through ShadowDialog.getLatestDialog. The tests check the
 * window sizes, gravity, animation and flags of each kind of dialog, and that a new dialog
 * dismisses the one shown before. They also check that back closes the loading dialog after
 * calling the back listener, and that the no-back dialog closes only through dismissDialog.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.androidcalendar.projects.quictshow.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DialogHelperTest {
    private Activity activity;
    private DialogHelper helper;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        helper = new DialogHelper(activity);
    }

    /**
     * This fails unless the latest dialog is showing, so the tests also call it just for that
     * check.
     */
    private static WindowManager.LayoutParams shownAttributes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getAttributes();
    }

    /**
     * Idles first so that work posted while showing has run. Back needs both key events, since
     * Dialog acts on back when the key goes up.
     */
    private static void pressBack(Dialog dialog) {
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void bottomDialogIsScreenWideAtTheBottom() {
        helper.showBottomDialog(activity, new View(activity));
        WindowManager.LayoutParams params = shownAttributes();
        // xhdpi is 2 px per dp, so 360 dp is the full 720 px width.
        assertEquals(720, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(R.style.dialog_animation, params.windowAnimations);
    }

    @Test
    public void centeredAndSizedReplaceTheDialogBefore() {
        helper.showCentered(activity, new View(activity));
        Dialog centered = ShadowDialog.getLatestDialog();
        // The centred dialog is 144 px (72 dp at xhdpi) narrower than the screen.
        assertEquals(720 - 144, shownAttributes().width);
        helper.showSized(activity, new View(activity), true, 300, 200);
        assertFalse(centered.isShowing());
        assertEquals(300, shownAttributes().width);
        assertEquals(200, shownAttributes().height);
    }

    @Test
    public void fullScreenAndLoadingShow() {
        helper.showFullScreen(new View(activity));
        Dialog fullScreen = ShadowDialog.getLatestDialog();
        WindowManager.LayoutParams params = shownAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertNotEquals(0, params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        helper.showLoadingDialog();
        shownAttributes();
        assertFalse(fullScreen.isShowing());
        assertTrue(helper.isDialogShowing());
    }

    @Test
    public void backOnTheLoadingDialogReachesTheListenerAndClosesIt() {
        // An array lets the lambda count; the test only needs the listener to have run at least
        // once.
        int[] backs = {0};
        helper.setBackListener(() -> backs[0]++);
        helper.showLoadingDialog();
        pressBack(ShadowDialog.getLatestDialog());
        assertTrue(backs[0] > 0);
        // No dialog was shown since, so the latest is still the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(helper.isDialogShowing());
    }

    @Test
    public void withoutBackStaysOpenUntilDismissed() {
        helper.showWithoutBack(new View(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        pressBack(dialog);
        assertTrue(dialog.isShowing());
        helper.dismissDialog();
        assertFalse(dialog.isShowing());
        assertFalse(helper.isDialogShowing());
    }
}
