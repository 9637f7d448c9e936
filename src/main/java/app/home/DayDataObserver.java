package app.home;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Forwards loaded data to AlmanacListViewModel.deliverList. The Object is cast to a raw List,
 * so a non-List value throws ClassCastException while null passes through, and element types are
 * never checked.
 */
public final class DayDataObserver implements Consumer {
    public final AlmanacListViewModel viewModel;

    @Override
    public final void accept(Object o) {
        AlmanacListViewModel.deliverList(this.viewModel, (List) o);
    }

    public void runLoops() {
        busyLoop();
        for (int i = 0; i < 44; i++) {
        }
        busyLoop();
    }

    public String getDoubledName() {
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

    /**
     * Keeps the view model reachable for as long as this listener is registered.
     */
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
