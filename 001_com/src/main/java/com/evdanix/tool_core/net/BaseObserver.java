/*
 * Receives response envelopes as an RxJava Observer and routes each by its state: 0 sends the
 * payload to the subclass's onSuccess, any other value sends the whole envelope to onException,
 * which by default only logs. Transport errors reaching onError are logged and not passed on to
 * subclasses.
 */
package com.evdanix.tool_core.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 按 BaseModel 的 state 分发结果：0 交给 onSuccess(resInfo)，其它交给 onException(model)。
 */
public abstract class BaseObserver<T> implements Observer<BaseModel<T>> {

    private static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseModel<T> baseModel) {
        if (baseModel.getState() == 0) {
            onSuccess(baseModel.getResInfo());
        } else {
            onException(baseModel);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError:" + e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected void onException(BaseModel baseModel) {
        Log.e(TAG, "onException:" + baseModel);
    }
}
