package unnamed;

/** What a task keeps for each listener added to it: called once when the task ends; cancel() drops the listener. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task2<TResult> task);

    void cancel();
}
