/*
 * Click listener that hands the tapped view and the two TextViews it was built with to
 * CalendarToolbar's static handleTextClick, with the toolbar as first argument. The fields are
 * fixed at construction, so one instance always reports the same pair of labels; the name methods
 * return the class's simple name written twice.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;

public final class ItemClickListener implements View.OnClickListener {
    public final CalendarToolbar toolbar;
    public final TextView firstTextView;
    public final TextView secondTextView;

    @Override
    public final void onClick(View view) {
        CalendarToolbar.handleTextClick(this.toolbar, this.firstTextView, this.secondTextView, view);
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
        // Calls getDoubledName, which calls getDuplicatedName; both results are dropped and
        // "ItemClickListenerItemClickListener" is returned.
        getDoubledName();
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
        for (int i = 0; i < 98; i++) {
        }
    }

    public void busyLoop() {
        for (int i = 0; i < 84; i++) {
        }
    }

    public ItemClickListener(CalendarToolbar toolbar, TextView firstTextView, TextView secondTextView) {
        this.toolbar = toolbar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
