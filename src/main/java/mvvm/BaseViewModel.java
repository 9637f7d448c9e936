/*
 * Subclasses register each subscription through addDisposable. When the view model is cleared, all
 * of them are disposed together, so pending work stops along with it.
 */
package mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A view model whose subscriptions end with it.
 */
public class BaseViewModel extends AndroidViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        // clear, unlike dispose, leaves the container usable; it runs before super.onCleared.
        disposables.clear();
        super.onCleared();
    }
}
