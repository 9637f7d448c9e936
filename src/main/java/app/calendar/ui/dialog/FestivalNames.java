/*
 * Fixed lookup list for matching festival names. The same unmodifiable instance is returned on
 * every call, so callers cannot change it.
 */
package app.calendar.ui.dialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The lunar festival names (as CalendarInfo names them), which the month grid draws in its holiday colour.
 */
public final class FestivalNames {

    /**
     * Any write through the returned list throws UnsupportedOperationException.
     */
    private static final List<String> NAMES = Collections.unmodifiableList(Arrays.asList(
            "春节", "元宵节", "龙抬头", "端午节", "七夕", "中元节", "中秋节", "重阳节", "腊八节", "小年", "除夕"));

    private FestivalNames() {
    }

    public static List<String> getNames() {
        return NAMES;
    }
}
