/*
 * Keeps a persistent queue of video downloads: each DownloadInfo lives both in the in-memory
 * downloadInfoList and in a local SQLite table managed by xUtils DbUtils, and each active transfer
 * is an xUtils HttpHandler created by HttpUtils.download. Callers add, stop, resume or remove
 * entries through the public methods. Progress comes back through ManagerCallBack, which copies
 * the handler's state into the DownloadInfo and saves it, then forwards the event to the caller's
 * callback, the static VideoDownloadListener and the DownloadInterface. On a failure not yet
 * marked as switched, ManagerCallBack asks the server for a URL on the other line and restarts the
 * same entry through resumeDownload.
 */
package com.evdanix.video.download;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.Video;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.duiavideomiddle.base.RxBus;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.interfaces.DownloadInterface;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.NetworkUtils;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadManager {

    /**
     * Database handle opened in the constructor; every query and save of DownloadInfo rows in this
     * class goes through it.
     */
    private DbUtils db;
    /**
     * Unfinished entries: loaded with state != SUCCESS at construction, appended by addNewDownload
     * and pruned of SUCCESS entries by reloadList. The index-based overloads index into this list,
     * so positions shift after any removal.
     */
    private List<DownloadInfo> downloadInfoList;
    private Context mContext;
    /**
     * Pool size handed to each new HttpUtils; changing it through setMaxDownloadThread only
     * affects downloads created afterwards.
     */
    private int maxDownloadThread = 3;
    /**
     * Static, so a single listener is shared by every DownloadManager instance and stays set until
     * setDownloadListener replaces it.
     */
    private static VideoDownloadListener downloadListener;
    private DownloadInterface mDownloadInterface;
    /**
     * Computed once in the constructor from online config: 1 when the value is empty or "1",
     * otherwise 2. The retry path requests the opposite line, so 1 becomes 2 and 2 becomes 1.
     */
    private int datares=1;  //线路的默认选择
    /**
     * Passed unchanged as the video type in every retry URL request.
     */
    private int videoType =1;

    DownloadManager(Context context) {
        // Registered before DbUtils touches DownloadInfo so the State field is read and written as
        // an integer column; the findAll below already depends on it.
        ColumnConverterFactory.registerColumnConverter(HttpHandler.State.class, new HttpHandlerStateConverter());
        this.mContext = context;
        datares=getVideoLine(mContext);
        // Schema version 4; the upgrade listener only acts when the target version is exactly 4
        // and higher than the old one.
        db = DbUtils.create(mContext,
                "shejujun_download_xutils.db",
                4,
                new DbUtils.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                        if(newVersion==4){
                            if (newVersion > oldVersion) {
                                try {
                                    // Adds the two columns used by the line-switching logic; a
                                    // failing ALTER is only logged, so the upgrade continues with
                                    // whatever columns exist.
                                    db.execNonQuery("ALTER TABLE com_evdanix_video_download_DownloadInfo ADD COLUMN isSwitchNode INT;");
                                    db.execNonQuery("ALTER TABLE com_evdanix_video_download_DownloadInfo ADD COLUMN currentNode INT;");
                                } catch (DbException e) {
                                    Log.e("DownloadManager", "DownloadManager db upgrade e:" + e.toString());
                                }
                            }
                        }
                    }
                });
        try {
            // A DbException is swallowed and leaves the list null, which the check below turns
            // into an empty list instead of a failed construction.
            downloadInfoList = db.findAll(Selector.from(DownloadInfo.class).where("state", "!=", HttpHandler.State.SUCCESS));
        } catch (DbException e) {
        }
        // Covers both the swallowed exception and a null result from findAll, so downloadInfoList
        // is never null after construction.
        if (downloadInfoList == null) {
            downloadInfoList = new ArrayList<DownloadInfo>();
        }
    }

    /**
     * 获得列表的长度
     */

    public int getDownloadInfoListCount() {
        return downloadInfoList.size();
    }

    /**
     * 获得列表中特定的DownLoadInfo
     *
     * @param index
     * @return
     */
    public DownloadInfo getDownloadInfo(int index) {
        // Returns null instead of throwing for an index past the end; a negative index still
        // reaches List.get and throws. Example: with 3 entries, index 3 gives null and index -1
        // throws.
        return downloadInfoList.size() > 0 && index < downloadInfoList.size() ? downloadInfoList.get(index) : null;
    }

    /**
     * 添加下载请求
     *
     * @param videoId          videoId(Video和DownLoadVideo的id)
     * @param downloadUrl      下载链接
     * @param fileName         文件名称
     * @param fileSavePath     存到哪里
     * @param autoResume       是否重新续传
     * @param autoRename       是否自动重命名
     * @param baseCallBack     回调
     * @param diccodeName      三级目录名字
     * @param picpath          课程图片
     * @param courseId         两级目录id
     * @param currentNode      当前使用的节点  1 主  2 备
     * @param courseVideoLenth 课程视频的长度
     * @return 1 下载开始 -1 url为空  2 下载中
     */
    public int addNewDownload(String id, String videoId, String downloadUrl, String fileName, String fileSavePath,
                              boolean autoResume, boolean autoRename,
                              RequestCallBack<File> baseCallBack, String diccodeId, String courseVideoName, int skuId,
                              int cCourseId, int courseId,
                              String diccodeName,String picpath,String courseVideoLenth,int currentNode) throws DbException {
        //判断一下数据库里是否存在
        DownLoadVideoDao downLoadVideoDao=new DownLoadVideoDao(mContext);
        // The id is parsed with Integer.valueOf, so a non-numeric id throws before anything else.
        // If the video row exists and find returns anything other than "1", the call returns 2
        // without starting; "1" deletes the row so the video is downloaded again.
        if(downLoadVideoDao.findBoolean(Integer.valueOf(id))){
            if(!downLoadVideoDao.find(Integer.valueOf(id)).equals("1")){
                return 2;
            }else {
                //删除重新下载
                downLoadVideoDao.deleteOneById(Integer.valueOf(id));
            }
        }

        // This check runs after the possible delete above, so a "1" row is removed even when the
        // call then returns -1 for an empty URL.
        if(TextUtils.isEmpty(downloadUrl)){
            Log.e("DownloadManager","addNewDownload 下载url为空");
            return -1;
        }else{
            DownloadInfo downloadInfo = new DownloadInfo();
            // The same id string becomes the row id used by saveBindingId.
            downloadInfo.setId(Long.valueOf(id));
            downloadInfo.setDownloadUrl(downloadUrl);
            downloadInfo.setVideoId(videoId);
            downloadInfo.setAutoRename(autoRename);
            downloadInfo.setAutoResume(autoResume);
            downloadInfo.setFileName(fileName);
            downloadInfo.setFileSavePath(fileSavePath);
            downloadInfo.setSkuId(skuId);
            // The stored diccodeId comes from cCourseId; onSuccess uses it to decide which course
            // lookup to run.
            downloadInfo.setDiccodeId(cCourseId);
            downloadInfo.setDiccodeName(diccodeName);
            downloadInfo.setPicpath(picpath);
            downloadInfo.setCourseId(courseId);
            downloadInfo.setVideoSize(courseVideoLenth);
            downloadInfo.setCurrentNode(currentNode);

            // A new HttpUtils is built for each download and configured with the current
            // maxDownloadThread.
            HttpUtils http = new HttpUtils();
            http.configRequestThreadPoolSize(maxDownloadThread);
            // The download starts asynchronously; wrapping the caller's callback in
            // ManagerCallBack makes every event first update and save this DownloadInfo.
            HttpHandler<File> handler = http.download(downloadUrl, fileSavePath, autoResume, autoRename,new ManagerCallBack(downloadInfo, baseCallBack));
            downloadInfo.setHandler(handler);
            // Copies the handler's initial state now so the list and the saved row reflect it
            // before any callback arrives.
            downloadInfo.setState(handler.getState());

            // The entry is added to the list before saving; if saveBindingId throws, the entry
            // stays listed and its transfer keeps running while the exception reaches the caller.
            downloadInfoList.add(downloadInfo);
            db.saveBindingId(downloadInfo);
            return 1;
        }
    }

    public void resumeDownload(int index, final RequestCallBack<File> callBack) throws DbException {
        // An out-of-range index throws IndexOutOfBoundsException from List.get.
        DownloadInfo downloadInfo = downloadInfoList.get(index);
        resumeDownload(downloadInfo, callBack);
    }

    /**
     * Restarts the transfer from the stored URL, path and flags and replaces the entry's handler;
     * it does not cancel a previous handler itself.
     */
    public void resumeDownload(DownloadInfo downloadInfo, final RequestCallBack<File> callBack) throws DbException {
        HttpUtils http = new HttpUtils();
        http.configRequestThreadPoolSize(maxDownloadThread);
        HttpHandler<File> handler = http.download(downloadInfo.getDownloadUrl(),
                downloadInfo.getFileSavePath(),
                downloadInfo.isAutoResume(),
                downloadInfo.isAutoRename(),
                new ManagerCallBack(downloadInfo, callBack));
        downloadInfo.setHandler(handler);
        Log.e("DownloadManager", " State2:" + String.valueOf(handler.getState()));
        downloadInfo.setState(handler.getState());
        // saveOrUpdate writes the row whether or not it already exists, which retries on new
        // entries and reloaded ones both need.
        db.saveOrUpdate(downloadInfo);
    }

    /**
     * 获得所有已下载好的列表
     *
     * @return
     */

    public List<DownloadInfo> getAllDownloadOkList() {
        // Read from the database rather than the list, since the list only tracks unfinished
        // entries; a DbException yields the empty list created here.
        List<DownloadInfo> downloadInfoList = new ArrayList<>();
        try {
            // Creating the table first keeps the query from failing on a database that has no
            // download table yet.
            db.createTableIfNotExist(DownloadInfo.class);
            downloadInfoList = db.findAll(Selector.from(DownloadInfo.class).where("state", "=", HttpHandler.State.SUCCESS));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return downloadInfoList;
    }

    /**
     * 获得等待下载中的个数
     *
     * @return
     */

    public long getWattingCount() {
        long count = 0;
        try {
            // Counts come from the stored rows, not the in-memory list; states compare as integers
            // through the registered converter, and a DbException yields 0.
            count = db.count(Selector.from(DownloadInfo.class).where("state", "==", HttpHandler.State.WAITING));
        } catch (DbException e) {
        }
        return count;
    }

    /**
     * 获得正在下载中的个数
     *
     * @return
     */

    public long getRunningCount() {
        long count = 0;
        try {
            count = db.count(Selector.from(DownloadInfo.class).where("state", "==", HttpHandler.State.STARTED));
        } catch (DbException e) {
        }
        return count;
    }

    /**
     * 获得还未下载完的个数
     *
     * @return
     */

    public long getDingCount() {
        long count = 0;
        try {
            // Counts every row except SUCCESS, so CANCELLED and FAILURE rows are included.
            count = db.count(Selector.from(DownloadInfo.class).where("state", "!=", HttpHandler.State.SUCCESS));
        } catch (DbException e) {
        }
        return count;
    }

    /**
     * 获得正在下载的DownloadInfo
     *
     * @return
     */

    public DownloadInfo getRuningDInfo() {
        // Returns the first LOADING entry in the list; its state is only as fresh as the last
        // callback that updated it.
        for (DownloadInfo downloadInfo : downloadInfoList) {
            if (downloadInfo.getState() == HttpHandler.State.LOADING) {
                return downloadInfo;
            }
        }
        return null;
    }

    /**
     * 调用开始的时候，开启所有没下完的
     */
    public void appStartAll() {
        // Runs only with a network connection and either Wi-Fi or the saved "is_start_234cache"
        // flag set to true.
        if (SSXUtils.hasNetWorkConection(mContext) && (SSXUtils.hasWifiConnection(mContext) ||
                ShareUtil.getBooleanData(mContext,"is_start_234cache",false))) {
            try {
                // Cancelling first means each entry keeps only the handler created by the restart
                // below; a DbException while saving is printed and the restart still happens.
                this.stopAllDownload();
            } catch (DbException e) {
                e.printStackTrace();
            }
            this.startAllDownload();
        }
    }

    /**
     * 移除下载
     *
     * @param index
     */
    public void removeDownload(int index) throws DbException {
        DownloadInfo downloadInfo = downloadInfoList.get(index);
        // Same as the object overload after looking the entry up by position.
        removeDownload(downloadInfo);
    }

    public void removeDownload(DownloadInfo downloadInfo) throws DbException {
        HttpHandler<File> handler = downloadInfo.getHandler();
        // Only a handler that is still active is cancelled.
        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        }
        // Drops the entry from the list, then the row, then the file at its save path; if
        // db.delete throws, the file is left in place.
        downloadInfoList.remove(downloadInfo);
        db.delete(downloadInfo);
        FileUtils.deleteFileOne(downloadInfo.getFileSavePath());
    }

    /**
     * 停止下载
     *
     * @param index
     */
    public void stopDownload(int index) throws DbException {
        DownloadInfo downloadInfo = downloadInfoList.get(index);
        stopDownload(downloadInfo);
    }

    public void stopDownload(DownloadInfo downloadInfo) throws DbException {
        HttpHandler<File> handler = downloadInfo.getHandler();
        // An active handler is cancelled and its state arrives through onCancelled; without a live
        // handler the state is set directly so the saved row still reads CANCELLED.
        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        } else {
            downloadInfo.setState(HttpHandler.State.CANCELLED);
        }
        // Value 1 sends a later failure of this entry through failure() instead of the line-switch
        // retry in onFailure.
        downloadInfo.setSwitchNode(1);
        db.saveOrUpdate(downloadInfo);
    }

    public void stopAllDownload() throws DbException {
        // Same per-entry stop as stopDownload, saved in one batch afterwards.
        for (DownloadInfo downloadInfo : downloadInfoList) {
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null && !handler.isCancelled()) {
                handler.cancel();
            } else {
                downloadInfo.setState(HttpHandler.State.CANCELLED);
            }
            downloadInfo.setSwitchNode(1);
        }
        db.saveOrUpdateAll(downloadInfoList);
    }

    /**
     * 停止全部下载中的视频
     */
    public void stopAllDownlaodVideo() throws DbException {
        // Unlike stopAllDownload, this sets CANCELLED on every entry and marks switchNode 2. With
        // 2, a later non-file failure goes to downloadNode, which only acts on 0, so it neither
        // retries nor reports.
        for (DownloadInfo downloadInfo : downloadInfoList) {
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null && !handler.isCancelled()) {
                handler.cancel();
            }
            downloadInfo.setState(HttpHandler.State.CANCELLED);
            downloadInfo.setSwitchNode(2);
        }
        db.saveOrUpdateAll(downloadInfoList);
    }

    public List<DownloadInfo> reloadList() {
        // Removing through the iterator lets entries be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<DownloadInfo> infoList = downloadInfoList.iterator();
        while (infoList.hasNext()) {
            DownloadInfo downloadInfo = infoList.next();
            if (downloadInfo.getState() == HttpHandler.State.SUCCESS) {
                infoList.remove();
                // Each completed entry marks its video row "true"; the videoId must parse as an
                // int or this throws.
                new DownLoadVideoDao(mContext).changeStateById(Integer.valueOf(downloadInfo.getVideoId()), "true");
            }
        }
        return downloadInfoList;
    }

    public void startAllDownload() {
        if (SSXUtils.hasNetWorkConection(mContext)) {
            try {
                // Pruning first keeps completed entries from being restarted; the local variable
                // shadows the field but refers to the same list.
                List<DownloadInfo> downloadInfoList = this.reloadList();
                for (DownloadInfo downloadInfo : downloadInfoList) {

                    // No-op fallback, used when the entry has no handler yet.
                    RequestCallBack requestCallBack = new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                        }
                    };
                    if (downloadInfo.getHandler() != null) {
                        // Unwrapping the old ManagerCallBack hands resumeDownload the caller's
                        // original callback, so wrappers do not nest on each restart.
                        requestCallBack = downloadInfo.getHandler().getRequestCallBack();
                        if (requestCallBack instanceof ManagerCallBack) {
                            requestCallBack = ((ManagerCallBack) requestCallBack).getBaseCallBack();
                        }
                    }
                    // Set before resuming, although resumeDownload overwrites it with the new
                    // handler's state before saving.
                    downloadInfo.setState(HttpHandler.State.WAITING);
                    resumeDownload(downloadInfo, requestCallBack);
                }
            } catch (DbException e) {

            }
        }
    }

    /**
     * 备份或者保存 最新的状态
     *
     * @throws DbException
     */
    public void backupDownloadInfoList() throws DbException {
        // Copies each live handler's state into its entry; entries without a handler keep their
        // stored state, and all are saved in one batch.
        for (DownloadInfo downloadInfo : downloadInfoList) {
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) {
                downloadInfo.setState(handler.getState());
                Log.e("DownloadManager","状态:"+downloadInfo.getState().toString());
            }
        }
        db.saveOrUpdateAll(downloadInfoList);
    }

    public int getMaxDownloadThread() {
        return maxDownloadThread;
    }

    public void setMaxDownloadThread(int maxDownloadThread) {
        this.maxDownloadThread = maxDownloadThread;
    }

    /**
     * Inner class so it can reach the manager's db, context, DownloadInterface and datares; it
     * wraps the caller's callback for one DownloadInfo.
     */
    public class ManagerCallBack extends RequestCallBack<File> {
        /**
         * May be null; each forward checks it first.
         */
        private RequestCallBack<File> baseCallBack;
        private DownloadInfo downloadInfo;

        public RequestCallBack<File> getBaseCallBack() {
            return baseCallBack;
        }

        public void setBaseCallBack(RequestCallBack<File> baseCallBack) {
            this.baseCallBack = baseCallBack;
        }

        private ManagerCallBack(DownloadInfo downloadInfo, RequestCallBack<File> baseCallBack) {
            this.baseCallBack = baseCallBack;
            this.downloadInfo = downloadInfo;
        }

        @Override
        public Object getUserTag() {
            // The user tag is delegated to the wrapped callback, and is null when there is none.
            return baseCallBack == null ? null : baseCallBack.getUserTag();
        }

        @Override
        public void setUserTag(Object userTag) {
            if (baseCallBack != null) baseCallBack.setUserTag(userTag);
        }

        @Override
        public void onStart() {
            // The handler is read from the DownloadInfo, where addNewDownload and resumeDownload
            // store it.
            HttpHandler<File> handler = downloadInfo.getHandler();
            start(handler);
        }

        /**
         * Order per event: copy state, save, notify the wrapped callback, then the static
         * listener; a failed save is logged and notification still happens.
         */
        private void start(HttpHandler<File> handler) {
            if (handler != null) {
                downloadInfo.setState(handler.getState());
            }
            try {
                db.saveOrUpdate(downloadInfo);
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }
            if (baseCallBack != null) baseCallBack.onStart();
            if (downloadListener != null) {
                downloadListener.downloadStart();
            }
        }

        @Override
        public void onCancelled() {
            HttpHandler<File> handler = downloadInfo.getHandler();
            // Same update-save-forward order as start, for cancellation.
            if (handler != null) downloadInfo.setState(handler.getState());
            try {
                db.saveOrUpdate(downloadInfo);
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }
            if (baseCallBack != null) baseCallBack.onCancelled();
            if (downloadListener != null) {
                downloadListener.downloadCancelled();
            }

        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) downloadInfo.setState(handler.getState());
            // total and current are byte counts from the transfer; every progress event writes the
            // row, so database writes follow the callback rate.
            downloadInfo.setFileLength(total);
            downloadInfo.setProgress(current);
            try {
                db.saveOrUpdate(downloadInfo);
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }

            if (baseCallBack != null) baseCallBack.onLoading(total, current, isUploading);
            if (downloadListener != null) {
                downloadListener.downloadLoading(total, current, isUploading);
            }

        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            HttpHandler<File> handler = downloadInfo.getHandler();
            // The handler now reports SUCCESS; the row is saved before the course record is added
            // and before reloadList drops the entry.
            if (handler != null) downloadInfo.setState(handler.getState());
            try {
                db.saveOrUpdate(downloadInfo);
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }

            // Ensures a course record exists: looked up by diccodeId when positive, otherwise by
            // courseId, and its id is the courseId. Example: diccodeId 0 and courseId 12 check
            // course 12 and add it only if absent.
            DownLoadCourseDao downLoadCourseDao = new DownLoadCourseDao(mContext);
            DownLoadCourse downLoadCourse = new DownLoadCourse();
            downLoadCourse.setPicpath(downloadInfo.getPicpath());
            downLoadCourse.setDiccodeName(downloadInfo.getDiccodeName());
            downLoadCourse.setDiccodeId(downloadInfo.getDiccodeId());
            downLoadCourse.setSkuId(downloadInfo.getSkuId());
            downLoadCourse.setCourseId(downloadInfo.getCourseId());
            downLoadCourse.setId(downloadInfo.getCourseId());

            if (downloadInfo.getDiccodeId() > 0) {
                if (!downLoadCourseDao.findBoolean(downloadInfo.getDiccodeId())) {
                    downLoadCourseDao.add(downLoadCourse);
                }
            } else {
                if (!downLoadCourseDao.findBooleanByCourseId(downloadInfo.getCourseId())) {
                    downLoadCourseDao.add(downLoadCourse);
                }
            }
            // Removes this now-SUCCESS entry from the list and marks its video row "true".
            reloadList();
            if (baseCallBack != null) baseCallBack.onSuccess(responseInfo);
            MyToast.showToast(mContext, downloadInfo.getFileName() + ",下载完成", Toast.LENGTH_SHORT);
            Log.e("DownloadManager", "fileName:" + downloadInfo.getFileName() + " videoId:" + downloadInfo.getVideoId()
                    + " videoLength:" + downloadInfo.getFileLength() + " downloadUrl:" + downloadInfo.getDownloadUrl());
            //下载完视频
            if (mDownloadInterface != null) {
                // Reports the finished videoId to the registered DownloadInterface.
                DownloadOK(mDownloadInterface, downloadInfo.getVideoId());
            }
            if (downloadListener != null) {
                downloadListener.downloadSuccess();
            }
            Intent intent = new Intent();
            // The action string is the package name plus a constant, so receivers must register
            // for that combined action.
            intent.setAction(mContext.getPackageName() + VideoConstans.DOWNLOADVIDEOSUCCESS);
            mContext.sendBroadcast(intent);

        }

        @Override
        public void onFailure(HttpException error, String msg) {
            //下载失败埋点
            Map map = new HashMap();
            // Analytics attributes are sent as strings; "line" is the node this entry was
            // downloading from.
            map.put("courseId",downloadInfo.getCourseId()+"");
            map.put("videoId",downloadInfo.getVideoId()+"");
            map.put("skuId",downloadInfo.getSkuId()+"");
            map.put("line",downloadInfo.getCurrentNode()+"");
            MobclickAgent.onEvent(mContext,"video_down_failure",map);
            // The text of error.toString() is matched for a wrapped FileNotFoundException. That
            // case, or an entry already marked 1, is reported through failure(); any other failure
            // tries the line switch in downloadNode.
            if(error.toString().contains("com.lidroid.xutils.exception.HttpException: java.io.FileNotFoundException:") ||
                    (downloadInfo!=null && downloadInfo.isSwitchNode()==1)){
                // Runs FileUtils.CreateText on the save path and the network-type lookup off the
                // callback thread, then sends the result with device and network details as an
                // analytics event.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        boolean isFile=false;
                        try {
                            isFile=FileUtils.CreateText(downloadInfo.getFileSavePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo info = cm.getActiveNetworkInfo();
                        String networkType = "";
                        if (info != null) {
                            networkType = info.getTypeName();
                        }
                        MobclickAgent.onEvent(mContext, "letvcdndownloaderror", downloadInfo.getFileName() + " " + downloadInfo.getDownloadUrl() + " " + NetworkUtils.GetNetIp() + " " + error.getExceptionCode() + " " + Build.VERSION.SDK + " " + Build.MANUFACTURER + Build.MODEL
                                + " " +downloadInfo.getFileSavePath() + " " + isFile + " " + networkType);
                    }
                }.start();
                // Runs on the callback thread while the background thread above may still be
                // working.
                failure(error, msg);
                // Marking 2 happens after failure() saved the row, so it only lives in memory
                // until the next save; with 2, later failures never retry.
                if(error.toString().contains("com.lidroid.xutils.exception.HttpException: java.io.FileNotFoundException:")){
                    //文件路径不可用时标记为走备用线路
                    downloadInfo.setSwitchNode(2);
                }

            }else{
                Log.e("DownloadManager"," HttpException:"+error.toString());
                // Entries marked 0 or 2 with other errors come here.
                downloadNode(error, msg);
            }


        }

        /**
         * Shared failure report: copy and save state, forward to the wrapped callback and
         * DownloadInterface, log, notify the listener, then broadcast the failure action.
         */
        private void failure(HttpException error, String msg) {
            HttpHandler<File> handler = downloadInfo.getHandler();
            if (handler != null) downloadInfo.setState(handler.getState());
            try {
                db.saveOrUpdate(downloadInfo);
            } catch (DbException e) {
                Log.e("DownloadManager", " DbException:" + e.toString());
            }
            if (baseCallBack != null) baseCallBack.onFailure(error, msg);
            //下载失败
            if (mDownloadInterface != null) {
                DownloadNo(mDownloadInterface, downloadInfo);
            }

            ShareUtil.getStringData(mContext, "failureMsg", error.toString());
            Log.e("DownloadManager", "onfailure:" + error.toString() + " msg:" + msg + " videoId:" + downloadInfo.getVideoId()
                    + " fileName:" + downloadInfo.getFileName()+
                    " downloadProgress:"+downloadInfo.getProgress()+ " videoLength:" + downloadInfo.getFileLength()
                    +" downloadUrl:"+downloadInfo.getDownloadUrl()+" filePath:"+downloadInfo.getFileSavePath());

            if (downloadListener != null) {
                downloadListener.downloadFailure();
            }
            Intent intent = new Intent();
            intent.setAction(mContext.getPackageName() + VideoConstans.DOWNLOADVIDEOFAILURE);
            mContext.sendBroadcast(intent);
        }

        private void downloadNode(HttpException error, String msg) {
            try {
                Log.e("NewDownloadActivity","downloadNode retry"+downloadInfo.getId()
                        +"currentNode:"+downloadInfo.getCurrentNode()+"iswitchNode:"+downloadInfo.isSwitchNode());
                if(downloadInfo!=null && downloadInfo.isSwitchNode()==0){
                    com.evdanix.video.bean.Lecture lecture = VideoListDao.getInstence(mContext).getLectureByLectureId(mContext, Integer.parseInt(downloadInfo.getVideoId()));
                    if(null != lecture){
                        File file = new File(downloadInfo.getFileSavePath());
                        long lenValue = 0;  //已下载文件的长度
                        // Missing file or zero length counts as nothing downloaded.
                        if(file.isFile()&&file.exists()){
                            lenValue = file.length();
                        }
                        if (lenValue<=0){
                            // Saved before the request so that if the retried download fails too,
                            // onFailure takes the failure branch instead of retrying again.
                            downloadInfo.setSwitchNode(1);  //标记已切换线路
                            try {
                                db.saveOrUpdate(downloadInfo);
                            } catch (DbException cpe) {
                                LogUtils.e(cpe.getMessage(), cpe);
                            }
                            //下载失败弹框提醒
                            ShareUtil.saveBooleanData(mContext,"isShowFeedBack",true);
                            // The requested line is the opposite of datares, not of the entry's
                            // currentNode.
                            getVideoDownloadUrl(downloadInfo, lecture.courseId, (int) lecture.getId(), datares == 1 ? 2:1, videoType);
                        }else{
                            failure(error,msg);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void getVideoDownloadUrl(final DownloadInfo downloadInfo, final int courseCode, final int lectureCode, final int currentNode, final int videoType) {
            // Requests the URL list for this lecture on the io scheduler; results are handled on
            // the main thread.
            Observable<BaseModel<List<VideoUrlBean>>> downloadModleObservable = HttpServer.getVideoHttp(mContext).getVideoUrl(courseCode, lectureCode, currentNode, videoType);
            Observer<BaseModel<List<VideoUrlBean>>> observer = new Observer<BaseModel<List<VideoUrlBean>>>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // The subscription is registered under a fixed key with RxBus.
                    RxBus.getInstance().addSubscription("dmdownloadVideoUrl", d);
                }

                @Override
                public void onNext(@NonNull BaseModel<List<VideoUrlBean>> s) {
                    // State -1 reports failure; 0 with results picks a URL; any other state ends
                    // without callback, leaving the entry saved as failed and marked 1.
                    switch (s.getState()) {
                        case -1:
                            ManagerCallBack.this.failure(new HttpException(s.getStateInfo()), s.getStateInfo());
                            break;
                        case 0:
                            if (s.getResInfo() != null && s.getResInfo().size() > 0) {
                                // Orders results by ascending videoDefinition.
                                Comparator cmp = new Comparator() {
                                    @Override
                                    public int compare(Object o1, Object o2) {
                                        VideoUrlBean p1 = (VideoUrlBean) o1;
                                        VideoUrlBean p2 = (VideoUrlBean) o2;
                                        // 升序排列
                                        if (p1.getVideoDefinition() < p2.getVideoDefinition()) {
                                            return -1;
                                        } else if (p1.getVideoDefinition() == p2.getVideoDefinition()) {
                                            return 0;
                                        } else if (p1.getVideoDefinition() > p2.getVideoDefinition()) {
                                            return 1;
                                        }
                                        return 0;
                                    }
                                };
                                // Sorts the response list in place.
                                Collections.sort(s.getResInfo(), cmp);
                                // After sorting, takes the second-lowest definition if present
                                // with a non-empty URL, otherwise the lowest. Example: definitions
                                // 3, 1, 2 sort to 1, 2, 3 and yield the URL for 2; a single result
                                // yields its own URL.
                                String downloadUrl = s.getResInfo().size() > 1 && s.getResInfo().get(1) != null && !TextUtils.isEmpty(s.getResInfo().get(1).getVideoUrl()) ? s.getResInfo().get(1).getVideoUrl() : s.getResInfo().get(0).getVideoUrl();
                                ManagerCallBack.this.downloadVideo(downloadUrl, downloadInfo, currentNode);
                            } else {
                                // State 0 with an empty or null list is reported as a failure.
                                ManagerCallBack.this.failure(new HttpException(s.getStateInfo()), s.getStateInfo());
                            }
                            break;
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    Log.e("newvideopath", e.toString());
                    // Network or parsing errors are wrapped in an HttpException and reported
                    // through failure().
                    ManagerCallBack.this.failure(new HttpException(e), e.toString());
                }

                @Override
                public void onComplete() {
                }
            };
            downloadModleObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }

        /**
         * Stores the new URL and node on the entry, then restarts it with the caller's original
         * callback.
         */
        private void downloadVideo(final String downloadUrl, final DownloadInfo downloadInfo, final int currentNode) {
            downloadInfo.setDownloadUrl(downloadUrl);
            downloadInfo.setCurrentNode(currentNode);
            try {
                // Unwraps the current ManagerCallBack so resumeDownload wraps the original
                // callback only once; a null handler throws here and is only logged by the catch
                // below.
                RequestCallBack<File> callBack = downloadInfo.getHandler().getRequestCallBack();
                if (callBack instanceof ManagerCallBack) {
                    callBack = ((ManagerCallBack) callBack).getBaseCallBack();
                }
                Log.e("DownloadManager", " State1:" + String.valueOf(downloadInfo.getState()));
                downloadInfo.setState(HttpHandler.State.WAITING);
                // resumeDownload saves the new URL and node with saveOrUpdate and replaces the
                // handler.
                resumeDownload(downloadInfo, callBack);
                if (!TextUtils.isEmpty(downloadUrl)) {
                    Log.e("DownloadManager", " downloadVideo downloadUrl:" + downloadUrl + " currentNode:" + currentNode
                            + " videoId:" + downloadInfo.getId());
                }
            } catch (Exception e) {
                Log.e("NewDownloadActivity", " downloadVideo:" + e.toString());
            }
        }
    }

    /**
     * Callbacks mirror ManagerCallBack's events, called after each event's state is saved and the
     * wrapped callback has run.
     */
    public interface VideoDownloadListener {
        void downloadStart();

        void downloadCancelled();

        void downloadLoading(long total, long current, boolean isUploading);

        void downloadFailure();

        void downloadSuccess();
    }

    /**
     * Stores HttpHandler.State as its integer value() and restores it with State.valueOf of that
     * integer.
     */
    private class HttpHandlerStateConverter implements ColumnConverter<HttpHandler.State> {

        @Override
        public HttpHandler.State getFieldValue(Cursor cursor, int index) {
            return HttpHandler.State.valueOf(cursor.getInt(index));
        }

        @Override
        public HttpHandler.State getFieldValue(String fieldStringValue) {
            // A null string maps to null instead of throwing.
            return fieldStringValue == null ? null : HttpHandler.State.valueOf(fieldStringValue);
        }

        @Override
        public Object fieldValue2ColumnValue(HttpHandler.State fieldValue) {
            return fieldValue.value();
        }

        @Override
        public ColumnDbType getColumnDbType() {
            return ColumnDbType.INTEGER;
        }
    }

    /**
     * Thin wrapper that hands the finished videoId to the given interface.
     */
    public void DownloadOK(DownloadInterface downloadInterface, String videoId) {
        downloadInterface.callBackByDownload(videoId);
    }

    /**
     * Thin wrapper that hands the failed entry to the given interface.
     */
    public void DownloadNo(DownloadInterface downloadInterface, DownloadInfo downloadInfo) {
        downloadInterface.callBackByDownloadFailure(downloadInfo);
    }

    public void setInterface(DownloadInterface downloadInterface) {
        this.mDownloadInterface = downloadInterface;
    }

    /**
     * Static setter; passing null stops listener notifications for every instance.
     */
    public static void setDownloadListener(VideoDownloadListener videoDownloadListener) {
        downloadListener = videoDownloadListener;
    }

    public List<DownloadInfo> getDownloadInfoList() {
        // Returns the live list itself, so changes made by the caller affect the manager.
        return this.downloadInfoList;
    }

    public int getVideoLine(Context context) {
        String onlineName = OnlineConfigAgent.getInstance().getConfigParams(context, "videoLine");
        if (onlineName.isEmpty() || onlineName.equals("1")) {
            return 1;
        } else {
            return 2;
        }
    }
}
