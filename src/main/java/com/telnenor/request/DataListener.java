/*
 * Callback for one parsed response object; RequestBuilder ignores the boolean it returns.
 */
package com.telnenor.request;

public interface DataListener<T> {
    boolean onData(T data);
}
