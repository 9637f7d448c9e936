/*
 * Mutable Gregorian date-time passed between CalendarInfo and DateUtil. Its fields are public and
 * unchecked, so any values can be stored. Both kinds of arithmetic go through shift, which
 * round-trips the fields through a UTC Calendar and writes all five back.
 */
package com.calendar.CommData;

import java.util.Calendar;
import java.util.TimeZone;

/** 可变的公历日期时间，month 取 1..12。无参构造时各字段为 0。 */
public class DateInfo {
    public int year, month, day, hour, minute;

    public DateInfo() {
    }

    public DateInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public DateInfo(DateInfo other) {
        this(other.year, other.month, other.day);
        hour = other.hour;
        minute = other.minute;
    }

    public int getYear() { return year; }

    public int getMonth() { return month; }

    public int getDay() { return day; }

    public int getHour() { return hour; }

    public void setYear(int year) { this.year = year; }

    /** 移动 n 个月，日期超出目标月天数时取该月最后一天。 */
    public void addMonth(int n) {
        shift(Calendar.MONTH, n);
    }

    /** 移动 n 分钟（可为负），进位到时、日、月、年。 */
    public void addMins(int n) {
        shift(Calendar.MINUTE, n);
    }

    private void shift(int field, int n) {
        // UTC has no daylight-saving gaps, so every wall time exists and adding minutes never
        // skips or repeats an hour.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes seconds and milliseconds so they don't carry over from the current time
        // into the result.
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        // Calendar.add carries into larger fields. For example, 2024-01-31 plus one month gives
        // 2024-02-29, and 2024-01-01 00:00 minus one minute gives 2023-12-31 23:59.
        c.add(field, n);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }

    @Override
    public String toString() {
        // Nothing is zero-padded, so a date prints as 2024-1-5 9:3.
        return year + "-" + month + "-" + day + " " + hour + ":" + minute;
    }
}
