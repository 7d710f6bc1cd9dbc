/*
 * Receives request failures as an error key, such as convert_data_error or unknow_error, plus a
 * message.
 */
package app.offers;

public interface ErrorCallback {
    void onError(String key, String message);
}
