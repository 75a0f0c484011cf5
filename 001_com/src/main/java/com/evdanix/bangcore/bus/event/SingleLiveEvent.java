/*
 * Wraps every observer so that each set value is handled by at most one observer call, even when
 * LiveData re-delivers its latest value to a re-subscribed or restarted observer.
 */
package com.evdanix.bangcore.bus.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只通知一次的 LiveData：每次 setValue 后，观察者只收到一次（用于跳转、弹窗等一次性事件）。
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet lets exactly one wrapped observer consume each value; with two
                // observers, the second sees false and is skipped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Raised before super.setValue, because super dispatches to observers synchronously and
        // they read the flag during that call.
        pending.set(true);
        super.setValue(t);
    }

    // 没有数据的事件
    @MainThread
    public void call() {
        setValue(null);
    }
}
