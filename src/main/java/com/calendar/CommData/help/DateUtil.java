/*
 * Helpers that compare a DateInfo with the device clock in the default time zone. changeDate
 * always returns a new object, never the argument itself.
 */
package com.calendar.CommData.help;

import com.calendar.CommData.DateInfo;

import java.util.Calendar;

public class DateUtil {
    /** 复制日期；若为今天，则带上当前的时、分（今日时柱按此刻计算）。 */
    public static DateInfo changeDate(DateInfo date) {
        DateInfo r = new DateInfo(date);
        // Dates other than today keep the hour and minute copied from the input.
        if (isToday(date)) {
            Calendar c = Calendar.getInstance();
            r.hour = c.get(Calendar.HOUR_OF_DAY);
            r.minute = c.get(Calendar.MINUTE);
        }
        return r;
    }

    /** 年月日是否等于默认时区的今天。 */
    public static boolean isToday(DateInfo date) {
        Calendar c = Calendar.getInstance();
        // A null date is never today.
        return date != null && date.year == c.get(Calendar.YEAR)
                && date.month == c.get(Calendar.MONTH) + 1 && date.day == c.get(Calendar.DAY_OF_MONTH);
    }
}
