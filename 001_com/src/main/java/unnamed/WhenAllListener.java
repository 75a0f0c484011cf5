/*
 * Listens to a fixed number of tasks and resolves one Void task source once all of them have
 * finished. Each callback counts a completion under a shared lock and then checks whether the
 * total is reached. At that point a recorded failure wins over cancellation, and cancellation wins
 * over success.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

final class WhenAllListener<TResult> implements CancelListener, FailureListener, SuccessListener<TResult> {
    private final int totalCount;
    private final TaskSource<Void> taskSource;
    private final Object lock = new Object();

    private int completedCount;
    private Exception firstException;
    private boolean cancelled;

    WhenAllListener(int totalCount, TaskSource<Void> taskSource) {
        this.totalCount = totalCount;
        this.taskSource = taskSource;
    }

    /**
     * Called only while lock is held. Example: three tasks ending in success, cancel, success
     * bring the count to 3 with no exception, so the source is cancelled.
     */
    private void checkCompletion() {
        if (completedCount >= totalCount) {
            if (this.firstException != null) {
                taskSource.setException(new ExecutionException("a task failed", this.firstException));
            } else if (cancelled) {
                taskSource.cancel();
            } else {
                taskSource.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            completedCount++;
            cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        synchronized (lock) {
            completedCount++;
            // A later failure replaces the stored exception.
            firstException = e;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(TResult result) {
        synchronized (lock) {
            completedCount++;
            checkCompletion();
        }
    }
}
