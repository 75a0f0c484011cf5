package com.evdanix.push.alliance.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * An Observer made of callbacks: each item goes to onNext, a failure to onError, the end to the
 * optional onComplete. A callback that throws is passed on to onError, or logged if that was the
 * one that threw.
 */
public class HttpObserver<T> implements Observer<T> {

    private final Consumer<T> onNext;
    private final Consumer<Throwable> onError;
    private final Action onComplete;

    public HttpObserver(Consumer<T> onNext, Consumer<Throwable> onError) {
        this(onNext, onError, null);
    }

    public HttpObserver(Consumer<T> onNext, Consumer<Throwable> onError, Action onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        try {
            onNext.accept(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            onError.accept(e);
        } catch (Exception inner) {
            inner.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        if (onComplete == null) {
            return;
        }
        try {
            onComplete.run();
        } catch (Exception e) {
            onError(e);
        }
    }
}
