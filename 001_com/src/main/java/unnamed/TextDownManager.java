/*
 * Queues and runs file downloads from one singleton, for two task kinds: TextDownTaskInfo items
 * held in taskList and mirrored in DownInfoDao, and DownTaskEntity items stored through
 * DownTaskManager. Each start builds a new Retrofit client, requests bytes from the task's saved
 * offset, writes the body into the target file on an IO thread via writeCaches, and delivers the
 * result to a DownloadObserver on the main thread. Observers are kept by file path so pause, stop,
 * delete, finish and error handlers can cancel the request. TextDownTaskInfo tasks carry integer
 * states, are started from the queue through startDown, and changes are posted to EventBus as
 * DownloadEvents.
 */
package unnamed;

import android.os.Handler;

import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.textdown.exception.HttpTimeException;
import com.tencent.mars.xlog.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import com.evdanix.video.rxdownload.download.HttpDownService;

/**
 * 文稿下载管理类
 */
public class TextDownManager {
    /**
     * getInstance uses double-checked locking, which depends on this field being volatile so
     * another thread never sees a partly built instance.
     */
    private static volatile TextDownManager instance;
    /**
     * Created and initialised once, in the constructor.
     */
    private com.evdanix.video.rxdownload.listener.NetworkListener downloadInitializer;
    /**
     * Queue of TextDownTaskInfo tasks; list order decides which waiting task starts next. States
     * used here: 0 (set to queue a task, picked for starting), 1 (set when a request starts), 2
     * (set by the pause methods), 3 (set by stopDown) and 4 (set by onError).
     */
    private List<TextDownTaskInfo> taskList = new ArrayList<>();
    /**
     * Read only by pause(), which does nothing while this is null.
     */
    private TextDownTaskInfo currentTask;
    private DownInfoDao taskDao;
    /**
     * Latest snapshot of unfinished tasks read from the DAO, copied into taskList by the
     * constructor and by updateDowningInfowithbefore.
     */
    List<TextDownTaskInfo> downingList;
    public DownloadUiListener downloadUiListener;

    public static TextDownManager getInstance() {
        if (instance == null) {
            synchronized (TextDownManager.class) {
                if (instance == null) {
                    instance = new TextDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by file path, so tasks writing the same file share one slot and a new start replaces
     * the earlier entry.
     */
    private HashMap<String, DownloadObserver> downloadObservers = new HashMap<>();

    /**
     * Loads the unfinished tasks saved in the DAO into taskList so they can be resumed; when the
     * DAO returns null or no rows the queue stays empty.
     */
    private TextDownManager() {
        taskDao = DownInfoDao.getInstance();
        downingList = taskDao.queryDowningAll();
        if (downingList != null && downingList.size() > 0 && taskList != downingList) {
            taskList.clear();
            taskList.addAll(downingList);
        }
        if (downloadInitializer == null) {
            downloadInitializer = new com.evdanix.video.rxdownload.listener.NetworkListener();
            downloadInitializer.init();
        }
    }

    /**
     * For each given task, copies its listener onto every queued task with the same file path,
     * comparing every pair of the two lists.
     */
    private void addListerToall(List<TextDownTaskInfo> infos) {
        for (TextDownTaskInfo info : infos) {
            for (TextDownTaskInfo info2 : taskList) {
                if (info2.getFilepath().equals(info.getFilepath())) {
                    info2.setListener(info.getListener());
                }
            }
        }
    }

    /**
     * Returns the DAO rows for the type at once and posts a DownloadTypeEvent with that type half
     * a second later; new Handler() binds to the calling thread's Looper, so the caller needs a
     * thread that has one, such as the main thread.
     */
    public List<TextDownTaskInfo> getCourseWareDownInfos(final int type) {
        List<TextDownTaskInfo> list = taskDao.queryDowningbyClassIdAndDowntype(type);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadTypeEvent event = new DownloadTypeEvent();
                event.setDowntype(type);
                EventBus.getDefault().post(event);
            }
        }, 500);
        return list;
    }

    /**
     * Returns the first task in list order with state 0, or null when none waits; startDown then
     * receives null and returns.
     */
    public TextDownTaskInfo getShouldDowningInfo() {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStateInte() == 0) {
                return info;
            }
        }
        return null;
    }


    /**
     * Same search, also requiring the given download type.
     */
    public TextDownTaskInfo getShouldDowningInfo(int downType) {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStateInte() == 0 && info.getDownType() == downType) {
                return info;
            }
        }
        return null;
    }

    public void startDown(TextDownTaskInfo info) {
        if (info == null) {
            return;
        }
        // The observer is registered before the request so the cancel paths can find it by file
        // path as soon as the download runs.
        final DownloadObserver observer = new DownloadObserver(info);
        downloadObservers.put(info.getFilepath(), observer);
        DownloadInterceptor interceptor = new DownloadInterceptor(observer);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);
        // A new client with a five second connect timeout and the observer's interceptor is built
        // on every start, and the base URL is derived from the download URL itself.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UrlHelper.getBasUrl(info.getDownUrl()))
                .build();
        HttpDownService api = retrofit.create(HttpDownService.class);
        // State 1 is set before subscribing so isHaveDowding and the pause methods treat this task
        // as running.
        info.setStateInte(1);
        // "bytes=N-" asks for everything from offset N, e.g. a read length of 1000 gives
        // "bytes=1000-". The map step runs on the IO scheduler, so the file write happens off the
        // main thread, failures pass through RetryOnError, and the observer's callbacks arrive on
        // the main thread.
        api.download("bytes=" + info.getReadLength() + "-", info.getDownUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new RetryOnError())
                .map(new Function<ResponseBody, TextDownTaskInfo>() {
                    @Override
                    public TextDownTaskInfo apply(@NonNull ResponseBody responseBody) throws Exception {
                        writeCaches(responseBody, new File(info.getFilepath()), info);
                        return info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Removes each given task from the queue and the DAO, cancels the request of any in state 1,
     * starts the next task if the queue is not empty, and posts event type 3 with the given list,
     * even when it is null or empty.
     */
    public void onClickDelete(List<TextDownTaskInfo> infos) {
        if (infos != null && infos.size() > 0) {
            for (TextDownTaskInfo info : infos) {
                taskList.remove(info);
                // Only a task in state 1 has a live request to cancel; its observer entry is left
                // in the map.
                if (info.getStateInte() == 1) {
                    DownloadObserver observer = downloadObservers.get(info.getFilepath());
                    if (observer != null)
                        observer.getDownloaddisposeable().dispose();
                }
                taskDao.deleteDowninfo(info);
            }
        }
        if (taskList.size() > 0)
            startDown();
        DownloadEvent event = new DownloadEvent();
        event.setInfos(infos);
        event.setEventtype(3);
        EventBus.getDefault().post(event);
    }

    /**
     * Returns true when the DAO holds no unfinished row for the task's class id, course id and
     * download type, and false for a null task.
     */
    public boolean isNeedSave(TextDownTaskInfo info) {
        if (info == null)
            return false;
        if (taskDao.queryDowningbyCourseIdandClassId(info.getClassId(), info.getCourseId(), info.getDownType()) == null || taskDao.queryDowningbyCourseIdandClassId(info.getClassId(), info.getCourseId(), info.getDownType()).size() <= 0)
            return true;
        else return false;
    }

    /**
     * Tasks of the given type that are not running go back to state 0 and are saved;
     * startDown(type) then restarts a running task of that type or starts the first waiting one,
     * and event type 4 carries the whole queue.
     */
    public void clickStartALL(int type) {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStateInte() == 1) {
                continue;
            } else {
                if (info.getDownType() == type) {
                    info.setStateInte(0);
                    taskDao.update(info);
                }
            }
        }
        startDown(type);
        DownloadEvent event = new DownloadEvent();
        event.setInfos(taskList);
        event.setEventtype(4);
        EventBus.getDefault().post(event);
    }

    /**
     * Without a type filter, every task not in state 1, including stopped or failed ones, is
     * re-queued with state 0.
     */
    public void clickStartALL() {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStateInte() == 1) {
                continue;
            } else {
                info.setStateInte(0);
                taskDao.update(info);
            }
        }
        startDown();
        DownloadEvent event = new DownloadEvent();
        event.setInfos(taskList);
        event.setEventtype(4);
        EventBus.getDefault().post(event);
    }

    /**
     * Only running tasks of the given type are paused: the request is cancelled, the observer
     * dropped and state 2 saved; waiting tasks of that type keep state 0. Event type 5 carries the
     * whole queue.
     */
    public void clickPauseALL(int type) {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStateInte() == 1) {
                if (info.getDownType() == type) {
                    DownloadObserver observer = downloadObservers.get(info.getFilepath());
                    if (observer != null) {
                        observer.getDownloaddisposeable().dispose();
                        downloadObservers.remove(info.getFilepath());
                    }
                    info.setStateInte(2);
                    taskDao.update(info);
                }
            }
        }
        DownloadEvent event = new DownloadEvent();
        event.setInfos(taskList);
        event.setEventtype(5);
        EventBus.getDefault().post(event);

    }

    /**
     * Unlike the typed version, every task is set to state 2 and saved whatever its state; only
     * tasks in state 1 have a request to cancel.
     */
    public void clickPauseALL() {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStateInte() == 1) {
                DownloadObserver observer = downloadObservers.get(info.getFilepath());
                if (observer != null) {
                    observer.getDownloaddisposeable().dispose();
                    downloadObservers.remove(info.getFilepath());
                }
            }
            info.setStateInte(2);
            taskDao.update(info);
        }
        DownloadEvent event = new DownloadEvent();
        event.setInfos(taskList);
        event.setEventtype(5);
        EventBus.getDefault().post(event);
    }

    /**
     * When any queued task is running, the given task is only set to 0 and saved so it starts
     * later in turn, and event type 1 is posted once for each running task found. With nothing
     * running, it is set to 0, announced and started at once, even if it is not in the queue.
     */
    public void onClickStart(TextDownTaskInfo info) {
        boolean isHave = false;
        for (TextDownTaskInfo info2 : taskList) {
            if (info2.getStateInte() == 1) {
                info.setStateInte(0);
                taskDao.update(info);
                DownloadEvent event = new DownloadEvent();
                event.setInfos(taskDao.queryDowningbyClassIdAndDowntype(info.getDownType()));
                event.setEventtype(1);
                EventBus.getDefault().post(event);
                isHave = true;
            }
        }
        if (!isHave) {
            info.setStateInte(0);
            taskDao.update(info);
            DownloadEvent event = new DownloadEvent();
            event.setInfos(taskDao.queryDowningbyClassIdAndDowntype(info.getDownType()));
            event.setEventtype(1);
            EventBus.getDefault().post(event);
            startDown(info);
        }
    }


    /**
     * Counts tasks with state below 5, which covers every state this class assigns (0 to 4),
     * across all download types.
     */
    public int getOnTaskNum() {
        int num = 0;
        if (taskList != null) {
            for (TextDownTaskInfo info : taskList) {
                if (info.getStateInte() < 5) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Appends without saving to the DAO. startDown first restarts any running task, so adding
     * while a download runs restarts that download from its saved offset rather than starting the
     * new task.
     */
    public void setDownLoadInfo(TextDownTaskInfo info) {
        taskList.add(info);
        startDown();
    }

    /**
     * Entities are started at once, with no check for another running download.
     */
    public void onClickStart(DownTaskEntity entity) {
        startDown(entity);
    }

    /**
     * Entities with status 400, the value onTaskFinish sets, are ignored. The observer's entity is
     * cleared before its request is cancelled, and the map entry is removed even when the observer
     * or its disposable is null.
     */
    public void onClickDelete(final DownTaskEntity entity) {
        if (entity.getStatus() == 400) {
            return;
        }
        if (downloadObservers.containsKey(entity.getFilePath())) {
            DownloadObserver observer = downloadObservers.get(entity.getFilePath());
            if (observer != null && observer.getDownloaddisposeable() != null) {
                observer.setTaskEntity(null);
                observer.getDownloaddisposeable().dispose();
            }

            downloadObservers.remove(entity.getFilePath());
        }
        // For status 200 the record is dropped after a 100 ms delay: removed by file name from
        // DownTaskManager's task map and database, then DownloadManager.mustLoop is called.
        if (entity.getStatus() == 200) {
            ViewClickUtils.doSomeThingDelay(TimeUnit.MILLISECONDS, 100, null, new DelayCallback() {
                @Override
                public void onDelay(Long aLong) {
                    DownTaskManager.getDownTasks().remove(entity.getFileName());
                    DownTaskManager.remove2db(entity.getFileName());
                    DownloadManager.getInstance().mustLoop();

                }
            });
        }

    }

    /**
     * Marks the entity with status 400, saves it, then cancels and drops its observer.
     */
    public void onTaskFinish(DownTaskEntity entity) {
        if (entity != null) {
            entity.setStatus(400);
            DownTaskManager.updateTask(entity);
            if (downloadObservers.containsKey(entity.getFilePath())) {
                DownloadObserver observer = downloadObservers.get(entity.getFilePath());
                if (observer != null && observer.getDownloaddisposeable() != null) {
                    observer.getDownloaddisposeable().dispose();
                }

                downloadObservers.remove(entity.getFilePath());
            }
        }
    }

    /**
     * Records the completion in the TextDownBean table: a row with the same URL and download type
     * is updated to downState 1, otherwise a bean built from the info is inserted.
     */
    public void onTaskFinish(TextDownTaskInfo info) {
        Log.e("TextDown", "下载课件完成--" + info.toString());
        TextDownBean textDownBean = new TextDownBean(info);
        TextDownBeanDao textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        List<TextDownBean> list = textDownBeanDao.queryBuilder().where(TextDownBeanDao.Properties.DownUrl.eq(info.getDownUrl()), TextDownBeanDao.Properties.DownType.eq(info.getDownType())).list();
        if (CommonUtils2.checkList(list)) {
            TextDownBean bean = list.get(0);
            bean.setDownState(1);
            textDownBeanDao.update(bean);
        } else {
            textDownBeanDao.insert(textDownBean);
        }
        // The task leaves the DAO and the queue before startDown runs; if it stayed queued in
        // state 1, isHaveDowding would restart it.
        taskDao.deleteDowninfo(info);
        taskList.remove(info);
        // Only this task's observer is removed before the next task is started.
        downloadObservers.remove(info.getFilepath());
        // Event type 0 carries the remaining unfinished tasks of the same type plus the one just
        // finished.
        DownloadEvent event = new DownloadEvent();
        event.setInfos(taskDao.queryDowningbyClassIdAndDowntype(info.getDownType()));
        event.setCurrentfinishInfo(info);
        event.setEventtype(0);
        EventBus.getDefault().post(event);
        startDown();

    }

    /**
     * Pauses currentTask like pause(TextDownTaskInfo), but without starting another task or
     * posting an event.
     */
    public void pause() {
        if (currentTask == null) return;
        currentTask.setStateInte(2);
        currentTask.getListener().onPuase();
        if (downloadObservers.containsKey(currentTask.getFilepath())) {
            DownloadObserver observer = downloadObservers.get(currentTask.getFilepath());
            observer.getDownloaddisposeable().dispose();
            downloadObservers.remove(currentTask.getFilepath());
        }
        taskDao.update(currentTask);
    }


    /**
     * 暂停下载
     */
    public void pause(DownTaskEntity entity) {
        // Cancels the request and forgets the observer; the entity's status and stored record are
        // not changed.
        if (downloadObservers.containsKey(entity.getFilePath())) {
            DownloadObserver observer = downloadObservers.get(entity.getFilePath());
            if (observer != null && observer.getDownloaddisposeable() != null) {
                observer.getDownloaddisposeable().dispose();
            }
            downloadObservers.remove(entity.getFilePath());
        }
    }

    /**
     * 暂停下载
     */
    public void pause(TextDownTaskInfo info) {
        if (info == null) {
            return;
        }
        // State 2 is set before startDown so isHaveDowding does not restart this task; the next
        // waiting task starts instead, then event type 2 is posted.
        info.setStateInte(2);
        if (info.getListener() != null)
            info.getListener().onPuase();
        if (downloadObservers.containsKey(info.getFilepath())) {
            DownloadObserver observer = downloadObservers.get(info.getFilepath());
            observer.getDownloaddisposeable().dispose();
            downloadObservers.remove(info.getFilepath());
        }
        taskDao.update(info);
        startDown();
        DownloadEvent event = new DownloadEvent();
        event.setInfos(taskDao.queryDowningbyClassIdAndDowntype(info.getDownType()));
        event.setEventtype(2);
        EventBus.getDefault().post(event);
    }

    /**
     * 暂停下载到队列下载
     */
    public void pauseToWait(DownTaskEntity entity) {
        // Cancels the request, then saves status 100 through DownTaskManager.
        if (downloadObservers.containsKey(entity.getFilePath())) {
            DownloadObserver observer = downloadObservers.get(entity.getFilePath());
            if (observer != null && observer.getDownloaddisposeable() != null) {
                observer.getDownloaddisposeable().dispose();
            }
            downloadObservers.remove(entity.getFilePath());
        }
        entity.setStatus(100);
        DownTaskManager.updateTask(entity);
    }

    /**
     * Cancels every active request, reloads the queue from the DAO and calls startDown, which
     * restarts the first task saved in state 1 or starts the first waiting one. When the DAO
     * returns no rows the in-memory queue is kept.
     */
    public void updateDowningInfowithbefore() {
        if (downloadObservers.size() != 0) {
            for (String key : downloadObservers.keySet()) {
                DownloadObserver observer = downloadObservers.get(key);
                observer.getDownloaddisposeable().dispose();
            }
            downloadObservers.clear();
        }
        downingList = taskDao.queryDowningAll();
        if (downingList != null && downingList.size() > 0 && taskList != downingList) {
            taskList.clear();
            taskList.addAll(downingList);
        }
        startDown();
    }

    /**
     * 当前是否有正在下载的任务，有则重新开始该任务的下载
     */
    public boolean isHaveDowding() {
        // Handles only the first task in list order with state 1: its old request is cancelled and
        // startDown(info) puts a new observer in its place, resuming from the read length. Returns
        // false when no task is in state 1.
        for (TextDownTaskInfo info : taskList) {
            if (info.getStateInte() == 1) {
                DownloadObserver observer = downloadObservers.get(info.getFilepath());
                if (observer != null) {
                    observer.getDownloaddisposeable().dispose();
                }
                startDown(info);
                return true;
            }
        }
        return false;
    }

    /**
     * Same, looking only at tasks of the given download type, so a running task of another type
     * does not count.
     */
    public boolean isHaveDowding(int type) {
        for (TextDownTaskInfo info : taskList) {
            if (info.getStateInte() == 1 && info.getDownType() == type) {
                DownloadObserver observer = downloadObservers.get(info.getFilepath());
                if (observer != null) {
                    observer.getDownloaddisposeable().dispose();
                }
                startDown(info);
                return true;
            }
        }
        return false;
    }

    /**
     * State 4 is skipped by getShouldDowningInfo, so startDown moves on to the next waiting task;
     * the listener gets a new empty Throwable, not the original error.
     */
    public void onError(TextDownTaskInfo info) {
        if (info == null) {
            return;
        }
        info.setStateInte(4);
        if (info.getListener() != null)
            info.getListener().onError(new Throwable());
        if (downloadObservers.containsKey(info.getFilepath())) {
            DownloadObserver observer = downloadObservers.get(info.getFilepath());
            observer.getDownloaddisposeable().dispose();
            downloadObservers.remove(info.getFilepath());
        }
        taskDao.update(info);
        startDown();
    }

    /**
     * For entities the observer is only cancelled and removed; the status is not changed.
     */
    public void onError(DownTaskEntity entity) {
        if (entity != null) {
            if (downloadObservers.containsKey(entity.getFilePath())) {
                DownloadObserver observer = downloadObservers.get(entity.getFilePath());
                if (observer != null && observer.getDownloaddisposeable() != null) {
                    observer.getDownloaddisposeable().dispose();
                }
                downloadObservers.remove(entity.getFilePath());
            }
        }
    }

    /**
     * These removals change only the in-memory queue; DAO rows and running requests stay as they
     * are.
     */
    public void remove(TextDownTaskInfo info) {
        taskList.remove(info);
    }

    public void removeSome(List<TextDownTaskInfo> infos) {
        for (TextDownTaskInfo info : infos) {
            remove(info);
        }
    }

    public void removeAll() {
        taskList.clear();
    }

    /**
     * Starts at most one request: a running task is restarted if there is one, otherwise the first
     * waiting task begins, and with nothing waiting startDown(null) returns.
     */
    public void startDown() {
        if (isHaveDowding()) return;
        startDown(getShouldDowningInfo());
    }

    public void startDown(int type) {
        if (isHaveDowding(type)) return;
        startDown(getShouldDowningInfo(type));
    }

    /**
     * Same request pipeline as for TextDownTaskInfo, but the URL comes from getColumn2, the range
     * from getStart, the write uses the entity's start and end, and the entity's status is not
     * changed.
     */
    public void startDown(final DownTaskEntity entity) {
        if (entity == null) {
            return;
        }
        final DownloadObserver observer = new DownloadObserver(entity);
        downloadObservers.put(entity.getFilePath(), observer);
        DownloadInterceptor interceptor = new DownloadInterceptor(observer);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);
        String url = entity.getColumn2();
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UrlHelper.getBasUrl(url))
                .build();
        HttpDownService api = retrofit.create(HttpDownService.class);
        api.download("bytes=" + entity.getStart() + "-", entity.getColumn2())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new RetryOnError())
                .map(new Function<ResponseBody, DownTaskEntity>() {
                    @Override
                    public DownTaskEntity apply(@NonNull ResponseBody responseBody) throws Exception {
                        // 写文件
                        writeCaches(responseBody, new File(entity.getFilePath()), entity.getStart(), entity.getEnd());
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Writes the body into the file from offset start; when the length is known the target region
     * is memory-mapped and filled chunk by chunk.
     */
    public static void writeCaches(ResponseBody responseBody, File file, long start, long end) {
        RandomAccessFile randomAccessFile = null;
        FileChannel channelOut = null;
        InputStream inputStream = null;
        try {
            if (!file.getParentFile().exists()) {
                Log.e("TextDown", "writeCaches文件夹不存在000000");
                file.getParentFile().mkdirs(); //防止文件夹不存在
                Log.e("TextDown", "writeCaches文件夹不存在111111");
            }
            Log.e("TextDown", "writeCaches2222222");
            if (!file.exists()) {
                Log.e("TextDown", "writeCaches文件不存在333333");
                file.getParentFile().mkdirs();
                Log.e("TextDown", "writeCaches文件不存在444444");
                file.createNewFile();
            }
            Log.e("TextDown", "writeCaches文件444444");
            // Body length alone when end is 0, otherwise body length plus start. E.g. start 1000,
            // nonzero end, body 500 bytes: allLength is 1500 and 500 bytes are mapped from offset
            // 1000; start 0, end 0, body 500: 500 bytes from offset 0.
            long allLength = 0 == end ? responseBody.contentLength() : responseBody.contentLength() + start;
            inputStream = responseBody.byteStream();
            // 输出流
            randomAccessFile = new RandomAccessFile(file, "rwd");
            channelOut = randomAccessFile.getChannel();
            if (responseBody.contentLength() < 0) {
                // Length unknown: write sequentially from the start offset.
                randomAccessFile.seek(start);
                byte[] chunk = new byte[1024 * 4];
                int n;
                while ((n = inputStream.read(chunk)) != -1) {
                    randomAccessFile.write(chunk, 0, n);
                }
                return;
            }
            // 内存映射，在这里指定下载的起始位置
            MappedByteBuffer mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE, start, allLength - start);
            byte[] buffer = new byte[1024 * 4];
            int len;
            //第二部, 写入缓存
            while ((len = inputStream.read(buffer)) != -1) {
                // Each put advances the buffer position, so chunks land one after another from
                // start.
                mappedBuffer.put(buffer, 0, len);
            }
        } catch (IOException e) {
            // Since writeCaches declares no checked exceptions, HttpTimeException is unchecked;
            // thrown inside the Rx map step it becomes the stream's error and goes through
            // RetryOnError.
            Log.e("TextDown", "下载课件文件写入失败----" + e.getMessage());
            throw new HttpTimeException(e.getMessage());
        } finally {
            // Closing runs stream, channel, then file, and a close failure is rethrown the same
            // way.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (channelOut != null)
                    channelOut.close();
                if (randomAccessFile != null)
                    randomAccessFile.close();
            } catch (IOException e) {
                Log.e("TextDown", "下载课件文件写入失败--" + e.getMessage());
                throw new HttpTimeException(e.getMessage());
            }
        }

    }


    /**
     * Uses the read length as start and the count length as end, so a count length of 0 makes the
     * mapped size depend on the body length alone.
     */
    public void writeCaches(ResponseBody responseBody, File file, TextDownTaskInfo info) {
        writeCaches(responseBody, file, info.getReadLength(), info.getCountLength());
    }

    public void stopDown(TextDownTaskInfo info) {
        if (info == null) {
            return;
        }
        // State 3 marks stopped; the listener is null after removeAllListerner.
        info.setStateInte(3);
        if (info.getListener() != null)
            info.getListener().onStop();
        if (downloadObservers.containsKey(info.getFilepath())) {
            DownloadObserver observer = downloadObservers.get(info.getFilepath());
            observer.getDownloaddisposeable().dispose();
            downloadObservers.remove(info.getFilepath());
        }
        taskDao.save(info);

    }

    /**
     * After clearing every queued task's listener, startDown restarts a running task or starts the
     * next waiting one.
     */
    public void removeAllListerner() {
        for (TextDownTaskInfo info2 : taskList) {
            info2.setListener(null);
        }
        startDown();
    }

    /**
     * Each stopDown drops its own observer; clearing the map afterwards also drops entries not
     * matched by a queued task, such as entity downloads, without cancelling them.
     */
    public void stopAllDown() {
        for (TextDownTaskInfo info2 : taskList) {
            stopDown(info2);
        }
        downloadObservers.clear();
    }

    /**
     * Each pause call also runs startDown and posts an event, so a later waiting task may start
     * and is then paused when the loop reaches it; the loop ends with every queued task in state 2
     * and the map empty.
     */
    public void pauseAll() {
        for (TextDownTaskInfo info2 : taskList) {
            pause(info2);
        }
        downloadObservers.clear();
    }

    public DownloadUiListener getDownloadUilister() {
        return this.downloadUiListener;

    }

    public void setDownloadUilisterner(DownloadUiListener listener) {
        this.downloadUiListener = listener;

    }

    /**
     * Callbacks for list-level actions; this class stores the registered listener but never calls
     * it.
     */
    public interface DownloadUiListener {

        void onclickDelete(List<TextDownTaskInfo> infos);

        void onClickStart(List<TextDownTaskInfo> infos);

        void onFinishLoad(List<TextDownTaskInfo> infos, TextDownTaskInfo info);

        void onClickPause(List<TextDownTaskInfo> infos);

        void onclickPauseAll(List<TextDownTaskInfo> infos);

        void onclickStartALL(List<TextDownTaskInfo> infos);

    }
}
