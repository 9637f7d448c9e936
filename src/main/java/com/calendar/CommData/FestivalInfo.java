/*
 * Every field starts as an empty string, so callers can test isEmpty() without null checks;
 * CalendarInfo.festival fills them in.
 */
package com.calendar.CommData;

/** 某日的节日：公历节日、节气节日、农历节日；没有时为空串。 */
public class FestivalInfo {
    public String strGlFtv = "";
    public String strJqFtv = "";
    public String strNlFtv = "";

    @Override
    public String toString() {
        return "公历:" + strGlFtv + " 节气:" + strJqFtv + " 农历:" + strNlFtv;
    }
}
