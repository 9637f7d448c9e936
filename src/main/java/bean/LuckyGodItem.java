/*
 * Immutable pair of a god's name and its direction, fixed in the constructor and exposed only
 * through getters.
 */
package bean;

/**
 * A cell of the almanac tab's lucky-god grid: the god and its direction.
 */
public class LuckyGodItem {
    private final String name;
    private final String position;

    public LuckyGodItem(String name, String position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }
}
