/*
 * A Runnable that calls checkAndScheduleTasks on the given runner each time it runs.
 */
package unnamed;

class PatchTask implements Runnable {
    final PatchRunner task;

    PatchTask(PatchRunner runner) {
        this.task = runner;
    }

    @Override
    public void run() {
        this.task.checkAndScheduleTasks();
    }
}
