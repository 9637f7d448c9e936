/*
 * Plain holder of today's date and its lunar labels; every field is null until set.
 */
package app.calendar.model.entity;

import com.calendar.CommData.DateInfo;

/**
 * 今日简要信息。
 */
public class TodayAlmanac {
    public DateInfo date;
    public String dayInWeek;
    public String chinaMonth;
    public String chinaDay;
    public String solarTerms;
}
