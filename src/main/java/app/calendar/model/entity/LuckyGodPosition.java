/*
 * Pair of a god's name and its position, set through the constructor.
 */
package app.calendar.model.entity;

/**
 * 吉神与其方位。
 */
public class LuckyGodPosition {
    public String godsName;
    public String position;

    public LuckyGodPosition(String godsName, String position) {
        this.godsName = godsName;
        this.position = position;
    }
}
