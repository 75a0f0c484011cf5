/*
 * Holds one task's outcome under a private lock and passes it on to listeners. setResult,
 * setException and cancel each mark the task complete at most once, then notifyListeners copies
 * and clears the queue under the lock and calls each listener outside it. add either queues a
 * listener or, if the task has already ended, calls it at once on the adding thread. The success,
 * failure and continuation hooks are wrappers that inspect the finished task, and continueWith
 * chains a new TaskSource that ends with the continuation's return value or exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The task a TaskCompletionSource completes. The first outcome set wins; listeners added later than it are
 * told at once.
 */
class TaskSource<TResult> extends Task2<TResult> {

    private final Object lock = new Object();
    /**
     * Holds only pending listeners; it is emptied on completion, so each listener runs once.
     */
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // Success means complete, not canceled and no exception; a null result still counts as
            // success.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                // A stored failure is rethrown wrapped in a RuntimeException, so callers reach the
                // original through getCause.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task2<TResult> addOnSuccessListener(final Executor executor, final SuccessListener<? super TResult> listener) {
        return add(new ExecutorCompletionListener<TResult>(executor, new OnCompleteListener2<TResult>() {
            @Override
            public void onComplete(Task2<TResult> task) {
                if (task.isSuccessful()) {
                    listener.onSuccess(task.getResult());
                }
            }
        }));
    }

    @Override
    public Task2<TResult> addOnFailureListener(Executor executor, final FailureListener listener) {
        return add(new ExecutorCompletionListener<TResult>(executor, new OnCompleteListener2<TResult>() {
            @Override
            public void onComplete(Task2<TResult> task) {
                // Fires only when setException stored a non-null exception; setException(null)
                // marks the task complete and leaves isSuccessful true.
                if (!task.isCanceled() && task.getException() != null) {
                    listener.onFailure(task.getException());
                }
            }
        }));
    }

    @Override
    public Task2<TResult> addOnCanceledListener(Executor executor, CancelListener listener) {
        return add(new CancelableCompletionListener<TResult>(executor, listener));
    }

    @Override
    public <R> Task2<R> continueWith(final TaskContinuation<TResult, R> continuation) {
        final TaskSource<R> next = new TaskSource<>();
        // Runs on the thread that ends this task. If then throws, including when getResult throws
        // for a failed task, that exception ends the next task instead.
        add(new ExecutorCompletionListener<TResult>(TaskExecutors.immediate(), new OnCompleteListener2<TResult>() {
            @Override
            public void onComplete(Task2<TResult> task) {
                try {
                    next.setResult(continuation.then(task));
                } catch (Exception e) {
                    next.setException(e);
                }
            }
        }));
        return next;
    }

    void setResult(TResult value) {
        synchronized (lock) {
            // Later outcomes are ignored, e.g. setResult after cancel leaves the task canceled.
            if (complete) {
                return;
            }
            complete = true;
            result = value;
        }
        notifyListeners();
    }

    void setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            exception = e;
        }
        notifyListeners();
    }

    void cancel() {
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            canceled = true;
        }
        notifyListeners();
    }

    private Task2<TResult> add(OnCompleteListener<TResult> listener) {
        boolean now;
        synchronized (lock) {
            now = complete;
            if (!now) {
                listeners.add(listener);
            }
        }
        // The listener runs outside the lock, so a slow listener does not hold other threads off
        // this task.
        if (now) {
            listener.onComplete(this);
        }
        return this;
    }

    private void notifyListeners() {
        List<OnCompleteListener<TResult>> toTell;
        synchronized (lock) {
            toTell = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> listener : toTell) {
            listener.onComplete(this);
        }
    }
}
