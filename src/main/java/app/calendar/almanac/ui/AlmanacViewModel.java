/*
 * Each public method wraps its work in a ValueCallback and passes it, with the LiveData that
 * should receive the result, to load. load composes ioThreadTransformer, posts the emitted value
 * and registers the subscription through addDisposable. label builds the title and subtitle shared
 * by the strip methods from string resources and CalendarInfo's lunar date. setDate keeps an older
 * day's almanac from being posted after a newer request.
 */
package app.calendar.almanac.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.almanac.RxHelper;
import app.almanac.ValueCallback;
import app.calendar.config.AlmanacRepository;
import app.calendar.model.entity.AlmanacDay;

import bean.DayLabel;
import bean.SimpleDate;

import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.DateInfo;
import com.calendar.CommData.LunarInfo;
import com.calendar.CommData.help.CalendarInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mvvm.BaseViewModel;

/**
 * The almanac tab's data: the selected day's almanac and the labels of the three-day strip, each
 * built on the io thread and posted.
 */
public class AlmanacViewModel extends BaseViewModel {
    private final MutableLiveData<AlmanacDay> almanacData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> dayChangeData = new MutableLiveData<>();
    private final MutableLiveData<List<DayLabel>> weekListData = new MutableLiveData<>();
    private final MutableLiveData<DayLabel> pendingDayData = new MutableLiveData<>();
    /** The day setDate was given last: a load for an earlier day that ends later is not posted. */
    private volatile DateInfo requestedDate;

    public AlmanacViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AlmanacDay> getAlmanacData() {
        return almanacData;
    }

    /** [direction ("true": forward), title, subtitle] of the day that slides into the strip. */
    public MutableLiveData<List<String>> getDayChangeData() {
        return dayChangeData;
    }

    public MutableLiveData<List<DayLabel>> getWeekListData() {
        return weekListData;
    }

    /** The day held back at a range bound, which returns when the strip moves off the bound. */
    public MutableLiveData<DayLabel> getPendingDayData() {
        return pendingDayData;
    }

    public void setDate(int year, int month, int day) {
        final DateInfo date = new DateInfo(year, month, day);
        // Stored before load starts, so the check inside the callback always sees the latest
        // request.
        requestedDate = date;
        load(almanacData, emitter -> {
            final AlmanacDay almanac = AlmanacRepository.getAlmancDayDetail(false, date);
            // null is not emitted.
            emitter.emit(requestedDate == date ? almanac : null, true);
        });
    }

    /** The labels of the strip's days; the list is read now, as the caller changes it later. */
    public void loadWeekDays(List<SimpleDate> days) {
        final List<SimpleDate> window = new ArrayList<>(days);
        load(weekListData, emitter -> {
            final List<DayLabel> labels = new ArrayList<>();
            // Labels keep the order of the days in window.
            for (SimpleDate day : window) {
                labels.add(label(day.getYear(), day.getMonth(), day.getDay()));
            }
            emitter.emit(labels, true);
        });
    }

    /** The day that slides into the strip, forward when forward is true, else back. */
    public void selectDay(SimpleDate date, boolean forward) {
        load(dayChangeData, emitter -> {
            final DayLabel label = label(date.getYear(), date.getMonth(), date.getDay());
            // The direction is the string "true" or "false".
            emitter.emit(Arrays.asList(String.valueOf(forward), label.getTitle(), label.getSubtitle()), true);
        });
    }

    /** Posts that day's label as the day held back at a range bound. */
    public void jumpToDate(int year, int month, int day) {
        load(pendingDayData, emitter -> emitter.emit(label(year, month, day), true));
    }

    /** "2月10日" over the lunar date, "正月初一". */
    private DayLabel label(int year, int month, int day) {
        final LunarInfo lunar = CalendarInfo.getInstance().GetLunarInfoByYanLi(new DateInfo(year, month, day));
        final DayLabel label = new DayLabel();
        // The Gregorian month and day are the format arguments. The subtitle uses the lunar month
        // and day names.
        label.setTitle(getApplication().getString(R.string.suitable_avoid_month_day, month, day));
        label.setSubtitle(getApplication().getString(R.string.almanac_lunar_month_day,
                lunar.getMonthname(), lunar.getDayname()));
        return label;
    }

    private <T> void load(MutableLiveData<T> target, ValueCallback<T> callback) {
        addDisposable(RxHelper.bufferedCallback(callback)
                .compose(RxHelper.ioThreadTransformer())
                // bufferedCallback's doOnError has printed the error already.
                .subscribe(target::postValue, error -> { }));
    }
}
