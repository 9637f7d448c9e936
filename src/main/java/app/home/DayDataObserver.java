/*
 * Receives a loaded list of SuitableTypeItem as an RxJava Consumer and hands it to the view model
 * given to the constructor. It keeps no state beyond that view model reference; the name methods
 * double the class's simple name and the loop methods only iterate.
 */
package app.home;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import entity.SuitableTypeItem;

/**
 * Forwards loaded data to AlmanacListViewModel.deliverList.
 */
public final class DayDataObserver implements Consumer<List<SuitableTypeItem>> {
    public final AlmanacListViewModel viewModel;

    @Override
    public final void accept(List<SuitableTypeItem> o) {
        // The list is passed unchanged, and the view model reaches deliverList as an explicit
        // argument rather than as the receiver of the call.
        AlmanacListViewModel.deliverList(this.viewModel, o);
    }

    public void runLoops() {
        busyLoop();
        for (int i = 0; i < 44; i++) {
        }
        busyLoop();
    }

    public String getDoubledName() {
        // getPairedName has no side effects and its result is dropped; the return is the simple
        // name twice, "DayDataObserverDayDataObserver".
        getPairedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String getRepeatedName() {
        getPairedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String getDuplicatedName() {
        getPairedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String getPairedName() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public DayDataObserver(AlmanacListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void idleLoop() {
        for (int i = 0; i < 9; i++) {
        }
    }

    public void busyLoop() {
        for (int i = 0; i < 44; i++) {
        }
    }
}
