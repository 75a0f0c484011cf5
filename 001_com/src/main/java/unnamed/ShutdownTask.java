/*
 * Runnable that calls shutdown on the worker of its TaskHost when run.
 */
package unnamed;

class ShutdownTask implements Runnable {

    final TaskHost target;

    ShutdownTask(TaskHost target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.worker.shutdown();
    }
}
