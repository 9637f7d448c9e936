package app.base.lib.calendar.entity;

/**
 * A schedule event of the user's calendar. A List of them posted on EventBus's default bus tells
 * the perpetual calendar that the events changed.
 */
public class ScheduleEvent {
}
