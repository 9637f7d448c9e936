/*
 * Only the two-argument constructor exists, the one layout inflation uses, so code cannot build
 * this spinner from a context alone.
 */
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/** The loading mark in the title bar's layout: an indeterminate spinner. */
public class LoadingIndicator extends ProgressBar {
    public LoadingIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
