/*
 * Each method subscribes to an RxJava stream, either RxBinding's click or text events or a timer,
 * and forwards its items to a BaseViewImpl callback. Items are dropped when the callback is null.
 * Stream errors are logged through xlog under a tag that names the method. The click and text
 * subscriptions are not handed back to the caller; only doSomeThingDelay exposes its Disposable,
 * through DisposableImpl.
 */
package com.evdanix.living_sdk.core.helper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import duia.living.sdk.core.base.BaseViewImpl;

/**
 * The old live SDK's view bindings, as duia.living.sdk's BindingClickHelper binds them: a click
 * listener that passes one click per 300 ms, text changes, and a delayed call on the main thread.
 */
public class BindingClickHelper {

    public static void setOnClickListener(final View v, final BaseViewImpl.OnClickListener callBack) {
        // throttleFirst passes a click and drops the ones in the next 300 ms: taps at 0, 120 and
        // 350 ms deliver the ones at 0 and 350.
        RxView.clicks(v).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // A null callback is allowed; the click is then consumed and ignored.
                if (callBack != null) {
                    callBack.onClick(v);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.printErrStackTrace("BindingClickHelper>clicks", throwable, "UTF-8", "");
            }
        });
    }

    public static void setTextChangesListener(TextView textView, final BaseViewImpl.TextViewChanges textViewChanges) {
        // RxTextView.textChanges emits the current text as soon as it is subscribed, then each
        // change, so the callback fires once at once.
        RxTextView.textChanges(textView).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) {
                if (textViewChanges != null) {
                    textViewChanges.onTextViewChanges(charSequence);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.printErrStackTrace("BindingClickHelper>textChanges", throwable, "UTF-8", "");
            }
        });
    }

    /**
     * Calls doSomeThingDelay on the main thread after the delay; mDisposable gets the
     * subscription at once, so the caller can cancel it.
     */
    public static void doSomeThingDelay(TimeUnit timeUnit, long delay, @Nullable final DisposableImpl mDisposable,
                                        final BaseViewImpl.DoSomeThingDelay doSomeThingDelay) {
        // timer emits a single 0L after the delay on RxJava's computation scheduler; observeOn
        // moves that one item to the main thread.
        Observable.timer(delay, timeUnit).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                if (doSomeThingDelay != null) {
                    doSomeThingDelay.onDelay(aLong);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.printErrStackTrace("BindingClickHelper>doSomeThingDelay", throwable, "UTF-8", "");
            }
        }, new Action() {
            // Nothing to do on completion; the timer completes right after its one item.
            @Override
            public void run() {
            }
        }, new Consumer<Disposable>() {
            // Runs at subscription, before the delay starts; disposing the Disposable before it
            // ends means onDelay never runs.
            @Override
            public void accept(Disposable disposable) {
                if (mDisposable != null) {
                    mDisposable.getDisposable(disposable);
                }
            }
        });
    }

    /**
     * Receives the delayed call's subscription so the caller can cancel it.
     */
    public interface DisposableImpl {
        void getDisposable(Disposable disposable);
    }
}
