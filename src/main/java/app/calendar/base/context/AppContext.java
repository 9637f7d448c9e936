/*
 * Holds the context in a static field. getContext returns null until init runs. init keeps
 * getApplicationContext(), never the context that was passed in.
 */
package app.calendar.base.context;

import android.content.Context;

/**
 * The application context, set once by the Application at start.
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
