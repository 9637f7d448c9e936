/*
 * Receives the outcome of a holiday request; HolidayApi passes null data with every nonzero code.
 */
package app.sdk.core.module.network.api.holiday;

/**
 * The answer to a HolidayApi request: code 0 and the server's data, or another code, a message and null.
 */
public interface HolidayCallback<T> {

    void onCallback(int code, String msg, T response);
}
