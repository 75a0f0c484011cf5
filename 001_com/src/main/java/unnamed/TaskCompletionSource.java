package unnamed;

/**
 * The producer side of a Task2. Callers complete it through setResult or setException.
 */
public class TaskCompletionSource<TResult> {

    private final TaskSource<TResult> source = new TaskSource<>();

    public TaskCompletionSource() {
    }

    public TaskCompletionSource(CancellationToken cancellationToken) {
        // When bound to a cancellation token, the task is cancelled on the token's callback.
        cancellationToken.register(new Runnable() {
            @Override
            public void run() {
                source.cancel();
            }
        });
    }

    /**
     * Returns the Task associated with this source. This method always returns the same instance.
     */
    public Task2<TResult> getTask() {
        return source;
    }

    /**
     * Make the underlying task as having failed due to an error.
     */
    public void setException(Exception e) {
        source.setException(e);
    }

    public void setResult(TResult result) {
        source.setResult(result);
    }
}
