// Stand-in for a calendar-view library no registry serves (com.haibin:calendarview's CalendarView), under
// the project's name. Only what callers use.
package app.library.calendar.view.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.core.shared.data.calendar.CalendarDay;
import app.core.shared.data.calendar.CellView;

import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.DateInfo;
import com.calendar.CommData.help.CalendarInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * Shows the selected day's month (weeks from Sunday) under the CalendarWeekBar subclass named by the
 * layout's app:week_bar_view, drawn by the class named by app:month_view: a CalendarMonthView subclass
 * per week, or a CellView subclass for the grid (classes with a (Context) constructor). Starts on today.
 */
public class CalendarWidget extends LinearLayout {
    /**
     * Fixed to Sunday here, whereas the library's CalendarView reads the first day of the week
     * from its week_start attribute.
     */
    private static final int WEEK_START = 1;
    private final int curYear, curMonth, curDay, firstRow;
    private final String drawer;
    private final CalendarWeekBar weekBar;
    private List<CalendarDay> days = new ArrayList<>();
    private CalendarDay selected;
    private Map<String, CalendarDay> schemes = Collections.emptyMap();
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;
    private OnCalendarSelectListener selectListener;

    public CalendarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarWidget);
        drawer = a.getString(R.styleable.CalendarWidget_month_view);
        String bar = a.getString(R.styleable.CalendarWidget_week_bar_view);
        a.recycle();
        weekBar = bar == null ? null : (CalendarWeekBar) create(bar);
        firstRow = bar == null ? 0 : 1;
        if (weekBar != null) {
            addView(weekBar);
            weekBar.onWeekStartChange(WEEK_START);
        }
        DateInfo today = CalendarInfo.GetSysDateInfo();
        curYear = today.year;
        curMonth = today.month;
        curDay = today.day;
        select(curYear, curMonth, curDay, null);
    }

    private View create(String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(className, e);
        }
    }

    public int getCurYear() { return curYear; }

    public int getCurMonth() { return curMonth; }

    public int getCurDay() { return curDay; }

    /** Selects that day (an overflowing day rolls over) and shows its month. */
    public void scrollToCalendar(int year, int month, int day) {
        select(year, month, day, false);
    }

    /** Scheme items per day, keyed by CalendarDay.toString(); they replace the ones set before. */
    public void setSchemeDate(Map<String, CalendarDay> schemeDates) {
        schemes = schemeDates;
        applySchemes();
        refresh();
    }

    /** Reports a year and a month change, then the selection (none when isClick is null). */
    private void select(int year, int month, int day, Boolean isClick) {
        Calendar date = new GregorianCalendar(year, month - 1, day);
        year = date.get(Calendar.YEAR);
        month = date.get(Calendar.MONTH) + 1;
        int oldYear = selected == null ? 0 : selected.getYear(), oldMonth = selected == null ? 0 : selected.getMonth();
        if (year != oldYear || month != oldMonth) showMonth(year, month);
        for (CalendarDay cell : days) {
            if (cell.isCurrentMonth() && cell.getDay() == date.get(Calendar.DAY_OF_MONTH)) selected = cell;
        }
        refresh();
        if (weekBar != null) weekBar.onDateSelected(selected, WEEK_START, true);
        if (isClick == null) return;
        if (year != oldYear && yearListener != null) yearListener.onYearChange(year);
        if ((year != oldYear || month != oldMonth) && monthListener != null) monthListener.onMonthChange(year, month);
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
    }

    private void showMonth(int year, int month) {
        Calendar cell = new GregorianCalendar(year, month - 1, 1);
        int lead = cell.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Builds only as many rows as the month needs, four to six, whereas the library's default
        // month mode always shows six. For example, a month of 31 days that starts on a Saturday
        // has lead 6, so (6 + 31 + 6) / 7 gives 6 rows, while a 28-day month that starts on a
        // Sunday gives 4.
        int rows = (lead + cell.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        cell.add(Calendar.DAY_OF_MONTH, -lead);
        days = new ArrayList<>();
        for (int i = 0; i < rows * 7; i++, cell.add(Calendar.DAY_OF_MONTH, 1)) {
            days.add(new CalendarDay(cell.get(Calendar.YEAR), cell.get(Calendar.MONTH) + 1,
                    cell.get(Calendar.DAY_OF_MONTH), cell.get(Calendar.MONTH) == month - 1));
        }
        applySchemes();
        removeViews(firstRow, getChildCount() - firstRow);
        if (drawer == null) return;
        View first = create(drawer);
        int count = first instanceof CellView ? 1 : rows;
        for (int i = 0; i < count; i++) {
            // Each row is a fixed 56dp here, whereas the library takes the row height from its
            // calendar_height attribute. A CellView grid gets the height of all the rows at once,
            // so five rows give it 280dp.
            addView(i == 0 ? first : create(drawer), new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(56 * rows / count * getResources().getDisplayMetrics().density)));
        }
    }

    private void applySchemes() {
        for (CalendarDay cell : days) {
            CalendarDay scheme = schemes.get(cell.toString());
            cell.getSchemes().clear();
            if (scheme != null) cell.getSchemes().addAll(scheme.getSchemes());
        }
    }

    private void refresh() {
        for (int i = firstRow; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i - firstRow;
            if (child instanceof CellView) ((CellView) child).setDays(days, selected);
            else ((CalendarMonthView) child).setDays(days.subList(row * 7, row * 7 + 7), selected);
        }
    }

    /** A tap on a day cell selects it; a day of the last or next month selects into that month. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // There is no paging. The month changes only through a tap on a day of the previous or
        // next month or through scrollToCalendar, whereas the library's view also swipes between
        // months.
        if (getChildCount() == firstRow) return false;
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        int top = getChildAt(firstRow).getTop(), rows = days.size() / 7;
        int row = (int) ((event.getY() - top) * rows / (getChildAt(getChildCount() - 1).getBottom() - top));
        int column = (int) (event.getX() * 7 / getWidth());
        if (event.getY() >= top && row < rows && column >= 0 && column < 7) {
            CalendarDay day = days.get(row * 7 + column);
            select(day.getYear(), day.getMonth(), day.getDay(), true);
        }
        return true;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) { yearListener = listener; }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) { monthListener = listener; }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { selectListener = listener; }

    // No long press, week view, year view or view switch here: these listeners are never called.
    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelected) { }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) { }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) { }

    public void setOnViewChangeListener(OnViewChangeListener listener) { }

    public interface OnYearChangeListener { void onYearChange(int year); }

    public interface OnMonthChangeListener { void onMonthChange(int year, int month); }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(CalendarDay calendar); // never called: no range here

        void onCalendarSelect(CalendarDay calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(CalendarDay calendar);

        void onCalendarLongClick(CalendarDay calendar);
    }

    public interface OnWeekChangeListener { void onWeekChange(List<CalendarDay> weekCalendars); }

    public interface OnYearViewChangeListener { void onYearViewChange(boolean isClose); }

    public interface OnViewChangeListener { void onViewChange(boolean isMonthView); }

    /** Implemented by CalendarPresenter and CalendarFragment; no caller sets it, so no setter. */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(CalendarDay calendar);

        void onCalendarInterceptClick(CalendarDay calendar, boolean isClick);
    }
}
