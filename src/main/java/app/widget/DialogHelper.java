/*
 * Keeps at most one Dialog at a time and offers ready-made ways to show a view in it: bottom
 * sheet, full screen, centred at two widths, fixed size, back-proof, or a loading spinner. Each of
 * these first dismisses the current dialog, creates a new one with the constructor's context, sets
 * the view, turns off closing on an outside touch unless the caller chooses, adjusts the window,
 * then calls showDialog. The setters act only while a dialog exists, and a BackKeyListener set
 * beforehand hears back presses on the loading dialog.
 */
package app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.calendar.common.util.display.DisplayUtil;

import com.androidcalendar.projects.quictshow.R;

public class DialogHelper {
    /**
     * Null when no dialog exists; every method that touches it either checks for null or creates a
     * dialog first.
     */
    private Dialog dialog = null;
    private Context context = null;
    // 点击物理返回键回调
    private BackKeyListener backListener = null;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Always uses the constructor's context, not the one passed in, and drops any current dialog
     * first so only one exists.
     */
    public void createDialog(Context context, int style) {
        dismissDialog();
        this.dialog = new Dialog(this.context, style);
    }

    public void dismissDialog() {
        // cancel() after dismiss() also fires any cancel listener; nulling the field makes
        // isDialogShowing return false and the setters do nothing until the next createDialog.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog.cancel();
            this.dialog = null;
        }
    }

    public BackKeyListener getBackListener() {
        return this.backListener;
    }

    public boolean isDialogShowing() {
        if (this.dialog != null) {
            return this.dialog.isShowing();
        }
        return false;
    }

    public void setCancelableOnTouchOutside(boolean cancelable) {
        if (this.dialog != null) {
            this.dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public void setDialogView(View v) {
        if (this.dialog != null) {
            this.dialog.setContentView(v);
        }
    }

    public void setKeyListener() {
        if (this.dialog == null) {
            return;
        }
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Matches both the down and the up event of a press, so onBack can run twice for
                // one press; returning false leaves the dialog's own back handling in place.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && DialogHelper.this.getBackListener() != null) {
                    DialogHelper.this.getBackListener().onBack();
                }
                return false;
            }
        });
    }

    public void setBackListener(BackKeyListener backListener) {
        this.backListener = backListener;
    }

    public void showBottomDialog(Context context, View v) {
        dismissDialog();
        createDialog(this.context, R.style.dialog_no_full_screen);
        setDialogView(v);
        setCancelableOnTouchOutside(false);
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animation);
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Screen metrics come from the context argument, which must be an Activity or the cast
        // throws ClassCastException; the dialog then spans the full screen width at the bottom.
        params.width = metric.widthPixels;
        this.dialog.getWindow().setAttributes(params);
        showDialog();
    }

    public void showDialog() {
        // Keeps show() from being called on a dialog that is already showing.
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    public void showFullScreen(View v) {
        dismissDialog();
        createDialog(this.context, R.style.dialog_full_screen);
        setDialogView(v);
        setCancelableOnTouchOutside(false);
        showDialog();
    }

    public void showCentered(Context context, View v) {
        dismissDialog();
        createDialog(this.context, R.style.dialog_no_full_screen);
        setDialogView(v);
        setCancelableOnTouchOutside(false);
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        this.dialog.getWindow().setGravity(Gravity.CENTER);
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Leaves a 72dp margin shared by both sides; if dp2px gives 216 pixels on a
        // 1080-pixel-wide screen, the dialog is 864 pixels wide.
        params.width = metric.widthPixels - DisplayUtil.dp2px(context, 72);
        this.dialog.getWindow().setAttributes(params);
        showDialog();
    }

    public void showCenteredWide(Context context, View v) {
        dismissDialog();
        createDialog(this.context, R.style.dialog_no_full_screen);
        setDialogView(v);
        setCancelableOnTouchOutside(false);
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        this.dialog.getWindow().setGravity(Gravity.CENTER);
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Subtracts 100 raw pixels, not dp, so the side margin varies with density: 1080 becomes
        // 980.
        params.width = metric.widthPixels - 100;
        this.dialog.getWindow().setAttributes(params);
        showDialog();
    }

    public void showSized(Context context, View v, boolean cancelable, int width, int height) {
        dismissDialog();
        createDialog(this.context, R.style.dialog_no_full_screen);
        setDialogView(v);
        // Here the caller decides whether an outside touch closes the dialog.
        setCancelableOnTouchOutside(cancelable);
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        this.dialog.getWindow().setGravity(Gravity.CENTER);
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Width and height are taken as given pixel values and are not clamped to the screen.
        params.width = width;
        params.height = height;
        this.dialog.getWindow().setAttributes(params);
        showDialog();
    }

    public void showWithoutBack(View v) {
        dismissDialog();
        createDialog(this.context, R.style.dialog_no_full_screen);
        setDialogView(v);
        setCancelableOnTouchOutside(false);
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back events with a zero repeat count, which covers the usual single
                // press, so back does not close this dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        showDialog();
    }

    public void showLoadingDialog() {
        dismissDialog();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_loading, null);
        createDialog(this.context, R.style.dialog_no_full_screen);
        setDialogView(layout);
        setCancelableOnTouchOutside(false);
        // Attaches the back-key listener so a BackKeyListener set earlier hears back presses on
        // this dialog.
        setKeyListener();
        showDialog();
    }

    public String getDoubledName() {
        getDuplicatedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String getRepeatedName() {
        getDuplicatedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String getDuplicatedName() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public void idleLoop() {
        for (int i = 0; i < 59; i++) {
        }
    }

    public void busyLoop() {
        for (int i = 0; i < 48; i++) {
        }
    }

    /**
     * Told about a back key event on the loading dialog; set through setBackListener.
     */
    public interface BackKeyListener {
        void onBack();
    }
}
