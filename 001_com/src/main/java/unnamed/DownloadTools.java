/*
 * Routes download-task actions to a backend chosen by the task's download type and, for type 40,
 * by column1 being "1" or "2". It also reconciles task states with the network and free storage. A
 * singleton holds two helpers that are built on first use. clickAction, changeStatus and delete
 * dispatch to those helpers or to other helpers' singletons, then kick a DownloadManager loop.
 * cheackTaskDownStatus runs resetDownState off the main thread, which refreshes each task from its
 * wrapper or info cache, recounts tasks into DownloadConfig, starts at most one waiting task per
 * pass, then notifies the registered callbacks on the main thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.downtool.duia.entity.DownloadInfo;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.utils.NetworkUtils;
import com.evdanix.videodown.VideoDownHelper;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTools {
    /**
     * Volatile so that a thread passing the unlocked null check in getTools sees a fully
     * constructed instance rather than a partly visible write.
     */
    private volatile static DownloadTools instance;
    /**
     * Both helpers stay null until a method needs them; every use checks for null and calls
     * initCCDown or initGensee first.
     */
    private CcDownHelper ccDownHelper;
    private DownloadProxy genseeDownHelper;
    /**
     * Listeners keyed by tag; the concurrent map lets entries be added or removed while the main
     * thread iterates it, and it rejects a null callback with a NullPointerException.
     */
    private Map<String,DownCallback> callbacks = new ConcurrentHashMap<>();

    public static DownloadTools getTools() {
        // 双重检查锁定
        if (instance == null) {
            synchronized (DownloadTools.class) {
                // Second check inside the lock, because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new DownloadTools();
                }
            }
        }
        return instance;
    }



    private DownloadTools() {
    }

    /**
     * Both lazy initialisers use the holder's application context rather than a caller's, and ask
     * DownTaskManager to check its data once the helper is set up.
     */
    private void initCCDown() {
        ccDownHelper = new CcDownHelper(AppContextHolder.context());
        ccDownHelper.init();
        DownTaskManager.checkData();
    }

    private void initGensee() {
        genseeDownHelper = new DownloadProxy(AppContextHolder.context());
        genseeDownHelper.init();
        DownTaskManager.checkData();
    }


    /**
     * Creates only ccDownHelper, with the caller's context; unlike initCCDown it skips
     * DownTaskManager.checkData, and a second call does nothing.
     */
    public void init(Context appContext) {
        if (ccDownHelper == null) {
            ccDownHelper = new CcDownHelper(appContext);
            ccDownHelper.init();
        }
    }

    /**
     * A paused task (300) is resumed by queuing it as waiting, subject to the network rules below;
     * any other status is forwarded to the helper for its type. DownloadManager.mustLoop runs at
     * the end even when task is null.
     */
    public void clickAction(Context context, DownTaskEntity task) {
        if (task != null) {
            if (task.getStatus() == 300) { //如果是暂停状态
                DownWrapper mDownWrapper = null;
                // Only type 20, or 40 with column1 "1", has an in-memory wrapper, looked up by
                // file name; it may be absent, so later uses check for null.
                if (task.getDownType() == 20 ||
                        (task.getDownType() == 40 && "1".equals(task.getColumn1()))) {
                    mDownWrapper = DownWrapperRegistry.getDownWrapperMap().get(task.getFileName());
                }
                if (NetworkUtils.isMobileData(AppContextHolder.context())) {
                    /*
                     * 判断是否是移动网络
                     */
                    String msg;
                    String positive;
                    String negative;
                    // On mobile data: if mobile downloading is enabled and already confirmed, the
                    // task is queued at once with a warning toast. If it is enabled but
                    // unconfirmed, a dialog asks with continue and cancel labels. If it is
                    // disabled, a dialog asking to turn it on is shown with null labels.
                    if (DownloadConfig.allowMobileDown == 1) {
                        if (DownloadConfig.mobileDownChoice == 1) { //是否已确认使用移动网络缓存
                            //移动网络
                            ToastUtils.showShort("2G/3G/4G网络下缓存可能产生超额流量费");
                            task.setStatus(100); //将下载状态置为：等待中
                            if (mDownWrapper != null) {
                                mDownWrapper.setStatus(100);
                            }
                            // Only type 10, or 40 with column1 "2", also has its status pushed
                            // through genseeDownHelper; the other types rely on the wrapper, if
                            // any, and the stored record.
                            if (task.getDownType() == 10
                                    || (task.getDownType() == 40 && "2".equals(task.getColumn1()))) {
                                if (genseeDownHelper == null) {
                                    initGensee();
                                }
                                genseeDownHelper.changeStatus(task, 100);
                            }
                            DownTaskManager.updateTask(task);
                        } else {
                            msg = "2G/3G/4G网络下缓存可能产生超额流量费，是否继续";
                            positive = "继续缓存";
                            negative = "取消";
                            DownloadManager.netDialogShow(context, msg, negative, positive, task, null, null);
                        }
                    } else {
                        msg = "使用2G/3G/4G网络缓存可能产生超额流量费，确定要开启吗？开启后，可在设置界面重新关闭。";
                        positive = null;
                        negative = null;
                        DownloadManager.netDialogShow(context, msg, negative, positive, task, null, null);
                    }
                } else if (NetworkUtils.isWifiConnected(AppContextHolder.context())) {
                    task.setStatus(100);
                    //wifi网络
                    if (mDownWrapper != null) {
                        mDownWrapper.setStatus(100);
                    }
                    if (task.getDownType() == 10
                            || (task.getDownType() == 40 && "2".equals(task.getColumn1()))) {
                        if (genseeDownHelper == null) {
                            initGensee();
                        }
                        genseeDownHelper.changeStatus(task, 100);
                    }
                    DownTaskManager.updateTask(task);
                } else {//没网络
                    // Neither mobile nor Wi-Fi: the task is queued only when there is no
                    // connection at all, so it waits for the network; on any other connected
                    // network type nothing changes.
                    if (!NetworkUtils.isConnected()) {
                        task.setStatus(100);
                        DownTaskManager.updateTask(task);
                    }
                }
            } else {
                // Non-paused tasks go to the helper for their type; type 40 with a column1 other
                // than "1" or "2", or an unlisted type, gets nothing but the loop below.
                if (task.getDownType() == 20) {
                    if (ccDownHelper == null) {
                        initCCDown();
                    }
                    ccDownHelper.clickAction(context, task);
                }else if(task.getDownType() == 10){
                    if(genseeDownHelper == null){
                        initGensee();
                    }
                    genseeDownHelper.clickAction(context,task);
                }else if(task.getDownType() == 40){
                    if("1".equals(task.getColumn1())){
                        if (ccDownHelper == null) {
                            initCCDown();
                        }
                        ccDownHelper.clickAction(context, task);

                    }else if("2".equals(task.getColumn1())){
                        if(genseeDownHelper == null){
                            initGensee();
                        }
                        genseeDownHelper.clickAction(context,task);
                    }
                }else if(task.getDownType() == 30){
                    DuiaDownHelper.getInstance().clickAction(context,task);
                }else if(task.getDownType() == 99){
                    VideoDownHelper.getInstance().clickAction(context,task);
                }
            }
        }
        DownloadManager.mustLoop(); //更新
    }
    /**
     * Routes a status change by the same type rules as clickAction, so task must be non-null; it
     * ends with DownloadManager.getInstance().loop() rather than mustLoop.
     */
    public void changeStatus(DownTaskEntity task, int status){
        if(task.getDownType() == 20){
            if(ccDownHelper == null){
                initCCDown();
            }
            ccDownHelper.changeStatus(task,status);
        }else if(task.getDownType() == 10){
            if(genseeDownHelper == null){
                initGensee();
            }
            genseeDownHelper.changeStatus(task,status);
        }else if(task.getDownType() == 40){
            if("1".equals(task.getColumn1())){
                if (ccDownHelper == null) {
                    initCCDown();
                }
                ccDownHelper.changeStatus(task, status);
            }else if("2".equals(task.getColumn1())){
                if(genseeDownHelper == null){
                    initGensee();
                }
                genseeDownHelper.changeStatus(task,status);
            }
        }else if (task.getDownType() == 30){
            DuiaDownHelper.getInstance().changeStatus(task,status);
        }else if (task.getDownType() == 99){
            VideoDownHelper.getInstance().changeStatus(task,status);
        }
        DownloadManager.getInstance().loop();
    }
    /**
     * Deletes through the same type routing; an unlisted type is only followed by the loop.
     */
    public void delete(DownTaskEntity task){
        if(task.getDownType() == 20){
            if(ccDownHelper == null){
                initCCDown();
            }
            ccDownHelper.delete(task);
        }else if(task.getDownType() == 10){
            if(genseeDownHelper == null){
                initGensee();
            }
            genseeDownHelper.delete(task);
        }else if(task.getDownType() == 40){
            if("1".equals(task.getColumn1())){
                if (ccDownHelper == null) {
                    initCCDown();
                }
                ccDownHelper.delete(task);
            }else if("2".equals(task.getColumn1())){
                if(genseeDownHelper == null){
                    initGensee();
                }
                genseeDownHelper.delete(task);
            }
        }else if (task.getDownType() == 30){
            DuiaDownHelper.getInstance().delete(task);
        }else if (task.getDownType() == 99){
            VideoDownHelper.getInstance().delete(task);
        }
        DownloadManager.getInstance().loop();
    }
    public void initData() {

    }

    /**
     * Runs on an io thread from cheackTaskDownStatus and always returns true.
     */
    private boolean resetDownState() {
        List<DownTaskEntity> tasks = new ArrayList<>(DownTaskManager.getDownTasks().values());
        // Sorting by id ascending makes the lowest id the first candidate to start: with waiting
        // tasks of ids 7 and 3, id 3 is started.
        Collections.sort(tasks, new Comparator<DownTaskEntity>() {
            @Override
            public int compare(DownTaskEntity o1, DownTaskEntity o2) {
                return Long.compare(o1.getId(), o2.getId());
            }
        });
        int downSuccessNum = 0; //正在下载的数量
        int waittingDown = 0; // 等待下载
        int pauseDown = 0; //暂停下载的数量
        for (DownTaskEntity task : tasks) { //方法是设置task的初始下载进度，目前已经下载的数量
            // Refreshed before counting so the counts use the wrapper or cache status rather than
            // the stored one.
            updateItemInfo(task);//更新下task的信息
            if (task.getStatus() == 200) {
                ++downSuccessNum;
            }else if (task.getStatus() == 100) {
                ++waittingDown;
            }else if (task.getStatus() == 300) {
                ++pauseDown;
            }else if (task.getStatus() == 500 || task.getStatus() == 13) {
                Log.i("DuiaDownTools", "失败---" + task.toString());
            }
        }

        /**
         * 更新本地缓存中记录的正在下载的数量
         */
        DownloadConfig.downingCount = downSuccessNum + waittingDown;
        // Example: 2 running, 1 waiting and 4 paused give downingCount 3 and unfinishedCount 7;
        // downingCount later decides whether storage is checked.
        DownloadConfig.unfinishedCount = DownloadConfig.downingCount + pauseDown;

        if (NetworkUtils.isWifiConnected(AppContextHolder.context())) {//判断的wifi网路
            // Starts at most one task per pass: the first waiting task by id is marked running,
            // saved and handed to its helper, then the loop breaks. With maxDownCount 2 and two
            // running tasks, nothing starts.
            if (downSuccessNum < DownloadConfig.maxDownCount) { //当前下载数 < 最大同时下载数
                for (DownTaskEntity task : tasks) {
                    if (task != null && task.getStatus() == 100) {
                        task.setStatus(200);
                        DownTaskManager.updateTask(task); //这个方法会更新下载信息
                        if (task.getDownType() == 20) {
                            if (ccDownHelper == null) {
                                initCCDown();
                            }
                            ccDownHelper.addDown(task);
                        }else if(task.getDownType() == 10){
                            if(genseeDownHelper == null){
                                initGensee();
                            }
                            genseeDownHelper.addDown(task);
                        }else if(task.getDownType() == 99){
                            VideoDownHelper.getInstance().addDown(task);
                        }else if(task.getDownType() == 30){
                            DuiaDownHelper.getInstance().addDown(task);
                        }else if(task.getDownType() == 40){
                            if("1".equals(task.getColumn1())){
                                if (ccDownHelper == null) {
                                    initCCDown();
                                }
                                ccDownHelper.addDown(task);
                            }else if("2".equals(task.getColumn1())){
                                if(genseeDownHelper == null){
                                    initGensee();
                                }
                                genseeDownHelper.addDown(task);
                            }
                        }
                        // The break sits outside the type checks, so the first waiting task ends
                        // the search even when its type matches no helper; here that task has
                        // already been set to 200 and saved.
                        break;
                    }
                }
            }

        } else if (NetworkUtils.isMobileData(AppContextHolder.context())) { //2g/3g/4g网络下
            // Both flags must be 1 to start a task on mobile data; otherwise every running task is
            // set back to waiting.
            if (DownloadConfig.mobileDownChoice == 1 && DownloadConfig.allowMobileDown == 1) { //移动端是否开启4g下缓存开启
                if (downSuccessNum < DownloadConfig.maxDownCount) {
                    for (DownTaskEntity task : tasks) {
                        if (task != null && task.getStatus() == 100) {
                            // Same one-task rule as on Wi-Fi, but status 200 is set only for a
                            // listed type, and the break below still ends the search for any other
                            // type.
                            if (task.getDownType() == 20 || (task.getDownType() == 40 && "1".equals(task.getColumn1()))) {
                                task.setStatus(200);
                                if (ccDownHelper == null) {
                                    initCCDown();
                                    ccDownHelper.addDown(task);
                                } else {
                                    ccDownHelper.addDown(task);
                                }
                            } else if (task.getDownType() == 10 || task.getDownType() == 40 &&
                                    "2".equals(task.getColumn1())){
                                task.setStatus(200);
                                if (genseeDownHelper == null) {
                                    initGensee();
                                }
                                genseeDownHelper.addDown(task);
                            }else if(task.getDownType() == 30){
                                task.setStatus(200);
                                DuiaDownHelper.getInstance().addDown(task);
                            }else if(task.getDownType() == 99){
                                task.setStatus(200);
                                VideoDownHelper.getInstance().addDown(task);
                            }
                            break;
                        }
                    }
                }
            } else {
                for (DownTaskEntity task : tasks) { //先将下载中的状态全部改为等待状态
                    if (task != null && task.getStatus() == 200) {
                        // changeStatus goes through this same singleton and triggers a
                        // DownloadManager loop after each task.
                        DownloadTools.getTools().changeStatus(task,100);
                    }
                }
            }
        } else if (NetworkUtils.isConnected()) {
            for (DownTaskEntity task : tasks) {
                if (task != null && task.getStatus() == 200) {
                    DownloadTools.getTools().changeStatus(task,100);
                }
            }
        }
        // After the status changes, every registered wrapper is told to update, then pending
        // unzips are checked.
        for (Map.Entry<String, DownWrapper> mProxyEntry : DownWrapperRegistry
                .getDownWrapperMap().entrySet()) {
            mProxyEntry.getValue().update();
        }
        DownWrapperRegistry.checkNewUnzip();
        if (DownloadConfig.downingCount > 0) { //有下载中或等待中的任务
            // availableSpace is read again on each pass, so space freed since a pause lets the
            // downloads go on.
            try {
                DownloadConfig.availableSize = com.blankj.utilcode.util.FileUtils.getFsAvailableSize(com.evdanix.tool_core.utils.FileHelper.getPath());
            } catch (Throwable e) {
                // If the size lookup throws, ten sizeUnits are assumed, which stays above the
                // threshold below for a positive sizeUnit, so a failed lookup does not pause
                // downloads.
                DownloadConfig.availableSize = DownloadConfig.sizeUnit * 10L;
            }
            // With less than one sizeUnit free, the user is told and every download is paused.
            if (DownloadConfig.availableSize < DownloadConfig.sizeUnit) {//该手机可用空间 < 最小所需空间
                ToastUtils.showCenterMessage("手机存储空间不足，请清理后再进行缓存");
                DownloadManager.pauseAll();
            }

        }
        return true;
    }

    /**
     * //方法是为了更新task 的下载进度信息
     * @param task
     */
    private void updateItemInfo(DownTaskEntity task) {
        // Copies start, end and status from the live source for the task's type; a null task, a
        // missing entry or any other type leaves the task unchanged.
        if (task == null) {
            return;
        }
        if (task.getDownType() == 20 ||
                (task.getDownType() == 40 && "1".equals(task.getColumn1()))) {
            // Tasks of type 20, or 40 with column1 "1", read from DownWrapperRegistry, keyed by
            // file name.
            DownWrapper downProxy = DownWrapperRegistry.getDownWrapperMap()
                    .get(task.getFileName());
            if (downProxy == null) {
                return;
            }
            task.setStart(downProxy.getStart());
            task.setEnd(downProxy.getEnd());
            if (task.getStatus() != downProxy.getStatus()) {
                task.setStatus(downProxy.getStatus());
            }
        }else if (task.getDownType() == 10 ||
                (task.getDownType() == 40 && "2".equals(task.getColumn1()))) {
            // Tasks of type 10, or 40 with column1 "2", read from DownloadInfoCache, also keyed by
            // file name.
            DownloadInfo downInfo = DownloadInfoCache.getDownInfoMap().get(task.getFileName());
            if(downInfo == null){
                return;
            }
            task.setStart(downInfo.getStart());
            task.setEnd(downInfo.getEnd());
            if(task.getStatus() != downInfo.getStatus()){
                task.setStatus(downInfo.getStatus());
            }
        }
    }

    /**
     * Callbacks fire on the main thread after resetDownState either completes or throws, so
     * listeners refresh in both cases.
     */
    public void cheackTaskDownStatus() {
        // fromCallable runs resetDownState only when subscribed, so the work runs on the io
        // scheduler rather than on the calling thread.
        Observable.fromCallable(this::resetDownState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean boo) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Iterating a ConcurrentHashMap's keys is weakly consistent, so a callback
                        // that removes itself does not throw; the null check covers a key removed
                        // between iteration and get.
                        for(String key:callbacks.keySet()){
                            DownCallback callback = callbacks.get(key);
                            if(callback!=null){
                                callback.callback();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Same notification as onError, once per registered tag.
                        for(String key:callbacks.keySet()){
                            DownCallback callback = callbacks.get(key);
                            if(callback!=null){
                                callback.callback();
                            }
                        }
                    }
                });
    }



    /**
     * A tag already present has its callback replaced; a null or empty tag is logged and nothing
     * is stored.
     */
    public void addCallback(String tag,DownCallback callback){
        if(!TextUtils.isEmpty(tag)){
            callbacks.put(tag,callback);
        }else{
            Log.e("DuiaDownTools","callback中 tag 不能为null！！！");
        }
    }
    /**
     * Removing an unknown tag does nothing; a null or empty tag is only logged.
     */
    public void removeCallback(String tag){
        if(!TextUtils.isEmpty(tag)){
            callbacks.remove(tag);
        }else{
            Log.e("DuiaDownTools","callback中 tag 不能为null ！！！");
        }
    }
}
