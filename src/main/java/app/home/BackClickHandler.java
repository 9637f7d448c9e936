/*
 * Bridges the calendar toolbar's back button to GoodDayActivity: onBackClick goes through the
 * static onBackClicked, which finishes the activity. The other members work only on this object:
 * the name methods return the class's simple name written twice, and the loop methods only count.
 */
package app.home;

import app.widget.CalendarToolbar;

public final class BackClickHandler implements CalendarToolbar.OnBackClickListener {
    public final GoodDayActivity activity;

    public BackClickHandler(GoodDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClick() {
        // Goes through the static method because exitPage is private to the activity; the end
        // result is finish() on the activity given to the constructor.
        GoodDayActivity.onBackClicked(this.activity);
    }

    public void runLoops() {
        idleLoop();
        for (int i = 0; i < 74; i++) {
        }
        idleLoop();
    }

    public String getDoubledName() {
        // Calls run getPairedName, then getTwinName, then getDuplicatedName; each result is
        // dropped, so only the local lookup decides the return, e.g.
        // "BackClickHandlerBackClickHandler".
        getPairedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String getRepeatedName() {
        getPairedName();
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
        getTwinName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String getTwinName() {
        getDuplicatedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public void idleLoop() {
        for (int i = 0; i < 14; i++) {
        }
    }
}
