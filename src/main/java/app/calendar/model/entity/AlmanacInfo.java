/*
 * Plain public fields with no behaviour; AlmanacDay extends this class with the full-day fields.
 * Every field keeps its default (0, false or null) until a builder sets it.
 */
package app.calendar.model.entity;

import com.calendar.CommData.FestivalInfo;

/**
 * 某一日的简要黄历，由 AlmanacQuery.buildMonthAlmanac 填写。
 */
public class AlmanacInfo {

    /**
     * DayDetail reuses this enum for its own monthType field.
     */
    public enum MonthType {
        BIG_MONTH, SMALL_MONTH
    }

    public int year;
    public int month;
    public int day;
    public String dayOfWeek;
    public int chinaYear;
    public String chinaMonth;
    public String chinaDay;
    public MonthType monthType;
    public boolean isLeepMonth;
    public String solarTerms;
    public FestivalInfo festivalInfo;
    public String almancYear;
    public String almancMonth;
    public String almancDay;
    public String chinaZodiac;
    public int weekInYear;
    public String constellation;
    public String suitable;
    public String avoid;
}
