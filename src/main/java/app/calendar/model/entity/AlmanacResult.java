/*
 * Plain result holder. The four lists split the suitable and avoid days into all days and weekend
 * days, and the start and end fields bound the range that was searched.
 */
package app.calendar.model.entity;

import com.calendar.CommData.DateInfo;

import java.util.ArrayList;

/**
 * 按主题择日的结果。
 */
public class AlmanacResult {
    public String title;
    public String desc;
    public String origName;
    public String custom;
    public ArrayList<DayDetail> suitableDateList;
    public ArrayList<DayDetail> suitableWeekendList;
    public ArrayList<DayDetail> avoidDateList;
    public ArrayList<DayDetail> avoidWeekendList;
    public DateInfo startDate;
    public String startChinaMonth;
    public String startChinaDay;
    public DateInfo endDate;
    public String endChinaMonth;
    public String endChinaDay;
}
