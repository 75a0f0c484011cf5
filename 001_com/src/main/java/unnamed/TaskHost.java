package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * What {@link TaskThread} and {@link ShutdownTask} work for: the task run once on its own thread,
 * the worker pool shut down by a scheduled {@link ShutdownTask}, and the report of a failed run
 * (with its error code). Written from those two callers.
 */
abstract class TaskHost {

    /** The work the thread runs once. */
    interface Task {
        void execute() throws Exception;
    }

    Task task;
    ExecutorService worker;

    abstract void onError(int code, Exception exception);
}
