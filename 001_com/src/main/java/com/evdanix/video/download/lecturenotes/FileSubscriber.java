/*
 * Adapts a Reactive Streams subscriber to a FileCallBack: onStart fires on subscription, onSuccess
 * fires for each item, and onCompleted or onError fires at the end. If the callback is null, every
 * signal is ignored, but items are still requested.
 */
package com.evdanix.video.download.lecturenotes;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class FileSubscriber<T> implements Subscriber<T> {
    /**
     * May be null, so every handler checks it before use.
     */
    private FileCallBack fileCallBack;

    public FileSubscriber(FileCallBack fileCallBack) {
        this.fileCallBack = fileCallBack;

    }

    /**
     * Requests every item, so a publisher that honours backpressure emits all items to onNext.
     */
    @Override
    public void onSubscribe(Subscription subscription) {
        if (fileCallBack != null) {
            fileCallBack.onStart();
        }
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onComplete() {
        if (fileCallBack != null) {
            fileCallBack.onCompleted();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (fileCallBack != null) {
            fileCallBack.onError(throwable);
        }
    }

    @Override
    public void onNext(T t) {
        if (fileCallBack != null) {
            // Each item is passed through uncast and unchecked.
            fileCallBack.onSuccess(t);
        }
    }
}
