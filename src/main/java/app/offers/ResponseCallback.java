/*
 * Receives the object Gson parsed from a response, of the responseType given to withCallback.
 */
package app.offers;

public interface ResponseCallback {
    boolean onData(Object data);
}
