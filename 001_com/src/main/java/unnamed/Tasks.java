package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {

    /**
     * The latch opens once on success, failure or cancellation. A waiter then inspects the task
     * itself to learn the outcome.
     */
    public static final class BlockingCompletionListener<TResult>
            implements CancelListener, FailureListener, SuccessListener<TResult> {

        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onSuccess(TResult result) {
            latch.countDown();
        }

        @Override
        public final void onFailure(Exception e) {
            latch.countDown();
        }

        @Override
        public final void onCanceled() {
            latch.countDown();
        }
    }

    /**
     * Returns the result of {@code task} if it succeeded.
     *
     * @param task the task to read the result from.
     * @param <TResult> the type of the task's result.
     * @return the result of the task.
     * @throws ExecutionException if the task was not successful.
     */
    public static <TResult> TResult awaitResult(@NonNull Task2<TResult> task)
            throws ExecutionException {
        // Does not wait, so the task must already be complete. Any non-success outcome, including
        // cancellation, becomes an ExecutionException.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Returns a successful task with the specified result.
     *
     * @param <TResult> type of task result.
     */
    @NonNull
    public static <TResult> Task2<TResult> forResult(@Nullable TResult result) {
        TaskCompletionSource<TResult> taskSource = new TaskCompletionSource<TResult>();
        taskSource.setResult(result);
        return taskSource.getTask();
    }

    /**
     * Returns a task that will be resolved when the provided list of tasks are all resolved.
     */
    @NonNull
    public static Task2<List<Task2<?>>> whenAll(@NonNull Collection<? extends Task2<?>> tasks) {
        return whenAllDone(tasks).continueWith(new TaskContinuation<Void, List<Task2<?>>>() {
            @Override
            public List<Task2<?>> then(@NonNull Task2<Void> task) throws Exception {
                // Holds the input tasks themselves, whatever their outcome, in the collection's
                // iteration order.
                List<Task2<?>> result = new ArrayList<Task2<?>>(tasks.size());
                result.addAll(tasks);
                return result;
            }
        });
    }


    /**
     * Throws IllegalStateException to indicate that {@code message} should not be called by
     * the main thread.
     *
     * @param message what method should not be called by main thread
     */
    public static void checkNotMainThread(String message) {
        // Threads without any Looper pass this check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Returns a task that will be resolved when the provided list of tasks are all resolved.
     * The lists of results will be in the order of the original collection.
     */
    @NonNull
    public static <TResult> Task2<List<TResult>> whenAllResults(@NonNull final Collection<? extends Task2<?>> tasks) {
        return whenAllDone(tasks).continueWith(new TaskContinuation<Void, List<TResult>>() {
            @Override
            public List<TResult> then(@NonNull Task2<Void> task) throws Exception {
                // Results follow the collection's iteration order, not completion order.
                List<TResult> result = new ArrayList<>();
                for (Task2<?> t : tasks) {
                    result.add((TResult) t.getResult());
                }
                return result;
            }
        });
    }

    /**
     * Returns a task that will be resolved when the provided list of tasks are all completed.
     * The returned task can be completed as success, failure or cancellation.
     */
    @NonNull
    public static Task2<Void> whenAllDone(@NonNull final Collection<? extends Task2<?>> tasks) {
        // An empty collection yields a task that has already succeeded with null.
        if (tasks.isEmpty()) {
            return forResult(null);
        }
        // Every element is checked before any listener is attached, so a null element throws
        // without leaving partial registrations.
        for (Task2<?> task : tasks) {
            Objects.requireNonNull(task, "task can not is null");
        }

        final TaskSource<Void> allFinished = new TaskSource<>();
        WhenAllListener whenAllListener = new WhenAllListener<>(tasks.size(), allFinished);
        for (Task2<?> task : tasks) {
            // One shared listener is counted down by any outcome, sized by tasks.size(). The
            // immediate executor runs it on whichever thread completes the task.
            task.addOnSuccessListener(TaskExecutors.immediate(), whenAllListener);
            task.addOnFailureListener(TaskExecutors.immediate(), whenAllListener);
            task.addOnCanceledListener(TaskExecutors.immediate(), whenAllListener);
        }
        return allFinished;
    }

    @NonNull
    public final <TResult> Task2<TResult> callAsync(@NonNull final Executor executor, @NonNull final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> taskSource = new TaskCompletionSource<>();
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        taskSource.setResult(callable.call());
                    } catch (Exception e) {
                        taskSource.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            // A failure to schedule, such as the executor rejecting the runnable, also becomes a
            // task failure instead of being thrown.
            taskSource.setException(e);
        }
        return taskSource.getTask();
    }
}
