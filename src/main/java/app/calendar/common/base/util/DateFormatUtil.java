/*
 * Static helpers that keep no state.
 */
package app.calendar.common.base.util;

import java.util.Calendar;

/**
 * Date helpers for titles and server dates.
 */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    /** 9 gives "09", 12 gives "12". */
    public static String formatTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Today, now. */
    public static Calendar getCalendar() {
        // Returns a new Calendar for the default time zone and locale on every call.
        return Calendar.getInstance();
    }

    /** "2024-02-10" or "2024/2/10" gives {2024, 2, 10}. */
    public static int[] parseDateParts(String date) {
        // The string is split on dash, slash or dot. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and a part that is not a number throws
        // NumberFormatException.
        final String[] parts = date.trim().split("[-/.]");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }
}
