/*
 * Error subscriber that sends each throwable to ResultHandler.reportError; it keeps no state, so
 * the single INSTANCE can be shared.
 */
package app.home;

import io.reactivex.rxjava3.functions.Consumer;

public final class ThrowableConsumer implements Consumer<Throwable> {
  public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();


  @Override
  public final void accept(Throwable throwable) {
    ResultHandler.reportError(throwable);
  }

  /**
   * Runs pauseLong's 55 empty iterations before its own 100.
   */
  public void pauseThenRest() {
    pauseLong();

    for (int i = 0, l = 100; i < l; i++) { }
  }

  public void pauseLong() {
    for (int i = 0, l = 55; i < l; i++) { }
  }

  /**
   * All four of these methods return the simple name twice, ThrowableConsumerThrowableConsumer;
   * Repeated calls Doubled, Doubled calls Twice and Twice calls Chained, each discarding the inner
   * result.
   */
  public String getSimpleNameRepeated() {
    getSimpleNameDoubled();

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

  public String getSimpleNameTwice() {
    getSimpleNameChained();


    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }


  public String getSimpleNameChained() {
    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }
}
