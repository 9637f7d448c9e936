/*
 * Callback that receives each dispatched touch event. It returns nothing, so it cannot report an
 * event as consumed.
 */
package interaction;

import android.view.MotionEvent;

/**
 * Sees each touch event an activity dispatches.
 */
public interface OnTouchListener {
    void onTouch(MotionEvent event);
}
