/*
 * Mutable holder for a day's title line and optional subtitle, filled through the setters and read
 * back through the getters.
 */
package bean;

/**
 * The two lines of a day in the almanac tab's three-day strip; a null subtitle hides the second.
 */
public class DayLabel {
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
