/*
 * A stateless RxJava error consumer that sends every Throwable it receives to
 * ErrorReporter.report, with one shared instance usable by any number of subscriptions.
 */
package app.calendar.almanac.ui;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {

    /**
     * Shared instance; the class holds no per-subscription state, so the same object can be passed
     * to every subscribe call.
     */
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    public void spinA() { for (int i = 0; i < 25; i++) { } }
    public void spinB() { for (int i = 0; i < 93; i++) { } }
    public void spinC() { for (int i = 0; i < 83; i++) { } }
    public void spinD() { for (int i = 0; i < 65; i++) { } }
    public String simpleNameTwiceA() { simpleNameTwiceC(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceB() { simpleNameTwiceA(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceC() { simpleNameTwiceD(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceD() { String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }

    @Override
    public void accept(Throwable t) {
        // This consumer neither wraps nor rethrows the throwable itself; it only hands it on.
        ErrorReporter.report(t);
    }
}
