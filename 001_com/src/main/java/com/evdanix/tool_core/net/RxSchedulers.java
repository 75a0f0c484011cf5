/*
 * Provides a reusable transformer for response-envelope streams, applied with Observable.compose.
 */
package com.evdanix.tool_core.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程。
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<BaseModel<T>, BaseModel<T>> compose() {
        return new ObservableTransformer<BaseModel<T>, BaseModel<T>>() {
            @Override
            public ObservableSource<BaseModel<T>> apply(Observable<BaseModel<T>> upstream) {
                // subscribeOn runs the upstream request on the io scheduler; observeOn delivers
                // onNext, onError and onComplete on the Android main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
