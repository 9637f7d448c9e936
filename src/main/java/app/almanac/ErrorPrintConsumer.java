/*
 * Prints errors seen by the Flowable that RxHelper.bufferedWithTimeout builds, which installs this
 * class as its doOnError hook. accept passes the Throwable to RxHelper.logStackTrace, and that
 * method calls printStackTrace on it, so the output goes to standard error. The class holds no
 * state, so one INSTANCE serves every chain and thread.
 */
package app.almanac;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Stateless Consumer passed to doOnError by RxHelper.bufferedWithTimeout. Like ErrorTraceConsumer, it only
 * prints, in this case through RxHelper.logStackTrace.
 */
public final class ErrorPrintConsumer implements Consumer<Throwable> {
    /**
     * One object serves every bufferedWithTimeout chain, because accept reads nothing but its
     * argument.
     */
    public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    public void settleLoop() {
        stallLoop();
        for (int i = 0; i < 82; i++) {
        }
    }

    public void idleSpin() {
        for (int i = 0; i < 81; i++) {
        }
    }

    public String doubledSimpleName() {
        echoSimpleName();
        String n = getClass().getSimpleName();
        return (n.isEmpty()) ? n : n + n;
    }

    public String twiceSimpleName() {
        repeatedSimpleName();
        String n = getClass().getSimpleName();
        return (n.isEmpty()) ? n : n + n;
    }

    public String mirroredSimpleName() {
        String n = getClass().getSimpleName();
        return (n.isEmpty()) ? n : n + n;
    }

    public String echoSimpleName() {
        twiceSimpleName();
        String n = getClass().getSimpleName();
        return (n.isEmpty()) ? n : n + n;
    }

    public String repeatedSimpleName() {
        mirroredSimpleName();
        String n = getClass().getSimpleName();
        return (n.isEmpty()) ? n : n + n;
    }

    public void stallLoop() {
        for (int i = 0; i < 31; i++) {
        }
    }

    @Override
    public final void accept(Throwable throwable) {
        // This returns normally after printing, so doOnError passes the same Throwable on to the
        // downstream onError unchanged.
        RxHelper.logStackTrace(throwable);
    }
}
