/*
 * Plain holder; SolarTermPage reads title, describe, startDate and endDate to show a term.
 */
package app.calendar.model.entity;

import com.calendar.CommData.DateInfo;

/**
 * 一个节气周期：名称、说明，及某年的起止时间。
 */
public class AlmanacEvent {
    public String title;
    public String describe;
    public int currentYear;
    public DateInfo startDate;
    public DateInfo endDate;
}
