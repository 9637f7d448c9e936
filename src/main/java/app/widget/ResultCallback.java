/*
 * Delivers one untyped result as Object; receivers cast it themselves.
 */
package app.widget;

public interface ResultCallback {
    void onResult(Object result);
}
