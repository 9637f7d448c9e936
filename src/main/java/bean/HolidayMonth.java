/*
 * Read-only grouping of HolidayFestival records under one year string; it is one element of
 * HolidayResponse's list.
 */
package bean;

import java.util.List;

/**
 * The holidays of one year ("2024").
 */
public class HolidayMonth {

    private String year;

    private List<HolidayFestival> festivals;

    public String getYear() {
        return year;
    }

    public List<HolidayFestival> getFestivals() {
        return festivals;
    }
}
