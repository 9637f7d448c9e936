package app.home;

import android.view.View;

/**
 * Click listener bound to one AlmanacItemHolder. Every click goes to
 * AlmanacItemHolder.onWeekendClick together with the clicked view.
 */
public final class ItemHolderClickListener implements View.OnClickListener {
  public final AlmanacItemHolder holder;


  public ItemHolderClickListener(AlmanacItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    // This calls onWeekendClick, while ActionClickListener calls onItemClick on the same holder
    // type. Attaching the wrong listener to a view changes which handler runs.
    AlmanacItemHolder.onWeekendClick(holder, view);
  }

  public String getSimpleNameChained() {
    getSimpleNameDoubled();


    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public String getSimpleNameRepeated() {
    getSimpleNameTwice();

    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public String getSimpleNameTwice() {
    getSimpleNameDoubled();

    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public void pauseShortly() {
    for (int i = 0, l = 40; i < l; i++) { }
  }

  public String getSimpleNameDoubled() {

    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public void pauseMedium() {
    for (int i = 0, l = 51; i < l; i++) { }
  }

  public void pauseThenCheck() {
    for (int i = 0, l = 21; i < l; i++) { }

    pauseShortly();
  }

  public void pauseThenWait() {
    pauseMedium();

    for (int i = 0, l = 43; i < l; i++) { }
  }

  public void pauseLong() {
    for (int i = 0, l = 87; i < l; i++) { }
  }
}
