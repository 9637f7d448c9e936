/*
 * Read-only holiday record that pairs a name with its list of HolidayEntry days.
 */
package bean;

import java.util.List;

/**
 * One holiday (春节) and its days off and working days.
 */
public class HolidayFestival {

    private String name;

    private List<HolidayEntry> entries;

    public String getName() {
        return name;
    }

    public List<HolidayEntry> getEntries() {
        return entries;
    }
}
