/*
 * Root of the holiday data tree: a version string plus HolidayMonth groups, each of which holds
 * festivals and their dated entries.
 */
package bean;

import java.util.List;

/**
 * The holiday server's data: its version and the holidays, grouped by year.
 */
public class HolidayResponse {

    private String version;

    private List<HolidayMonth> months;

    public String getVersion() {
        return version;
    }

    public List<HolidayMonth> getMonths() {
        return months;
    }
}
