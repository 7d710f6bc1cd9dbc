package http;

import java.util.concurrent.Executor;

// Runs each task right away on the calling thread.
final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable command) {
        // A null command is silently ignored instead of throwing.
        if (command != null) command.run();
    }
}
