/*
 * Acts as both an RxJava Observer and a progress listener for two kinds of download: a
 * DownTaskEntity task and a TextDownTaskInfo courseware task, which can be set separately.
 * Completion and errors go to TextDownManager or TextDownManager2, and for courseware also to a
 * listener held through a SoftReference, so the listener may already be gone. update() stores
 * progress through DownTaskManager or DownInfoDao, then moves to the main thread to report a pause
 * or new progress. For entity tasks, onSubscribe must run before update, because update reads the
 * disposable.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.video.rxdownload.download.DownLoadListener.DownloadProgressListener;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.SoftReference;

public class DownloadObserver<T> implements Observer<T>, DownloadProgressListener {
    private DownTaskEntity taskEntity;
    private Disposable disposable;
    private TextDownTaskInfo courseWareInfo;
    /**
     * Soft reference, so the listener can be collected at any time; it is null when the object was
     * built from a DownTaskEntity only, which is why onNext and onSubscribe check it.
     */
    private SoftReference<DownloadListener2> listenerRef;
    /**
     * Rebuilt on each courseware progress tick and then copied into listenerRef.
     */
    SoftReference<DownloadListener2> pendingListenerRef;
    public DownloadObserver(DownTaskEntity taskEntity) {
        this.taskEntity = taskEntity;

    }

    public DownloadObserver(TextDownTaskInfo taskInfo){
        this.courseWareInfo = taskInfo;
        listenerRef = new SoftReference<>(taskInfo.getListener());
    }
    public Disposable getDownloaddisposeable() {
        return disposable;
    }

    @Override
    public void onComplete() {
        if (taskEntity != null) {
            TextDownManager.getInstance().onTaskFinish(taskEntity);
        }
        if(courseWareInfo!= null){
            if(listenerRef.get() != null){
                listenerRef.get().onComplete();
            }

            TextDownManager2.getInstance().OnTaskFinish(courseWareInfo);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (taskEntity != null) {
            // This exact message pauses the task so it can resume, instead of marking it failed.
            if (e != null && CommonUtils2.checkString(e.getMessage()) && "Software caused connection abort".equals(e.getMessage())) {
                TextDownManager.getInstance().pauseToWait(taskEntity);
            }else {
                TextDownManager.getInstance().onError(taskEntity);
                // Other failures set status 500 and persist the task.
                taskEntity.setStatus(500);
                DownTaskManager.updateTask(taskEntity);
            }
        }

        if(courseWareInfo!= null){
            Log.e("TextDown","下载课件错误--"+e.getMessage());
            if(listenerRef.get() != null){
                listenerRef.get().onError(e);
            }
            TextDownManager2.getInstance().onError(courseWareInfo);
        }
    }

    @Override
    public void onNext(T t) {
        // Emitted items reach only the courseware listener; entity tasks ignore them.
        if (listenerRef!= null && listenerRef.get()!= null){
            listenerRef.get().onNext(t);
        }
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
        // Stored so update can skip entity writes once the stream is disposed.
        this.disposable = d;
        if (listenerRef!= null && listenerRef.get()!= null){
            listenerRef.get().onStart();
        }
    }

    /**
     * Also replaces the listener reference, so the listener is taken from the info passed here.
     */
    public void setCourseWareDownInfo(TextDownTaskInfo taskInfo){
        this.courseWareInfo = taskInfo;
        listenerRef = new SoftReference<>(taskInfo.getListener());//创建回调
    }

    public void setTaskEntity(DownTaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void update(long currentLength, long countLength, boolean done) {
        if (taskEntity != null) {
            // Needs onSubscribe to have set disposable; progress that arrives after disposal is
            // dropped.
            if (!disposable.isDisposed()){
                //更新文件的写入进度
                if (taskEntity.getEnd() > countLength) {
                    currentLength += taskEntity.getEnd() - countLength;
                } else {
                    taskEntity.setEnd(countLength);
                }
                taskEntity.setStart(currentLength);

                    //更新后台任务
                DownTaskManager.updateTask(taskEntity);
            }
        }

    if (courseWareInfo != null){
        // Same offset rule for courseware, using the stored count length as the full size.
        if (courseWareInfo.getCountLength() > countLength) {
            currentLength += courseWareInfo.getCountLength() - countLength;
        } else {
            courseWareInfo.setCountLength(countLength);
        }
        courseWareInfo.setReadLength(currentLength);
        // Progress sets state 1 before saving. The main-thread callback then checks for states 2
        // or 3, which lead to onPuase instead of a progress report.
        courseWareInfo.setStateInte(1);
        DownInfoDao.getInstance().update(courseWareInfo);
        // Listener calls run on the Android main thread; the saving above runs on the caller's
        // thread.
        Observable.just(currentLength)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        if (courseWareInfo.getStateInte() == 2 || courseWareInfo.getStateInte() == 3){
                            if (courseWareInfo.getListener()!= null){
                                courseWareInfo.getListener().onPuase();
                            }
                        }else {//任务继续执行

                            // The listener is read again on each tick, so one that was swapped in
                            // receives progress, and a null one is stored without being called.
                            pendingListenerRef = new SoftReference<DownloadListener2>(courseWareInfo.getListener());
                            if (pendingListenerRef.get() == null)
                                listenerRef = pendingListenerRef;
                            else {
                                listenerRef = pendingListenerRef;
                                listenerRef.get().updateProgress(aLong, courseWareInfo.getCountLength());
                            }
                        }
                    }
                });
    }

    }

}
