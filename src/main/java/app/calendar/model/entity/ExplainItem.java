/*
 * Immutable-by-convention pair set once through the constructor.
 */
package app.calendar.model.entity;

/**
 * 一条解释：名称与说明。
 */
public class ExplainItem {
    public String mondernName;
    public String describe;

    public ExplainItem(String mondernName, String describe) {
        this.mondernName = mondernName;
        this.describe = describe;
    }
}
