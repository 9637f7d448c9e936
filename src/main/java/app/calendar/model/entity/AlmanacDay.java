/*
 * Adds the full-day fields to the base day record. luckyGodPosition starts as an empty list so
 * that callers can add to it at once, while timeLuckyEntityList stays null until it is filled.
 */
package app.calendar.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一日的完整黄历，由 AlmanacQuery.buildDayAlmanac 填写。
 */
public class AlmanacDay extends AlmanacInfo {
    public String luckyGodSuitable;
    public String luckyGodavoid;
    public String fetusGodOccupy;
    public List<LuckyGodPosition> luckyGodPosition = new ArrayList<>();
    public String collide;
    public String wx;
    public String almancHour;
    public String bazi;
    public String penZU;
    public String jc12God;
    public String star28;
    public List<AlmanacEntry> timeLuckyEntityList;
}
