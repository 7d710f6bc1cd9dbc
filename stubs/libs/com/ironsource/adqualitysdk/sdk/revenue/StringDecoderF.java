package com.ironsource.adqualitysdk.sdk.revenue;

/** Stand-in for the ad-quality SDK's string-obfuscation state (the "F" scheme): lock and counters only. */
final class StringDecoderF {
    static final Object lock = new Object();
    static int keyOffset;
    static int index;

    private StringDecoderF() {
    }
}
