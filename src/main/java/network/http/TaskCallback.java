/*
 * Receives a background task's outcome: its result as an Object, or the exception.
 */
package network.http;

public interface TaskCallback {

    void onSuccess(Object result);

    void onFailure(Exception exception);
}
