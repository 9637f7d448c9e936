/*
 * Multiplies by the screen density and rounds: 10 dp at density 2.75 is 27.5, which gives 28.
 */
package app.calendar.common.util.display;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
