/*
 * Wraps one AsyncHttpClient that carries fixed headers from its constructor map and sends requests
 * asynchronously, handing results to the caller's response handler. send picks the HTTP verb from
 * a lowercase method string, while downloadFile always issues a GET into a file handler. Before
 * each request the target, with query parameters for send, is recorded in lastUrl.
 */
package com.telnenor.request;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class HttpClientWrapper {
    private AsyncHttpClient client = new AsyncHttpClient();
    private String baseUrl = "";
    private String lastUrl = "";

    private void setLastUrl(String lastUrl) {
        this.lastUrl = lastUrl;
    }

    private void recordUrl(String url) {
        try {
            setLastUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the target as url?params using RequestParams.toString; a null params makes toString
     * throw, which is caught and printed so the request still goes out.
     */
    private void recordUrlWithParams(String url, RequestParams params) {
        try {
            setLastUrl(url + "?" + params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadFile(String endPoint, RequestParams params, FileAsyncHttpResponseHandler responseHandler) {
        recordUrl(endPoint);
        client.get(endPoint, params, responseHandler);
    }

    @SuppressWarnings("ConstantConditions")
    public void send(String method, String endPoint, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        recordUrlWithParams(endPoint, params);
        // The labeled block acts as an else-if chain, and each match breaks out after one call.
        // Only the exact lowercase strings get, post, delete and put send anything; any other
        // value, such as GET, sends nothing and the handler is never called, and a null method
        // throws.
        use:
        {
            if (method.equals("get")) {
                client.get(endPoint, params, responseHandler);
                break use;
            }
            if (method.equals("post")) {
                client.post(endPoint, params, responseHandler);
                break use;
            }
            if (method.equals("delete")) {
                client.delete(endPoint, params, responseHandler);
                break use;
            }
            if (method.equals("put")) {
                client.put(endPoint, params, responseHandler);
                break use;
            }
        }
    }

    public HttpClientWrapper(Map params) {
        // Creates the client with HTTP port 80, HTTPS port 443 and a 30000 ms timeout; the false
        // flag leaves the library's NoHttpResponseException workaround off.
        client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(30000);
        // Every entry becomes a default header on all requests; keys and values must be Strings or
        // the cast throws.
        for (Object o : params.entrySet()) {
            Map.Entry item = (Map.Entry) o;
            client.addHeader((String) item.getKey(), (String) item.getValue());
        }
    }


}
