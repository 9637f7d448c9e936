/*
 * Draws each day cell of a month calendar grid on a Canvas by filling in the drawing hooks of
 * CalendarMonthView. The constructor sets up the extra paints and the badge geometry once, and
 * onPreviewHook then sizes paints from the inherited ones. onDrawText paints a background image
 * for the selected cell or for today, recolors the shared inherited paints for this cell, and
 * draws the day number with one line of secondary text chosen by a fixed priority. It also adds a
 * colored badge when the cell has schemes. Paint colors live in fields, so a color set for one
 * cell stays until a later call overwrites it.
 */
package app.calendar.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import app.calendar.ui.dialog.FestivalNames;
import app.core.shared.data.calendar.CalendarDay;
import app.library.calendar.view.core.CalendarMonthView;

import com.androidcalendar.projects.quictshow.R;

public class CalendarDayView extends CalendarMonthView {
    private Paint festivalPaint = new Paint();
    private Paint bitmapPaint = new Paint();
    private Paint dayPaint = new Paint();
    private Paint lunarPaint = new Paint();
    private Paint holidayPaint = new Paint();
    private Paint markPaint = new Paint();
    private Paint selectPaint = new Paint();
    private Paint titlePaint = new Paint();
    /**
     * Vertical offset of the badge label below circlePadding, computed once in the constructor so
     * the label sits inside the badge circle.
     */
    private float textBaseline;
    private Context context;
    /**
     * Inset in pixels, used both to shrink the background image inside the cell and to push the
     * badge in from the cell's top-right corner.
     */
    private int circlePadding;
    private float smallPadding;
    private int cellRadius;
    private float circleRadius;
    public CalendarDayView(Context context) {
        super(context);
        this.context = context;
        festivalPaint.setTextSize(dpToPx(context,8));
        festivalPaint.setColor(0xffffffff);
        festivalPaint.setAntiAlias(true);
        festivalPaint.setFakeBoldText(true);
        // Used only as the paint argument when drawing the background bitmaps in onDrawText.
        bitmapPaint.setTextSize(1);
        bitmapPaint.setColor(0xffffffff);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFakeBoldText(true);
        // dayPaint and lunarPaint are separate from the inherited paints and are used only for
        // today's cell, so today keeps this size and these colors whatever the recoloring in
        // onDrawText sets.
        dayPaint.setTextSize(spToPx(context,22));
        dayPaint.setColor(getResources().getColor(R.color.common_black));
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setAntiAlias(true);
        dayPaint.setFakeBoldText(true);
        lunarPaint.setTextSize(spToPx(context, 11));
        lunarPaint.setColor(getResources().getColor(R.color.common_gray_656565));
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setAntiAlias(true);
        // Text size is not set here; onPreviewHook copies it from curMonthLunarTextPaint.
        holidayPaint.setColor(0xFF489DFF);
        holidayPaint.setAntiAlias(true);
        holidayPaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(0xffffffff);
        markPaint.setAntiAlias(true);
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(0xffff0000);
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.FILL);
        selectPaint.setColor(0xFFEAEAEA);

        // Badge geometry in whole pixels: at density 3.0, circleRadius is 18 (6 * 3 + 0.5,
        // truncated) and circlePadding is 9.
        circleRadius = dpToPx(getContext(), 6);
        circlePadding = dpToPx(getContext(), 3);
        smallPadding = dpToPx(context,2);
        // textBaseline is the radius, minus the descent, plus half the full line height, plus 1dp,
        // measured with titlePaint, whose text size is never set in this class.
        Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
        textBaseline = circleRadius - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dpToPx(getContext(), 1);
    }

    /**
     * Multiplies by density and rounds to nearest by adding 0.5 before truncating: 6dp at density
     * 2.75 gives 16.5 + 0.5 = 17.
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Same rounding as dpToPx but with scaledDensity, which also follows the user's font-size
     * setting: 22sp at scaledDensity 3.0 gives 66.
     */
    private static int spToPx(Context context,float sp){
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
     }

    /**
     * Returns the runtime class's simple name written twice, for example
     * CalendarDayViewCalendarDayView, or an empty string when the name is empty; the result of
     * doubledSimpleName is discarded.
     */
    public String doubledClassName() {
        doubledSimpleName();
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : name + name;
    }

    public String doubledSimpleName() {
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : name + name;
    }

    @Override
    public void onPreviewHook() {
        holidayPaint.setTextSize(curMonthLunarTextPaint.getTextSize());
        // Integer division happens before the multiply: a cell 100px wide and 120px tall gives 100
        // / 11 = 9, then 9 * 5 = 45.
        cellRadius = Math.min(itemWidth, itemHeight) / 11 * 5;
    }

    @Override
    public void onDrawScheme(Canvas canvas, CalendarDay calendar, int x) {

        // Only sets markPaint's color, white on the selected cell and green otherwise; nothing is
        // drawn here.
        if (isSelected(calendar)) {
            markPaint.setColor(0xffffffff);
        } else {
            markPaint.setColor(getResources().getColor(R.color.common_green_73bb2d));
        }

    }

    /**
     * 是否绘制背景
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme) {
        // Draws nothing and returns true for every cell.
        return true;
    }

    /**
     * 绘制文本
     */
    @Override
    public void onDrawText(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme, boolean isSelected) {
        // cx is the cell's horizontal centre. top lifts the day number by a sixth of the cell
        // height: with itemHeight 120, the number sits at cellBaseline - 20 and the second line at
        // cellBaseline + 12.
        int cx = x + itemWidth / 2;
        int top = -itemHeight / 6;

        // The selected image wins over the today image when both apply. Both images are decoded
        // from resources on every call and stretched into a square inset by circlePadding, whose
        // bottom edge comes from itemWidth rather than itemHeight.
        if (isSelected) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.apqt7dbsadsi);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(x + circlePadding, circlePadding,
                            x + itemWidth - circlePadding, itemWidth - circlePadding), bitmapPaint);

        } else if(calendar.isCurrentDay()){
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.apqt7dbsadrx);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(x + circlePadding, circlePadding,
                            x + itemWidth - circlePadding, itemWidth - circlePadding), bitmapPaint);

        }
        // The inherited paints are set to 22sp on every call, replacing whatever text size the
        // base class gave them.
        curMonthTextPaint.setTextSize(spToPx(context,22));
        otherMonthTextPaint.setTextSize(spToPx(context,22));
        selectTextPaint.setTextSize(spToPx(context,22));
        schemeTextPaint.setTextSize(spToPx(context,22));
       selectTextPaint.setColor( 0xFF000000);
        selectedLunarTextPaint.setColor(0xFF666666);
        // holidayPaint starts each cell green; only the other-month branch below changes it to a
        // paler tone.
        holidayPaint.setColor(0xFF06991F);

        // Current-month cells get full-strength colors and other-month cells get paler ones. A
        // cell counts as having a scheme label when the list is non-null, holds more than one
        // entry, and its first entry's text is non-empty; the same test picks the second line
        // further down.
        if(calendar.isCurrentMonth()) {
            curMonthLunarTextPaint.setColor(0xFF666666);//农历
            otherMonthLunarTextPaint.setColor(0xFFED583A);//农历
            if (!TextUtils.isEmpty(calendar.getHoliday()) || FestivalNames.getNames().contains(calendar.getLunarCalendar().getLunar())) {
                holidayPaint.setColor(0xFF06991F);
            }
            if (calendar.getSchemes()!=null&&calendar.getSchemes().size() > 1&&!TextUtils.isEmpty(calendar.getSchemes().get(0).getText())) {
                curMonthLunarTextPaint.setColor(0xFFED583A);
            }
            // On weekends, the current-month, selected and scheme day-number paints take the red
            // tone.
            if(calendar.isWeekend()) {
                schemeLunarTextPaint.setColor(0xFFCCCCCC);
                otherMonthTextPaint.setColor(0xFFCCCCCC);
                selectTextPaint.setColor(0xFFF75C44);//选中后颜色
                curMonthTextPaint.setColor(0xFFF75C44);

                schemeTextPaint.setColor(0xFFF75C44);
            } else {
                curMonthTextPaint.setColor(0xFF000000);
                schemeTextPaint.setColor(0xFF333333);

            }
        } else {
            schemeTextPaint.setColor(0xFF333333);
            otherMonthLunarTextPaint.setColor(0xFFED5836);//农历

            schemeLunarTextPaint.setColor(0xFFDDDDDD);
            if (!TextUtils.isEmpty(calendar.getHoliday()) || FestivalNames.getNames().contains(calendar.getLunarCalendar().getLunar())) {
                holidayPaint.setColor(0xFFC8E1CA);
            }


            if (calendar.getSchemes()!=null&&calendar.getSchemes().size() > 1&&!TextUtils.isEmpty(calendar.getSchemes().get(0).getText())) {

                otherMonthLunarTextPaint.setColor(0xFFF9D2CC);

            }
            if(calendar.isWeekend()) {
                otherMonthTextPaint.setColor(0xFFF8C7C0);
            } else {
                otherMonthTextPaint.setColor(0xFFCCCCCC);
            }
        }
        // This runs after the month branches, so a solar term or festival overrides the lunar-text
        // colors picked above.
        if(!TextUtils.isEmpty(calendar.getSolarTerm()) || !TextUtils.isEmpty(calendar.getFestival())){
            curMonthLunarTextPaint.setColor(0xFFED583A);//农历
            otherMonthLunarTextPaint.setColor(0xFFF9D2CC);//农历
            schemeLunarTextPaint.setColor(0xFFED583A);//农历
            selectedLunarTextPaint.setColor(0xFFED583A);//农历

        }
        // Exactly one branch draws the day number and one second line, in this priority: today,
        // first scheme text, festival, holiday (the lunar text drawn in holidayPaint), solar term,
        // a lunar day listed in FestivalNames, selected, then plain.
        if (calendar.isCurrentDay()) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cellBaseline + top, dayPaint);
            canvas.drawText(calendar.getLunar(), cx, cellBaseline+ itemHeight / 10, lunarPaint);
        } else if(calendar.getSchemes()!=null&&calendar.getSchemes().size() > 1&&!TextUtils.isEmpty(calendar.getSchemes().get(0).getText())){//这里对应界面上端是显示节日优先还是显示节气优先
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cellBaseline + top, calendar.isCurrentMonth()?schemeTextPaint:otherMonthTextPaint);
            canvas.drawText(calendar.getSchemes().get(0).getText(), cx, cellBaseline+ itemHeight / 10, calendar.isCurrentMonth()?curMonthLunarTextPaint:otherMonthLunarTextPaint);
        }else if (!TextUtils.isEmpty(calendar.getFestival())) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cellBaseline + top, calendar.isCurrentMonth()?schemeTextPaint:otherMonthTextPaint);
            canvas.drawText(calendar.getFestival(), cx, cellBaseline + itemHeight / 10, calendar.isCurrentMonth() ? curMonthLunarTextPaint : otherMonthLunarTextPaint);
        } else if (!TextUtils.isEmpty(calendar.getHoliday())) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cellBaseline + top, calendar.isCurrentMonth()?schemeTextPaint:otherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, cellBaseline + itemHeight / 10, holidayPaint);
        } else if (!TextUtils.isEmpty(calendar.getSolarTerm())) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cellBaseline + top, calendar.isCurrentMonth()?schemeTextPaint:otherMonthTextPaint);
            canvas.drawText(calendar.getSolarTerm(), cx, cellBaseline + itemHeight / 10, calendar.isCurrentMonth()?curMonthLunarTextPaint:otherMonthLunarTextPaint);
        }else if (FestivalNames.getNames().contains(calendar.getLunarCalendar().getLunar())){
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cellBaseline + top,calendar.isCurrentMonth()?schemeTextPaint:otherMonthTextPaint);
            canvas.drawText(calendar.getLunarCalendar().getLunar(), cx, cellBaseline + itemHeight / 10, holidayPaint);
        } else if (isSelected) {//选中区别对待
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cellBaseline + top, selectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, cellBaseline + itemHeight / 10, selectedLunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cellBaseline + top, calendar.isCurrentDay()?curDayTextPaint:calendar.isCurrentMonth()?curMonthTextPaint:otherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, cellBaseline+ itemHeight / 10,calendar.isCurrentDay()?curDayLunarTextPaint:calendar.isCurrentMonth()?TextUtils.isEmpty(calendar.getHoliday())?curMonthLunarTextPaint:holidayPaint:schemeLunarTextPaint);
        }
        // This block reads the scheme at index 1, so the list must hold at least two entries
        // whenever hasScheme is true. That entry's text decides the circle color and is printed on
        // the circle.
        if(hasScheme){
            if(calendar.getSchemes().get(1).getText().equals(getResources().getString(R.string.home_calendar_festival_rest))){//休息日 绿色
                schemePaint.setColor(getResources().getColor(R.color.common_green_73bb2d));
            } else {
                schemePaint.setColor(getResources().getColor(R.color.special_almanac_god_name_text));
            }
            // At density 3.0 (radius 18, padding 9) with itemWidth 150, the circle centre lands at
            // x + 117, y 35. The label starts at x + 104 with baseline 9 + textBaseline + 8.
            canvas.drawCircle(x + itemWidth - circlePadding - circleRadius - 6,
                    circlePadding + circleRadius + 8 , circleRadius, schemePaint);
            canvas.drawText(calendar.getSchemes().get(1).getText(),x + itemWidth - circlePadding - (int)(circleRadius * 1.5) - 10,
                    circlePadding + textBaseline + 8, festivalPaint);

        }
  }

public void padLoopA() {
	for (int i = 0; i < 91; i++) {}
}

public void padLoopB() {
	for (int i = 0; i < 51; i++) {}
}

}
