// Stand-in for the app's analytics SDK (event reporting). It sends nothing anywhere: it only logs
// each event id and keeps it in memory so tests can read what was reported.
package analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventTracker {
    private static final String TAG = "EventTracker";
    private static final List<Integer> REPORTED = new ArrayList<>();

    private EventTracker() {
    }

    public static void report(Context context, int eventId) {
        synchronized (REPORTED) {
            REPORTED.add(eventId);
        }
        Log.d(TAG, "event " + eventId);
    }

    /** The event ids reported so far, oldest first. */
    public static List<Integer> reportedEvents() {
        synchronized (REPORTED) {
            return Collections.unmodifiableList(new ArrayList<>(REPORTED));
        }
    }
}
