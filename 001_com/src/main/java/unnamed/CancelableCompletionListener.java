/*
 * Relays a task's cancellation to a CancelListener on a given executor, unless cancel() detaches
 * the listener first. cancel() and the posted runnable share one lock, so once cancel() returns,
 * no later onCanceled call can start.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CancelableCompletionListener<TResult> implements OnCompleteListener<TResult> {
    private CancelListener callback;
    private Executor executor;
    private final Object lock = new Object();

    CancelableCompletionListener(Executor executor, CancelListener callback) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.callback = null;
        }
    }

    @Override
    public final void onComplete(Task2<TResult> task) {
        // Only canceled tasks are relayed; successful or failed completion does nothing here.
        if (task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (CancelableCompletionListener.this.lock) {
                        if (CancelableCompletionListener.this.callback != null) {
                            CancelableCompletionListener.this.callback.onCanceled();
                        }
                    }
                }
            });
        }
    }
}
