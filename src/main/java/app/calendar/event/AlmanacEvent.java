/*
 * Immutable message posted on AlmanacBus; HomeActivity acts only on code 10001.
 */
package app.calendar.event;

import app.calendar.lunar.model.SolarDate;

/**
 * A bus event: a code and the day it is about (10001: show that day's almanac).
 */
public class AlmanacEvent {
    public final int code;
    public final SolarDate date;

    public AlmanacEvent(int code, SolarDate date) {
        this.code = code;
        this.date = date;
    }
}
