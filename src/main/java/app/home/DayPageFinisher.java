/*
 * Adapts the toolbar's back-click callback to AlmanacItemHolder by passing the holder given to the
 * constructor to its static handleBack. The remaining members touch no shared state: runLoops
 * leads into runMoreLoops and busyLoop, and the name methods return the simple name doubled.
 */
package app.home;

import app.widget.CalendarToolbar;

public final class DayPageFinisher implements CalendarToolbar.OnBackClickListener {
    public final AlmanacItemHolder holder;

    @Override
    public final void onBackClick() {
        AlmanacItemHolder.handleBack(this.holder);
    }

    public void runLoops() {
        for (int i = 0; i < 81; i++) {
        }
        runMoreLoops();
    }

    public void runMoreLoops() {
        busyLoop();
        for (int i = 0; i < 75; i++) {
        }
    }

    public String getDoubledName() {
        // The getRepeatedName result is dropped; both compute "DayPageFinisherDayPageFinisher".
        getRepeatedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String getRepeatedName() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public DayPageFinisher(AlmanacItemHolder holder) {
        this.holder = holder;
    }

    public void idleLoop() {
        for (int i = 0; i < 53; i++) {
        }
    }

    public void busyLoop() {
        for (int i = 0; i < 91; i++) {
        }
    }
}
