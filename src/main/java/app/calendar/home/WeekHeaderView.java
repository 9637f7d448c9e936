/*
 * Shows the row of weekday labels above the calendar. The layout inflated in the constructor
 * supplies the label views, and onWeekStartChange relabels them for the configured first weekday.
 * onDateSelected moves the selected state to the column of the chosen date, keeping its index in
 * selectedIndex.
 */
package app.calendar.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.core.shared.data.calendar.CalendarDay;
import app.library.calendar.view.core.CalendarWeekBar;

import com.androidcalendar.projects.quictshow.R;

/**
 * 周栏
 */
public class WeekHeaderView extends CalendarWeekBar {
    private int selectedIndex;

    public WeekHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.apqt7lfacsr, this, true);
        setBackgroundColor(0xffffffff);
    }

    @Override
    public void onWeekStartChange(int firstDayOfWeek) {
        // Every child is cast to TextView, and its index is also used to look up the week-name
        // array, where weekLabel reads positions up to 6.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(weekLabel(i, firstDayOfWeek));
        }
    }


    /**
     * 周栏名称
     */
    private String weekLabel(int calendarIndex, int firstDayOfWeek) {
        String[] weekStrings = getContext().getResources().getStringArray(R.array.week_string_array);
        // A firstDayOfWeek of 1 keeps array order. A value of 2 shifts by one, so index 0 shows
        // weekStrings[1] and index 6 wraps to weekStrings[0]. Any other value shifts the other
        // way, so index 0 shows weekStrings[6] and index 1 shows weekStrings[0].
        if (firstDayOfWeek == 1) {
            return weekStrings[calendarIndex];
        } else if (firstDayOfWeek == 2) {
            return calendarIndex == 6 ? weekStrings[0] : weekStrings[calendarIndex + 1];
        } else {
            return calendarIndex == 0 ? weekStrings[6] : weekStrings[calendarIndex - 1];
        }
    }

    @Override
    public void onDateSelected(CalendarDay calendar, int weekStart, boolean isSingleSelectedCalendar) {
        // selectedIndex starts at 0, so the first call clears child 0 before selecting the new
        // column.
        getChildAt(selectedIndex).setSelected(false);
        int calendarIndex = getViewIndex(calendar, weekStart);
        getChildAt(calendarIndex).setSelected(true);
        selectedIndex = calendarIndex;
    }

public String headerNameDoubledA() {
	headerNameDoubledB();
	String name = getClass().getSimpleName();
	return name.isEmpty() ? name : name + name;
}

public String headerNameDoubledB() {
	String name = getClass().getSimpleName();
	return name.isEmpty() ? name : name + name;
}

public void padLoopC() {
	for (int i = 0; i < 76; i++) {}
}

public void padLoopD() {
	for (int i = 0; i < 61; i++) {}
}

public void padLoopE() {
	for (int i = 0; i < 73; i++) {}
}

}
