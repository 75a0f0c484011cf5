/*
 * Bridges one RxJava download stream and its DownloadInfoBean. Observer callbacks forward start,
 * data and completion to the bean's listener and end with RxDownManager, while update, fed with
 * byte counts, writes progress to the download table and posts it to the main thread. The
 * disposable kept in onSubscribe is what getDownloaddisposeable returns; it stays null until the
 * request is subscribed.
 */
package com.evdanix.video.rxdownload.subscribers;

import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.rxdownload.download.DownLoadListener.DownloadProgressListener;
import com.evdanix.video.rxdownload.download.courseware.RxDownManager;
import com.evdanix.video.rxdownload.utils.DbDownUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Observes one video download of RxDownManager: keeps the request's disposable, stores the bytes read (the
 * response of a resumed request counts on from what the file already has) and tells the task's listener on the
 * main thread; a finished download goes to RxDownManager.onTaskFinish, a failed one to onError.
 */
public class ProgressDownSubscriber<T> implements Observer<T>, DownloadProgressListener {

    private final DownloadInfoBean info;
    private Disposable disposable;

    public ProgressDownSubscriber(DownloadInfoBean info) {
        this.info = info;
    }

    public Disposable getDownloaddisposeable() {
        return disposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (info.getListener() != null) {
            info.getListener().onStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (info.getListener() != null) {
            info.getListener().onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The listener is not told here; RxDownManager handles the failure.
        RxDownManager.getInstance().onError(info);
    }

    @Override
    public void onComplete() {
        if (info.getListener() != null) {
            info.getListener().onComplete();
        }
        // The listener hears of completion before the manager finishes the task.
        RxDownManager.getInstance().onTaskFinish(info);
    }

    @Override
    public void update(long readLength, long countLength, boolean done) {
        // Example: stored length 100 MB, a resumed response reporting 60 MB: 40 MB is added, so 10
        // MB read shows as 50 MB; otherwise the response length becomes the stored total.
        if (info.getCountLength() > countLength) {
            readLength += info.getCountLength() - countLength;
        } else {
            info.setCountLength(countLength);
        }
        info.setReadLength(readLength);
        // The row is written on every call, on the caller's thread.
        DbDownUtil.getInstance().update(info);
        // The listener runs on the main thread, and the state is read there when the post runs;
        // states 2 and 3 get onPuase instead of progress.
        Observable.just(readLength).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long read) {
                if (info.getListener() == null) {
                    return;
                }
                if (info.getStateInte() == 2 || info.getStateInte() == 3) {
                    info.getListener().onPuase();
                } else {
                    info.getListener().updateProgress(read, info.getCountLength());
                }
            }
        });
    }
}
