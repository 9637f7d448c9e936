// Stand-in for the month drawer of a calendar-view library no registry serves (com.haibin:calendarview's
// MonthView), under the project's name. DayCellView extends it; CalendarWidget makes it from app:month_view.
package app.core.shared.data.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Collections;
import java.util.List;

/** Draws the month as a grid of 7 columns; the hooks get a cell's left x and top y. */
public abstract class CellView extends View {
    protected int itemWidth, itemHeight;
    /** Baseline of a text centred in a cell, from the cell's top. */
    protected float dayTextBaseline;
    /**
     * Colours and sizes are fixed here, while the library's MonthView takes its paints' colours
     * and text sizes from the calendar view's attributes.
     */
    protected Paint currentMonthTextPaint = paint(0xFF333333, 16), otherMonthTextPaint = paint(0xFFCCCCCC, 16),
            currentMonthLunarTextPaint = paint(0xFF999999, 10), otherMonthLunarTextPaint = paint(0xFFDDDDDD, 10),
            schemeTextPaint = paint(0xFF333333, 16), schemeLunarTextPaint = paint(0xFF999999, 10),
            currentDayTextPaint = paint(0xFFD2403A, 16), currentDayLunarTextPaint = paint(0xFFD2403A, 10),
            selectedTextPaint = paint(0xFFFFFFFF, 16), selectedLunarTextPaint = paint(0xFFFFFFFF, 10),
            selectedPaint = paint(0xFFD2403A, 16);
    private List<CalendarDay> days = Collections.emptyList();
    private CalendarDay selected;

    public CellView(Context context) {
        super(context);
    }

    private Paint paint(int color, float sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Stand-in plumbing: CalendarWidget hands over the month's days (whole weeks) and the selected one. */
    public void setDays(List<CalendarDay> days, CalendarDay selected) {
        this.days = days;
        this.selected = selected;
        invalidate();
    }

    /** Draws the selected cell's background; true lets drawBadge draw on it too. */
    protected abstract boolean drawSelection(Canvas canvas, CalendarDay calendarDay, int x, int y, boolean hasScheme);

    protected abstract void drawBadge(Canvas canvas, CalendarDay calendarDay, int x, int y);

    protected abstract void drawTexts(Canvas canvas, CalendarDay calendarDay, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (days.isEmpty()) return;
        itemWidth = getWidth() / 7;
        // Row height comes from the view's height split over the rows of days, where the library
        // uses a fixed item height.
        itemHeight = getHeight() / (days.size() / 7);
        Paint.FontMetrics metrics = currentMonthTextPaint.getFontMetrics();
        dayTextBaseline = itemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < days.size(); i++) {
            CalendarDay day = days.get(i);
            int x = i % 7 * itemWidth, y = i / 7 * itemHeight;
            boolean hasScheme = !day.getSchemes().isEmpty(), isSelected = day == selected;
            if (hasScheme) {
                if (!isSelected || drawSelection(canvas, day, x, y, true)) drawBadge(canvas, day, x, y);
            } else if (isSelected) {
                drawSelection(canvas, day, x, y, false);
            }
            drawTexts(canvas, day, x, y, hasScheme, isSelected);
        }
    }
}
