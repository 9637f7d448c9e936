/*
 * Plain holder for one day in an AlmanacResult list; it shares MonthType with AlmanacInfo.
 */
package app.calendar.model.entity;

import com.calendar.CommData.DateInfo;

/**
 * 择日结果中的一天。
 */
public class DayDetail {
    public DateInfo date;
    public String dayOfWeek;
    public String chinaMonth;
    public String chinaDay;
    public AlmanacInfo.MonthType monthType;
    public boolean isLeepMonth;
    public String almancYear;
    public String almancMonth;
    public String almancDay;
    public String chinaZodiac;
    public String constellation;
    public String jc12God;
    public String dutyGod;
    public String star28;
    public String afterDatesAsBeginDate;
}
