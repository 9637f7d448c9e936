/*
 * Turns an hour pillar and a luck string into one row of the hourly table.
 */
package app.calendar.model.entity;

import com.calendar.CommData.help.CalendarInfo;

/**
 * 一个时辰的吉凶。
 */
public class AlmanacEntry {
    /** 时辰干支，如 "甲子" */
    public String timeChina;
    /** 时辰地支，如 "子" */
    public String simpleTimeChina;
    /** 时间段，如 "23:00-00:59" */
    public String time;
    /** "吉" 或 "凶" */
    public String luck;
    public String dutyGod;
    public String dutyGodDesc;
    public boolean isCurrentTime;

    /**
     * @param hourGanZhi 时辰干支
     * @param timeJx     CalendarInfo.GetTimeJX 的一项："吉 青龙"
     */
    public AlmanacEntry(String hourGanZhi, String timeJx) {
        timeChina = hourGanZhi;
        // Drops the first character, so hourGanZhi must be at least one character long.
        simpleTimeChina = hourGanZhi.substring(1);
        // Each branch index covers two hours starting at an odd hour: index 0 gives (0+23)%24 =
        // 23, or 23:00-00:59, and index 1 gives 1, or 01:00-02:59.
        final int start = (CalendarInfo.GetDiZhiIndex(simpleTimeChina) * 2 + 23) % 24;
        time = String.format("%02d:00-%02d:59", start, (start + 1) % 24);
        final String[] parts = timeJx.split(" ");
        luck = parts[0];
        // With no space in timeJx, dutyGod is empty rather than null.
        dutyGod = parts.length > 1 ? parts[1] : "";
    }
}
