/*
 * Owns one lazily built progress dialog for an activity; it closes that dialog on ON_DESTROY only
 * once it has been added as an observer to a lifecycle.
 */
package app.core.uikit.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Shows and hides an activity's progress dialog, and dismisses it when the activity is destroyed.
 */
public class ProgressController implements LifecycleEventObserver {
    private final Activity activity;
    private Dialog dialog;

    public ProgressController(Activity activity) {
        this.activity = activity;
    }

    public void show(boolean cancelable) {
        // The dialog is built once and reused, so repeated calls only update its cancelability and
        // show it again.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void hide() {
        // Calling hide before any show, or calling it twice, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            hide();
        }
    }
}
