/*
 * loadTimeList subscribes a callback that reads AlmanacRepository.getTimeLuckyList, composes
 * ioThreadTransformer, and posts the result into timeList with postValue. The subscription is
 * registered through addDisposable. Each call starts an independent load, and overlapping loads
 * post in whatever order they finish.
 */
package app.calendar.almanac.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;


import app.almanac.RxHelper;
import app.calendar.config.AlmanacRepository;
import app.almanac.ValueCallback;
import app.almanac.ValueEmitter;
import app.calendar.model.entity.AlmanacEntry;

import com.calendar.CommData.DateInfo;

import java.util.List;

import mvvm.BaseViewModel;

/**
 * The twelve hours of a day with their luck, for the good and bad hours page.
 */
public class GoodBadViewModel extends BaseViewModel {
    private final MutableLiveData<List<AlmanacEntry>> timeList = new MutableLiveData<>();

    public GoodBadViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<AlmanacEntry>> getTimeList() {
        return timeList;
    }

    /**
     * Builds the date's hours on the io thread and posts them. A date the almanac has no hours for
     * gives null, which is not emitted, so nothing is posted.
     */
    public void loadTimeList(DateInfo dateInfo) {
        addDisposable(RxHelper
                .bufferedCallback(new ValueCallback<List<AlmanacEntry>>() {
                    @Override
                    public void call(ValueEmitter<List<AlmanacEntry>> emitter) {
                        // dateInfo is captured by the callback and read only when the callback
                        // runs.
                        emitter.emit(AlmanacRepository.getTimeLuckyList(dateInfo), true);
                    }
                })
                .compose(RxHelper.ioThreadTransformer())
                // bufferedCallback's doOnError has printed the error already.
                .subscribe(timeList::postValue, error -> { }));
    }
}
