/*
 * Builds the list of almanac categories that observers of almanacList display. loadAlmanacList
 * reads the suitable-type map from AlmanacRepository inside an RxHelper callback, keeps entries
 * for nine fixed AlmanacType values in a set order and emits the resulting list. The work is
 * composed with RxHelper.ioThreadTransformer, and a DayDataObserver built with this view model,
 * together with ErrorConsumer, subscribes to it. The static deliverList and handleError let those
 * helper classes reach the private postList and printError.
 */
package app.home;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.calendar.config.AlmanacRepository;
import app.almanac.RxHelper;
import app.almanac.ValueCallback;
import app.almanac.ValueEmitter;
import app.calendar.almanac.type.AlmanacType;

import entity.SuitableTypeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mvvm.BaseViewModel;

public class AlmanacListViewModel extends BaseViewModel {
  /**
   * Created once in the constructor and returned by getAlmanacList, so every observer gets the
   * same LiveData; within this class only postList writes to it.
   */
  private MutableLiveData<List<SuitableTypeItem>> almanacList;

  public AlmanacListViewModel(@NonNull Application application) {
    super(application);
    almanacList = new MutableLiveData<>();
  }

  /**
   * Static bridge into the private addEntryIfPresent, called from the anonymous callback.
   */
  public static void addEntry(AlmanacListViewModel viewModel, HashMap map, List list, AlmanacType type) {
    viewModel.addEntryIfPresent(map, list, type);
  }

  public MutableLiveData<List<SuitableTypeItem>> getAlmanacList() {
    return almanacList;
  }

  public void loadAlmanacList() {
    // Each call starts a new load and subscription and hands its Disposable to addDisposable.
    addDisposable(RxHelper
        .bufferedCallback(new ValueCallback<List<SuitableTypeItem>>() {
          @Override
          public void call(ValueEmitter<List<SuitableTypeItem>> emitter) {
            // The map is keyed by AlmanacType.getKey(); a type whose key is absent adds no item.
            HashMap<String, List<String>> typeMap = AlmanacRepository.getSuitableTypeList();
            ArrayList<SuitableTypeItem> items = new ArrayList<>();

            // The call order fixes the display order, hot first and others last: a map holding
            // only the others and marriage keys yields [marriage, others].
            AlmanacListViewModel.addEntry(AlmanacListViewModel.this, typeMap, items, AlmanacType.hot);
            AlmanacListViewModel.addEntry(AlmanacListViewModel.this, typeMap, items, AlmanacType.marriage);

            AlmanacListViewModel.addEntry(AlmanacListViewModel.this, typeMap, items, AlmanacType.life);
            AlmanacListViewModel.addEntry(AlmanacListViewModel.this, typeMap, items, AlmanacType.bank);
            AlmanacListViewModel.addEntry(AlmanacListViewModel.this, typeMap, items, AlmanacType.building);
            AlmanacListViewModel.addEntry(AlmanacListViewModel.this, typeMap, items, AlmanacType.funeral);
            AlmanacListViewModel.addEntry(AlmanacListViewModel.this, typeMap, items, AlmanacType.fete);
            AlmanacListViewModel.addEntry(AlmanacListViewModel.this, typeMap, items, AlmanacType.doctor);
            AlmanacListViewModel.addEntry(AlmanacListViewModel.this, typeMap, items, AlmanacType.others);

            // An empty map still emits, as an empty list.
            emitter.emit(items, true);
          }
        })
        .compose(RxHelper.ioThreadTransformer())
        .subscribe(new DayDataObserver(this), ErrorConsumer.INSTANCE));
  }

  /**
   * Only a key that is present adds an item; a key that is present with a null value still adds
   * one, carrying null.
   */
  private void addEntryIfPresent(HashMap<String, List<String>> typeMap, List<SuitableTypeItem> list, AlmanacType type) {
    if (typeMap.containsKey(type.getKey())) {
      list.add(new SuitableTypeItem(type.getKey(), typeMap.get(type.getKey())));
    }
  }

  public String getSimpleNameDoubled() {
    getSimpleNameTwice();
    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  /**
   * Returns the simple name joined to itself, for example
   * AlmanacListViewModelAlmanacListViewModel; a subclass returns its own name.
   */
  public String getSimpleNameTwice() {
    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  /**
   * postList declares Throwable, so the call is wrapped and any failure goes back out through
   * rethrow unchecked and unwrapped.
   */
  public static void deliverList(AlmanacListViewModel viewModel, List list) {
    try {
      viewModel.postList(list);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reached from ErrorConsumer; works like deliverList and prints the stack trace.
   */
  public static void handleError(Throwable throwable) {
    try {
      printError(throwable);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void printError(Throwable throwable) throws Throwable {
    throwable.printStackTrace();
  }

  public void pauseShortly() {
    for (int i = 0, l = 43; i < l; i++) { }
  }

  public void pauseBriefly() {
    for (int i = 0, l = 46; i < l; i++) { }
  }

  /**
   * postValue, unlike setValue, may be called from any thread; if several posts arrive before the
   * main thread handles them, observers see only the last.
   */
  private void postList(List list) throws Throwable {
    almanacList.postValue(list);
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so no check runs and the original throwable propagates unchanged.
    throw (T) thrown;
  }
}
