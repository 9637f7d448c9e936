/*
 * A static sink that logs an almanac load failure with its stack trace under the tag
 * ErrorReporter.
 */
package app.calendar.almanac.ui;

import android.util.Log;

/**
 * Where the almanac pages' load errors end: they are logged.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e("ErrorReporter", "almanac load failed", throwable);
    }
}
