/*
 * Interface that executes a request into a response; Listener gets start, connection and error
 * callbacks, and onStream returns the stream to read.
 */
package http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public interface Client {

    public interface Listener {

        void onStart(Request request);

        void onConnected(HttpURLConnection conn, Request request);

        void onError(Request request, IOException e);

        InputStream onStream(Request request, InputStream input);
    }

    Response execute(Request request);
}
