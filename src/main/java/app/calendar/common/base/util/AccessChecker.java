/*
 * Reads the manifest meta-data through PackageManager.
 */
package app.calendar.common.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel the app was built for, from the manifest's CHANNEL meta-data.
 */
public final class AccessChecker {

    private AccessChecker() {
    }

    /** The channel, or "" when the manifest names none. */
    public static String getChannel(Context context) {
        try {
            final ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. toString also handles a
            // value the manifest stored as a number. A missing bundle, a missing key and an
            // unknown package all give "".
            final Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
