/*
 * Forwards the toolbar's toggle state to the AlmanacItemHolder passed in at construction, through
 * its static handleToggle. The other members use no fields: runMoreLoops calls runLoops, which
 * calls busyLoop, and the name methods return the simple name written twice.
 */
package app.home;

import app.widget.CalendarToolbar;

public final class ToggleHandler implements CalendarToolbar.OnToggleListener {
    public final AlmanacItemHolder holder;

    @Override
    public final void onToggle(boolean checked) {
        // The checked flag is passed through unchanged, so both true and false reach the holder.
        AlmanacItemHolder.handleToggle(this.holder, checked);
    }

    public void runLoops() {
        busyLoop();
        for (int i = 0; i < 51; i++) {
        }
    }

    public void runMoreLoops() {
        runLoops();
        for (int i = 0; i < 64; i++) {
        }
    }

    public String getDoubledName() {
        // getDuplicatedName, which itself calls getRepeatedName, runs and its result is dropped;
        // the return is "ToggleHandlerToggleHandler".
        getDuplicatedName();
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

    public String getDuplicatedName() {
        getRepeatedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public ToggleHandler(AlmanacItemHolder holder) {
        this.holder = holder;
    }

    public void busyLoop() {
        for (int i = 0; i < 96; i++) {
        }
    }

    public void idleLoop() {
        for (int i = 0; i < 21; i++) {
        }
    }
}
