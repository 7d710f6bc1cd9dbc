/*
 * Wraps an AsyncHttpClient with a 30-second timeout, copying the given headers onto every request
 * it sends. start dispatches on a lower-case method name to the client's get, post, delete or put,
 * and the client delivers the response to the given handler.
 */
package app.offers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public final class HttpClientWrapper implements LifecycleObserver {
    public AsyncHttpClient client = new AsyncHttpClient();

    public HttpClientWrapper(Map<String, String> headers) {
        // This replaces the client from the field initializer; 80 and 443 are the ports used for
        // plain and TLS connections.
        this.client = new AsyncHttpClient(false, 80, 443);
        this.client.setTimeout(30000);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            this.client.addHeader(entry.getKey(), entry.getValue());
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void start(String method, String path, RequestParams params, AsyncHttpResponseHandler respHandler) {
        try {
            params.toString();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // Matching is exact, so "GET" or any other unknown method sends nothing and the handler is
        // never called.
        if (method.equals("get")) {
            this.client.get(path, params, respHandler);
        } else if (method.equals("post")) {
            this.client.post(path, params, respHandler);
        } else if (method.equals("delete")) {
            this.client.delete(path, params, respHandler);
        } else if (method.equals("put")) {
            this.client.put(path, params, respHandler);
        }

    }
}
