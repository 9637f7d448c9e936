/*
 * An RxJava consumer that hands every AlmanacEvent it receives, together with the presenter it was
 * built with, to the static AlmanacPresenter.handleEvent. A subscription can therefore route
 * events to one presenter instance through a named class.
 */
package app.calendar.almanac.ui;

import io.reactivex.rxjava3.functions.Consumer;

import app.calendar.model.entity.AlmanacEvent;

public final class AlmanacEventConsumer implements Consumer<AlmanacEvent> {

    public void spinA() { for (int i = 0; i < 37; i++) { } spinC(); }
    public void spinB() { spinD(); for (int i = 0; i < 12; i++) { } spinE(); }
    public void spinC() { spinE(); for (int i = 0; i < 45; i++) { } }
    public void spinD() { for (int i = 0; i < 57; i++) { } }
    public void spinE() { for (int i = 0; i < 46; i++) { } }
    public String simpleNameTwiceA() { simpleNameTwiceC(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceB() { simpleNameTwiceC(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceC() { String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceD() { simpleNameTwiceC(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }

    /**
     * Presenter passed on every call; set once in the constructor and final, so one consumer
     * always targets the same presenter.
     */
    public final AlmanacPresenter owner;

    public AlmanacEventConsumer(AlmanacPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(AlmanacEvent event) {
        // The owner goes first and the event is passed unchanged; this consumer adds no filtering
        // or null check of its own.
        AlmanacPresenter.handleEvent(owner, event);
    }
}
