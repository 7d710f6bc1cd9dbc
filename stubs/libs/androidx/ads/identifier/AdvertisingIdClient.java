package androidx.ads.identifier;

import android.content.Context;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for androidx.ads:ads-identifier's AdvertisingIdClient (no registry here serves it). The
 * advertising id comes from a provider app on the device; this stand-in has none, so the lookup fails
 * and callers fall back as they do on a device without a provider.
 */
public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        ResolvableFuture<AdvertisingIdInfo> future = ResolvableFuture.create();
        future.setException(new IllegalStateException("No advertising id provider on this device"));
        return future;
    }
}
