/*
 * Extends the Material app bar behavior with two switches and an expand signal. The drag callback
 * consults scrollEnabled, the start of a nested scroll consults collapsible, and onNestedScroll
 * compares the bar's offset before and after the default handling.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The calendar tab's app bar behavior. While scrolling is off, a drag on the bar (on the calendar in
 * it) does not move the bar; while the bar is not collapsible, scrolling the content does not move
 * it. Scrolling the content back to the top opens the bar and tells the OnExpandListener.
 */
public class AppBarBehavior extends AppBarLayout.Behavior {
    private boolean scrollEnabled = true;
    private boolean collapsible = true;
    private OnExpandListener expandListener;

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return scrollEnabled;
            }
        });
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    public void setOnExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
            @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Declining the start makes the bar sit out the whole gesture. The flag is read only here,
        // so a change mid-gesture takes effect on the next gesture.
        return collapsible && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // A negative offset means the bar is at least partly collapsed. It is read before super,
        // which may move the bar.
        boolean closed = getTopAndBottomOffset() < 0;
        super.onNestedScroll(parent, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // Only a move into fully open counts: -120 before and 0 after fires onExpand once, and 0
        // before fires nothing.
        if (closed && getTopAndBottomOffset() == 0 && expandListener != null) {
            expandListener.onExpand();
        }
    }

    public interface OnExpandListener {
        void onExpand();
    }
}
