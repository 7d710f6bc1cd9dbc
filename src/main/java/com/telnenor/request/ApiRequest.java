/*
 * Adds a transport method string to the shared request state. It defaults to "get" and is switched
 * by usePost or useDownload. It also adds a force-refresh flag and two listeners that other code
 * can fetch. shouldRequest reports whether a request should go out: only when a forced refresh is
 * set or caching is enabled.
 */
package com.telnenor.request;

//Abstract class for creating ApiRequest
public abstract class ApiRequest extends BaseRequest {

    public interface FinishListener {
        void onFinish(boolean isCache, int statusCode);
    }

    public interface RequestOptions{

    }

    /**
     * Whichever of usePost or useDownload ran last wins; after useDownload both isGet and isPost
     * return false.
     */
    private String method = "get";

    private FinishListener finishListener;
    private DataListener requestHandler;

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void usePost() {
        this.method = "post";
    }
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public DataListener getRequestHandler() {
        return requestHandler;
    }
    /**
     * Returns null here; a subclass can override it to supply options.
     */
    public RequestOptions getRequestOptions() {
        return null;
    }

    public FinishListener getFinishListener() {
        return finishListener;
    }

    public String getMethod() {
        return method;
    }

    public boolean shouldRequest() {
        boolean result = isForceRefresh() || isCacheEnabled();
        if (result) {
            isPost();
        }
        return result;
    }

    public boolean isGet() {
        return getMethod().equals("get");
    }

    public boolean isPost() {
        return getMethod().equals("post");
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public void setRequestHandler(DataListener hnadler) {
        this.requestHandler = hnadler;
    }

    public void useDownload() {
        this.method = "download";
    }
}
