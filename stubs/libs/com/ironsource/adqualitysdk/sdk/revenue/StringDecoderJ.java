package com.ironsource.adqualitysdk.sdk.revenue;

/**
 * Stand-in for the ad-quality SDK's string-obfuscation state (the "J" scheme): the lock and counters
 * MediationRevenueReporter.decodeString uses. Its key step is not rebuilt (hidden strings stay hidden):
 * decode refuses.
 */
final class StringDecoderJ {
    static final Object lock = new Object();
    static int index;
    static int shift;

    private StringDecoderJ() {
    }

    static char[] decode(long key, char[] chars, int multiplier) {
        throw new UnsupportedOperationException("hidden string: the SDK's decoder is not rebuilt");
    }
}
