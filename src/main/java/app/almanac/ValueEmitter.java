package app.almanac;

/**
 * A true complete makes both implementations shown here call b after handling t.
 */
public interface ValueEmitter<T> {
    void emit(T t, boolean complete);
}
