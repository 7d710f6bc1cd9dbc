package com.ironsource.adqualitysdk.sdk.revenue;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the ad-quality SDK's manager: the one executor the SDK's tasks run on. */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private final Executor executor = Executors.newSingleThreadExecutor();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}
