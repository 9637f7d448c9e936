/*
 * Holds the topic dates page's result across configuration changes. loadResult runs
 * AlmanacRepository's search inside an Rx callback on the io transformer, and handleResult posts a
 * finished result to the LiveData the page observes.
 */
package app.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.almanac.RxHelper;
import app.almanac.ValueCallback;
import app.almanac.ValueEmitter;
import app.calendar.config.AlmanacRepository;
import app.calendar.lunar.model.SolarDate;
import app.calendar.model.entity.AlmanacResult;

import com.calendar.CommData.DateInfo;
import com.calendar.CommData.help.CalendarInfo;

import mvvm.BaseViewModel;

/**
 * View model of the topic dates page: loads a topic's suitable and avoid dates off the calling
 * thread and publishes them through result.
 */
public class ResultHandler extends BaseViewModel {
    /** How many months from the start date are searched. */
    static final int SEARCH_MONTHS = 3;

    private final MutableLiveData<AlmanacResult> result = new MutableLiveData<>();

    public ResultHandler(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<AlmanacResult> getResult() {
        return result;
    }

    /**
     * Searches topic's dates from date (today when null) for SEARCH_MONTHS months on io. The
     * result goes to ResultConsumer, errors to ThrowableConsumer.
     */
    public void loadResult(final String topic, final SolarDate date) {
        addDisposable(RxHelper
                .bufferedCallback(new ValueCallback<AlmanacResult>() {
                    @Override
                    public void call(ValueEmitter<AlmanacResult> emitter) {
                        // A null date means the search starts from the system's current date.
                        final DateInfo begin = date == null ? CalendarInfo.GetSysDateInfo()
                                : new DateInfo(date.getYear(), date.getMonth(), date.getDay());
                        // end is a separate DateInfo, so addMonth moves only the end and begin
                        // stays the search start.
                        final DateInfo end = new DateInfo(begin.year, begin.month, begin.day);
                        end.addMonth(SEARCH_MONTHS);
                        emitter.emit(AlmanacRepository.searchTopicDates(topic, begin, end), true);
                    }
                })
                .compose(RxHelper.ioThreadTransformer())
                .subscribe(new ResultConsumer(this), ThrowableConsumer.INSTANCE));
    }

    public static void handleResult(ResultHandler handler, AlmanacResult result) {
        // postValue may be called from any thread. Observers get the value on the main thread, and
        // of several quick posts only the last is delivered.
        handler.result.postValue(result);
    }

    public static void reportError(Throwable throwable) {
        // A failed search only prints its trace. Nothing is posted, so the page's list stays
        // empty.
        throwable.printStackTrace();
    }
}
