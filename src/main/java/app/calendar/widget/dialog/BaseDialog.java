/*
 * Wraps a view in a title-less Dialog and reports open and closed through one optional listener.
 * The constructor claims the dialog's show and dismiss listeners for itself. A caller that later
 * calls setOnShowListener or setOnDismissListener replaces them and stops the reports.
 */
package app.calendar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog of a given view that tells a listener when it shows and when it closes.
 */
public class BaseDialog extends Dialog {
    private OnShowStateListener showStateListener;

    public BaseDialog(Context context, View content) {
        super(context);
        // Window features must be requested before content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        setOnShowListener(dialog -> reportShowState(true));
        setOnDismissListener(dialog -> reportShowState(false));
    }

    public BaseDialog setOnShowStateListener(OnShowStateListener listener) {
        showStateListener = listener;
        return this;
    }

    private void reportShowState(boolean showing) {
        // If the dialog opens or closes before a listener is set, that change is dropped.
        if (showStateListener != null) {
            showStateListener.onShowStateChanged(showing);
        }
    }

    public interface OnShowStateListener {
        /** true once the dialog shows, false once it has closed. */
        void onShowStateChanged(boolean showing);
    }
}
