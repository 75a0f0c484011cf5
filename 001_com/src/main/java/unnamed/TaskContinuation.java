package unnamed;

/** Makes the next task's result from a task that has ended. */
public interface TaskContinuation<TResult, TContinuationResult> {
    TContinuationResult then(Task2<TResult> task) throws Exception;
}
