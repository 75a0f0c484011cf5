/*
 * Adapts an RxJava observer to responses wrapped in BaseModel, routing each item by its state
 * code: state 0 sends the resInfo payload to the subclass's onSuccess, and any other state goes to
 * onException. Exceptions thrown inside either callback are caught and logged, so they never reach
 * the stream. onError and onComplete only log.
 */
package com.evdanix.notice.utils.net;

import com.evdanix.tool_core.net.BaseModel;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseModel<T>> {
    private static final String TAG = "DUIA";

    protected BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseModel<T> model) {
        // Only state 0 counts as success, so state 1 goes to onException even when resInfo holds
        // data.
        if (model.getState() == 0) {
            T t = model.getResInfo();
            if (t != null) {
                Log.e(TAG, "onSuccess:" + t.toString());
            }
            try {
                // t may be null here; onSuccess is still called, and only the log line above is
                // skipped.
                onSuccess(t);
            } catch (Throwable e) {
                Log.e(TAG, "error:" + t);
            }
        } else {
            try {
                onException(model);
            } catch (Throwable e) {
                Log.e(TAG, "error:" + model);
            }
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete");
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError:" + e.toString());
    }


    protected abstract void onSuccess(T t);

    protected void onException(BaseModel model) {
        Log.e(TAG, "onException:" + model.toString());
    }
}
