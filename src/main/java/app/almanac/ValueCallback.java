package app.almanac;

/**
 * Called once per subscription with a ValueEmitter. Exceptions it throws are printed and routed to
 * onError by RxHelper.
 */
@FunctionalInterface
public interface ValueCallback<R> {
    void call(ValueEmitter<R> emitter);
}
