package com.evdanix.specialarea.view.rx;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The special area's base observer: subclasses take the values they need; an error is logged.
 */
public class ContextObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("SpecialArea", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
