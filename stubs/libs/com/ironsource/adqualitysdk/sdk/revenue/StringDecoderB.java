package com.ironsource.adqualitysdk.sdk.revenue;

/** Stand-in for the ad-quality SDK's string-obfuscation state (the "B" scheme): lock and counters only. */
final class StringDecoderB {
    static final Object LOCK = new Object();
    static int index;
    static int shift;
    static char current;

    private StringDecoderB() {
    }
}
