/*
 * Success subscriber for AlmanacResult values: accept passes each result, with the ResultHandler
 * fixed at construction, to the static ResultHandler.handleResult, so each consumer is tied to one
 * handler.
 */
package app.home;

import app.calendar.model.entity.AlmanacResult;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResultConsumer implements Consumer<AlmanacResult> {
  public final ResultHandler handler;


  public ResultConsumer(ResultHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void accept(AlmanacResult result) {
    ResultHandler.handleResult(handler, result);
  }

  public void pauseShortly() {
    for (int i = 0, l = 54; i < l; i++) { }
  }

  /**
   * Calls getSimpleNameDoubled and discards its result; both return the same doubled name.
   */
  public String getSimpleNameTwice() {
    getSimpleNameDoubled();

    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public String getSimpleNameDoubled() {
    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public void pauseBriefly() {
    for (int i = 0, l = 90; i < l; i++) { }
  }
}
