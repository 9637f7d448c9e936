/*
 * Callback that delivers a single int result to its caller.
 */
package app.widget;

public interface IntCallback {
    void onResult(int result);
}
