/*
 * Success subscriber for the notification update: it keeps the Context given at construction and
 * passes each AlmanacDay on to AlmanacNotifier.showNotification.
 */
package app.notify;

import android.content.Context;

import app.calendar.model.entity.AlmanacDay;

import io.reactivex.rxjava3.functions.Consumer;

public final class NotificationConsumer implements Consumer<AlmanacDay> {

  /**
   * Held for the consumer's lifetime, so a passed Activity stays reachable for as long as the
   * subscription holds this consumer.
   */
  public final Context context;

  public NotificationConsumer(Context context) {
    this.context = context;
  }

  @Override
  public final void accept(AlmanacDay almancDay) {
    AlmanacNotifier.showNotification(context, almancDay);
  }

  public String getSimpleNameDoubled() {
    getSimpleNameTwice();


    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  public void pauseBriefly() {
    for (int i = 0, l = 99; i < l; i++) { }
  }

  public String getSimpleNameTwice() {
    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  /**
   * Runs pauseBriefly's 99 and then 52 empty iterations through pauseThenSettle, followed by its
   * own 90.
   */
  public void pauseThenRest() {
    pauseThenSettle();

    for (int i = 0, l = 90; i < l; i++) { }
  }

  public void pauseThenSettle() {
    pauseBriefly();

    for (int i = 0, l = 52; i < l; i++) { }
  }
}
