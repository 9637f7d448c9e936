/*
 * Holds one EventBus built privately rather than taken from EventBus.getDefault(), so events
 * posted here reach only the objects registered here. Subscribers need at least one @Subscribe
 * method, or register throws.
 */
package app.calendar.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's own event bus, for events between its screens.
 */
public final class AlmanacBus {
    private static final AlmanacBus instance = new AlmanacBus();
    private final EventBus bus = EventBus.builder().build();

    private AlmanacBus() {
    }

    public static AlmanacBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }
}
