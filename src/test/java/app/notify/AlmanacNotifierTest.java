/*
 * Robolectric tests of AlmanacNotifier's ongoing notification. One test starts the home screen
 * through HomeRule. It checks that the post leaves other notifications alone, shows today's dates
 * and the day's suitable and avoided entries from AlmanacRepository, and opens HomeActivity when
 * tapped. The other test checks that a stored day is reused on the same day and recomputed once
 * the stored time lies a day back. Notifications are read only through posted(), which cancels
 * each one it finds.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import app.calendar.config.AlmanacRepository;
import app.calendar.model.entity.AlmanacDay;
import app.calendar.view.main.HomeActivity;
import app.calendar.view.main.HomeRule;

import com.androidcalendar.projects.quictshow.R;
import com.calendar.CommData.DateInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlmanacNotifierTest {
    @Rule
    public final HomeRule homeRule = new HomeRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void clockAtNow() {
        // DateUtils.isToday reads Robolectric's clock (near 1970), the notifier's Calendar the real one.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /**
     * Polls up to 1000 times, sleeping 10 ms and running the main looper's queued work each time,
     * so a post that arrives after the call returns is still found within about 10 s; it gives
     * null if none comes. Cancelling afterwards makes the next call wait for a new post.
     */
    private Notification posted() throws InterruptedException {
        for (int i = 0; i < 1000 && shadowOf(manager).getNotification(CalendarConstants.showNotifyId) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Notification notification = shadowOf(manager).getNotification(CalendarConstants.showNotifyId);
        manager.cancel(CalendarConstants.showNotifyId);
        return notification;
    }

    private String[] texts(Notification notification) {
        View view = notification.contentView.apply(app, null);
        // The order matters: date line, almanac year, month and day, suitable entry, then avoided
        // entry; the tests index the result by it.
        int[] ids = {R.id.apqt7ixacqy, R.id.apqt7ixacra, R.id.apqt7ixacrd, R.id.apqt7ixacqw};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) view.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    @Test
    public void appStartPostsTodaysAlmanacThatOpensHome() throws Exception {
        // This must still be the same object after the start (checked below), so showing the
        // almanac replaces no other id.
        Notification solarTerm = new Notification();
        manager.notify(CalendarConstants.solarNotifyId, solarTerm);
        homeRule.start();
        Notification notification = posted();
        assertSame(solarTerm, shadowOf(manager).getNotification(CalendarConstants.solarNotifyId));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Calendar months count from 0, hence the + 1: 5 March gives "3月5日 农历" followed by the
        // lunar month and day.
        Calendar now = Calendar.getInstance();
        AlmanacDay today = AlmanacRepository.getAlmancDayDetail(false, new DateInfo(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
        String[] texts = texts(notification);
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日 农历"
                + today.chinaMonth + today.chinaDay, texts[0]);
        assertEquals(today.almancYear + "年 " + today.almancMonth + "月 " + today.almancDay + "日", texts[1]);
        assertEquals("宜：" + today.suitable, texts[2]);
        assertEquals("忌：" + today.avoid, texts[3]);

        notification.contentIntent.send();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sameDayShowsStoredDayAndAnOlderOneIsRecomputed() throws Exception {
        AlmanacNotifier.updateAlmanacNotification(app);
        String computed = texts(posted())[2];
        // Overwriting the stored day with a marker proves that a same-day update shows what is
        // stored instead of recomputing.
        AlmanacDay stored = AlmanacNotifier.loadEternalData(app);
        stored.suitable = "存下的宜";
        AlmanacNotifier.storeEternalData(app, stored);
        AlmanacNotifier.updateAlmanacNotification(app);
        assertEquals("宜：存下的宜", texts(posted())[2]);

        // Moving the stored time a day back makes the stored day stale. The update must then
        // recompute, restoring the first suitable text, and store a time that is today.
        AlmanacNotifier.storeEternalNotificationTime(app, System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
        AlmanacNotifier.updateAlmanacNotification(app);
        assertEquals(computed, texts(posted())[2]);
        assertTrue(DateUtils.isToday(AlmanacNotifier.loadEternalNotificationTime(app)));
    }
}
