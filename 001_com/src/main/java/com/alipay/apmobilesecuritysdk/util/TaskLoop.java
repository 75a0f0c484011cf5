package com.alipay.apmobilesecuritysdk.util;

/**
 * The worker of {@link SerialExecutor}: runs its queued tasks in order until the queue is empty,
 * then clears the executor's thread so that the next execute starts a new worker.
 */
final class TaskLoop implements Runnable {

    private final SerialExecutor executor;

    TaskLoop(SerialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        while (true) {
            Runnable task;
            synchronized (executor) {
                task = executor.tasks.poll();
                if (task == null) {
                    executor.thread = null;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                // one failing task does not stop the ones queued after it
                e.printStackTrace();
            }
        }
    }
}
