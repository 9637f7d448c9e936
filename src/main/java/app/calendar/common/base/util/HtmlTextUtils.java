/*
 * A null string becomes empty styled text. FROM_HTML_MODE_LEGACY requires API 24.
 */
package app.calendar.common.base.util;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML of a formatted string resource into styled text.
 */
public final class HtmlTextUtils {

    private HtmlTextUtils() {
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
