/*
 * Carries one request's URL, method (default "get"), data handler and error callback.
 */
package app.offers;

public abstract class ApiRequest {
    public String url;
    public String method = "get";
    public ResponseCallback dataHandler;
    public ErrorCallback errorCallback;
}
