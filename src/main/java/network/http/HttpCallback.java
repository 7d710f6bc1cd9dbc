package network.http;

/**
 * Callback interface for receiving asynchronous HTTP request results.
 */
public interface HttpCallback {

    /**
     * Called when the HTTP request completes successfully.
     * @param result the {@link HttpResult} containing the server’s response
     */
    void onSuccess(HttpResult result);

    /**
     * Called when the HTTP request fails.
     * @param exception the {@link Exception} that occurred during the request
     */
    void onError(Exception exception);
}
