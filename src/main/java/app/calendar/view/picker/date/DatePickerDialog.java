/*
 * Builds a dialog with three NumberPickers in year, month and day order. Each picker gets its
 * range, formatter and start value from parallel arrays indexed 0 to 2. create inflates a fresh
 * view on every call and starts from the constructor's date, because a confirmed pick is never
 * written back to it. On confirm, the current values and the labels the pickers display go to the
 * listener.
 */
package app.calendar.view.picker.date;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import app.calendar.widget.dialog.BaseDialog;

import com.androidcalendar.projects.quictshow.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Year, month and day pickers within the years start_year..end_year, opened at a given date. Its
 * confirm button closes the dialog and reports the picked date. Days run 1..31 in every month: the
 * callers' lenient Calendars roll a day past the month's end over into the next month.
 */
public class DatePickerDialog {
    /**
     * Format resource for each picker, in the same year, month, day order as the other arrays.
     */
    private static final int[] FORMATS = {R.string.date_picker_year, R.string.date_picker_month, R.string.date_picker_day};
    private final Context context;
    /**
     * Year, month, day; date[i] is the start value of picker i.
     */
    private final int[] date;
    private OnDateSelectedListener listener;

    /** month is 1-based. */
    public DatePickerDialog(Context context, int year, int month, int day) {
        this.context = context;
        this.date = new int[]{year, month, day};
    }

    public DatePickerDialog setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseDialog create() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
        final NumberPicker[] pickers = {view.findViewById(R.id.date_picker_year),
                view.findViewById(R.id.date_picker_month), view.findViewById(R.id.date_picker_day)};
        final Resources res = context.getResources();
        // The year range comes from resources, so changing start_year or end_year changes every
        // picker.
        final int[] min = {res.getInteger(R.integer.start_year), 1, 1};
        final int[] max = {res.getInteger(R.integer.end_year), 12, 31};
        for (int i = 0; i < 3; i++) {
            final int format = FORMATS[i];
            // NumberPicker's input filter lets digits alone into the selected row, which would show
            // the bare number: without it the row shows the formatted value like its neighbours.
            // The rows take no focus (DatePickerColumn), so nothing typed is read back.
            for (int c = 0; c < pickers[i].getChildCount(); c++) {
                if (pickers[i].getChildAt(c) instanceof EditText) {
                    ((EditText) pickers[i].getChildAt(c)).setFilters(new InputFilter[0]);
                }
            }
            // Each format resource must take one integer argument, the row's value.
            pickers[i].setFormatter(value -> context.getString(format, value));
            // The range is set before the value because NumberPicker fits setValue into the range
            // it has at that moment.
            pickers[i].setMinValue(min[i]);
            pickers[i].setMaxValue(max[i]);
            pickers[i].setValue(date[i]);
        }

        final BaseDialog dialog = new BaseDialog(context, view);
        view.findViewById(R.id.date_picker_ok).setOnClickListener(v -> {
            // Values are read when the button is pressed, so they reflect the last scroll.
            final List<Integer> picked = new ArrayList<>();
            final List<String> labels = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                picked.add(pickers[i].getValue());
                // Built with the same resources as the formatters, so the labels match what the
                // pickers showed.
                labels.add(context.getString(FORMATS[i], pickers[i].getValue()));
            }
            // The dialog closes even when no listener is set; in that case the pick is dropped.
            dialog.dismiss();
            if (listener != null) {
                listener.onDateSelected(picked, labels);
            }
        });
        return dialog;
    }

    public interface OnDateSelectedListener {
        /** datePick: year, month (1-based), day; labels: the same as the pickers show them. */
        void onDateSelected(List<Integer> datePick, List<String> labels);
    }
}
