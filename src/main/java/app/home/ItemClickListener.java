package app.home;

import android.view.View;

/**
 * Click listener that sends each click, with its fixed label, to DayTagAdapter.handleTagClick for one
 * adapter.
 */
public final class ItemClickListener implements View.OnClickListener {
  public final DayTagAdapter adapter;
  public final String label;


  public ItemClickListener(DayTagAdapter adapter, String label) {
    this.adapter = adapter;
    this.label = label;
  }

  @Override
  public final void onClick(View view) {
    // adapter and label are fixed at construction and passed on as they are, including null.
    DayTagAdapter.handleTagClick(adapter, label, view);
  }

  public String getSimpleNameDoubled() {
    getSimpleNameTwice();

    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public String getSimpleNameTwice() {
    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public void pauseBriefly() {
    for (int i = 0, l = 49; i < l; i++) { }
  }

  public void pauseThenSettle() {
    for (int i = 0, l = 30; i < l; i++) { }

    pauseBriefly();
  }
}
