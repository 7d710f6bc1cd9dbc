package network.http;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Factory for creating named threads, which is useful for debugging.
 */
public final class NamedThreadFactory implements ThreadFactory {

    private final ThreadFactory delegate;
    private final String namePrefix;
    private final AtomicInteger threadCount;

    /**
     * Creates a new {@code NamedThreadFactory} with the specified name prefix.
     * @param namePrefix the prefix to use for thread names
     */
    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
        // Everything but the name comes from the default factory.
        this.delegate = Executors.defaultThreadFactory();
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = delegate.newThread(r);
        // Threads are named prefix-th-1, prefix-th-2 and so on; the atomic counter keeps numbers
        // unique when threads are created concurrently.
        thread.setName(namePrefix + "-th-" + threadCount.incrementAndGet());
        return thread;
    }
}
