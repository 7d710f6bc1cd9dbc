/*
 * Routes text HTTP responses back to the owning RequestBuilder: success bodies go to its
 * converter, failures to its errorCallback as unknow_error with the body as the message. In both
 * cases, when headers are present, each one's name and value goes to the CallbackHolder listener's
 * store.
 */
package app.offers;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public final class ResponseHandler extends TextHttpResponseHandler {
    public final RequestBuilder owner;

    public ResponseHandler(RequestBuilder requestBuilder) {
        this.owner = requestBuilder;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // The body is handled before the headers are stored.
        RequestBuilder.handleResponse(this.owner, responseString);

        if (CallbackHolder.listener != null && headers != null) {
            for (int i = 0; i < headers.length; i++) {
                CallbackHolder.listener.store(headers[i].getName(), headers[i].getValue());
            }
        }
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (CallbackHolder.listener != null && headers != null) {
            for (int i = 0; i < headers.length; i++) {
                CallbackHolder.listener.store(headers[i].getName(), headers[i].getValue());
            }
        }

        // No errorCallback means a failure is silent apart from header storage.
        if (this.owner.errorCallback != null) {
            this.owner.errorCallback.onError("unknow_error", responseString);
        }
    }
}
