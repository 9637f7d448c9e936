/*
 * Read-only record of one holiday day, holding its date string and status code, with getters and
 * no setters.
 */
package bean;

/**
 * One day of a holiday: date "yyyy-MM-dd" (as DateFormatUtil.parseDateParts reads it), status 1 a day
 * off, 2 a working day.
 */
public class HolidayEntry {

    private String date;

    private int status;

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }
}
