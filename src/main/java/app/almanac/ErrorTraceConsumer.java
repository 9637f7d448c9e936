/*
 * Prints errors for the Flowable that RxHelper.bufferedCallback builds. accept goes through
 * RxHelper.reportError to printError, which calls printStackTrace, so it has the same effect as
 * ErrorPrintConsumer's path.
 */
package app.almanac;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Stateless Consumer handed to doOnError by RxHelper.bufferedCallback. It only prints the stack trace.
 */
public final class ErrorTraceConsumer implements Consumer<Throwable> {
    public static final ErrorTraceConsumer INSTANCE = new ErrorTraceConsumer();

    public void warmupLoop() {
        for (int i = 0; i < 60; i++) {
        }
    }

    public void idleSpin() {
        for (int i = 0; i < 52; i++) {
        }
    }

    public String repeatedSimpleName() {
        doubledSimpleName();
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    public String doubledSimpleName() {
        echoSimpleName();
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    public String echoSimpleName() {
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    @Override
    public final void accept(Throwable throwable) {
        // Nothing is rethrown here, so once the trace is printed, doOnError sends the original
        // error downstream as it was.
        RxHelper.reportError(throwable);
    }
}
