package unnamed;

import java.util.concurrent.Executor;

/**
 * The result of an asynchronous job (the SDK's copy of the Google task API): it ends once, with a result, an
 * exception or a cancellation, and hands that outcome to the listeners added to it.
 */
public abstract class Task2<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /** The result of a task that succeeded. */
    public abstract TResult getResult();

    /** The exception a failed task ended with, else null. */
    public abstract Exception getException();

    public abstract Task2<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener);

    public abstract Task2<TResult> addOnFailureListener(Executor executor, FailureListener listener);

    public abstract Task2<TResult> addOnCanceledListener(Executor executor, CancelListener listener);

    /** A task ending with what the continuation makes of this task once this task ends. */
    public abstract <TContinuationResult> Task2<TContinuationResult> continueWith(
            TaskContinuation<TResult, TContinuationResult> continuation);
}
