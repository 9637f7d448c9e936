/*
 * Result holder built by CalendarInfo.GetLunarInfoByYanLi, carrying the leap flag, month and day
 * names, year stem and branch, and zodiac animal. All fields are final except shenxiao, which is
 * public and can be changed after construction.
 */
package com.calendar.CommData;

/** 公历转农历的结果。天干地支与生肖按农历年（正月初一换年）。 */
public class LunarInfo {
    private final boolean leepMonth;
    private final String monthname, dayname, tiangan, dizhi;
    public String shenxiao;

    public LunarInfo(boolean leepMonth, String monthname, String dayname, String tiangan, String dizhi, String shenxiao) {
        this.leepMonth = leepMonth;
        this.monthname = monthname;
        this.dayname = dayname;
        this.tiangan = tiangan;
        this.dizhi = dizhi;
        this.shenxiao = shenxiao;
    }

    public boolean isLeepMonth() { return leepMonth; }

    /** 如 "正月"、"闰二月"、"腊月"。 */
    public String getMonthname() { return monthname; }

    /** 如 "初一"、"廿九"、"三十"。 */
    public String getDayname() { return dayname; }

    public String getTiangan() { return tiangan; }

    public String getDizhi() { return dizhi; }
}
