/*
 * Generic callback with a single method that receives one value of type T.
 */
package com.zalnodex.giftcodefree.socket;

public interface Listen<T> {
    void onData(T data);

}
