package com.telnenor.request;

@SuppressWarnings("rawtypes")
public interface DataListener {
    @SuppressWarnings("rawtypes")
    boolean onData(Object data);
}
