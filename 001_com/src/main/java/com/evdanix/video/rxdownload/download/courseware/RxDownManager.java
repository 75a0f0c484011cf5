/*
 * A singleton queue of DownloadInfoBean items that normally runs one download at a time. The
 * in-memory list downloadInfoBeans sets the order, and the static subMap links each file save path
 * to the ProgressDownSubscriber of its live request. startDown either restarts the first item
 * already in state 1 or starts the first item in state 0. It asks for bytes from the item's read
 * length onward and writes the body to disk on an io thread through writeCaches. Pause, stop,
 * error, finish and delete dispose requests, persist state through DbDownUtil and, in most cases,
 * call startDown again to move the queue on. Most of them also post an ActionEventeinfo with a
 * numeric event type on EventBus.
 */
package com.evdanix.video.rxdownload.download.courseware;

import android.util.Log;

import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.download.api.VideoStorageUtils;
import unnamed.DownloadInterceptor;
import com.evdanix.video.rxdownload.download.HttpDownService;
import com.evdanix.textdown.exception.HttpTimeException;
import unnamed.RetryOnError;
import com.evdanix.video.rxdownload.listener.NetworkListener;
import com.evdanix.video.rxdownload.subscribers.ProgressDownSubscriber;
import unnamed.UrlHelper;
import com.evdanix.video.rxdownload.utils.DbDownUtil;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.videotransfer.entity.ActionEventeinfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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

/**
 * 下载队列控制
 * <p>
 */
public class RxDownManager {

    private DownloadInfoBean downloadinginfo;
    /**
     * Persistence helper used for every state change; onTaskFinish fetches it again if it is null.
     */
    private DbDownUtil db;
    /**
     * Latest snapshot of persisted in-progress records, used to refill the queue.
     */
    List<DownloadInfoBean> downloadinginfos;
    public DownlongdingUiListerner downloadUilister;
    /**
     * The working queue; its order matters because getShouldDowningInfo and isHaveDowding scan it
     * from the front.
     */
    private List<DownloadInfoBean> downloadInfoBeans = new ArrayList<>();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile RxDownManager INSTANCE = null;
    private NetworkListener networkListener;

    private RxDownManager() {
        // subMap is static but created here, so it exists only after getInstance has run once.
        subMap = new HashMap<>();
        db = DbDownUtil.getInstance();
        downloadinginfos = db.queryDowningAll();
        // networkListener is always null at this point in a new instance, so init runs exactly
        // once per instance.
        if (networkListener == null) {
            networkListener = new NetworkListener();
            networkListener.init();
        }
    }

    public static RxDownManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RxDownManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RxDownManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * The item is appended and then startDown runs. If another item is already in state 1, that
     * one is restarted and the new item waits for a later startDown.
     */
    public void setDownLoadInfo(DownloadInfoBean info) {
        downloadInfoBeans.add(info);
        // 开始下载
        startDown();
    }

    /**
     * Every live request is disposed before reloading, so no old subscriber keeps writing. The
     * queue is replaced only when the query returns records; otherwise the current queue is kept.
     * clickStartALL then resets every item to state 0 and starts the first one.
     */
    public void updateDowningInfowithbefore() {
        if (subMap.size() != 0) {
            for (Object key : subMap.keySet()) {
                subMap.get((String) key).getDownloaddisposeable().dispose();
            }
            subMap.clear();
        }
        downloadinginfos = db.queryDowningAll();
        if (downloadinginfos != null && downloadinginfos.size() > 0) {
            downloadInfoBeans.clear();
            downloadInfoBeans.addAll(downloadinginfos);
        }
        // 开始下载全部
        clickStartALL(downloadInfoBeans);
    }

    /**
     * Same as the overload above, but reloads only the records that match the given class type.
     */
    public void updateDowningInfowithbefore(int intClassType) {
        if (subMap.size() != 0) {
            for (Object key : subMap.keySet()) {
                subMap.get((String) key).getDownloaddisposeable().dispose();
            }
            subMap.clear();
        }
        downloadinginfos = db.queryDowningAll(intClassType);
        if (downloadinginfos != null && downloadinginfos.size() > 0) {
            downloadInfoBeans.clear();
            downloadInfoBeans.addAll(downloadinginfos);
        }
        // 开始下载全部
        clickStartALL(downloadInfoBeans);
    }

    /**
     * Keyed by file save path; a later put for the same path replaces the earlier subscriber.
     */
    private static HashMap<String, ProgressDownSubscriber> subMap;

    /**
     * 开始下载，如果当前没有正在下载的任务
     */
    public void startDown() {
        // A true result means isHaveDowding has already restarted the active item, so nothing else
        // is started.
        if (isHaveDowding()) return;
        //开始下一个
        startDown(getShouldDowningInfo());
    }

    /**
     * Despite its name, this restarts the first item in state 1: it disposes the old subscriber
     * and starts a fresh request that resumes from the stored read length. It returns false only
     * when no item is in state 1.
     */
    public boolean isHaveDowding() {
        for (DownloadInfoBean info : downloadInfoBeans) {
            if (info.getStateInte() == 1) {
                ProgressDownSubscriber subscriber = subMap.get(info.getFileSavePath());
                if (subscriber != null) {
                    Disposable downloaddisposeable = subscriber.getDownloaddisposeable();
                    downloaddisposeable.dispose();
                }
                startDown(info);
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the no-argument version, this disposes the item's request, notifies onStop, and
     * restarts it from byte 0 by clearing the read and count lengths. It always returns true.
     */
    public boolean isHaveDowding(DownloadInfoBean info) {
        ProgressDownSubscriber subscriber = subMap.get(info.getFileSavePath());
        if (subscriber != null) {
            Disposable downloaddisposeable = subscriber.getDownloaddisposeable();
            downloaddisposeable.dispose();
            if (info.getListener() != null) {
                info.getListener().onStop();
            }
        }
        subMap.remove(info.getFileSavePath());
        info.setReadLength(0L);
        info.setCountLength(0L);
        startDown(info);
        return true;
    }

    /**
     * Counts items whose state is below 5. For example, states 0, 1, 2 and 5 give 3.
     */
    public int getOnTaskNum() {
        int num = 0;
        if (downloadInfoBeans != null) {
            for (DownloadInfoBean info : downloadInfoBeans) {
                if (info.getStateInte() < 5) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Returns null when nothing is in state 0; startDown(null) then does nothing.
     */
    public DownloadInfoBean getShouldDowningInfo() {
        for (DownloadInfoBean info : downloadInfoBeans) {
            if (info.getStateInte() == 0) {
                return info;
            }
        }
        return null;
    }

    /**
     * Each call builds its own OkHttp client and Retrofit instance, so the interceptor is bound to
     * this item's subscriber. The subscriber is stored in subMap before the request so pause and
     * stop can find and dispose it.
     */
    public void startDown(final DownloadInfoBean info) {
        if (info == null) {
            return;
        }
        ProgressDownSubscriber subscriber = new ProgressDownSubscriber(info);
        subMap.put(info.getFileSavePath(), subscriber);
        final DownloadInterceptor interceptor = new DownloadInterceptor(subscriber);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);
        HttpDownService service = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UrlHelper.getBasUrl(info.getDownloadUrl()))
                .build().create(HttpDownService.class);
        // State 1 is set before subscribing, so isHaveDowding already treats the item as active.
        info.setStateInte(1);
        // "bytes=N-" asks for everything from offset N; a read length of 1048576 sends
        // "bytes=1048576-". The body is written to disk on an io thread inside map, and the
        // subscriber receives the info on the main thread.
        service.download("bytes=" + info.getReadLength() + "-", info.getDownloadUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .retryWhen(new RetryOnError())
                .map(new Function<ResponseBody, Object>() {
                    @Override
                    public Object apply(ResponseBody responseBody) throws Exception {
                        writeCaches(responseBody, new File(info.getFileSavePath()), info);
                        return info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 停止下载
     */
    public void stopDown(DownloadInfoBean info) {
        // The item is set to state 3 and its listener told onStop whatever its earlier state was.
        // Its request is disposed and the record saved; no next item is started.
        if (info == null) return;
        if (info.getStateInte() == -1) {
            info.setStateInte(3);
            if (info.getListener() != null) {
                info.getListener().onStop();
            }
        } else {
            info.setStateInte(3);
            if (info.getListener() != null) {
                info.getListener().onStop();
            }
        }
        if (subMap.containsKey(info.getFileSavePath())) {
            subMap.get(info.getFileSavePath()).getDownloaddisposeable().dispose();
            subMap.remove(info.getFileSavePath());
        }
        db.save(info);
    }

    /**
     * After marking the item state 2 and disposing its request, startDown runs, so the next queued
     * item starts. Event type 2 carries the persisted in-progress list.
     */
    public void pause(DownloadInfoBean info) {
        if (info == null) return;
        info.setStateInte(2);
        if (info.getListener() != null) {
            info.getListener().onPuase();
        }
        if (subMap.containsKey(info.getFileSavePath())) {
            subMap.get(info.getFileSavePath()).getDownloaddisposeable().dispose();
            subMap.remove(info.getFileSavePath());
        }
        db.update(info);
        startDown();
        ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
        actionEventeinfo.setInfos(VideoStorageUtils.getInstance().videoTotrasnferList(db.queryDowningAll()));
        actionEventeinfo.setEventtype(2);
        EventBus.getDefault().post(actionEventeinfo);
    }

    /**
     * Marks state 4 and passes the listener a new, empty Throwable. A failure in the update or the
     * restart is only logged, so error handling itself never throws.
     */
    public void onError(DownloadInfoBean info) {
        if (info == null) return;
        info.setStateInte(4);
        if (info.getListener() != null) {
            info.getListener().onError(new Throwable());
        }
        if (subMap.containsKey(info.getFileSavePath())) {
            subMap.get(info.getFileSavePath()).getDownloaddisposeable().dispose();
            subMap.remove(info.getFileSavePath());
        }
        try {
            db.update(info);
            startDown();
        } catch (Exception e) {
            Log.e("RxDownManager", "error:" + e.toString());
        }

    }

    public void pause() {
        if (downloadinginfo == null) return;
        downloadinginfo.setStateInte(2);
        downloadinginfo.getListener().onPuase();
        if (subMap.containsKey(downloadinginfo.getFileSavePath())) {
            subMap.get(downloadinginfo.getFileSavePath()).getDownloaddisposeable().dispose();
            subMap.remove(downloadinginfo.getFileSavePath());
        }
        db.update(downloadinginfo);
    }

    /**
     * Each item goes through stopDown, and the map is cleared afterwards.
     */
    public void stopAllDown() {
        for (DownloadInfoBean info : downloadInfoBeans) {
            stopDown(info);
        }
        subMap.clear();
    }

    /**
     * Each pause call runs startDown. With A in state 1 and B in state 0, pausing A starts B, and
     * then pausing B leaves nothing in state 0, so nothing more starts.
     */
    public void pauseAll() {
        for (DownloadInfoBean info : downloadInfoBeans) {
            pause(info);
        }
        subMap.clear();
    }


    /**
     * Only drops the item from the in-memory queue; its request and database record are left as
     * they are.
     */
    public void remove(DownloadInfoBean info) {
        downloadInfoBeans.remove(info);
    }

    public void removeAll() {
        downloadInfoBeans.clear();
    }

    public void removeSome(List<DownloadInfoBean> infos) {
        for (DownloadInfoBean info : infos) {
            remove(info);
        }
    }


    /**
     * Writes the body into the file at the item's read-length offset. IOException becomes
     * HttpTimeException, which must be unchecked because the method declares no throws, so it
     * reaches the Rx chain as an error.
     */
    public void writeCaches(ResponseBody responseBody, File file, DownloadInfoBean info) {
        RandomAccessFile randomAccessFile = null;
        FileChannel channelOut = null;
        InputStream inputStream = null;
        try {
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            // A count length of 0 means a fresh download, so the total is the body length.
            // Otherwise the body is the rest after the read length: read 400 with a body of 600
            // gives 1000, and bytes 400 to 999 are mapped.
            long allLength = 0 == info.getCountLength() ? responseBody.contentLength() : info.getReadLength() + responseBody.contentLength();
            inputStream = responseBody.byteStream();
            // Mode "rwd" makes each content write go synchronously to the storage device.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            channelOut = randomAccessFile.getChannel();
            // OkHttp reports -1 when the length is unknown, and a mapped region needs a known
            // size.
            if (responseBody.contentLength() < 0) {
                // Length unknown: write sequentially from the resume offset.
                randomAccessFile.seek(info.getReadLength());
                byte[] chunk = new byte[1024 * 4];
                int n;
                while ((n = inputStream.read(chunk)) != -1) {
                    randomAccessFile.write(chunk, 0, n);
                }
                // The finally block still closes the streams after this return.
                return;
            }
            // The mapped region is exactly the remaining length; a body longer than declared would
            // overflow the MappedByteBuffer and throw.
            MappedByteBuffer mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE,
                    info.getReadLength(), allLength - info.getReadLength());
            byte[] buffer = new byte[1024 * 4];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                mappedBuffer.put(buffer, 0, len);
            }
        } catch (IOException e) {
            throw new HttpTimeException(e.getMessage());
        } finally {
            // Closes the input, then the channel, then the file; a failure while closing also
            // becomes HttpTimeException.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (channelOut != null)
                    channelOut.close();
                if (randomAccessFile != null)
                    randomAccessFile.close();
            } catch (IOException e) {
                throw new HttpTimeException(e.getMessage());
            }
        }
    }

    /**
     * Optional; set through setVideoDownloadFinishCallback and checked for null before use.
     */
    DownloadFinishCallback callback;

    public interface DownloadFinishCallback {
        void onFinish(DownloadInfoBean downloadInfoBean);
    }

    /**
     * Records the course, updates the video state and deletes the in-progress record before
     * removing the item from the queue. The map is then cleared without disposing. The posted
     * event type 0 carries a new bean holding only the listener, selected and switch-node values.
     * Finally the next queued item starts.
     */
    public void onTaskFinish(DownloadInfoBean info) {
        if (db == null) db = DbDownUtil.getInstance();
        db.addDownloadCourse(info);
        db.changeVideoDownloadState(info);
        db.deleteDowninfo(info);
        downloadInfoBeans.remove(info);
        if (callback != null) {
            callback.onFinish(info);
        }
        subMap.clear();
        ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
        actionEventeinfo.setInfos(VideoStorageUtils.getInstance().videoTotrasnferList(db.queryDowningAll()));
        DownloadInfoBean downloadinfo = new DownloadInfoBean();
        downloadinfo.setListener(info.getListener());
        downloadinfo.setSelected(info.getSelected());
        downloadinfo.setIsSwitchNode(info.getIsSwitchNode());
        actionEventeinfo.setCurrentfinishInfo(downloadinfo);
        actionEventeinfo.setEventtype(0);
        EventBus.getDefault().post(actionEventeinfo);
        startDown();
    }

    // 点击开始
    public void onClickStart(DownloadInfoBean downloadInfo2
    ) {
        // If any item is in state 1, the clicked item is only marked state 0 and starts later
        // through startDown; event type 1 is posted once for each such item. Otherwise the clicked
        // item is marked state 0, saved and started at once.
        boolean isuiris = false;
        for (DownloadInfoBean downloadInfo : downloadInfoBeans) {
            if (downloadInfo.getStateInte() == 1) {
                downloadInfo2.setStateInte(0);
                 db.update(downloadInfo);
                ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
                actionEventeinfo.setInfos(VideoStorageUtils.getInstance().videoTotrasnferList(db.queryDowningAll()));
                actionEventeinfo.setEventtype(1);
                EventBus.getDefault().post(actionEventeinfo);
                isuiris = true;
            }
        }
        if (!isuiris) {
            downloadInfo2.setStateInte(0);
             db.update(downloadInfo2);
            ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
            actionEventeinfo.setInfos(VideoStorageUtils.getInstance().videoTotrasnferList(db.queryDowningAll
                    ()));
            actionEventeinfo
                    .setEventtype(1);
            EventBus.getDefault().post(actionEventeinfo);
            startDown(downloadInfo2);
        }
    }

    // 点击删除
    public void onClickDelete(List<DownloadInfoBean> downloadInfoBeans2) {
        // For each item: remove it from the queue, dispose its request if it is in state 1, then
        // delete its file and its database record.
        if (downloadInfoBeans2 != null && downloadInfoBeans2.size() > 0) {
            for (DownloadInfoBean downloadInfo : downloadInfoBeans2) {
                remove(downloadInfo);
                if (downloadInfo.getStateInte() == 1) {//判断停止下载
                    ProgressDownSubscriber subscriber = subMap.get(downloadInfo.getFileSavePath());
                    if (subscriber != null) {
                        subscriber.getDownloaddisposeable().dispose();
                    }
                }
                FileUtils.deleteOneFile(downloadInfo.getFileSavePath());
                 db.deleteDowninfo(downloadInfo);
            }
        }
        // The next item starts only if the queue still holds something; event type 3 then carries
        // the deleted items.
        if (downloadInfoBeans.size() > 0) {
            startDown();
        }
        ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
        actionEventeinfo
                .setInfos(VideoStorageUtils.getInstance().videoTotrasnferList(downloadInfoBeans2));
        actionEventeinfo.setEventtype(3);
        EventBus.getDefault().post(actionEventeinfo);
    }

    // 点击开始全部
    public void clickStartALL(List<DownloadInfoBean>
                                      downloadInfoBeans) {

        // The parameter hides the field. When updateDowningInfowithbefore passes the field itself,
        // both refer to the same queue.
        List<DownloadInfoBean> inforbeans = new ArrayList<>();

        // Active requests are disposed first so a reset item is not written by an old subscriber.
        // Each item is set to state 0 and saved, and startDown then starts the first one.
        for (DownloadInfoBean info : downloadInfoBeans) {
            if (info.getStateInte() == 1) {
                ProgressDownSubscriber subscriber = subMap.get(info.getFileSavePath());
                if (subscriber != null) {
                    subscriber.getDownloaddisposeable().dispose();
                    subMap.remove(info.getFileSavePath());
                }
            }
            info.setStateInte(0);
             db.update(info);
            inforbeans.add(VideoStorageUtils.getInstance().videoTotrasnferBean(info));
        }

        startDown();

        ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
        actionEventeinfo.setInfos(inforbeans);
        actionEventeinfo.setEventtype(4);
        EventBus.getDefault().post(actionEventeinfo);
    }

    //点击暂停全部
    public void clickPauseALL(List<DownloadInfoBean> downloadInfoBeans) {
        // Marks every item state 2 and saves it without starting anything, then posts event type
        // 5.
        List<DownloadInfoBean> inforbeans = new ArrayList<>();

        for (DownloadInfoBean info : downloadInfoBeans) {
            if (info.getStateInte() == 1) {
                ProgressDownSubscriber subscriber = subMap.get(info.getFileSavePath());
                if (subscriber != null) {
                    subscriber.getDownloaddisposeable().dispose();
                    subMap.remove(info.getFileSavePath());
                }
            }
            info.setStateInte(2);
             db.update(info);
            inforbeans.add(VideoStorageUtils.getInstance().videoTotrasnferBean(info));
        }

        ActionEventeinfo actionEventeinfo = new ActionEventeinfo();
        actionEventeinfo.setInfos(inforbeans);
        actionEventeinfo.setEventtype(5);
        EventBus.getDefault().post(actionEventeinfo);
    }


    public void setDownloadUilisterner(DownlongdingUiListerner downlongdinguilister) {
        this.downloadUilister = downlongdinguilister;
    }

    public DownlongdingUiListerner getDownloadUilister() {
        return downloadUilister;
    }


    /**
     * Clears every item's listener and then starts the next queued download if none is active.
     */
    public void removeAllListerner() {
        for (DownloadInfoBean bean : downloadInfoBeans
                ) {
            bean.setListener(null);
        }
        startDown();

    }


    public void setVideoDownloadFinishCallback(DownloadFinishCallback callback) {
        this.callback = callback;
    }

    public interface DownlongdingUiListerner {
        void onClickStart(List<DownloadInfoBean> downloadInfoBeanList);

        void onClickPause(List<DownloadInfoBean> downloadInfoBeanList);

        void onFinishLoad(List<DownloadInfoBean> downloadInfoBeans, DownloadInfoBean
                downloadInfoBean);

        void onclickPauseAll(List<DownloadInfoBean> downloadInfoBeanList);

        void onclickDelete(List<DownloadInfoBean> downloadInfoBeanList);

        void onclickStartALL(List<DownloadInfoBean> downloadInfoBeanList);
    }
}
