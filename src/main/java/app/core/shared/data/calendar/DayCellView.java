/*
 * Draws one calendar day cell on a Canvas in three layers: drawSelection fills an inset rectangle,
 * drawBadge paints a coloured circle near the top-right corner with the scheme label over it, and
 * drawTexts writes the day number above a lunar label, both centred horizontally. The constructor
 * fixes the badge sizes and the label baseline, and the draw methods add these to the cell's x and
 * y. Cell sizes and most paints (itemWidth, itemHeight, selectedPaint, dayTextBaseline and the
 * text paints) are inherited, so their values come from the superclass.
 */
package app.core.shared.data.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.calendar.common.util.display.DisplayUtil;

/**
 * Draws one calendar day cell. The x and y arguments are the cell's left and top edges.
 */
public final class DayCellView extends CellView {
    /**
     * White, anti-aliased, bold 8dp paint used only for the badge label; it keeps its default left
     * alignment, so drawBadge subtracts half the measured width to centre the label.
     */
    private Paint textPaint = new Paint();
    /**
     * Fill paint for the badge circle; drawBadge replaces the red set in the constructor with each
     * day's scheme colour.
     */
    private Paint badgePaint = new Paint();

    private float badgeRadius;
    private int padding;
    private float textBaseline;

    public DayCellView(Context context) {
        super(context);

        textPaint.setTextSize(DisplayUtil.dp2px(context, 8));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        badgePaint.setAntiAlias(true);
        badgePaint.setStyle(Paint.Style.FILL);
        badgePaint.setTextAlign(Paint.Align.CENTER);
        badgePaint.setColor(0xffed5353);
        badgePaint.setFakeBoldText(true);

        badgeRadius = DisplayUtil.dp2px(getContext(), 7);
        padding = DisplayUtil.dp2px(getContext(), 4);

        Paint.FontMetrics fontMetrics = badgePaint.getFontMetrics();
        // Baseline offset from the badge's top edge (y + padding). It starts at the circle
        // centre (badgeRadius), subtracts descent, adds half the line height and adds 1dp. These
        // metrics come from badgePaint, not textPaint.
        textBaseline = (badgeRadius) -
                (fontMetrics.descent)
                + (fontMetrics.bottom - fontMetrics.top) / 2
                + DisplayUtil.dp2px(getContext(), 1);
    }

    private float measureText(String text) {
        return textPaint.measureText(text);
    }

    public String describeSelfDouble() {
        describeClassDouble();
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : (name + name);
    }

    public String describeClassDouble() {
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : (name + name);
    }

    @Override
    public void drawBadge(Canvas canvas, CalendarDay calendarDay,
                          int x, int y) {
        badgePaint.setColor(calendarDay.getSchemeColor());
        // The circle centre sits padding + badgeRadius/2 in from the right edge and padding +
        // badgeRadius down from the top; with padding 4dp and radius 7dp that is 7.5dp from the
        // right and 11dp from the top.
        canvas.drawCircle(x + itemWidth - padding - badgeRadius / 2, y + padding + badgeRadius, badgeRadius, badgePaint);
        // The label is measured with textPaint, the same paint that draws it, so subtracting half
        // its width centres it on the circle's x.
        canvas.drawText(calendarDay.getScheme(), x + itemWidth - padding - badgeRadius / 2
                        - measureText(calendarDay.getScheme()) / 2,
                y + padding + textBaseline, textPaint);
    }

    @Override
    public boolean drawSelection(Canvas canvas, CalendarDay calendarDayDesc,
                                 int x, int y, boolean hasScheme) {

        // selectedPaint is shared inherited state, so the fill style is set before every draw
        // rather than assumed.
        selectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x + padding,
                y + padding,
                x + itemWidth - padding,
                y + itemHeight - padding, selectedPaint);

        // Always returns true, whatever hasScheme is.
        return true;
    }

    @Override
    public void drawTexts(Canvas canvas, CalendarDay calendarDayDesc,
                          int x, int y,
                          boolean hasSchedule, boolean isSelected) {

        // cy lifts the day number by a sixth of the cell height; with itemHeight 60 the day
        // baseline is y - 10 + dayTextBaseline and the lunar baseline y + 6 + dayTextBaseline,
        // 16px lower.
        int cx = x + (itemWidth / 2);
        int cy = y - (itemHeight / 6);
        // Selection takes priority over schedule; in the schedule branch the lunar paint ignores
        // the month, while the plain branch also dims other-month lunar text.
        if (isSelected) {
            canvas.drawText((String.valueOf(calendarDayDesc.getDay())),
                    cx,
                    cy + dayTextBaseline, selectedTextPaint);
            canvas.drawText(calendarDayDesc.getLunar(),
                    cx,
                    y + dayTextBaseline + itemHeight / 10, selectedLunarTextPaint);
        } else if (hasSchedule) {
            canvas.drawText((String.valueOf(calendarDayDesc.getDay())),
                    cx,
                    cy + dayTextBaseline,
                    calendarDayDesc.isCurrentDay() ? currentDayTextPaint :
                            calendarDayDesc.isCurrentMonth() ? schemeTextPaint : otherMonthTextPaint);
            canvas.drawText(calendarDayDesc.getLunar(),
                    cx,
                    y + dayTextBaseline + itemHeight / 10,
                    calendarDayDesc.isCurrentDay() ? currentDayLunarTextPaint : schemeLunarTextPaint);
        } else {
            canvas.drawText((String.valueOf(calendarDayDesc.getDay())),
                    cx,
                    cy + dayTextBaseline,
                    calendarDayDesc.isCurrentDay() ? currentDayTextPaint : calendarDayDesc.isCurrentMonth() ? currentMonthTextPaint : otherMonthTextPaint);
            canvas.drawText(calendarDayDesc.getLunar(),
                    cx,
                    y + dayTextBaseline + itemHeight / 10,
                    calendarDayDesc.isCurrentDay() ? currentDayLunarTextPaint : calendarDayDesc.isCurrentMonth() ? currentMonthLunarTextPaint : otherMonthLunarTextPaint);
        }
    }

    public void runWarmup45_62() {
        int value = 57;
        for (int i = 0; i < value; i++) {
        }
    }
    public void runWarmup50_72() {
        int value = 65;
        for (int i = 0; i < value; i++) {
        }
    }
    public void runWarmup41_62() {
        int value = 35;
        for (int i = 0; i < value; i++) {
        }
    }
}
