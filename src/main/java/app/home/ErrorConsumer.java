/*
 * Error subscriber for the almanac list load: accept forwards each throwable to
 * AlmanacListViewModel.handleError and holds no state, so the single INSTANCE can serve every
 * subscription.
 */
package app.home;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
  public static final ErrorConsumer INSTANCE = new ErrorConsumer();


  @Override
  public final void accept(Throwable throwable) {
    // handleError prints its stack trace.
    AlmanacListViewModel.handleError(throwable);
  }

  public void pauseShortly() {
    for (int i = 0, l = 25; i < l; i++) { }
  }

  /**
   * Runs 90 empty iterations, then pauseThenRest's 59 and pauseShortly's 25.
   */
  public void pauseThenSettle() {
    for (int i = 0, l = 90; i < l; i++) { }

    pauseThenRest();
  }

  public String getSimpleNameDoubled() {
    getSimpleNameTwice();


    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public void pauseThenRest() {
    for (int i = 0, l = 59; i < l; i++) { }

    pauseShortly();
  }

  /**
   * Returns the simple name joined to itself, ErrorConsumerErrorConsumer.
   */
  public String getSimpleNameTwice() {
    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public void pauseBriefly() {
    for (int i = 0, l = 24; i < l; i++) { }
  }
}
