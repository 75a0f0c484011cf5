package unnamed;

/**
 * Callback that receives the finished Task2 once it completes.
 */
public interface OnCompleteListener2<TResult> {
    /**
     * 当这个任务完成后便会调用这个方法.
     *
     * @param task 这个完成了的任务.
     */
    void onComplete(Task2<TResult> task);
}
