package unnamed;


import androidx.core.util.Preconditions;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * A factory of {@link Executor} implementations that execute {@link Runnable}s through a
 * {@link Handler}.
 */
public final class MainThreadExecutors {

    private MainThreadExecutors() {
    }

    /**
     * Creates a new {@link Executor} implementation that executes {@link Runnable}s on the
     * specified {@link Handler handler}.
     */
    @NonNull
    public static Executor create(@NonNull Handler handler) {
        return new HandlerExecutor(handler);
    }

    /**
     * Runs each command by posting it to the handler, so it never runs inline on the caller's
     * thread.
     */
    private static class HandlerExecutor implements Executor {

        private final Handler handler;

        HandlerExecutor(@NonNull Handler handler) {
            this.handler = Preconditions.checkNotNull(handler);
        }

        @Override
        public void execute(@NonNull Runnable command) {
            // Handler.post returns false when the looper is quitting; this is surfaced as a
            // rejection so the task is not silently lost.
            if (!handler.post(Preconditions.checkNotNull(command))) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        }
    }
}
