/*
 * Collects params, file paths, headers and a response type, then sends one request through
 * HttpClientWrapper with a ResponseHandler that calls back into this builder. On success the body
 * is optionally base64-decoded, parsed by the shared Gson into responseType and handed to
 * dataHandler, and parse errors go to errorCallback as convert_data_error. doRequest posts params
 * and files in the body; send issues the stored method and url with no params.
 */
package app.offers;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public final class RequestBuilder extends ApiRequest {
    public final HashMap<String, String> params = new HashMap<>();
    public final HashMap<String, String> files = new HashMap<>();
    public final ResponseHandler handler;
    public final HashMap<String, String> headers;
    public Class responseType;
    /**
     * Set to true for endpoints that answer with base64 text, such as saveCt.
     */
    public boolean decodeBase64 = false;
    public boolean urlEncoded = false;


    /**
     * The handler keeps a reference back to this builder so that responses reach convert.
     */
    public RequestBuilder() {
        handler = new ResponseHandler(this);
        headers = new HashMap<>();
    }

    public static void handleResponse(RequestBuilder builder, String responseString) {

        builder.convert(responseString);

    }

    private void convert(String responseString) {
        Log.d("_AcmeOfferRequest", "convert: " + responseString);

        if (decodeBase64) {
            try {
                // CP1252 maps each byte to one char, so base64 text passes through unchanged; a
                // decode failure leaves the raw string to be parsed.
                byte[] data = Base64.decode(responseString.getBytes("CP1252"), Base64.DEFAULT);
                responseString = new String(data, "CP1252");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            Gson gson = OfferHelper.gson;
            // Without a dataHandler nothing is parsed and no error is reported.
            if (this.dataHandler != null) {
                // A parse error, or any exception thrown from onData, is caught below and reported
                // as convert_data_error.
                this.dataHandler.onData(gson.fromJson(responseString, this.responseType));
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (this.errorCallback != null) {
                this.errorCallback.onError("convert_data_error", e.getMessage());
            }
        }
    }

    public RequestBuilder withCallback(Class responseType, ResponseCallback dataHandler) {
        this.responseType = responseType;
        this.dataHandler = dataHandler;
        return this;
    }

    /**
     * Entries with a null key or value are skipped; other values are stored with String.valueOf,
     * so 30 becomes "30".
     */
    public RequestBuilder withHeaders(Map<String, ?> headers) {
        for (Map.Entry<String, ?> entry : headers.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key != null && value != null) {
                this.headers.put(key, String.valueOf(value));
            }
        }

        return this;
    }

    /**
     * A new client is built for each call and carries this builder's headers.
     */
    public void execute() {
        HttpClientWrapper client = new HttpClientWrapper(headers);
        RequestParams requestParams = new RequestParams();

        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            requestParams.put(entry.getKey(), entry.getValue());
        }

        // Each file is opened from the path in its value and sent under its key, with the key also
        // used as the file name; a path that can't be opened is skipped.
        for (Map.Entry<String, String> entry : this.files.entrySet()) {
            FileInputStream stream = null;

            try {
                stream = new FileInputStream(entry.getValue());
            } catch (Exception ignored) {
            }

            if (stream != null) {
                requestParams.put(entry.getKey(), stream, entry.getKey());
            }
        }
        // urlEncoded sends the params as a form body, otherwise as multipart.
        requestParams.setForceMultipartEntityContentType(!urlEncoded);
        client.start(this.method, this.url, requestParams, this.handler);
    }



    public void doRequest(String url) {
        this.method = "post";
        this.url = url;
        buildUrl(url);
        execute();
    }

    /**
     * GETs url as it stands: buildUrl has already put the params in it.
     */
    public void send() {
        new HttpClientWrapper(headers).start(this.method, this.url, new RequestParams(), this.handler);
    }

    /**
     * Appends key=value pairs in map order, unescaped, each followed by &, then drops the last
     * character: with a=1, "p" becomes "p?a=1&" and then "p?a=1"; with no params "p?" becomes "p".
     */
    public String buildUrl(String path) {
        path = path + "?";

        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            path = path + entry.getKey() + "=" + entry.getValue() + "&";
        }

        return path.substring(0, path.length() - 1);
    }

    /**
     * Keys and values are not filtered here; String.valueOf turns a null value into the text
     * "null".
     */
    public void addParams(Map<String, ?> values) {
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            this.params.put(key, String.valueOf(value));
        }

    }


}
