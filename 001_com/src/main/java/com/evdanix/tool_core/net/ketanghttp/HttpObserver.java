/*
 * Observer that passes each signal to the callbacks given at construction. It stores its upstream
 * Disposable in itself, as an AtomicReference, so callers can cancel it through dispose(). The
 * terminal methods swap in DISPOSED before running their callback, so at most one terminal
 * callback runs and later signals are dropped. Without an explicit error consumer, errors go to
 * ON_HTTP_ERROR_MISSING and are discarded.
 */
package com.evdanix.tool_core.net.ketanghttp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.observers.LambdaConsumerIntrospection;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public class HttpObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable, LambdaConsumerIntrospection {
    private static final long serialVersionUID = -6251123623727029452L;
    private static final String TAG = HttpObserver.class.getSimpleName();
    public static final int UNKWON_CODE = -100;
    final Consumer<? super T> onNext;
    final Consumer<Throwable> onError;
    final Action onComplete;
    final Consumer<? super Disposable> onSubscribe;

    /**
     * This no-op consumer is recognised by identity in hasCustomOnError. Errors it receives are
     * swallowed and not forwarded to RxJavaPlugins.
     */
    public static final Consumer<Throwable> ON_HTTP_ERROR_MISSING = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
        }
    };

    /**
     * Callbacks that are not supplied default to no-ops, so no field is ever null unless a caller
     * passes null.
     */
    public HttpObserver(Consumer<? super T> onNext) {
        this.onNext = onNext;
        this.onError = ON_HTTP_ERROR_MISSING;
        this.onComplete = Functions.EMPTY_ACTION;
        this.onSubscribe = Functions.emptyConsumer();
    }

    public HttpObserver(Consumer<? super T> onNext, Consumer<Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = Functions.EMPTY_ACTION;
        this.onSubscribe = Functions.emptyConsumer();
    }

    public HttpObserver(Consumer<? super T> onNext, Consumer<Throwable> onError, Action onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = Functions.emptyConsumer();
    }

    public HttpObserver(Consumer<? super T> onNext, Consumer<Throwable> onError, Action onComplete, Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void dispose() {
        // Swaps DISPOSED into the reference and disposes the upstream Disposable it replaced, if
        // there was one.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean hasCustomOnError() {
        return this.onError != ON_HTTP_ERROR_MISSING;
    }

    @Override
    public boolean isDisposed() {
        return this.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        // Marking disposed before the callback runs means a re-entrant onError or onComplete from
        // inside it is ignored. A failing callback is reported to RxJavaPlugins because there is
        // no downstream to receive it.
        if (!this.isDisposed()) {
            this.lazySet(DisposableHelper.DISPOSED);
            try {
                this.onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }

        }
    }

    @Override
    public void onError(Throwable t) {
        if (!this.isDisposed()) {
            this.lazySet(DisposableHelper.DISPOSED);
            try {
                this.onError.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Both the original error and the handler's own failure are kept, combined in one
                // CompositeException.
                RxJavaPlugins.onError(new CompositeException(new Throwable[]{t, e}));
            }

        }
    }

    @Override
    public void onNext(T t) {
        if (!this.isDisposed()) {
            try {
                this.onNext.accept(t);
            } catch (Throwable e) {
                // The upstream is disposed before onError because onError only marks this observer
                // disposed and does not cancel upstream.
                Exceptions.throwIfFatal(e);
                ((Disposable)this.get()).dispose();
                this.onError(e);
            }
        }

    }

    @Override
    public void onSubscribe(Disposable s) {
        // setOnce stores s only if nothing is held yet. If a Disposable is already held, s is
        // disposed and onSubscribe is skipped, so a second subscription cannot replace the first.
        if (DisposableHelper.setOnce(this, s)) {
            try {
                // This observer is passed instead of s, so the callback can cancel through
                // dispose() and the shared reference stays consistent.
                this.onSubscribe.accept(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                s.dispose();
                this.onError(e);
            }
        }

    }
}
