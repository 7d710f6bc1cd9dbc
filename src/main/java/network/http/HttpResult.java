package network.http;

/**
 * Holds the outcome of an HTTP call.
 *
 * Contains the HTTP status {@link #code}, the raw {@link #response} body
 * for successful requests and an optional {@link HttpException} for failures.
 */
public final class HttpResult {

    /**
     * HTTP status code returned by the server (e.g., 200, 400, 500).
     */
    private final int code;

    /**
     * Raw response body for successful requests (typically 2xx). May be {@code null}
     * if the request failed.
     */
    private final String response;

    /**
     * Error details when the HTTP call failed (non-2xx or a client/IO error).
     * Will be {@code null} for successful requests.
     */
    private final HttpException errorResponse;

    /**
     * Creates a new {@code HttpResult}.
     *
     * @param code          HTTP status code.
     * @param response      Success body or {@code null} on failure.
     * @param errorResponse Error details for failed requests, otherwise {@code null}.
     */
    public HttpResult(int code,
                      String response,
                      HttpException errorResponse) {
        this.code = code;
        this.response = response;
        this.errorResponse = errorResponse;
    }

    /**
     * @return HTTP status code of the call.
     */
    public int getCode() {
        // This is either a real HTTP status or one of the client-side codes 700–702 set by
        // HttpHelper.
        return code;
    }

    /**
     * @return Detailed exception for failed calls; {@code null} for successful calls.
     */
    public HttpException getErrorResponse() {
        return errorResponse;
    }

    /**
     * @return The raw response body for successful calls; {@code null} on failure.
     */
    public String getResponse() {
        // Also null after a successful download, whose content goes to a file instead.
        return response;
    }

    /**
     * Convenience flag indicating whether the request was successful (HTTP 2xx).
     * This does not guarantee the body is valid JSON for your application—validate separately.
     *
     * @return {@code true} if {@code code} is in the 2xx range; {@code false} otherwise.
     */
    public boolean isSuccess() {
        // The client-side codes 700, 701 and 702 fall outside 2xx, so they count as failures just
        // like HTTP errors.
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        // headers is always printed as null, and the response body is printed in full.
        return "Result{" +
                "code=" + code +
                ", response='" + response + '\'' +
                ", errorResponse=" + errorResponse +
                ", headers=" + null +
                '}';
    }
}
