package app.almanac;

/**
 * A true complete makes both implementations (PlainEmitter, NullCheckingEmitter) call onComplete after handling t.
 */
public interface ValueEmitter<T> {
    void emit(T t, boolean complete);
}
