/*
 * Process-wide holder that collects RxJava disposables into one composite, so they can be disposed
 * together with unSubscribe.
 */
package com.evdanix.video.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CompositeSubsrcip {
    private static CompositeSubsrcip instance;
    private CompositeDisposable mCompositeSubscription;


    /**
     * The instance is created lazily on the first call and reused afterwards.
     */
    public static CompositeSubsrcip getInstance() {
        if (instance == null) {
            instance = new CompositeSubsrcip();
        }
        return instance;
    }


    /**
     * After dispose the composite is dropped, so disposables added later through addSubscribe
     * go into a fresh one.
     */
    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.dispose();
            mCompositeSubscription = null;
        }
    }

    /**
     * Creates the composite on demand, so adding works both before first use and after
     * unSubscribe.
     */
    public void addSubscribe(Disposable o) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(o);
    }
}
