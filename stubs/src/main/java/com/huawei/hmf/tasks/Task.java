// Stand-in for Huawei HMS push (com.huawei.hmf.tasks.Task): the result of an HMS call. HMS is not present here,
// so every task has already failed; listeners are called on the main thread.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.common.ApiException;

public class Task<TResult> {

    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    // A task failed because HMS is not available.
    public static <T> Task<T> unavailable() {
        return new Task<T>(new ApiException(907135000, "HMS is not available"));
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public TResult getResult() {
        return null;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    @Override
    public String toString() {
        return "Task{exception=" + exception + '}';
    }
}
