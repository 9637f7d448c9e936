package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** The loading mark in the title bar's layout: a plain view. */
public class LoadingIndicator extends View {
    public LoadingIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
