package unnamed;

import java.util.concurrent.Executor;

/** Executors for task listeners. */
public final class TaskExecutors {

    private static final Executor IMMEDIATE = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private TaskExecutors() {
    }

    /** Runs each listener at once, on the thread that ends the task. */
    public static Executor immediate() {
        return IMMEDIATE;
    }
}
