package com.ironsource.adqualitysdk.sdk.revenue;

/** Stand-in for the ad-quality SDK's task type: work that TaskScheduler runs, catching what it throws. */
public abstract class SafeTask {
    public abstract void run() throws Exception;
}
