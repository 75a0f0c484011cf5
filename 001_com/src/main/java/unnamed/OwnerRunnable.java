/*
 * Adapts a TaskRunner to Runnable: running it hands the captured runner to the static
 * TaskRunner.runTasks.
 */
package unnamed;

final class OwnerRunnable implements Runnable {
    private final TaskRunner owner;

    public static Runnable create(TaskRunner taskRunner) {
        return new OwnerRunnable(taskRunner);
    }

    @Override
    public final void run() {
        TaskRunner.runTasks(this.owner);
    }

    private OwnerRunnable(TaskRunner taskRunner) {
        this.owner = taskRunner;
    }
}
