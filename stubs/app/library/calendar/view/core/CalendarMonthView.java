// Stand-in for the row drawer of a calendar-view library no registry serves (com.haibin:calendarview's
// WeekView), under the project's name. CalendarDayView extends it; CalendarWidget makes one per week
// row from app:month_view.
package app.library.calendar.view.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.core.shared.data.calendar.CalendarDay;

import java.util.Collections;
import java.util.List;

/** Draws one week; the hooks get a cell's left x (its top is 0). */
public abstract class CalendarMonthView extends View {
    protected int itemWidth, itemHeight;
    /** Baseline of a text centred in a cell. */
    protected float cellBaseline;
    /**
     * Colours and text sizes are fixed here, whereas the library's view takes these paints'
     * colours and sizes from the attributes set on the calendar view.
     */
    protected Paint curMonthTextPaint = paint(0xFF333333, 16), otherMonthTextPaint = paint(0xFFCCCCCC, 16),
            curMonthLunarTextPaint = paint(0xFF999999, 10), otherMonthLunarTextPaint = paint(0xFFDDDDDD, 10),
            schemeTextPaint = paint(0xFF333333, 16), schemeLunarTextPaint = paint(0xFF999999, 10),
            curDayTextPaint = paint(0xFFD2403A, 16), curDayLunarTextPaint = paint(0xFFD2403A, 10),
            selectTextPaint = paint(0xFFFFFFFF, 16), selectedLunarTextPaint = paint(0xFFFFFFFF, 10),
            schemePaint = paint(0xFFD2403A, 16);
    private List<CalendarDay> days = Collections.emptyList();
    private CalendarDay selected;

    public CalendarMonthView(Context context) {
        super(context);
    }

    private Paint paint(int color, float sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Stand-in plumbing: CalendarWidget hands over the row's seven days and the selected day. */
    public void setDays(List<CalendarDay> days, CalendarDay selected) {
        this.days = days;
        this.selected = selected;
        invalidate();
    }

    protected boolean isSelected(CalendarDay calendar) {
        return calendar == selected;
    }

    /** Runs before the cells are drawn, once itemWidth, itemHeight and cellBaseline are set. */
    protected void onPreviewHook() {
    }

    /** Draws the selected cell's background; true lets onDrawScheme draw on it too. */
    protected abstract boolean onDrawSelected(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, CalendarDay calendar, int x);

    protected abstract void onDrawText(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        itemWidth = getWidth() / 7;
        itemHeight = getHeight();
        Paint.FontMetrics metrics = curMonthTextPaint.getFontMetrics();
        cellBaseline = itemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < days.size(); i++) {
            CalendarDay day = days.get(i);
            int x = i * itemWidth;
            boolean hasScheme = !day.getSchemes().isEmpty(), isSelected = isSelected(day);
            if (hasScheme) {
                if (!isSelected || onDrawSelected(canvas, day, x, true)) onDrawScheme(canvas, day, x);
            } else if (isSelected) {
                onDrawSelected(canvas, day, x, false);
            }
            onDrawText(canvas, day, x, hasScheme, isSelected);
        }
    }
}
