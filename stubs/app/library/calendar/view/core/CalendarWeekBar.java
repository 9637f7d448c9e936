// Stand-in for the week bar of a calendar-view library no registry serves (com.haibin:calendarview's
// WeekBar), under the project's name. WeekHeaderView extends it; CalendarWidget makes it from app:week_bar_view.
package app.library.calendar.view.core;

import android.content.Context;
import android.widget.LinearLayout;

import app.core.shared.data.calendar.CalendarDay;

import com.calendar.CommData.DateInfo;
import com.calendar.CommData.help.CalendarInfo;

/** The row of weekday labels the subclass adds. weekStart: 1 Sunday (the widget's), 2 Monday, 7 Saturday. */
public class CalendarWeekBar extends LinearLayout {

    public CalendarWeekBar(Context context) {
        // This constructor adds no children, unlike the library's WeekBar, which inflates its own
        // row of weekday labels.
        super(context);
    }

    /** Called once, when the widget takes the bar. */
    protected void onWeekStartChange(int weekStart) {
    }

    /** Called on each selection. */
    protected void onDateSelected(CalendarDay calendar, int weekStart, boolean isSingleSelectedCalendar) {
    }

    /** The day's column (0..6) in a week that starts on weekStart. */
    protected int getViewIndex(CalendarDay calendar, int weekStart) {
        int week = CalendarInfo.DayOfWeekFlag(new DateInfo(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
        return weekStart == 1 ? week : weekStart == 2 ? (week + 6) % 7 : (week + 1) % 7;
    }
}
