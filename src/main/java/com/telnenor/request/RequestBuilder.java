/*
 * Builds and runs one HTTP request with optional response caching through a chainable API: callers
 * add parameters, pick a cache mode, set a response class with a DataListener, then call a send or
 * download method, which sets the url and cache key and calls execute. For non-download GET or
 * POST, execute first tries stored content from buildPath and on a hit parses it without any
 * network call. Otherwise it sends through HttpClientWrapper with a fresh ServerClock token and
 * RequestConfig's shared values as headers, and responseHandler reports, caches and parses the
 * result.
 */
package com.telnenor.request;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class RequestBuilder extends ApiRequest {
    /**
     * Request parameters, always stored as strings by addParam; they are both appended to urls by
     * buildUrl and sent as RequestParams, so they must be added before the url or cache key is
     * set.
     */
    private Map params = new HashMap();
    private Map fileParams = new HashMap();
    private Long cacheTimeout = 0L;
    /**
     * Every constructor calls setCacheMode, so this FULL_CACHE default is always replaced before
     * use.
     */
    private RequestMode cacheMode = RequestMode.FULL_CACHE;
    private boolean refreshForced = false;
    /**
     * Cache lifetime in hours, 120 by default; hardCacheDays sets it to days times 24, and
     * onSuccess passes it on converted to minutes, e.g. 120 hours becomes 7200.
     */
    private Long cacheHours = 120L;
    private Class responseClass;
    private DownloadListener downloadListener;
    private boolean debug = false;
    /**
     * One handler shared by every send from this builder; it runs when the asynchronous client
     * delivers the result.
     */
    private TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            // The global listener receives the status code and then every response header, one
            // call per header, on failure and success alike.
            if (RequestConfig.getListener() != null) {
                RequestConfig.getListener().statusCode(statusCode);
                if (headers != null) {
                    for (int i = 0; i < headers.length; i++) {
                        RequestConfig.getListener().headers(headers[i].getName(), headers[i].getValue());
                    }
                }
            }
            if (getFinishListener() != null) {
                // The first argument is false for network results; handleResponse passes true,
                // with code -1, only for content served from the cache.
                getFinishListener().onFinish(false, statusCode);
            }
            getRequestOptions();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            // The two cache flags come from setCacheMode: SOFT_CACHE sets only the first,
            // FULL_CACHE and HARD_CACHE set both, and NO_CACHE neither, so only the matching steps
            // run before the body is parsed.
            if (isForceRefresh()) {
                saveToCache(response);
            }
            if (isCacheEnabled()) {
                deliverOnMainThread(cacheHours * 60, response);
            }
            handleResponse(response, false);
            if (RequestConfig.getListener() != null) {
                RequestConfig.getListener().statusCode(statusCode);
                if (headers != null) {
                    for (int i = 0; i < headers.length; i++) {
                        RequestConfig.getListener().headers(headers[i].getName(), headers[i].getValue());
                    }
                }
            }
            if (getFinishListener() != null) {
                getFinishListener().onFinish(false, statusCode);
            }
            Log.d(tag, "onSuccess: isSoftCache() " + isForceRefresh() + " isHardCache() " + isCacheEnabled());
            if (debug) {
                Log.d(tag, "onResponse: ");
            }
        }
    };
    /**
     * Header map sent with each request; execute adds the token under Hea and getAllParams copies
     * RequestConfig's shared values in, and entries persist across calls on the same builder.
     */
    Map headers = new HashMap();
    private String url;
    /**
     * Last reported download percentage, -1 meaning none yet; onProgress only notifies when it
     * changes, and it is reset after success or failure so a later download reports from the
     * start.
     */
    private int downloadProgress = -1;
    private File downloadFile = null;
    /**
     * Set by download; once true, execute takes the download path and skips the cached-content
     * check.
     */
    private boolean isDownload = false;

    public RequestBuilder(Context context) {
        this.setContext(context);
        setCacheMode(RequestMode.NO_CACHE);
        tag = "Request";
    }

    public RequestBuilder() {
        this.setContext(RequestConfig.getContext());
        setCacheMode(RequestMode.NO_CACHE);
        tag = "Request";
    }

    public RequestBuilder(Context context, RequestMode cacheMode) {
        this.setContext(context);
        setCacheMode(cacheMode);

        tag = "Request";
    }

    /**
     * Prefixes the tag with M_Req_ and cuts anything of 23 characters or more to its first 22,
     * e.g. a 20-character tag gives 26 characters, truncated to 22.
     */
    public RequestBuilder(Context context, String tag) {
        this.setContext(context);
        setCacheMode(RequestMode.NO_CACHE);
        this.tag = "M_Req_" + tag;
        if (this.tag.length() >= 23) {
            this.tag = ("M_Req_" + tag).substring(0, 22);
        }

    }

    private void execute() {
        // A new token from ServerClock replaces the previous Hea value on every execute.
        headers.put("Hea", ServerClock.buildToken());
        String lastContent;
        if (isDownload) {
            useDownload();
        }
        if (debug) {
            Log.d(tag, "init: method = " + getMethod() + " url " + buildUrl(url));
        }
        if (!isDownload) {
            updateNetworkState();
            // Cached content is tried only for GET or POST, only when forceRefresh was not called
            // and shouldRequest allows it; a non-null buildPath result counts as a hit.
            if ((isGet() || isPost()) && !refreshForced && shouldRequest()) {
                lastContent = buildPath();
                if (lastContent != null) {
                    // Calling run directly executes on the current thread, so the cached result is
                    // delivered before execute returns and no request is sent.
                    new Runnable() {
                        @Override
                        public void run() {
                            handleResponse(lastContent, true);
                        }
                    }.run();
                    return;
                }
            }

        }
        if (checkNetworkError()) {
            if (debug) {
                Log.d(tag, "itemsListener: connectError()");
            }
            return;
        }
        // Shared RequestConfig values go out as headers here, not as request parameters.
        HttpClientWrapper client = new HttpClientWrapper(getAllParams());
        RequestParams requestParams = new RequestParams();

        for (Object o : params.entrySet()) {
            Map.Entry item = (Map.Entry) o;
            // The String cast holds because addParam converts every value with + "".
            requestParams.put((String) item.getKey(), (String) item.getValue());
        }
        // Each value is treated as a file path; a path that cannot be opened is skipped without
        // error, and the key serves as both the part name and the file name.
        for (Object f : fileParams.entrySet()) {
            Map.Entry fileItem = (Map.Entry) f;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream((String) fileItem.getValue());
            } catch (Exception ignore) {
            }
            if (fileInputStream != null) {
                requestParams.put((String) fileItem.getKey(), fileInputStream, (String) fileItem.getKey());
            }
        }
        if (!isDownload) {
            client.send(getMethod(), getUrl(), requestParams, responseHandler);
        } else {
            // A no-op listener is installed when none was given so the callbacks below can call it
            // without null checks.
            if (getDownloadListener() == null) {
                setDownloadListener(new DownloadListener() {
                    @Override
                    public void progress(int percentage, long downloaded, long total) {

                    }

                    @Override
                    public void finishDownload(File file, boolean isValid) {

                    }

                });
            }
            if (downloadFile == null) {
                return;
            }
            // A file already at the target path counts as a finished download: it reports 100
            // percent and valid without any network call.
            if (downloadFile.exists()) {
                getDownloadListener().progress(100, downloadFile.length(), downloadFile.length());
                getDownloadListener().finishDownload(downloadFile, true);
                return;
            }
            client.downloadFile(getUrl(), requestParams, new FileAsyncHttpResponseHandler(downloadFile) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    if (debug) {
                        Log.d(tag, "init: onFailure: download");
                    }
                    // On failure the partial file is deleted; otherwise the exists check above
                    // would report it as a complete download next time.
                    getDownloadListener().progress(0, 0, 0);
                    getDownloadListener().finishDownload(null, false);
                    downloadProgress = -1;
                    if (downloadFile.isFile() && downloadFile.exists()) {
                        downloadFile.delete();
                    }
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    // Whole percent by integer division, e.g. 512 of 2048 bytes gives 25; an
                    // unchanged value is not reported again.
                    int progress = (int) (bytesWritten * 100 / totalSize);
                    if (downloadProgress != progress) {
                        downloadProgress = progress;
                        getDownloadListener().progress(progress, bytesWritten, totalSize);
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    // Only status 200 reports completion; any other success status produces no
                    // finishDownload call.
                    if (statusCode == 200) {
                        getDownloadListener().finishDownload(file, true);
                        downloadProgress = -1;
                    }
                }
            });
        }
    }

    /**
     * Both flags are cleared first and the mode then sets them: SOFT_CACHE turns on only force
     * refresh, FULL_CACHE and HARD_CACHE turn on both, NO_CACHE leaves both off. POST keeps both
     * off and switches the method through usePost.
     */
    private void setCacheMode(RequestMode cacheMode) {
        this.cacheMode = cacheMode;
        setForceRefresh(false);
        setCacheEnabled(false);
        if (this.cacheMode == RequestMode.SOFT_CACHE) {
            setForceRefresh(true);
            return;
        }
        if (this.cacheMode == RequestMode.FULL_CACHE || this.cacheMode == RequestMode.HARD_CACHE) {
            setForceRefresh(true);
            setCacheEnabled(true);
            return;
        }

        if (this.cacheMode == RequestMode.NO_CACHE) {
            setForceRefresh(false);
            setCacheEnabled(false);
            return;
        }
        if (this.cacheMode == RequestMode.POST) {
            usePost();
        } else if (this.cacheMode == RequestMode.GET) {
            isGet();
        }
    }

    /**
     * Appends each parameter as key=value& after a ?, then drops the last character, e.g. /items
     * with a=1 and b=2 gives /items?a=1&b=2 in the map's order; with no parameters the lone ? is
     * dropped and the input comes back unchanged. The result also serves as the cache key.
     */
    private String buildUrl(String s) {
        String path = s + "?";
        for (Object o : params.entrySet()) {
            Map.Entry item = (Map.Entry) o;
            path += item.getKey() + "=" + item.getValue() + "&";
        }
        return path.substring(0, path.length() - 1);
    }

    public RequestBuilder withOption(FinishListener finishListener) {
        setFinishListener(finishListener);
        return this;
    }

    public RequestBuilder withTypeAndListener(Class aClass, DataListener dataListener) {
        setResponseClass(aClass);
        setRequestHandler(dataListener);
        return this;
    }

    /**
     * Values are stored through string concatenation, so null becomes the text null.
     */
    public RequestBuilder addParam(String key, Object value) {
        this.params.put(key, value + "");
        return this;
    }

    /**
     * Only bypasses the cached-content check in execute; it does not change the force-refresh flag
     * set by the cache mode.
     */
    public RequestBuilder forceRefresh() {
        refreshForced = true;
        return this;
    }

    public void download(String url, String fileName, DownloadListener downloadListener) {
        try {
            setUrl(url);
            setCacheKey(buildUrl(url));
            // The file lives in the app cache directory and is named by the hash code of fileName,
            // so the same name always maps to the same file and a completed earlier download is
            // reused.
            downloadFile = new File(getContext().getCacheDir().getPath() + "/" + String.valueOf(fileName.hashCode()));
            isDownload = true;
            this.setDownloadListener(downloadListener);
            execute();
        } catch (Exception e) {
            // Exceptions, such as a null fileName, are printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * Sets the url and cache key without sending, with the same effect as setCacheUrl.
     */
    public void putCacheKey(String key) {
        setUrl(buildUrl(key));
        setCacheKey(buildUrl(key));
    }

    public void start() {
        execute();
    }

    public void runWithCacheKey(String key) {
        setUrl(buildUrl(key));
        setCacheKey(buildUrl(key));
        execute();
    }

    /**
     * Reads stored content for the current cache key and parses it with Gson into aClass,
     * returning null when nothing is stored.
     */
    public <T> T getCache(Class<T> aClass) {
        String lastContent = buildPath();
        Log.d(tag, "getCache: cache DATA " + lastContent);
        if (lastContent == null) {
            return null;
        }
        return getGson().fromJson(lastContent, aClass);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCacheKey(String cacheKey) {
        setKeySuffix(cacheKey);
    }

    public Class getResponseClass() {
        return responseClass;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * Copies every shared RequestConfig value into headers on each call, overwriting entries with
     * the same name, and returns the builder's own map rather than a copy.
     */
    public Map getAllParams() {
        for (Object o : RequestConfig.getParams().entrySet()) {
            Map.Entry item = (Map.Entry) o;
            headers.put(item.getKey(), item.getValue());
        }
        return headers;
    }

    public RequestBuilder useHardCache() {
        setCacheMode(RequestMode.HARD_CACHE);
        return this;
    }

    /**
     * The argument is a day count despite its name, e.g. 3 gives 72 hours.
     */
    public RequestBuilder hardCacheDays(int cacheHours) {
        setCacheMode(RequestMode.HARD_CACHE);
        this.cacheHours = (long) cacheHours * 24;
        return this;
    }

    public void sendWithCache(String cacheKey) {
        // A POST sends its parameters in the body, so the bare key is the url; other methods get
        // the query string appended. The cache key always includes the parameters.
        if (isPost()) {
            setUrl(cacheKey);
        } else {
            setUrl(buildUrl(cacheKey));
        }
        setCacheKey(buildUrl(cacheKey));
        execute();
    }

    public void sendAsPost(String cacheKey) {
        // usePost must run first so that isPost is true inside sendWithCache.
        usePost();
        sendWithCache(cacheKey);
    }

    public void setCacheUrl(String cacheKey) {
        setUrl(buildUrl(cacheKey));
        setCacheKey(buildUrl(cacheKey));
    }

    private void setResponseClass(Class responseClass) {
        this.responseClass = responseClass;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Appends Request to the tag, with no length limit, unlike the tagged constructor.
     */
    public RequestBuilder setTag(String tag) {
        this.tag = tag + "Request";
        return this;
    }

    public RequestBuilder useSoftCache() {
        setCacheMode(RequestMode.SOFT_CACHE);
        return this;
    }

    // The network check result is not used; requests always proceed.
    private boolean checkNetworkError() {
        isNetworkAvailable();
        return false;
    }

    private void handleResponse(String response, boolean cached) {
        // For cached content the finish listener is signalled, with code -1, before the data is
        // parsed; for network results onSuccess signals it afterwards.
        if (cached && getFinishListener() != null) {
            getFinishListener().onFinish(true, -1);
        }
        try {
            if (debug) {
                Log.d(tag, "convert: " + response);
            }
            if (getRequestHandler() != null) {
                // The body is parsed with Gson into the class set by withTypeAndListener; any
                // parse or listener exception is printed and caught here.
                getRequestHandler().onData(getGson().fromJson(response, getResponseClass()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            getRequestOptions();
        }
    }


}
