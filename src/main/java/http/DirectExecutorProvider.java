/*
 * Supplies the shared DirectExecutor, which runs each task on the calling thread.
 */
package http;

import java.util.concurrent.Executor;

public final class DirectExecutorProvider implements ExecutorSupplier {

    private Executor executor = DirectExecutor.INSTANCE;

    @Override
    public Executor getExecutor() {
        return executor;
    }
}
