/*
 * Forwards each click on a view to AlmanacItemHolder.onItemClick for the one holder given at
 * construction, so each listener instance serves exactly one holder. The other methods return the
 * class's simple name doubled or run fixed empty loops, and read or change no state.
 */
package app.home;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
  public final AlmanacItemHolder holder;


  public ActionClickListener(AlmanacItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    // The holder is passed on exactly as stored, null included.
    AlmanacItemHolder.onItemClick(holder, view);
  }

  public void pauseFirst() {
    for (int i = 0, l = 14; i < l; i++) { }

    pauseSecond();
  }

  public String getSimpleNameDoubled() {
    getSimpleNameTwice();

    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public void pauseSecond() {
    for (int i = 0, l = 42; i < l; i++) { }
  }

  public void pauseThenFirst() {
    for (int i = 0, l = 32; i < l; i++) { }

    pauseFirst();
  }

  public void pauseShortly() {
    for (int i = 0, l = 14; i < l; i++) { }
  }

  public void pauseBriefly() {
    for (int i = 0, l = 13; i < l; i++) { }
  }

  public String getSimpleNameTwice() {
    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }
}
