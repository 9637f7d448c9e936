/*
 * Connects a ValueCallback to Flowable.create for RxHelper.bufferedWithTimeout. On each
 * subscription, the stored callback and the new emitter go to RxHelper.subscribeNullChecking. That
 * method wraps the emitter in a NullCheckingEmitter, so a null value turns into onError.
 */
package app.almanac;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

public final class NullCheckingCallbackSubscribe<T> implements FlowableOnSubscribe<T> {
    /**
     * Set at construction and reused on every subscription, so the callback runs once per
     * subscriber.
     */
    public final ValueCallback<T> source;

    public NullCheckingCallbackSubscribe(ValueCallback<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribe(FlowableEmitter<T> emitter) {
        // Exceptions from the callback are printed and passed to onError. Other Throwables are rethrown
        // unchanged.
        RxHelper.subscribeNullChecking(source, emitter);
    }

    public void idleSpin() {
        for (int i = 0; i < 98; i++) {
        }
    }

    public void settleLoop() {
        for (int i = 0; i < 24; i++) {
        }
    }

    public String doubledSimpleName() {
        repeatedSimpleName();
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

    public String repeatedSimpleName() {
        String n = getClass().getSimpleName();
        return (!n.isEmpty()) ? n + n : n;
    }

}
