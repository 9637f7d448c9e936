// Stand-in for the app's analytics SDK (event reporting). It sends nothing anywhere: it only logs
// each event id.
package analytics;

import android.content.Context;
import android.util.Log;

public final class EventTracker {
    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void report(Context context, int eventId) {
        Log.d(TAG, "event " + eventId);
    }
}
