package unnamed;

import java.util.concurrent.Executor;

/**
 * Forwards task completion to a result listener on the given executor.
 * After cancel() the listener is no longer notified.
 */
public final class  ExecutorCompletionListener<TResult> implements OnCompleteListener<TResult> {
    /**
     * Guards the listener so cancel and the callback never overlap.
     */
    private final Object lock;
    Executor executor;
    private OnCompleteListener2<TResult> listener;

    /**
     * Instantiates a new execute completion listener.
     *
     * @param executor the executor
     * @param listener the listener
     */
    ExecutorCompletionListener(Executor executor, OnCompleteListener2<TResult> listener) {
        this.lock = new Object();
        this.listener = listener;
        this.executor = executor;
    }

    /**
     * 执行结果被取消
     */
    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }

    }

    /**
     * On complete.
     *
     * @param task the task
     */
    @Override
    public final void onComplete(final Task2<TResult> task) {
        // The null check runs on the executor at delivery time, so a cancel that happens before
        // then drops the result.
        this.executor.execute(new Runnable() {
            public final void run() {
                // Holding the lock while the listener runs makes cancel wait until that callback
                // returns.
                synchronized (ExecutorCompletionListener.this.lock) {
                    if (ExecutorCompletionListener.this.listener != null)
                        ExecutorCompletionListener.this.listener.onComplete(task);
                }
            }
        });
    }
}
