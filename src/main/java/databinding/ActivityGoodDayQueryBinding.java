/*
 * Binds the good-day query screen: inflate creates the layout, and bind fetches the toolbar and
 * the category list from it, failing if either is absent. Unlike the sibling bindings, both
 * lookups run before one combined check, and the error text names the layout rather than the
 * missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.widget.CalendarToolbar;

import com.androidcalendar.projects.quictshow.R;

/**
 * The views of activity_good_day_query: the title bar and the category list.
 */
public final class ActivityGoodDayQueryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CalendarToolbar toolbar;
    public final RecyclerView rvGoodDays;

    private ActivityGoodDayQueryBinding(LinearLayout rootView, CalendarToolbar toolbar, RecyclerView rvGoodDays) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvGoodDays = rvGoodDays;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGoodDayQueryBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_good_day_query, null, false));
    }

    public static ActivityGoodDayQueryBinding bind(@NonNull View rootView) {
        CalendarToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        RecyclerView rvGoodDays = ViewBindings.findChildViewById(rootView, R.id.rv_good_days);
        // Both views are looked up first, so when only one is missing the message cannot tell
        // which; the caller sees the same exception either way.
        if (toolbar == null || rvGoodDays == null) {
            throw new NullPointerException("Missing required view in activity_good_day_query");
        }
        return new ActivityGoodDayQueryBinding((LinearLayout) rootView, toolbar, rvGoodDays);
    }
}
