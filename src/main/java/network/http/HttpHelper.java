/*
 * Sends an HttpRequest over HTTPS and reports the outcome as an HttpResult instead of throwing.
 * openConnection builds the URL from the request's url and query params and sets timeouts and
 * caching. execute and download then add headers and cookies through StreamUtils, connect, and
 * read either the body or the error stream. executeAsync runs execute on the TaskExecutor and
 * relays its result to an HttpCallback, while download streams a 200 response into a file and
 * reports progress.
 */
package network.http;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * Minimal HTTP utility with a synchronous and asynchronous API.
 */
public abstract class HttpHelper {

    /**
     * Asynchronously executes an HTTP request using the SDK's {@link TaskExecutor}.
     * The provided callback will be invoked on success or on error.
     * @param request  the HTTP request to execute
     * @param callback callback to receive the result or error
     */
    public static void executeAsync(final HttpRequest request, final HttpCallback callback) {
        try {
            // The task's HttpResult reaches onSuccess as an Object, so the cast below holds.
            // execute wraps its own failures in the result, so callers should still check
            // isSuccess there.
            TaskExecutor.getInstance().execute(
                    () -> HttpHelper.runRequest(request),
                    new TaskCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            if (callback != null) {
                                callback.onSuccess((HttpResult) result);
                            }
                        }
                        @Override
                        public void onFailure(Exception exception) {
                            if (callback != null) {
                                callback.onError(exception);
                            }
                        }
                    });
        } catch (Exception exception) {
            // An exception thrown while submitting the task is reported straight to the callback
            // on the calling thread.
            callback.onError(exception);
        }
    }

    /**
     * Executes an HTTP request synchronously.
     * <p>
     * This method must be called from a background (non-UI) thread because it performs a blocking
     * network request.
     * @param request the HTTP request to execute
     * @return the, possibly error, {@link HttpResult} of this call
     */
    private static HttpResult runRequest(HttpRequest request) {
        HttpResult result = execute(request);
        return result;
    }

    /**
     * Executes an HTTP request synchronously.
     * <p>
     * This method must be called from a background (non-UI) thread because it performs a blocking
     * network request.
     * @param request the HTTP request to execute
     * @return the, possibly error, {@link HttpResult} of this call
     */
    public static HttpResult execute(HttpRequest request) {
        HttpsURLConnection http = null;
        try {
            URLConnection connection = openConnection(request);
            if (connection instanceof HttpsURLConnection) {
                http = (HttpsURLConnection) connection;
                http.setRequestMethod(request.method);

                // Headers and cookies are set before connect, because HttpURLConnection rejects
                // request property changes once connected.
                StreamUtils.applyHeaders(request, http);

                // apply cookies
                StreamUtils.applyCookies(request, http);

                http.connect();

                int responseCode = http.getResponseCode();
                // Any status outside 200–299 returns a null body and wraps the error stream's text
                // in an HttpException, so a 404 gives HttpResult(404, null, error).
                if (responseCode < 200 || responseCode >= 300) {
                    return new HttpResult(responseCode,
                                          null,
                                          new HttpException("Http Error",
                                                            StreamUtils.readToString(http.getErrorStream()),
                                                            responseCode));
                }

                String body = HttpHelper.readBody(http);
                return new HttpResult(responseCode, body, null);
            }
            throw new IllegalStateException(
                    "Only Https connection allowed or set allowHttp in the HttpRequest");
        } catch (Exception e) {
            // Every exception lands here, including the code-700 HttpException from
            // openConnection, so URL, connection and read failures all come back as 702.
            return new HttpResult(702, null,
                                  new HttpException("HTTP request failed", e, 702));
        } finally {
            if (http != null) {
                http.disconnect();
            }
        }
    }

    /**
     * Downloads the resource at {@code request.url} and writes it to the target file.
     */
    public static HttpResult download(HttpRequest request, String dirPath, String fileName, ProgressListener listener) {
        HttpsURLConnection http = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {

            URLConnection connection = openConnection(request);

            // The cast is unchecked: a non-HTTPS connection throws ClassCastException, which the
            // catch reports as code 701.
            http = (HttpsURLConnection) connection;

            StreamUtils.applyHeaders(request, http);

            // This replaces the one-minute connect timeout from openConnection with one second;
            // the read timeout stays at one minute.
            http.setConnectTimeout(1000);

            // apply cookies
            StreamUtils.applyCookies(request, http);
            http.connect();

            int code = http.getResponseCode();
            // Only exactly 200 is written to disk; other 2xx codes such as 206 take the error
            // branch.
            if (code == 200) {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                fos = new FileOutputStream(file);
                is = http.getInputStream();

                byte[] buffer = new byte[32768]; // 32KB buffer
                int bytesRead;
                int total = 0;
                // getContentLength returns -1 when no length is sent, so the listener may receive
                // -1 as the total.
                int totalSize = connection.getContentLength();
                while ((bytesRead = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                    total += bytesRead;
                    if (listener != null) {
                        listener.onProgress(total, totalSize);
                    }
                }
                // A final (totalSize, totalSize) report marks completion only if bytes arrived;
                // with an unknown length it is (-1, -1).
                if (listener != null && total > 0) {
                    listener.onProgress(totalSize, totalSize);
                }
                fos.flush();
                return new HttpResult(code, null, null);
            } else {
                return new HttpResult(code, null, new HttpException("Http Error", StreamUtils.readToString(http.getErrorStream()), code));
            }

        } catch (Exception e) {
            return new HttpResult(701, null, new HttpException("Unable To Download a request", e, 701));
        } finally {
            StreamUtils.closeQuietly(is);
            StreamUtils.closeQuietly(fos);
            if (http != null) {
                http.disconnect();
            }
        }
    }

    private static String readBody(HttpURLConnection http) throws IOException {
        String encoding = http.getContentEncoding();
        // Only an exact lower-case "gzip" Content-Encoding is decompressed; any other value is
        // read as plain text.
        if ("gzip".equals(encoding)) {
            InputStream is = http.getInputStream();
            is = new GZIPInputStream(is);
            return StreamUtils.readToString(is);
        }
        return StreamUtils.readToString(http.getInputStream());
    }

    private static URLConnection openConnection(HttpRequest request) throws IOException, HttpException {
        URLConnection connection;
        // The prefix test accepts both http and https URLs; anything else fails early with code
        // 700.
        if (!request.url.startsWith("http")) {
            throw new HttpException("There is no HOST for the provided url: " + request.url, 700);
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(request.url);
        // Params form a query string, with "?" before the first and "&" before the rest. Values
        // are URL-encoded as UTF-8 and keys are appended as given, so {q: "a b"} yields url?q=a+b.
        if (request.params != null && !request.params.isEmpty()) {
            int counter = 0;
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                try {
                    String delimiter = counter == 0 ? "?" : "&";
                    urlBuilder.append(delimiter)
                            .append(
                                    String.format("%s=%s",
                                                  param.getKey(),
                                                  URLEncoder.encode(param.getValue(), "UTF-8")));
                    // counter advances only after a successful append, so a skipped param never
                    // leaves the next one without its "?".
                    counter++;
                } catch (UnsupportedEncodingException e) {
                    Log.e("NimbusNetwork", "Unable to encode params");
                }
            }
        }
        String url = urlBuilder.toString();

        URL urlFromString = new URL(url);
        connection = urlFromString.openConnection();

        connection.setConnectTimeout(1000 * 60);
        connection.setReadTimeout(1000 * 60);
        connection.setDoInput(true);
        connection.setUseCaches(request.useCaches);

        return connection;
    }
}
