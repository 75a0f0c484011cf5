/*
 * Turns view clicks into RxJava streams that drop repeated clicks within a time window, and runs
 * delayed callbacks on the Android main thread. Each method subscribes at once and logs stream
 * errors through xlog rather than rethrowing them. Click subscriptions are not returned, so
 * callers cannot dispose them. Only the delay path exposes its Disposable, through DisposableImpl,
 * so a caller can cancel it.
 */
package com.evdanix.video.utils;

import android.support.annotation.Nullable;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BindingClickHelper {

    /**
     * throttleFirst 300ms
     */
    public static void clicks(final View view , final BaseViewImpl.OnClickListener callBack){
        // throttleFirst passes the first click and ignores the rest for 300 ms after it; for
        // example, taps at 0, 100 and 350 ms fire the callback at 0 and 350.
        RxView.clicks(view)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A null callback still consumes the click but does nothing.
                        if(callBack != null){
                            callBack.onClick(view);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.printErrStackTrace("BindingClickHelper>clicks" , throwable , "UTF-8" , "");
                    }
                });
    }
    /**
     * Works like clicks but with a 1500 ms window, so taps at 0 and 1000 ms fire only once.
     */
    public static void noFastClicks(final View view , final BaseViewImpl.OnClickListener callBack){
        RxView.clicks(view)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(callBack != null){
                            callBack.onClick(view);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.printErrStackTrace("BindingClickHelper>clicks" , throwable , "UTF-8" , "");
                    }
                });
    }

    /**
     * set throttled click listener
     */
    public static void setOnClickListener(View view , BaseViewImpl.OnClickListener listener){
        // RxView.clicks installs its own click listener on the view, so a later call on the same
        // view replaces the earlier one.
        clicks(view, listener);
    }

    /**
     * run the callback on the main thread after the given delay
     */
    public static void doSomeThingDelay(TimeUnit timeUnit, long delay, @Nullable final DisposableImpl disposableImpl, final BaseViewImpl.DoSomeThingDelay backDelay){
        // timer emits a single value after the delay on a background scheduler, and observeOn
        // moves the callback to the main thread so it may touch views.
        Observable.timer(delay , timeUnit).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if(backDelay != null){
                    backDelay.onDelay(aLong);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.printErrStackTrace("BindingClickHelper>doSomeThingDelay" , throwable , "UTF-8" , "");
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        }, new Consumer<Disposable>() {
            // onSubscribe runs at subscription time, before the delay ends, so the caller gets the
            // handle early enough to dispose it and skip backDelay.
            @Override
            public void accept(Disposable disposable) throws Exception {
                if(disposableImpl != null){
                    disposableImpl.getDisposable(disposable);
                }
            }
        });

    }

    public static void setOnNoFastClickListener(View view , BaseViewImpl.OnClickListener listener){
        // Delegates to noFastClicks, which uses the 1500 ms throttle.
        noFastClicks(view, listener);
    }

    public interface DisposableImpl{
        public void getDisposable(Disposable disposable);
    }

}
