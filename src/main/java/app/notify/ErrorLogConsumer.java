/*
 * Subscriber-side error handler for the notification update: accept passes each throwable to
 * AlmanacNotifier.reportError, which prints its stack trace. It keeps no state, so the single
 * INSTANCE is shared.
 */
package app.notify;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer<Throwable> {
  public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();


  @Override
  public final void accept(Throwable throwable) {
    AlmanacNotifier.reportError(throwable);
  }

  /**
   * Twice and Chained each call Repeated first and discard its result, and Doubled calls Twice;
   * all four return ErrorLogConsumerErrorLogConsumer.
   */
  public String getSimpleNameTwice() {
    getSimpleNameRepeated();

    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public String getSimpleNameDoubled() {
    getSimpleNameTwice();

    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public String getSimpleNameChained() {
    getSimpleNameRepeated();

    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public void pauseBriefly() {
    for (int i = 0, l = 54; i < l; i++) { }
  }

  public void pauseShortly() {
    for (int i = 0, l = 29; i < l; i++) { }
  }

  public String getSimpleNameRepeated() {
    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }
}
