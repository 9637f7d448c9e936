// Stand-in for the day of a calendar-view library no registry serves (com.haibin:calendarview's Calendar),
// under the project's name. Only what the callers use.
package app.core.shared.data.calendar;

import com.calendar.CommData.DateInfo;
import com.calendar.CommData.FestivalInfo;
import com.calendar.CommData.LunarInfo;
import com.calendar.CommData.help.CalendarInfo;

import java.util.ArrayList;
import java.util.List;

/** A day of the widget, or (built empty, filled by setters) a day's scheme items for setSchemeDate. */
public class CalendarDay {
    private int year, month, day;
    private boolean currentDay, currentMonth, weekend;
    private String lunar = "", solarTerm = "", festival = "", holiday = "";
    private CalendarDay lunarCalendar;
    private final List<Scheme> schemes = new ArrayList<>();

    public CalendarDay() {
    }

    /** A cell of the widget's month; its texts come from CalendarInfo. */
    public CalendarDay(int year, int month, int day, boolean currentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentMonth = currentMonth;
        // currentDay and all the texts are fixed at construction from CalendarInfo and the system
        // date, whereas the library's Calendar has them set from outside.
        DateInfo date = new DateInfo(year, month, day), today = CalendarInfo.GetSysDateInfo();
        currentDay = year == today.year && month == today.month && day == today.day;
        int week = CalendarInfo.DayOfWeekFlag(date);
        weekend = week == 0 || week == 6;
        CalendarInfo info = CalendarInfo.getInstance();
        LunarInfo names = info.GetLunarInfoByYanLi(date);
        lunarCalendar = new CalendarDay();
        lunarCalendar.lunar = names.getDayname().equals("初一") ? names.getMonthname() : names.getDayname();
        // "立春 2024/2/4 16:27": the term on this day or the first one after it.
        String[] term = info.GetBefOrAferJieQi(date).split(" ");
        solarTerm = term[1].equals(year + "/" + month + "/" + day) ? term[0] : "";
        FestivalInfo festivals = info.GetFestivalInfoSimple(date);
        festival = festivals.strGlFtv;
        holiday = festivals.strNlFtv;
        lunar = !solarTerm.isEmpty() ? solarTerm : !festival.isEmpty() ? festival
                : !holiday.isEmpty() ? holiday : lunarCalendar.lunar;
    }

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    public boolean isCurrentDay() { return currentDay; }

    /** In the month the widget shows, not a day of the last or next month around it. */
    public boolean isCurrentMonth() { return currentMonth; }

    public boolean isWeekend() { return weekend; }

    /** The cell's text: solar term, Gregorian festival, lunar festival or lunar day, the first found. */
    public String getLunar() { return lunar; }

    /** The lunar date; only its getLunar() is set: the lunar day ("初五"; the month on the 1st). */
    public CalendarDay getLunarCalendar() { return lunarCalendar; }

    public String getSolarTerm() { return solarTerm; }

    /** Gregorian festival (元旦 ...). */
    public String getFestival() { return festival; }

    /** Lunar festival (春节 ...). */
    public String getHoliday() { return holiday; }

    /** Adds a scheme item (a mark on the day): its colour and text. */
    public void setText(int color, String text) { schemes.add(new Scheme(color, text)); }

    public List<Scheme> getSchemes() { return schemes; }

    /** The last scheme item's text and colour: the day's badge. */
    public String getScheme() { return schemes.isEmpty() ? "" : schemes.get(schemes.size() - 1).text; }

    public int getSchemeColor() { return schemes.isEmpty() ? 0 : schemes.get(schemes.size() - 1).color; }

    /** yyyyMMdd, the key of setSchemeDate's map. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    public static final class Scheme {
        private final int color;
        private final String text;

        private Scheme(int color, String text) {
            this.color = color;
            this.text = text;
        }

        public String getText() { return text; }
    }
}
