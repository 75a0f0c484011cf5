/*
 * Named thread that runs its host's task once and passes any Exception to host.onError with code
 * 9.
 */
package unnamed;

class TaskThread extends Thread {
    final TaskHost host;

    TaskThread(TaskHost taskhost, String s) {
        super(s);
        host = taskhost;
    }

    @Override
    public void run() {
        try {
            host.task.execute();
            return;
        } catch (Exception exception) {
            host.onError(9, exception);
        }
    }
}
