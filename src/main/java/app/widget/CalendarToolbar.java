/*
 * Builds a title bar from one inflated layout and keeps references to its parts; the setters only
 * change text, colour and visibility. Two listeners are stored and looked up at tap time. The back
 * view forwards to backListener, and both toggle texts share one ItemClickListener that ends in
 * handleTextClick. Setting a listener also shows or hides its view, so visibility follows whether
 * a listener is present.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.androidcalendar.projects.quictshow.R;

/**
 * The title bar every screen uses. At the start a back view (shown only while an
 * OnBackClickListener is set) and the calendar button (the back text); in the centre the title with
 * its date-picker icon, or the two-text toggle (shown only while an OnToggleListener is set); at
 * the end the reset badge, the right text and the right icon (shown through showTodayIcon, or by
 * the layout's app:right_icon_word, its word for what it does). Callers set their own click
 * listeners on the title, the back text and the right icon and text.
 */
public class CalendarToolbar extends RelativeLayout {
    /**
     * These final references are found once in the constructor; if the layout lacks one of these
     * ids, findViewById leaves that field null.
     */
    private final ImageView back;
    private final TextView backText;
    private final View titleGroup;
    private final TextView title;
    private final ImageView titleIcon;
    private final View toggle;
    private final TextView reset;
    private final TextView rightText;
    private final ImageView rightIcon;
    private OnBackClickListener backListener;
    private OnToggleListener toggleListener;

    public CalendarToolbar(@NonNull Context context) {
        this(context, null);
    }

    public CalendarToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout's children are added straight into this RelativeLayout, so every findViewById
        // below looks inside it.
        inflate(context, R.layout.calendar_toolbar, this);
        // A background set in the layout XML was already applied by super, so the default colour
        // fills in only when none was given.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar_background));
        }
        back = findViewById(R.id.toolbar_back);
        backText = findViewById(R.id.toolbar_back_text);
        titleGroup = findViewById(R.id.toolbar_title_group);
        title = findViewById(R.id.toolbar_title);
        titleIcon = findViewById(R.id.toolbar_title_icon);
        toggle = findViewById(R.id.toolbar_toggle);
        reset = findViewById(R.id.toolbar_reset);
        rightText = findViewById(R.id.toolbar_right_text);
        rightIcon = findViewById(R.id.toolbar_right_icon);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarToolbar);
        String rightIconWord = a.getString(R.styleable.CalendarToolbar_right_icon_word);
        // The attribute value is copied out before recycle, because the TypedArray must not be
        // read after it.
        a.recycle();
        // Without the attribute, the right icon keeps the visibility the layout gives it until
        // showTodayIcon is called.
        if (rightIconWord != null) {
            rightIcon.setContentDescription(rightIconWord);
            rightIcon.setVisibility(VISIBLE);
        }
        // The listener field is read on each tap, so later setOnBackClickListener calls work
        // without registering again.
        back.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onBackClick();
            }
        });
        // The first text starts selected; a tap on either goes through handleTextClick.
        TextView first = findViewById(R.id.toolbar_toggle_first);
        TextView second = findViewById(R.id.toolbar_toggle_second);
        // This matches AlmanacItemHolder's suitable flag, which starts true.
        first.setSelected(true);
        ItemClickListener toggleClick = new ItemClickListener(this, first, second);
        first.setOnClickListener(toggleClick);
        second.setOnClickListener(toggleClick);
    }

    /** The title text; its clicks open the date picker on the calendar pages. */
    public TextView getTitleBarTitle() {
        return title;
    }

    /** The date-picker arrow next to the title; callers open the picker only while it is visible. */
    public ImageView getTitleBarTitleIcon() {
        return titleIcon;
    }

    public ImageView getTitleBarRightIcon() {
        return rightIcon;
    }

    public TextView getTitleBarRightText() {
        return rightText;
    }

    /** The calendar button at the start (see showCalendarButton). */
    public TextView getTitleBarBackText() {
        return backText;
    }

    /** Sets the title and shows or hides the date-picker icon next to it. */
    public void setTitle(CharSequence text, boolean showIcon) {
        title.setText(text);
        titleIcon.setVisibility(showIcon ? VISIBLE : GONE);
    }

    /** Sets the title to a date (year and month) the user can tap to pick another: the icon shows. */
    public void setTitleBarCalendarTitle(CharSequence text) {
        setTitle(text, true);
    }

    public void setTitleIcon(@DrawableRes int resId) {
        titleIcon.setImageResource(resId);
    }

    /** Shows or hides the title with its icon. */
    public void showDateTitle(boolean show) {
        titleGroup.setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows the reset badge, which tells that the shown date is not today. */
    public void setResetVisible(boolean visible) {
        reset.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTvRightTitle(CharSequence text) {
        rightText.setText(text);
    }

    /** Shows or hides the right icon (back to today on the calendar pages) and returns it. */
    public ImageView showTodayIcon(boolean visible) {
        rightIcon.setVisibility(visible ? VISIBLE : GONE);
        return rightIcon;
    }

    /** Shows or hides the calendar button (the back text). */
    public void showCalendarButton(boolean show) {
        backText.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Light style is dark text and icons for a light background; otherwise white, for a coloured
     * one. The background itself is the caller's.
     */
    public void setLightStyle(boolean light) {
        int color = ContextCompat.getColor(getContext(),
                light ? R.color.toolbar_text_light_style : R.color.toolbar_text_dark_style);
        title.setTextColor(color);
        backText.setTextColor(color);
        rightText.setTextColor(color);
        back.setColorFilter(color);
        titleIcon.setColorFilter(color);
    }

    /** The back view shows only while a listener is set, and each tap on it reaches that listener. */
    public void setOnBackClickListener(@Nullable OnBackClickListener listener) {
        backListener = listener;
        back.setVisibility(listener != null ? VISIBLE : GONE);
    }

    /** While a listener is set, the two-text toggle replaces the title. */
    public void setOnToggleListener(@Nullable OnToggleListener listener) {
        toggleListener = listener;
        toggle.setVisibility(listener != null ? VISIBLE : GONE);
        titleGroup.setVisibility(listener != null ? GONE : VISIBLE);
    }

    /**
     * Called by ItemClickListener for a tap on either toggle text: the tapped text becomes the
     * selected one, and the listener hears whether that is the first.
     */
    public static void handleTextClick(CalendarToolbar toolbar, TextView first, TextView second, View clicked) {
        // Views other than the two texts are ignored: no selection changes and nothing is
        // reported.
        if (clicked != first && clicked != second) {
            return;
        }
        // Exactly one text is selected afterwards, and there is no same-as-before check, so
        // tapping the selected first text again calls onToggle(true) once more.
        first.setSelected(clicked == first);
        second.setSelected(clicked == second);
        // With no listener the selection still moves; only the report is skipped.
        if (toolbar.toggleListener != null) {
            toolbar.toggleListener.onToggle(clicked == first);
        }
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnToggleListener {
        /** checked is true when the first text is now selected, false for the second. */
        void onToggle(boolean checked);
    }
}
