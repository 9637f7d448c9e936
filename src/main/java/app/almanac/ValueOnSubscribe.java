/*
 * Each time a subscriber arrives, the fixed value given at construction goes to RxHelper.emitValue
 * with that subscriber's emitter, so every subscription gets the same value.
 */
package app.almanac;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

/**
 * Emits the stored value once per subscription, then completes. Used by RxHelper.justValue.
 */
public final class ValueOnSubscribe<T> implements FlowableOnSubscribe<T> {
    public final T value;

    public ValueOnSubscribe(T value) {
        this.value = value;
    }

    @Override
    public final void subscribe(FlowableEmitter<T> emitter) {
        RxHelper.emitValue(value, emitter);
    }
}
