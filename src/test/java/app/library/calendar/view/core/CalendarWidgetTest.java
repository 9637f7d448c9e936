package app.library.calendar.view.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.shared.data.calendar.CalendarDay;
import app.core.shared.data.calendar.CellView;

import com.androidcalendar.projects.quictshow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalendarWidgetTest {
    private static final int BADGE = 0xFF2E7D32;

    /** Like CalendarDayView: a row drawer, the selection as a grey square, the scheme's second text in a badge. */
    public static class Row extends CalendarMonthView {
        public Row(Context context) { super(context); }

        @Override protected boolean onDrawSelected(Canvas canvas, CalendarDay day, int x, boolean hasScheme) {
            canvas.drawRect(x, 0, x + itemWidth, itemHeight, otherMonthTextPaint);
            return true;
        }

        @Override protected void onDrawScheme(Canvas canvas, CalendarDay day, int x) {
            schemePaint.setColor(BADGE);
            canvas.drawCircle(x + itemWidth - 20, 20, 20, schemePaint);
            canvas.drawText(day.getSchemes().get(1).getText(), x + itemWidth - 20, 28, selectTextPaint);
        }

        @Override protected void onDrawText(Canvas canvas, CalendarDay day, int x, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(day.getDay()), x + itemWidth / 2f, cellBaseline - itemHeight / 6f,
                    day.isCurrentMonth() ? curMonthTextPaint : otherMonthTextPaint);
            canvas.drawText(day.getLunar(), x + itemWidth / 2f, cellBaseline + itemHeight / 10f, curMonthLunarTextPaint);
        }
    }

    /** Like DayCellView: a grid drawer, the badge in the scheme's colour with its text. */
    public static class Grid extends CellView {
        public Grid(Context context) { super(context); }

        @Override protected boolean drawSelection(Canvas canvas, CalendarDay day, int x, int y, boolean hasScheme) {
            canvas.drawRect(x, y, x + itemWidth, y + itemHeight, selectedPaint);
            return true;
        }

        @Override protected void drawBadge(Canvas canvas, CalendarDay day, int x, int y) {
            Paint paint = new Paint(selectedTextPaint);
            paint.setColor(day.getSchemeColor());
            canvas.drawCircle(x + itemWidth - 20, y + 20, 20, paint);
            canvas.drawText(day.getScheme(), x + itemWidth - 20, y + 28, selectedTextPaint);
        }

        @Override protected void drawTexts(Canvas canvas, CalendarDay day, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(day.getDay()), x + itemWidth / 2f, y + dayTextBaseline - itemHeight / 6f,
                    isSelected ? selectedTextPaint : day.isCurrentMonth() ? currentMonthTextPaint : otherMonthTextPaint);
            canvas.drawText(day.getLunar(), x + itemWidth / 2f, y + dayTextBaseline + itemHeight / 10f,
                    isSelected ? selectedLunarTextPaint : currentMonthLunarTextPaint);
        }
    }

    public static class Bar extends CalendarWeekBar {
        public Bar(Context context) {
            super(context);
            for (char c : "日一二三四五六".toCharArray()) {
                TextView label = new TextView(context);
                label.setText(String.valueOf(c));
                label.setGravity(Gravity.CENTER);
                addView(label, new LayoutParams(0, 60, 1));
            }
        }
    }

    private static CalendarWidget show(Class<?> drawer) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CalendarWidget widget = new CalendarWidget(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.month_view, drawer.getName())
                .addAttribute(R.attr.week_bar_view, Bar.class.getName()).build());
        activity.setContentView(widget);
        widget.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        widget.layout(0, 0, 720, widget.getMeasuredHeight());
        return widget;
    }

    @Test
    public void drawsThisMonthWithItsSchemes() throws Exception {
        for (Class<?> drawer : new Class<?>[] {Row.class, Grid.class}) {
            CalendarWidget widget = show(drawer);
            // As CalendarViewModel builds a holiday: festival name, then the rest-day label.
            CalendarDay holiday = new CalendarDay();
            holiday.setYear(widget.getCurYear());
            holiday.setMonth(widget.getCurMonth());
            holiday.setDay(widget.getCurDay());
            holiday.setText(0, "节日");
            holiday.setText(BADGE, "休");
            widget.setSchemeDate(Map.of(holiday.toString(), holiday));

            Bitmap bitmap = Bitmap.createBitmap(720, widget.getHeight(), Bitmap.Config.ARGB_8888);
            widget.draw(new Canvas(bitmap));
            File png = new File("target/widget/" + drawer.getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Today's cell (cells 102 x 112 px under the 60 px bar): its badge, below the text.
            GregorianCalendar first = new GregorianCalendar(widget.getCurYear(), widget.getCurMonth() - 1, 1);
            int cell = first.get(GregorianCalendar.DAY_OF_WEEK) - 1 + widget.getCurDay() - 1;
            assertEquals(Integer.toHexString(BADGE),
                    Integer.toHexString(bitmap.getPixel(cell % 7 * 102 + 82, 60 + cell / 7 * 112 + 37)));
        }
    }

    @Test
    public void scrollAndTapSelectDays() {
        CalendarWidget widget = show(Row.class);
        List<String> calls = new ArrayList<>();
        widget.setOnYearChangeListener(year -> calls.add("year " + year));
        widget.setOnMonthChangeListener((year, month) -> calls.add("month " + year + "-" + month));
        widget.setOnCalendarSelectListener(new CalendarWidget.OnCalendarSelectListener() {
            @Override public void onCalendarOutOfRange(CalendarDay day) { }

            @Override public void onCalendarSelect(CalendarDay day, boolean isClick) {
                calls.add(day + " " + isClick + " " + day.getLunar());
            }
        });

        widget.scrollToCalendar(2024, 2, 10);
        widget.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        widget.layout(0, 0, 720, widget.getMeasuredHeight());
        // February 2024 starts on a Thursday: the 4th (立春) is row 1, Sunday; 1 March is row 4, Friday.
        tap(widget, 0, 1);
        tap(widget, 5, 4);

        assertEquals(List.of("year 2024", "month 2024-2", "20240210 false 春节",
                "20240204 true 立春", "month 2024-3", "20240301 true 廿一"), calls);
    }

    private static void tap(CalendarWidget widget, int column, int row) {
        float x = (column + 0.5f) * 720 / 7, y = 60 + (row + 0.5f) * widget.getChildAt(1).getHeight();
        long now = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
