/*
 * Shows an ongoing notification with the current solar and lunar date and the day's suitable and
 * avoid entries. updateAlmanacNotification looks the day up at most once per calendar day. If the
 * stored timestamp is not today, it asks AlmanacRepository for the current date and saves both the
 * time and the day, as JSON, in PreferenceStore; otherwise it reuses the saved day. The work is
 * composed with RxHelper.ioToMainTransformer, and each day goes to NotificationConsumer, which
 * calls back into showNotification, while errors go to StackTraceConsumer and ErrorLogConsumer.
 * The manager, builder and last notification are static fields shared across calls.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.calendar.config.AlmanacRepository;
import app.calendar.model.entity.AlmanacDay;
import app.almanac.RxHelper;
import app.almanac.ValueCallback;
import app.almanac.ValueEmitter;
import app.calendar.common.util.tools.PreferenceStore;
import app.calendar.view.main.HomeActivity;

import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.DateInfo;
import com.google.gson.Gson;

import java.util.Calendar;

public class AlmanacNotifier {
  /**
   * The three static fields are shared by all calls; notificationManager must be set by
   * initNotificationManager before showKeepLiveNotification runs, which updateAlmanacNotification
   * ensures by calling it first.
   */
  private static Notification notification;
  private static NotificationCompat.Builder notificationBuilder;
  private static NotificationManagerCompat notificationManager;

  /**
   * Public wrappers around the private preference readers and writers, called from the anonymous
   * callback in updateAlmanacNotification.
   */
  public static Long loadEternalNotificationTime(Context context) {
    return readEternalNotificationTime(context);
  }

  public static void storeEternalNotificationTime(Context context, Long timeInMillis) {
    writeEternalNotificationTime(context, timeInMillis);
  }

  public static void storeEternalData(Context context, AlmanacDay almanacDay) {
    writeEternalData(context, almanacDay);
  }

  public static AlmanacDay loadEternalData(Context context) {
    return readEternalData(context);
  }

  /**
   * Only the first call creates the manager, and it uses the application context, so the cached
   * manager does not keep a passed-in Activity.
   */
  private static void initNotificationManager(Context context) {
    if (notificationManager == null) {
      notificationManager = NotificationManagerCompat.from(context.getApplicationContext());
    }
  }

  /**
   * almancDay must be non-null because fillKeepLiveViews reads its fields;
   * showNotificationIfNeeded checks this first.
   */
  private static void showKeepLiveNotification(Context context, AlmanacDay almancDay) {
    //设置点击跳转
    Intent intent = new Intent(context, HomeActivity.class);
    // addNextIntentWithParentStack places HomeActivity's declared parent activities below it when
    // the notification is tapped.
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
    stackBuilder.addNextIntentWithParentStack(intent);
    // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
    // replaces its extras. From API 31 a target of 31 or more must say it is immutable.
    PendingIntent intentPending = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT
        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

    // Low importance posts the notification without sound; before Android O no channel exists and
    // channelId is null.
    String channelId = createNotificationChannel(context, CalendarConstants.showKey, CalendarConstants.showTitle,
        NotificationManager.IMPORTANCE_LOW);

    // The custom layout is filled before the builder takes it as its content view.
    RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.keep_live_view_show);
    fillKeepLiveViews(context, rv, almancDay);

    // Ongoing keeps the notification from being swiped away; each call replaces the shared builder
    // and notification fields.
    notificationBuilder = new NotificationCompat.Builder(context, channelId)
        .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
        .setSmallIcon(R.mipmap.apqt7mmsadsv)
        .setContentIntent(intentPending)
        .setOngoing(true)
        .setSound(null)
        .setShowWhen(false)
        .setCustomContentView(rv)
        .setPriority(NotificationCompat.PRIORITY_MAX);

    notification = notificationBuilder.build();

    // Posted under showNotifyId, so it replaces only an earlier almanac notification.
    notificationManager.notify(CalendarConstants.showNotifyId, notification);
  }

  /**
   * Runs on every show; for an id that already exists the platform keeps the channel and its
   * importance and may update only its name.
   */
  private static String createNotificationChannel(Context context, String channelId, String channelName,
                                                   int importance) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager notificationManager = (NotificationManager) context
          .getSystemService(Context.NOTIFICATION_SERVICE);
      NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
      notificationManager.createNotificationChannel(channel);
      return channelId;
    } else {
      return null;
    }
  }
  /**
   * A missing key reads as the default empty string and yields null, which
   * showNotificationIfNeeded then skips.
   */
  private static AlmanacDay readEternalData(Context context) {
    String almanacDayJson = PreferenceStore.getString(context, "ETERNAL_NOTIFICATION_DATA_KEY", "");
    AlmanacDay almancDay;

    if (almanacDayJson.equals("")) {
      almancDay = null;
    } else {
      almancDay = new Gson().fromJson(almanacDayJson, AlmanacDay.class);
    }

    return almancDay;
  }

  /**
   * Defaults to 0 when never written; DateUtils.isToday(0) is false, so the first update always
   * fetches a fresh day.
   */
  private static Long readEternalNotificationTime(Context context) {
    return PreferenceStore.getLong(context, "ETERNAL_NOTIFICATION_KEY", 0L);
  }

  private static Long readLocalPushTime(Context context) {
    return PreferenceStore.getLong(context, "LOCAL_PUSH_KEY", 0L);
  }

  /**
   * Each string resource receives the fields in the order given here, so its format arguments must
   * match: month, day, lunar month and lunar day for the date line.
   */
  private static void fillKeepLiveViews(Context context, RemoteViews rv, AlmanacDay almancDay) {
    rv.setTextViewText(R.id.apqt7ixacqy,
        context.getString(R.string.keep_live_date, almancDay.month, almancDay.day, almancDay.chinaMonth,
            almancDay.chinaDay));
    rv.setTextViewText(R.id.apqt7ixacra,
        context.getString(R.string.keep_live_lunar_calendar, almancDay.almancYear, almancDay.almancMonth,
            almancDay.almancDay));
    rv.setTextViewText(R.id.apqt7ixacrd, context.getString(R.string.keep_live_should, almancDay.suitable));
    rv.setTextViewText(R.id.apqt7ixacqw, context.getString(R.string.keep_live_avoid, almancDay.avoid));
  }

  /**
   * Gson writes a null day as the JSON text null, which readEternalData parses back to null, so a
   * null lookup stays null for the rest of that day.
   */
  private static void writeEternalData(Context context, AlmanacDay almanacDay) {
    String data = new Gson().toJson(almanacDay);

    PreferenceStore.putString(context, "ETERNAL_NOTIFICATION_DATA_KEY", data);
  }

  private static void writeEternalNotificationTime(Context context, Long timeInMillis) {
    PreferenceStore.putLong(context, "ETERNAL_NOTIFICATION_KEY", timeInMillis);
  }

  private static void writeLocalPushTime(Context context, Long timeInMillis) {
    PreferenceStore.putLong(context, "LOCAL_PUSH_KEY", timeInMillis);
  }

  private static void printErrorTrace(Throwable throwable) throws Throwable {
    throwable.printStackTrace();
  }

  /**
   * A null day shows nothing and leaves any notification already posted as it was.
   */
  private static void showNotificationIfNeeded(Context context, AlmanacDay val) throws Throwable {
    if (val != null) {
      showKeepLiveNotification(context, val);
    }
  }

  private static void printError(Throwable throwable) throws Throwable {
    throwable.printStackTrace();
  }

  /**
   * nowCalendar is taken before subscribing, so the date used is the one at call time, not when
   * the background work runs.
   */
  public static void updateAlmanacNotification(Context context) {
    initNotificationManager(context);
    Calendar nowCalendar = Calendar.getInstance();

    // doOnError prints the trace as the error passes, and ErrorLogConsumer prints it again at the
    // subscriber, so one failure prints two traces.
    RxHelper
        .bufferedCallback(new ValueCallback<AlmanacDay>() {
          @Override
          public void call(ValueEmitter<AlmanacDay> emitter) {
            AlmanacDay data;
            //是否是同一天
            if (!DateUtils.isToday(AlmanacNotifier.loadEternalNotificationTime(context))) {
              // Calendar.MONTH is zero-based, so the +1 gives DateInfo a month from 1 to 12; MONTH
              // 2 becomes 3.
              data = AlmanacRepository.getAlmancDayDetail(false,
                  new DateInfo(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH) + 1,
                      nowCalendar.get(Calendar.DAY_OF_MONTH)));
              // Storing the time marks today as fetched, so later calls on the same day take the
              // else branch and read the saved day.
              AlmanacNotifier.storeEternalNotificationTime(context, nowCalendar.getTimeInMillis());
              AlmanacNotifier.storeEternalData(context, data);
            } else {
              data = AlmanacNotifier.loadEternalData(context);
            }
            emitter.emit(data, true);
          }
        })
        .doOnError(StackTraceConsumer.INSTANCE)
        .compose(RxHelper.ioToMainTransformer())
        .subscribe(new NotificationConsumer(context), ErrorLogConsumer.INSTANCE);
  }

  public String getSimpleNameDoubled() {
    getSimpleNameTwice();


    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  /**
   * Returns the simple name joined to itself, AlmanacNotifierAlmanacNotifier.
   */
  public String getSimpleNameTwice() {
    String __sn = getClass().getSimpleName();
    if (__sn.isEmpty()) return __sn;
    return __sn + __sn;
  }

  /**
   * Entry point for NotificationConsumer; showNotificationIfNeeded declares Throwable, so any
   * failure leaves through rethrow unchecked and unwrapped.
   */
  public static void showNotification(Context context, AlmanacDay almanacDay) {
    try {
      showNotificationIfNeeded(context, almanacDay);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * reportError and reportErrorTrace both print the stack trace; the first serves ErrorLogConsumer
   * and the second StackTraceConsumer.
   */
  public static void reportError(Throwable throwable) {
    try {
      printError(throwable);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void reportErrorTrace(Throwable throwable) {
    try {
      printErrorTrace(throwable);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void pauseBriefly() {
    for (int i = 0, l = 72; i < l; i++) { }
  }

  public void pauseShortly() {
    for (int i = 0, l = 39; i < l; i++) { }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown unchanged.
    throw (T) thrown;
  }
}
