/*
 * Keeps a single manager that queues, pauses, resumes, deletes and tracks downloads held in
 * DownTaskManager's map, which is keyed by each task's file name. Adding a task builds a
 * DownTaskEntity, derives its file name and path, rejects duplicates, and registers it. It then
 * reacts to the current network with a toast or a mobile-data dialog. Status changes go through
 * DownloadTools, while a self-rescheduling one-second check (checkLoop, realLoop, loopTick) keeps
 * running while any task has an active status and winds down after retryCount idle ticks. The
 * static fields looping, loopDisposable and retryCount, plus DownloadConfig's flags, are shared by
 * the add paths, the network handler, the dialog and the preference setters.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.tool_core.net.NetworkWatcher;
import com.evdanix.tool_core.utils.FileHelper;
import com.evdanix.tool_core.utils.NetworkUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DownloadManager {


    /**
     * Private, so instances come only from getInstance.
     */
    private DownloadManager() {
    }

    /**
     * Not final, so callers may replace it. It is shown when a task is added on a non-mobile
     * connection that reports WiFi as connected.
     */
    public static String addedMessage = "课程已添加到离线缓存";

    /**
     * Shown when isOnTask finds the derived file name already in the task map. It currently holds
     * the same text as addedMessage.
     */
    public static String alreadyOnTaskMessage = "课程已添加到离线缓存";

    private static DownloadManager instance = null;
    /**
     * Set to true by checkLoop when it finds an active task, and to false when it finds none. It
     * is written from timer callbacks and from the worker threads started by realStartAll and
     * realStartClassAll, and loop() reads it to decide whether to start a check.
     */
    private static volatile boolean looping = false;

    /**
     * Handle of the pending one-second delay. checkLoop disposes it before scheduling the next
     * one, so a forced check replaces the pending tick rather than adding a second chain, and
     * destroy uses it to stop the timer.
     */
    private static Disposable loopDisposable;

    /**
     * Idle ticks left before the loop stops. Example: with no active task, mustLoop sets 10; each
     * idle check schedules a tick and then decrements, so ticks are scheduled at counts 10 down to
     * 1, and the check that sees 0 schedules nothing, about ten seconds later.
     */
    private static volatile int retryCount = 10;

    /**
     * 懒汉式
     *
     * @return 单例模式
     */
    public static DownloadManager getInstance() {
        // 先检查实例是否存在，如果不存在才进入下面的同步块
        if (instance == null) {
            // The second null check inside the lock means that when two threads both saw null,
            // only the first one to enter creates the instance.
            synchronized (DownloadManager.class) {
                // 再次检查实例是否存在，如果不存在才真正的创建示例
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }


    /**
     * 增加下载任务
     *
     * @param downType        下载类型
     * @param courseId        课程id
     * @param skuId           产品编号(skuId)
     * @param skuName         sku名称
     * @param classID         课程id
     * @param className       课程名称
     * @param classImg        课程封面
     * @param videoId         视频id
     * @param roomId          房间id
     * @param downUrl         下载地址
     * @param chapterName     章节名称
     * @param chapterOrder    章节次序
     * @param courseName      科目名称
     * @param courseOrder     科目次序
     * @param videoLength     视频长度
     * @param videoPlayerType 视频播放器类型
     */
    public int addTask(int downType, long courseId, int skuId, String skuName, String classID, String className,
                       String classImg, int classArg1, String videoId, String roomId, String downUrl,
                       String chapterName, int chapterOrder, String courseName, int courseOrder, String videoLength, String videoPlayerType,
                       String column1, String column2, String customJson, long chapterId) {
        // Only copies the arguments into a new entity. Validation, naming, the duplicate check and
        // registration all happen in addTask(DownTaskEntity).
        DownTaskEntity taskItem = new DownTaskEntity();

        taskItem.setChapterId(chapterId);

        // 公共
        taskItem.setDownType(downType);

        // skuId is stored as text by string concatenation, so 5 becomes "5".
        taskItem.setSkuId(skuId + "");
        taskItem.setSkuName(skuName);


        // 班级
        taskItem.setClassID(classID);
        taskItem.setClassName(className);
        taskItem.setClassImg(classImg);
        taskItem.setClassArg1(classArg1);
        // 课程
        taskItem.setCourseId(courseId);
        taskItem.setVideoId(videoId);
        taskItem.setRoomId(roomId);
        // 下载地址
        taskItem.setDownUrl(downUrl);

        // 章节
        taskItem.setChapterName(chapterName);
        taskItem.setChapterOrder(chapterOrder);
        // 科目
        taskItem.setCourseName(courseName);
        taskItem.setCourseOrder(courseOrder);

        // 下载状态
        taskItem.setStatus(100);

        taskItem.setVideo_videoLength(videoLength);
        taskItem.setVideo_player_type(videoPlayerType);

        taskItem.setColumn1(column1);
        // column2 is kept only for types 20 and 10, the two types that getFilePath sends to the
        // "cc/" and "gensee/" folders.
        if (downType == 20 || downType == 10) {
            // 只有cc和gensee下载保存备用字段2
            taskItem.setColumn2(column2);
        }
        // When customJson fails checkString, the entity keeps whatever default it had for that
        // field.
        if (CommonUtils2.checkString(customJson)) {
            taskItem.setCustomJson(customJson);
        }
        // Because the entity was just created, the null result 30 cannot occur here. The caller
        // gets 10 (added), 20 (duplicate) or 40 (missing type, URL or class id).
        return addTask(taskItem);
    }

    /**
     * Return codes: 30 for a null entity, 40 when a required field is missing, 20 when the task is
     * already registered, and 10 once it is added. Only the 10 path changes the task map.
     */
    public int addTask(DownTaskEntity mDownItem) {
        if (mDownItem == null) {
            com.tencent.mars.xlog.Log.e("DuiaDownManager", "addDown taskItem==null");
            return 30;
        }

        // Type 0, or a URL or class id failing checkString, ends here with a toast and 40; nothing
        // is registered.
        if (mDownItem.getDownType() == 0 || !CommonUtils2.checkString(mDownItem.getDownUrl()) || !CommonUtils2.checkString(mDownItem.getClassID())) {
            ToastUtils.showShort("暂不支持下载！");
            com.tencent.mars.xlog.Log.e("DuiaDownManager", "addDown taskItem 缺少必要属性 ==》" + mDownItem.toString());
            return 40;
        }


        // Any status the caller set is overwritten, so every accepted task enters the map with
        // status 100 before the network branch runs.
        mDownItem.setStatus(100);


        // The file name must be set before isOnTask, because the duplicate check looks up this
        // name as a map key. The path is then built from the type's subfolder plus this name.
        String fileName = getFileName(mDownItem);
        mDownItem.setFileName(fileName);
        String path = getFilePath(mDownItem.getDownType(), fileName);
        mDownItem.setFilePath(path);

        // A duplicate leaves the existing task untouched; the new entity is dropped and 20 is
        // returned.
        if (isOnTask(mDownItem)) {
            com.tencent.mars.xlog.Log.e("DuiaDownManager", "is aready on down task");
            ToastUtils.showCenterMessage(alreadyOnTaskMessage);
            return 20;
        }
        // The task is registered before the network branch. Even on mobile data, and even if the
        // user later taps cancel, it stays in the map with status 100. This method does not itself
        // call loop or mustLoop.
        DownTaskManager.addDown(mDownItem);

        com.tencent.mars.xlog.Log.e("DuiaDownManager", "add to down task" + mDownItem);

        // On mobile data with mobile downloads allowed, a choice of -1 opens the dialog with this
        // task attached, a choice of 2 shows the WiFi toast, and a choice of 1 shows nothing. On a
        // non-mobile connection, the toast depends on whether WiFi reports connected.
        if (NetworkUtils.isMobileData(AppContextHolder5.context())) {//移动网络
            if (DownloadConfig.allowMobileDown == 1) {//允许3g
                if (DownloadConfig.mobileDownChoice == -1) {//还未选择过
                    // ActivityUtils.getTopActivity can return null when no activity is on top.
                    // netDialogShow then shows nothing, and the task simply stays queued.
                    netDialogShow(ActivityUtils.getTopActivity(), "添加成功，在2G/3G/4G网络下已为您暂停缓存，继续缓存可能产生超额流量费", "取消", "开启", mDownItem, null, null);
                } else if (DownloadConfig.mobileDownChoice == 2) {//取消过移动网络缓存
                    ToastUtils.showShort("已添加到离线缓存，将在WiFi网络下缓存");
                }
            } else {//不允许3g
                ToastUtils.showShort("已添加到离线缓存，将在WiFi网络下缓存");
            }
        } else {//wifi
            ToastUtils.showShort(NetworkUtils.isWifiConnected(AppContextHolder5.context()) ? addedMessage : "网络连接失败，请检查网络设置！");
        }
        return 10;
    }


    /**
     * A lighter add path for tasks without class or course data. The file name is
     * CacheUtils.getUniqueName(downUrl) alone, with no class id, course id, "data" prefix or
     * ".zip" suffix. It returns the same codes as addTask except 30.
     */
    public int addTaskSimple(int downType, @NonNull String downUrl, @Nullable String customJson) {
        // TextUtils.isEmpty rejects both a null URL and an empty one.
        if (downType == 0 || TextUtils.isEmpty(downUrl)) {
            ToastUtils.showShort("暂不支持下载！");
            com.tencent.mars.xlog.Log.e("DuiaDownManager", "addDown taskItem 缺少必要属性 ==》" + downType + "===" + downUrl);
            return 40;
        }
        DownTaskEntity mDownItem = new DownTaskEntity();
        // 公共
        mDownItem.setDownType(downType);
        mDownItem.setDownUrl(downUrl);
        if (!TextUtils.isEmpty(customJson)) {
            mDownItem.setCustomJson(customJson);
        }
        mDownItem.setStatus(100);


        String fileName = CacheUtils.getUniqueName(mDownItem.getDownUrl());
        mDownItem.setFileName(fileName);
        // -1 falls through to the "other/" folder in getFilePath, so tasks added here land there
        // whatever their downType; even a type 20 task is not placed in "cc/".
        String path = getFilePath(-1, fileName);
        mDownItem.setFilePath(path);

        if (isOnTask(mDownItem)) {
            com.tencent.mars.xlog.Log.e("DuiaDownManager", "is aready on down task");
            // Unlike addTask, the duplicate toast here uses showShort rather than
            // showCenterMessage.
            ToastUtils.showShort(alreadyOnTaskMessage);
            return 20;
        }
        DownTaskManager.addDown(mDownItem);

        com.tencent.mars.xlog.Log.e("DuiaDownManager", "add to down task" + mDownItem);

        if (NetworkUtils.isMobileData(AppContextHolder5.context())) {//移动网络
            if (DownloadConfig.allowMobileDown == 1) {//允许3g
                if (DownloadConfig.mobileDownChoice == -1) {//还未选择过
                    netDialogShow(ActivityUtils.getTopActivity(), "添加成功，在2G/3G/4G网络下已为您暂停缓存，继续缓存可能产生超额流量费", "取消", "开启", mDownItem, null, null);
                } else if (DownloadConfig.mobileDownChoice == 2) {//取消过移动网络缓存
                    ToastUtils.showShort("已添加到离线缓存，将在WiFi网络下缓存");
                }
            } else {//不允许3g
                ToastUtils.showShort("已添加到离线缓存，将在WiFi网络下缓存");
            }
        } else {//wifi
            ToastUtils.showShort(NetworkUtils.isWifiConnected(AppContextHolder5.context()) ? addedMessage : "网络连接失败，请检查网络设置！");
        }
        return 10;
    }


    /**
     * Runs on a new thread, so the caller returns before any status changes. It moves to 300 every
     * task whose status is not 400, 11, 500, 10, 12 or 13. With is4k true, only type 40 is paused;
     * with false, every type except 40 is paused.
     */
    public static void pauseClassAll(boolean is4k) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Iterates the live map values from the worker thread rather than a copy, unlike
                // realStartAll, which copies them first.
                for (DownTaskEntity cl : DownTaskManager.getDownTasks().values()) {
                    if (cl.getStatus() != 400 && cl.getStatus() != 11
                            && cl.getStatus() != 500 && cl.getStatus() != 10 &&
                            cl.getStatus() != 12 && cl.getStatus() != 13) {
                        // By De Morgan's law, this skips only tasks that are type 99 with
                        // classArg1 equal to 3. realStartClassAll skips the same tasks, so the two
                        // act on matching sets.
                        if (cl.getDownType() != 99 || cl.getClassArg1() != 3) {
                            if (is4k) {
                                if (cl.getDownType() == 40) {
                                    DownloadTools.getTools().changeStatus(cl, 300);
                                }
                            } else {
                                if (cl.getDownType() != 40) {
                                    DownloadTools.getTools().changeStatus(cl, 300);
                                }
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 暂停全部,已完成等状态的除外
     */
    public static void pauseAll() {
        // Same status filter as pauseClassAll, but with no type filter, so every task not in an
        // excluded status goes to 300 on a background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (DownTaskEntity cl : DownTaskManager.getDownTasks().values()) {
                    if (cl.getStatus() != 400 && cl.getStatus() != 11
                            && cl.getStatus() != 500 && cl.getStatus() != 10 &&
                            cl.getStatus() != 12 && cl.getStatus() != 13) {
                        DownloadTools.getTools().changeStatus(cl, 300);
                    }
                }
            }
        }).start();
    }


    /**
     * 暂停指定类型的全部下载,已完成等状态的除外
     *
     * @param downType 下载类型
     */
    public void pauseAll(int downType) {
        // Pauses only tasks of the given type, using the same excluded statuses as pauseAll(). For
        // type 99, only tasks with classArg1 equal to 3 and status other than 400 pass. Example:
        // downType 99 with classArg1 2 is skipped; with classArg1 3 and status 200 it becomes 300.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (DownTaskEntity cl : DownTaskManager.getDownTasks().values()) {
                    if (cl.getDownType() == 20 && cl.getStatus() == 12) {
                        continue;
                    }
                    // This keeps only the classArg1 3 tasks of type 99, which is the opposite of
                    // pauseClassAll and realStartClassAll; those skip classArg1 3.
                    if (cl.getDownType() == 99 &&
                            (cl.getStatus() == 400 || cl.getClassArg1() != 3)) {
                        continue;
                    }
                    if (downType != cl.getDownType()) {//只处理指定类型的任务
                        continue;
                    }
                    if (cl.getStatus() != 400 && cl.getStatus() != 11 && cl.getStatus() != 500 &&
                            cl.getStatus() != 10 && cl.getStatus() != 12 &&
                            cl.getStatus() != 13) {
                        DownloadTools.getTools().changeStatus(cl, 300);
                    }
                }
            }
        }).start();
    }

    /**
     * 开始
     */
    private void realStartAll(final int downType) {
        // Copies the values into a list, so sorting does not touch the map, then orders them by
        // ascending getId, so tasks are set to 100 in id order. The same skips as pauseAll(int)
        // apply before the status check.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DownTaskEntity> collection = new ArrayList<>(DownTaskManager.getDownTasks().values());
                Collections.sort(collection, new Comparator<DownTaskEntity>() {
                    @Override
                    public int compare(DownTaskEntity o1, DownTaskEntity o2) {
                        return Long.compare(o1.getId(), o2.getId());
                    }
                });
                for (DownTaskEntity cl : collection) {
                    if (cl.getDownType() == 20 && cl.getStatus() == 12) {
                        continue;
                    }
                    if (cl.getDownType() == 99 &&
                            (cl.getStatus() == 400 || cl.getClassArg1() != 3)) {
                        continue;
                    }
                    if (downType != cl.getDownType()) {//只处理指定类型的任务
                        continue;
                    }
                    // Tasks already in status 200 and finished ones (400) are left alone; all
                    // others of the type go back to 100, including the other statuses that
                    // pauseAll excludes.
                    if (cl.getStatus() == 200 || cl.getStatus() == 400) {
                        continue;
                    }
                    // After the statuses change, the worker thread calls mustLoop, which runs a
                    // check at once even if looping is already true.
                    DownloadTools.getTools().changeStatus(cl, 100);
                }
                //强制循环一次
                mustLoop();
            }
        }).start();
    }

    /**
     * 开启全部课程下载
     */
    private void realStartClassAll(final boolean is4k) {
        // Resumes class downloads on a worker thread in ascending id order. Statuses 400, 12 and
        // 200 are skipped, and so are type 99 tasks with classArg1 3. Example: a type 40 task with
        // status 300 becomes 100 when is4k is true and is skipped when it is false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DownTaskEntity> collection = new ArrayList<>(DownTaskManager.getDownTasks().values());
                Collections.sort(collection, new Comparator<DownTaskEntity>() {
                    @Override
                    public int compare(DownTaskEntity o1, DownTaskEntity o2) {
                        return Long.compare(o1.getId(), o2.getId());
                    }
                });
                for (DownTaskEntity cl : collection) {
                    // Unlike realStartAll, statuses 10, 11, 13 and 500 are not skipped here, so
                    // such tasks of the selected kind are also reset to 100.
                    if (cl.getStatus() == 400) {
                        continue;
                    }
                    if (cl.getStatus() == 12) {
                        continue;
                    }
                    if (cl.getStatus() == 200) {
                        continue;
                    }
                    if (cl.getDownType() == 99 &&
                            (cl.getStatus() == 400 || cl.getClassArg1() == 3)) {
                        continue;
                    }
                    if (is4k) {
                        if (cl.getDownType() != 40) {
                            continue;
                        }
                    } else {
                        if (cl.getDownType() == 40) {
                            continue;
                        }
                    }
                    DownloadTools.getTools().changeStatus(cl, 100);
                }
                //强制循环一次
                mustLoop();
            }
        }).start();
    }

    /**
     * Unlike loop(), this ignores looping. It resets the count and checks immediately, and
     * checkLoop's dispose of the pending tick keeps this from starting a parallel chain.
     */
    public static void mustLoop() {
        Log.e("LG", "强制循环一次");
        retryCount = 10;
        checkLoop();
    }

    /*** 下载管理引擎 ***/
    public void loop() {
        // looping is false during the idle countdown too, so calling loop then still resets
        // retryCount to 10 and restarts the check. Only a check that found an active task blocks
        // it.
        if (!looping) {
            Log.e("LG", "触发循环开始");
            retryCount = 10;
            checkLoop();
        } else {
            Log.e("LG", "正在循环中");
        }
    }

    /**
     * 遍历所有下载任务,查看有没有正在下载任务,如果有 retryCount 重置到10
     */
    private static void checkLoop() {
        // Cancelling first means every entry into checkLoop leaves at most the one delay scheduled
        // below in loopDisposable.
        if (null != loopDisposable) {
            loopDisposable.dispose();
            loopDisposable = null;
        }
        //遍历所有下载任务
        if (DownTaskManager.getDownTasks().values().size() > 0) {
            boolean hasDownloadTask = false;
            for (DownTaskEntity cl : DownTaskManager.getDownTasks().values()) {
                // Statuses 200, 10 and 11, and type 20 with status 400, count as active. A single
                // match is enough to keep the loop at full count.
                if (cl.getStatus() == 200 || cl.getStatus() == 10 ||
                        cl.getStatus() == 11 ||
                        (cl.getDownType() == 20 && cl.getStatus() == 400)) {
                    hasDownloadTask = true;
                    break;
                }
            }
            // While any task is active, retryCount is held at 10, so the countdown starts only
            // after the last active task leaves those statuses.
            if (hasDownloadTask) {
                //有正在下载或准备下载的任务
                looping = true;
                retryCount = 10;
                realLoop();
                Log.e("LG", "下载循环中");
            } else {
                //说明不存在正在进行下载的任务,
                looping = false;
                //retryCount 还没有到0时继续循环
                if (retryCount <= 0) {
                    Log.e("LG", "没有下载状态，停止循环");
                } else {
                    realLoop();
                    Log.e("LG", "没有下载状态，但是仍进行循环" + retryCount + "次");
                    retryCount--;
                }
            }
        } else {
            // An empty map uses the same countdown as the idle case.
            looping = false;
            if (retryCount <= 0) {
                Log.e("LG", "size=0，停止循环");
            } else {
                realLoop();
                Log.e("LG", "size=0，但是仍进行循环" + retryCount + "次");
                retryCount--;
            }
        }
        // Runs at the end of every check, including the last one that stops the chain, so
        // DownloadTools is polled once per tick.
        DownloadTools.getTools().cheackTaskDownStatus();
    }

    /**
     * 开启定时任务,进行检查
     */
    private static void realLoop() {
        // Schedules one delayed call after one second. The first callback hands over the
        // Disposable so checkLoop and destroy can cancel it, and the second re-enters checkLoop
        // through loopTick, which forms the repeating chain.
        ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 1L, new ViewClickUtils.DelayDisposableCallback() {
            @Override
            public void getDisposable(Disposable disposable) {
                loopDisposable = disposable;
            }
        }, new DelayCallback() {
            @Override
            public void onDelay(Long aLong) {
                loopTick();
            }
        });
    }

    /**
     * Package-private entry point for the timer. It only re-enters checkLoop.
     */
    static void loopTick() {
        checkLoop();
    }

    /**
     * 检查网络变化
     */
    public void onNetChange(NetworkWatcher.NetType type) {
        // When netListenFlag is 0 or below, network changes are ignored entirely.
        if (DownloadConfig.netListenFlag > 0) {
            // Losing the network moves every status 200 task back to 100 and restarts the check
            // through changeDownState.
            if (NetworkWatcher.NetType.NONE == type) {
                changeDownState();
                com.tencent.mars.xlog.Log.e("网络", "没有网络 - 全部暂停");
            } else {
                // On mobile data with mobile downloads allowed: choice -1 shows the dialog with no
                // task attached and returns, choice 1 warns and calls loop, and choice 2 requeues
                // the 200 tasks. When mobile downloads are not allowed, the requeue runs on the
                // main thread after netChangeDelay.
                if (NetworkUtils.isMobileData(AppContextHolder5.context())) {
                    if (DownloadConfig.allowMobileDown == 1) {//允许3g
                        if (DownloadConfig.mobileDownChoice == -1) {//还未选择过
                            netDialogShow(ActivityUtils.getTopActivity(), "2G/3G/4G网络下缓存可能产生超额流量费，是否继续", "取消", "继续缓存", null, null, null);
                            return;
                        } else if (DownloadConfig.mobileDownChoice == 1) {//开启了3g
                            ToastUtils.showShort("2G/3G/4G网络下缓存可能产生超额流量费");
                            loop();
                        } else if (DownloadConfig.mobileDownChoice == 2) {//取消过移动网络缓存
                            changeDownState();
                        }
                    } else {//不允许3g
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                changeDownState();
                                com.tencent.mars.xlog.Log.e("网络", "移动网络 - 不让下载 -- 333 -全部暂停");
                            }
                        }, DownloadConfig.netChangeDelay);
                    }
                } else if (NetworkWatcher.NetType.WIFI == type && DownloadConfig.autoDownOnWifi == 1) {//wifi   如果自动下载开启了
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loop();
                            ToastUtils.showShort("已切换到WiFi网络，自动为您下载离线任务");
                            com.tencent.mars.xlog.Log.e("网络", "wifi - 开启了自动下载 -- 000-全部开启下载");
                        }
                    }, DownloadConfig.netChangeDelay);
                }
            }
        }
    }


    /**
     * Only status 200 becomes 100, through DownloadTools; every other status is left alone. loop()
     * then starts a check unless one is already looping.
     */
    private void changeDownState() {
        for (DownTaskEntity cl : DownTaskManager.getDownTasks().values()) {
            if (cl.getStatus() == 200) {
                DownloadTools.getTools().changeStatus(cl, 100);
            }
        }
        loop();
    }


    /**
     * 更改状态
     */
    public void changeStatus(String fileName, int status) {
        // Looks the task up by its file name key; unknown names are ignored without any message.
        DownTaskEntity cl = DownTaskManager.getDownTasks().get(fileName);
        if (null != cl) {
            DownloadTools.getTools().changeStatus(cl, status);
        }
    }

    /**
     * 检测是否已经添加
     */
    public boolean isOnTask(DownTaskEntity mTaskItem) {
        // Besides the current file name, this also matches older key forms. Type 30 checks
        // CacheUtils.getUniqueNameOld(url); other types check "data" plus the URL's
        // String.hashCode plus ".zip". Example: a hash of -12345 gives the key "data-12345.zip".
        if (mTaskItem.getDownType() == 30) {
            return (DownTaskManager.getDownTasks().containsKey(mTaskItem.getFileName())
                    || DownTaskManager.getDownTasks().containsKey(CacheUtils.getUniqueNameOld(mTaskItem.getDownUrl())));
        } else {
            return (DownTaskManager.getDownTasks().containsKey(mTaskItem.getFileName())
                    || DownTaskManager.getDownTasks().containsKey("data" + String.valueOf(mTaskItem.getDownUrl().hashCode()) + ".zip"));
        }

    }


    /**
     * 删除
     */
    public void delete(DownTaskEntity task) {
        // Removes the map entry first, so later checks no longer count the task, then removes the
        // stored record, then lets DownloadTools delete the task. A null task is ignored.
        if (task != null) {
            DownTaskManager.getDownTasks().remove(task.getFileName());
            DownTaskManager.remove2db(task.getFileName());
            DownloadTools.getTools().delete(task);
        }
    }

    /**
     * 删除
     */
    public void delete(String fileName) {
        // An unknown name yields null from the map, which delete(DownTaskEntity) ignores.
        DownTaskEntity task = DownTaskManager.getDownTasks().get(fileName);
        delete(task);
    }

    /**
     * 点击任务
     */
    public void clickAction(Context context, String fileName) {
        // The click is handled only when the name is a key in the task map.
        DownTaskEntity cl = DownTaskManager.getDownTasks().get(fileName);
        if (null != cl) {
            DownloadTools.getTools().clickAction(context, cl);
        }
    }


    /**
     * 添加回调
     */
    public void addCallback(String fileName, DownCallback callback) {
        // Callbacks are keyed by the same file name that keys the task map.
        DownloadTools.getTools().addCallback(fileName, callback);
    }

    public void removeCallback(String fileName) {
        DownloadTools.getTools().removeCallback(fileName);
    }


    /**
     * refreshConfig loads the network flags into DownloadConfig before anything reads them.
     * DownTaskManager.init runs before loop, so the first checkLoop sees the map after that setup.
     */
    public void init(Context context, String... download_header_name) {
        refreshConfig(context);
        DownTaskManager.init();
        loop();
        DownloadTools.getTools().init(context);
    }


    public void refreshConfig(Context context) {
        // Defaults are mobile downloads off and WiFi auto download on. The booleans become 1 or
        // -1, the values the rest of the class compares against. mobileDownChoice is not touched,
        // so it keeps its in-memory value.
        boolean const_allow_mobile = DownloadPreferences.getInstance().getBooleanData(context, "NET_ALLOW", false);
        boolean const_auto_allow_wifi = DownloadPreferences.getInstance().getBooleanData(context, "NET_AUTO", true);
        DownloadConfig.allowMobileDown = const_allow_mobile ? 1 : -1;
        DownloadConfig.autoDownOnWifi = const_auto_allow_wifi ? 1 : -1;
        // Any Throwable while reading free space falls back to ten times DownloadConfig.sizeUnit.
        try {
            DownloadConfig.availableSize = FileUtils.getFsAvailableSize(FileHelper.getPath());
        } catch (Throwable e) {
            DownloadConfig.availableSize = DownloadConfig.sizeUnit * 10L;
        }
    }

    public boolean isNeed234GDownTip(Context context) {
        // Returns true until setNo234GDownTip writes 1 under "DOWN_WARN_K" in the "TEXT_DOWN"
        // store, which is separate from the DownloadPreferences flags.
        return new SpPreference(context, "TEXT_DOWN").getInt("DOWN_WARN_K", 0) == 0;
    }

    public void setNo234GDownTip(Context context) {
        new SpPreference(context, "TEXT_DOWN").putInt("DOWN_WARN_K", 1);
    }

    public void setAllowDownAuto(Context context, boolean allow) {
        // Setters update both the in-memory flag and the stored preference. The getters below read
        // only the stored preference, using the caller's default.
        DownloadConfig.autoDownOnWifi = allow ? 1 : -1;
        DownloadPreferences.getInstance().putBooleanData(context, "NET_AUTO", allow);
    }

    public void setAllow234GDown(Context context, boolean allow) {
        DownloadConfig.allowMobileDown = allow ? 1 : -1;
        DownloadPreferences.getInstance().putBooleanData(context, "NET_ALLOW", allow);
    }

    public boolean getAllowDownAuto(Context context, boolean def) {
        return DownloadPreferences.getInstance().getBooleanData(context, "NET_AUTO", def);
    }

    public boolean getAllow234GDown(Context context, boolean def) {
        return DownloadPreferences.getInstance().getBooleanData(context, "NET_ALLOW", def);
    }

    /**
     * 根据存储位置修改缓存目录
     */

    public void changeDownDir() {
        // storageType 3 pairs with sdCardPath and 2 with internalPath. When no branch's condition
        // holds, downloadDir and storageType keep their old values. Example: "PHONE_STORAGE" with
        // an empty internalPath changes nothing. Only paths built afterwards use the new
        // directory.
        if (ClassTipStateHelper.getStorageLocation().equals("SDCARD_STORAGE")) {//手机内存和内存卡
            if (FileUtils3.useSdCard && FileUtils3.savePathType == 1) {//有外置sd卡
                DownloadConfig.storageType = 3;
                DownloadConfig.downloadDir = FileUtils3.sdCardPath + "duialiving" + File.separator;
            } else if (!TextUtils.isEmpty(FileUtils3.internalPath)) {//内置sd卡
                DownloadConfig.storageType = 2;
                DownloadConfig.downloadDir = FileUtils3.internalPath + "duialiving" + File.separator;
            }
        } else if (ClassTipStateHelper.getStorageLocation().equals("PHONE_STORAGE")) {//手机内存
            if (!TextUtils.isEmpty(FileUtils3.internalPath)) {//内置sd卡
                DownloadConfig.storageType = 2;
                DownloadConfig.downloadDir = FileUtils3.internalPath + "duialiving" + File.separator;
            }
        } else {//默认
            // By default the internal path wins, and the SD card is used only when there is no
            // internal path.
            if (TextUtils.isEmpty(FileUtils3.internalPath)) {//没有内置sd卡
                if (FileUtils3.useSdCard && FileUtils3.savePathType == 1) {//有外置sd卡
                    DownloadConfig.storageType = 3;
                    DownloadConfig.downloadDir = FileUtils3.sdCardPath + "duialiving" + File.separator;
                }
            } else {//内置sd卡
                DownloadConfig.storageType = 2;
                DownloadConfig.downloadDir = FileUtils3.internalPath + "duialiving" + File.separator;
            }

        }
    }

    public String getFileName(DownTaskEntity mTaskItem) {
        StringBuffer sb = new StringBuffer();
        // Example: class id "12", course id 7 and unique URL name u give "12" + u + "7" for types
        // 99 and 30. For any other type they give "data12" + u + "7.zip".
        if (mTaskItem.getDownType() == 99 || mTaskItem.getDownType() == 30) {
            sb.append(mTaskItem.getClassID() + CacheUtils.getUniqueName(mTaskItem.getDownUrl()) + mTaskItem.getCourseId());
        } else {
            sb.append("data" + mTaskItem.getClassID() + CacheUtils.getUniqueName(mTaskItem.getDownUrl()) + mTaskItem.getCourseId() + ".zip");
        }
        return sb.toString();
    }

    public String getFilePath(int downType, String fileName) {
        StringBuffer mFileFullPath = new StringBuffer();
        // The result is downloadDir plus the type's subfolder plus the file name. Example: type 10
        // with "x.zip" gives downloadDir + "gensee/x.zip". changeDownDir's values end with a
        // separator, so the join needs none.
        mFileFullPath.append(DownloadConfig.downloadDir);
        if (downType == 20) {
            mFileFullPath.append("cc/");
        } else if (downType == 10) {
            mFileFullPath.append("gensee/");
        } else if (downType == 99) {
            mFileFullPath.append("video/");
        } else if (downType == 30) {
            mFileFullPath.append("audio/");
        } else {
            mFileFullPath.append("other/");
        }
        File file = new File(mFileFullPath.toString());
        // If mkdirs fails, the result is only logged and the path is still returned.
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            com.tencent.mars.xlog.Log.e("DUIA_", "++mkdirs :" + mFileFullPath.toString() + "--" + mkdirs);
        }
        mFileFullPath.append(fileName);
        return mFileFullPath.toString();
    }

    /**
     * 2g 3g4g 下载提示弹窗
     */
    public static void netDialogShow(final Context context, final String message, final String cancel, final String sure, final DownTaskEntity mTaskItemImpl, final OnViewClickListener2 onClickCallback, final OnViewClickListener2 onClickCallback2) {
        // Does nothing for a null context. Otherwise it posts to the main looper, so it can be
        // called from worker threads. Closing the dialog without tapping a button runs neither
        // listener and leaves the settings unchanged.
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() { // 显示dialog
                @Override
                public void run() {
                    new AlertDialog.Builder(context)
                            .setMessage(message)
                            .setNegativeButton(CommonUtils2.checkString(cancel) ? cancel : "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel turns mobile downloads off in memory and in
                                    // preferences. mobileDownChoice 2 is kept only in
                                    // DownloadConfig. With a task attached, the task is set to 100
                                    // and saved; without one, every status 200 task is requeued.
                                    DownloadConfig.mobileDownChoice = 2;
                                    DownloadConfig.allowMobileDown = -1;
                                    DownloadPreferences.getInstance().putBooleanData(context, "NET_ALLOW", false);
                                    getInstance().refreshConfig(context);
                                    if (mTaskItemImpl != null) {
                                        mTaskItemImpl.setStatus(100);
                                        DownloadTools.getTools().changeStatus(mTaskItemImpl, 100);
                                        DownTaskManager.updateTask(mTaskItemImpl);
                                    } else {
                                        getInstance().changeDownState();
                                    }
                                    if (onClickCallback != null) {
                                        onClickCallback.onClick(null);
                                    }
                                }
                            })
                            .setPositiveButton(CommonUtils2.checkString(sure) ? sure : "开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirm turns mobile downloads on, saves the attached task
                                    // at status 100 when there is one, and stores the preference.
                                    // mustLoop runs after that, so the restarted check sees
                                    // allowMobileDown 1; onClickCallback2 runs last.
                                    DownloadConfig.mobileDownChoice = 1;
                                    DownloadConfig.allowMobileDown = 1;
                                    if (mTaskItemImpl != null) {
                                        mTaskItemImpl.setStatus(100);
                                        DownloadTools.getTools().changeStatus(mTaskItemImpl, 100);
                                        DownTaskManager.updateTask(mTaskItemImpl);
                                    }
                                    DownloadPreferences.getInstance().putBooleanData(AppContextHolder5.context(), "NET_ALLOW", true);
                                    getInstance().refreshConfig(context);
                                    mustLoop();
                                    if (onClickCallback2 != null) {
                                        onClickCallback2.onClick(null);
                                    }
                                }
                            })
                            .create()
                            .show();
                }
            });
        }
    }

    /**
     * On mobile data without permission, or with a choice other than 1, only the dialog's confirm
     * button starts the tasks through onClickCallback2. Cancel runs changeDownState instead, since
     * no task is attached. Otherwise it warns on mobile data and starts the tasks at once.
     */
    public void startAll(Activity context_activty, final int downType) {
        if (NetworkUtils.isMobileData(AppContextHolder5.context())) {//移动网络
            if (DownloadConfig.allowMobileDown != 1) {//不允许3g
                netDialogShow(context_activty, "使用2G/3G/4G网络缓存可能产生超额流量费，确定要开启吗？开启后，可在设置界面重新关闭。", null, null, null, null, new OnViewClickListener2() {
                    @Override
                    public void onClick(View types) {
                        realStartAll(downType);
                    }
                });
                return;
            } else {
                if (DownloadConfig.mobileDownChoice != 1) {
                    netDialogShow(context_activty, "2G/3G/4G网络下缓存可能产生超额流量费，是否继续", "取消", "继续缓存", null, null, new OnViewClickListener2() {
                        @Override
                        public void onClick(View types) {
                            realStartAll(downType);
                        }
                    });
                    return;
                } else {
                    ToastUtils.showShort("2G/3G/4G网络下缓存可能产生超额流量费");
                }

            }
        }

        //强制循环一次
        realStartAll(downType);
    }

    /**
     * Same gate as startAll, but it resumes class downloads through realStartClassAll with the
     * given is4K filter.
     */
    public void startClassAll(Activity context_activty, final boolean is4K) {
        if (NetworkUtils.isMobileData(AppContextHolder5.context())) {//移动网络
            if (DownloadConfig.allowMobileDown != 1) {//不允许3g
                netDialogShow(context_activty, "使用2G/3G/4G网络缓存可能产生超额流量费，确定要开启吗？开启后，可在设置界面重新关闭。", null, null, null, null, new OnViewClickListener2() {
                    @Override
                    public void onClick(View types) {
                        realStartClassAll(is4K);
                    }
                });
                return;
            } else {
                if (DownloadConfig.mobileDownChoice != 1) {
                    netDialogShow(context_activty, "2G/3G/4G网络下缓存可能产生超额流量费，是否继续", "取消", "继续缓存", null, null, new OnViewClickListener2() {
                        @Override
                        public void onClick(View types) {
                            realStartClassAll(is4K);
                        }
                    });
                    return;
                } else {
                    ToastUtils.showShort("2G/3G/4G网络下缓存可能产生超额流量费");
                }

            }
        }
        //强制循环一次
        realStartClassAll(is4K);
    }

    /**
     * Data is saved before the timer is stopped. After instance is cleared, the next getInstance
     * creates a new manager, and the static looping flag is cleared so its init restarts the loop.
     */
    public void destroy(Context context) {
        //强制在断开的时候存储一次
        DownTaskManager.saveData();

        // Only the pending delay is disposed; loopDisposable itself keeps the old handle until the
        // next checkLoop disposes it again.
        if (loopDisposable != null) {
            loopDisposable.dispose();
        }
        looping = false;

        instance = null;
    }

}
