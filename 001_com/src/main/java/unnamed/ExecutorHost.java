package unnamed;

import androidx.annotation.NonNull;

/** Holds the dispatcher type an executor hands its commands to ({@link MainThreadExecutor}). */
public interface ExecutorHost {

    interface Dispatcher {
        void dispatch(@NonNull Runnable command);
    }
}
