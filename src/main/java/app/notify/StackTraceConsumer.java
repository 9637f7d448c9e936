/*
 * Error handler that AlmanacNotifier.updateAlmanacNotification attaches with doOnError: accept
 * passes each throwable to AlmanacNotifier.reportErrorTrace, which prints its stack trace before
 * the error moves on downstream.
 */
package app.notify;

import io.reactivex.rxjava3.functions.Consumer;

public final class StackTraceConsumer implements Consumer<Throwable> {
  public static final StackTraceConsumer INSTANCE = new StackTraceConsumer();


  @Override
  public final void accept(Throwable throwable) {
    AlmanacNotifier.reportErrorTrace(throwable);
  }

  public String getSimpleNameDoubled() {
    getSimpleNameTwice();

    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  /**
   * Runs 79 empty iterations, then pauseThenRest's 95.
   */
  public void pauseThenSettle() {
    for (int i = 0, l = 79; i < l; i++) { }

    pauseThenRest();
  }

  public void pauseThenRest() {
    for (int i = 0, l = 95; i < l; i++) { }
  }

  /**
   * Calls getSimpleNameRepeated first; both return StackTraceConsumerStackTraceConsumer.
   */
  public String getSimpleNameTwice() {
    getSimpleNameRepeated();

    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public String getSimpleNameRepeated() {
    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }
}
