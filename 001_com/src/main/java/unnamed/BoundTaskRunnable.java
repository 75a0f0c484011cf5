/*
 * Wraps one task as a Runnable, so running it hands that task to owner.runTask.
 */
package unnamed;

class BoundTaskRunnable implements Runnable {
    final TaskExecutor owner;
    final TaskExecutor.Task task;

    BoundTaskRunnable(TaskExecutor owner, TaskExecutor.Task task) {
        this.owner = owner;
        this.task = task;
    }

    public void run() {
        owner.runTask(task);
    }
}
