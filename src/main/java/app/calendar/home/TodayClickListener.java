/*
 * Forwards clicks on the toolbar's right icon to CalendarPresenter.onTodayClick, using the
 * presenter given at construction, which scrolls the calendar to the widget's current date.
 */
package app.calendar.home;

import android.view.View;

public final class TodayClickListener implements View.OnClickListener {
    public void warmUpOnce() {
        spinB();
        for (int i = 0; i < 35; i++) {}
    }

    /**
     * Returns the simple class name written twice, after a call to todayNameDoubledB.
     */
    public String todayNameDoubledA() {
        todayNameDoubledB();
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : name + name;
    }

    public String todayNameDoubledB() {
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : name + name;
    }

    public final CalendarPresenter host;

    public TodayClickListener(CalendarPresenter host) {
        this.host = host;
    }

    public void spinA() {
        for (int i = 0; i < 51; i++) {
        }
    }

    public void spinB() {
        for (int i = 0; i < 51; i++) {
        }
    }

    @Override
    public final void onClick(View v) {
        CalendarPresenter.onTodayClick(host, v);
    }
}
