/*
 * Interface for objects that hand out an Executor to run tasks.
 */
package http;

import java.util.concurrent.Executor;

public interface ExecutorSupplier {
    Executor getExecutor();
}
