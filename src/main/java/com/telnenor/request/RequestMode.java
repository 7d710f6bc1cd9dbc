/*
 * Seven constants; declaration order sets the ordinals, so FULL_CACHE is 0 and POST is 6.
 */
package com.telnenor.request;

public enum RequestMode {
    FULL_CACHE,SOFT_CACHE, HARD_CACHE, NO_CACHE, GET,DOWNLOAD, POST
}
