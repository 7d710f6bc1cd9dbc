package com.ironsource.adqualitysdk.sdk.revenue;

import java.util.concurrent.Executor;

/** Stand-in for the ad-quality SDK's task scheduler: runs a SafeTask on the executor; a failure is logged. */
public final class TaskScheduler {
    private TaskScheduler() {
    }

    public static void schedule(final SafeTask task, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    AdQualityLog.log("TaskScheduler", String.valueOf(e));
                }
            }
        });
    }
}
