/*
 * Each category pairs the name used as its lookup key with an icon drawable. fromName maps a name
 * back to its category.
 */
package app.calendar.almanac.type;

import com.androidcalendar.projects.quictshow.R;

/**
 * The good-day categories, in the order the query page lists them. The key is the category name
 * AlmanacQuery.getContextExplains returns.
 */
public enum AlmanacType {
    hot("热门", R.drawable.almanac_type_hot),
    marriage("婚姻", R.drawable.almanac_type_marriage),
    life("生活", R.drawable.almanac_type_life),
    bank("工商", R.drawable.almanac_type_bank),
    building("建筑", R.drawable.almanac_type_building),
    funeral("丧葬", R.drawable.almanac_type_funeral),
    fete("祭祀", R.drawable.almanac_type_fete),
    doctor("医疗", R.drawable.almanac_type_doctor),
    others("其他", R.drawable.almanac_type_others);

    private final String key;
    private final int iconRes;

    AlmanacType(String key, int iconRes) {
        this.key = key;
        this.iconRes = iconRes;
    }

    public String getKey() {
        return key;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** The type whose key is name, or null. */
    public static AlmanacType fromName(String name) {
        // Scans the values in declaration order and returns the first whose key equals name. A
        // null name never matches, because equals(null) is false, so it gives null.
        for (AlmanacType type : values()) {
            if (type.key.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
