/*
 * A CoordinatorLayout whose touch handling can be switched so it takes every touch event away from
 * its children. setInterceptTouch sets a flag that onInterceptTouchEvent reads on each event; it
 * starts false, so default coordinator behaviour applies until it is turned on.
 */
package app.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class InterceptCoordinatorLayout extends CoordinatorLayout {
    private boolean interceptTouch;

    public InterceptCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setInterceptTouch(boolean intercept) {
        this.interceptTouch = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true makes Android route the rest of the gesture to this layout's own
        // onTouchEvent and send ACTION_CANCEL to the child that had it, so children get no taps or
        // scrolls while the flag is set.
        if (this.interceptTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public String getDoubledName() {
        // Calls chain down to getDuplicatedName and their results are dropped; the return is the
        // simple name written twice.
        getRepeatedName();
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

    public String getPairedName() {
        getDuplicatedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public void idleLoop() {
        for (int i = 0; i < 88; i++) {
        }
    }

    public void busyLoop() {
        for (int i = 0; i < 88; i++) {
        }
    }
}
