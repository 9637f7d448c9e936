/*
 * One synchronized gate shared by all callers: a click passes, and its time is recorded, only when
 * 500 ms of elapsedRealtime have passed since the last click that passed.
 */
package app.calendar.base.common.utils;

import android.os.SystemClock;

/**
 * Lets one click through and ignores another within a short interval.
 */
public final class ClickGuard {
    private static final long INTERVAL_MS = 500;
    /**
     * Starting at -INTERVAL_MS lets the first click pass even when elapsedRealtime is near 0.
     */
    private static long lastClick = -INTERVAL_MS;

    private ClickGuard() {
    }

    public static synchronized boolean canClick() {
        final long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL_MS) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
