/*
 * The three load methods each wrap one AlmanacRepository call in a ValueCallback and pass it to
 * load. load subscribes through RxHelper and adds the subscription to a shared
 * CompositeDisposable. handleEvent passes a loaded event to the presenter's view. destroy uses
 * clear rather than dispose, so it cancels the running loads and the presenter can still start new
 * ones.
 */
package app.calendar.almanac.ui;

import app.almanac.RxHelper;
import app.almanac.ValueCallback;
import app.calendar.config.AlmanacRepository;
import app.calendar.model.entity.AlmanacEvent;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Loads a solar term's period (its start and end time and description) off the main thread and
 * hands it to its view on the main thread through AlmanacEventConsumer; load errors go through
 * ErrorConsumer to ErrorReporter.
 */
public class AlmanacPresenter {

    /** Shows a loaded period. */
    public interface PeriodView {
        void showPeriod(AlmanacEvent event);
    }

    private final PeriodView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AlmanacPresenter(PeriodView view) {
        this.view = view;
    }

    public void loadPeriod(int year, String solarTerm) {
        load(emitter -> emitter.emit(AlmanacRepository.getSolarTermPeriod(year, solarTerm), true));
    }

    public void loadPrevious(AlmanacEvent shown) {
        // The year and solar term come from the currentYear and title of the period currently
        // shown.
        load(emitter -> emitter.emit(AlmanacRepository.getPreviousPeriod(shown.currentYear, shown.title), true));
    }

    public void loadNext(AlmanacEvent shown) {
        load(emitter -> emitter.emit(AlmanacRepository.getNextPeriod(shown.currentYear, shown.title), true));
    }

    private void load(ValueCallback<AlmanacEvent> callback) {
        disposables.add(RxHelper.bufferedCallback(callback)
                .compose(RxHelper.ioToMainTransformer())
                .subscribe(new AlmanacEventConsumer(this), ErrorConsumer.INSTANCE));
    }

    /**
     * Static so that an outside consumer holding the presenter can reach its private view.
     */
    public static void handleEvent(AlmanacPresenter presenter, AlmanacEvent event) {
        presenter.view.showPeriod(event);
    }

    /** Drops the loads still running. */
    public void destroy() {
        disposables.clear();
    }
}
