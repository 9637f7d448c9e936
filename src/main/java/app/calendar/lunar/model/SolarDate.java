/*
 * Immutable date holder that can travel in Intents and Bundles through Parcelable. writeToParcel
 * writes the three ints in a fixed order, and CREATOR reads them back in that same order.
 */
package app.calendar.lunar.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Gregorian day, month 1..12.
 */
public class SolarDate implements Parcelable {
    private final int year;
    private final int month;
    private final int day;

    public SolarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
    }

    public static final Creator<SolarDate> CREATOR = new Creator<SolarDate>() {
        @Override
        public SolarDate createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the three reads yield year,
            // month and day in the order writeToParcel wrote them.
            return new SolarDate(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public SolarDate[] newArray(int size) {
            return new SolarDate[size];
        }
    };
}
