/*
 * Holds a process-wide queue of pending pop-ups (plain Dialogs, PopupWindows, DialogFragments and
 * Activity intents) and shows them one at a time on the main thread. Every add overload wraps its
 * argument in a managed object carrying a priority and a display space, then hands it to
 * addPuwToQueueAndAlreadyShow, which queues it under lock and runs alreadyShow. alreadyShow sorts
 * the queue and checks the visibility flags, the ban flag and whether the last shown item is still
 * up. It then shows the head entry, or starts a repeating CountDownTimer that calls alreadyShow
 * again later. The home page and home fragment lifecycle callbacks drive those flags, and
 * lastShowPuw records the most recently shown entry so later checks can tell if it is still on
 * screen.
 */
package com.evdanix.puwmanager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DialogFragmentChecker;
import unnamed.ManagedPlainDialog;
import unnamed.ManagedDialog;
import unnamed.ManagedPopup;
import unnamed.ManagedActivity;

public class PuwManager implements PuwManagerApi {




    /**
     * Set by onHomePageResume and cleared by onHomePagePause; while false, alreadyShow proceeds
     * only if the queue holds an ANY_WHERE entry, and HOME_PAGE entries wait.
     */
    private boolean     homePageVisible = false;              //首页是否可见
    /**
     * Set and cleared by the home fragment resume and pause callbacks; only HOME_FRAGMENT entries
     * look at it.
     */
    private boolean     homeFragmentVisible = false;         // 首页的第一个Fragment是否可见
    /**
     * While true, alreadyShow shows nothing and only keeps the retry timer running; banOnDisplay
     * sets it and disableDisplay clears it.
     */
    private boolean     puwDisplayBanned = false;                  // 是否禁止显示彈窗

    /**
     * Assigned only by removeShowedPuw after a successful show, so it may point at an entry no
     * longer in puwQueue; hasShowing, removeDialogFragment and onHomePageDestroy reset it to null.
     */
    DuiaManagedPuwObj   lastShowPuw;
    DialogFragmentChecker dialogFragmentChecker = null;
    /**
     * Pending entries, re-sorted on every alreadyShow; index 0 is always the next candidate to
     * show.
     */
    List<DuiaManagedPuwObj> puwQueue = null;
    CacheStore puwSorter = null;
    /**
     * Non-null exactly while a retry timer is running, which stops startTimerCheckShow from
     * starting a second one.
     */
    CountDownTimer checkShowTimer;
    /**
     * Read only when a timer is created, so a new interval affects the next timer, not one already
     * ticking; the default is 30 * 1000 = 30 seconds.
     */
    private long checkShowInterval = 30 * 1000;
    /**
     * Monitor guarding puwQueue during adds, timer ticks, removal and home destroy;
     * startTimerCheckShow and cancleTimerCheckShow lock the instance instead.
     */
    private Object lock = new Object();    // 同步锁



    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the single
     * PuwManager is created then rather than when PuwManager loads.
     */
    private static class SingletonHolder{
        private static PuwManager instance = new PuwManager();
    }

    private PuwManager() {
        puwQueue = new ArrayList<>();
        puwSorter = new CacheStore();
        dialogFragmentChecker = new DialogFragmentChecker();
    }

    public static PuwManager getInstance() {
        return PuwManager.SingletonHolder.instance;
    }

    // < -------------------- public api ---------------------->
    @Override
    public void add(final Dialog dialog, int priority) {
        // Each overload without a displaySpace argument defaults to HOME_PAGE, so the entry waits
        // until the home page is visible.
        add(dialog, priority, DuiaManagedPuwObj.PuwDisplaySpace.HOME_PAGE);   // 默认首页才显示
    }

    @Override
    public void add(final Dialog dialog, int priority, DuiaManagedPuwObj.PuwDisplaySpace displaySpace) {
        Log.e("PuwManager" , "Dialog add");
        ManagedPlainDialog plainDialog = new ManagedPlainDialog();
        plainDialog.priority = priority;
        plainDialog.dialog = dialog;
        plainDialog.displaySpace = displaySpace;
        addPuwToQueueAndAlreadyShow(plainDialog);
    }

    @Override
    public void add(final Context context, final Intent intent, int priority) {
        add(context, intent, priority, DuiaManagedPuwObj.PuwDisplaySpace.HOME_PAGE);
    }

    @Override
    public void add(final Context context, final Intent intent, int priority, DuiaManagedPuwObj.PuwDisplaySpace displaySpace) {
        Log.e("PuwManager" , "Intent add");
        ManagedActivity puwActivity = new ManagedActivity();
        puwActivity.context = context;
        puwActivity.intent = intent;
        puwActivity.priority = priority;
        puwActivity.displaySpace = displaySpace;
        addPuwToQueueAndAlreadyShow(puwActivity);
    }

    @Override
    public void add(View anchorView, PopupWindow popupWindow, int priority) {
        add(anchorView, popupWindow, priority, DuiaManagedPuwObj.PuwDisplaySpace.HOME_PAGE);
    }

    @Override
    public void add(View anchorView, PopupWindow popupWindow, int priority, DuiaManagedPuwObj.PuwDisplaySpace displaySpace) {
        Log.e("PuwManager" , "PopupWindow add");
        ManagedPopup puwPopupWindow = new ManagedPopup();
        puwPopupWindow.priority = priority;
        puwPopupWindow.anchorView = anchorView;
        puwPopupWindow.popupWindow = popupWindow;
        puwPopupWindow.displaySpace = displaySpace;
        addPuwToQueueAndAlreadyShow(puwPopupWindow);
    }

    @Override
    public void add(FragmentManager fragmentManager, DialogFragment dialogFragment, String fragmentTag, int priority) {
        add(fragmentManager, dialogFragment, fragmentTag, priority, DuiaManagedPuwObj.PuwDisplaySpace.HOME_PAGE);
    }

    @Override
    public void add(FragmentManager fragmentManager, DialogFragment dialogFragment, String fragmentTag, int priority, DuiaManagedPuwObj.PuwDisplaySpace displaySpace) {
        Log.e("PuwManager" , "DialogFragment add fragmentTag = " + fragmentTag);
        ManagedDialog puwDialogFragment = new ManagedDialog();
        puwDialogFragment.priority = priority;
        puwDialogFragment.dialogFragment = dialogFragment;
        puwDialogFragment.fragmentManager = fragmentManager;
        puwDialogFragment.dialogTag = fragmentTag;
        puwDialogFragment.displaySpace = displaySpace;
        addPuwToQueueAndAlreadyShow(puwDialogFragment);
    }

    @Override
    public void setCheckShowTimerInterval(long milliseconds) {
        // A running timer keeps its old interval; the new value is used the next time
        // startTimerCheckShow has to create a timer.
        checkShowInterval = milliseconds;
    }

    @Override
    public void onHomePageResume() {
        Log.e("PuwManager", "onHomePageResume");
        // The flag is set before the timer starts so that the first alreadyShow tick already sees
        // the home page as visible.
        homePageVisible = true;
        startTimerCheckShow();     //检查一下，万一有彈窗呢
    }

    @Override
    public void onHomePagePause() {
        Log.e("PuwManager", "onHomePagePause");
        this.homePageVisible = false;
    }

    @Override
    public void onHomePageDestroy() {
        // Forgets the last shown entry and drops every queued HOME_PAGE entry; ANY_WHERE and
        // HOME_FRAGMENT entries stay queued.
        synchronized (lock){
            Log.e("PuwManager", "onHomePageDestroy");
            lastShowPuw = null;

            if (puwQueue != null && puwQueue.size() > 0) {
                Iterator<DuiaManagedPuwObj> iterator = puwQueue.iterator();
                while (iterator.hasNext()) {
                    DuiaManagedPuwObj next = iterator.next();
                    // Removal goes through the iterator because removing from the list inside a
                    // for-each loop would throw ConcurrentModificationException.
                    if (next.displaySpace == DuiaManagedPuwObj.PuwDisplaySpace.HOME_PAGE) {
                        Log.e("PuwManager", "onHomePageDestroy 首页弹窗被remove, Priority = " + next.priority);
                        iterator.remove();
                    }
                }
            }
        }

    }

    @Override
    public void onHomeFragmentResume() {
        Log.e("PuwManager", "onHomeFragmentResume");
        homeFragmentVisible = true;
        startTimerCheckShow();     //检查一下，万一有彈窗呢
    }

    @Override
    public void onHomeFragmentPause() {
        Log.e("PuwManager", "onHomeFragmentPause");
        this.homeFragmentVisible = false;
    }

    @Override
    public boolean getCurrentIsBanOnDisplay() {
        return puwDisplayBanned;
    }

    @Override
    public void banOnDisplay() {
        Log.d("PuwManager", "禁止显示弹窗了");
        puwDisplayBanned = true;
    }

    @Override
    public void disableDisplay() {
        Log.d("PuwManager", "解除禁止显示");
        puwDisplayBanned = false;
    }

    /**
     * 移除带有某个tag的DialogFragment彈窗
     * @param fragmentTag 彈窗tag
     * @param mustRemoveTheShowingOne 为true时，如果最后显示的彈窗的tag是fragmentTag，那么dismiss掉它
     */
    @Override
    public void removeDialogFragment(String fragmentTag, boolean mustRemoveTheShowingOne) {
        Log.d("PuwManager", "removeDialogFragment()  fragmentTag = " + fragmentTag);
        // Only the last shown entry is dismissed here; a DialogFragment shown earlier and since
        // replaced as lastShowPuw is left alone.
        if(mustRemoveTheShowingOne){
            if(lastShowPuw != null && lastShowPuw instanceof ManagedDialog){
                ManagedDialog puwDialogFragment = (ManagedDialog) lastShowPuw;
                if(fragmentTag.equals(puwDialogFragment.dialogTag)){
                    puwDialogFragment.dialogFragment.dismiss();
                    lastShowPuw = null;
                }
            }
        }

        if(puwQueue == null){
            return;
        }

        ManagedDialog findManagedDialog = null;
        // The scan finds at most the first queued DialogFragment entry whose tag equals
        // fragmentTag; later entries with the same tag stay queued.
        for (DuiaManagedPuwObj managedPuwObj : puwQueue) {
            if(managedPuwObj instanceof ManagedDialog){
                ManagedDialog tempManagedDialog = (ManagedDialog) managedPuwObj;
                if(tempManagedDialog.dialogTag.equals(fragmentTag)){
                    findManagedDialog =  tempManagedDialog;
                    break;
                }
            }
        }
        // 将找到的DialogFragment彈窗从队列中删除
        synchronized (lock) {
            // If nothing matched, findManagedDialog is null, and remove(null) leaves a queue of
            // non-null entries unchanged.
            puwQueue.remove(findManagedDialog);
        }
    }

    @Override
    public boolean hasShowing() {
        boolean isShow = false;
        // 保留最后显示的彈窗对象，如果是null，那肯定是没有彈窗在显示的
        if (lastShowPuw != null) {
            Log.e("PuwManager" , "alreadyShow()  lastShowDuiaManagedPuwObj not null");
            if (lastShowPuw instanceof ManagedPlainDialog) {
                ManagedPlainDialog duiaManagedDialog = (ManagedPlainDialog) lastShowPuw;
                isShow = duiaManagedDialog.dialog.isShowing();
                if (isShow) {
                    return true;
                } else {
                    // 最后显示的彈窗已不在显示
                    duiaManagedDialog.dialog = null;
                }
            } else if (lastShowPuw instanceof ManagedPopup) {
                ManagedPopup duiaManagedPopupWindow = (ManagedPopup) lastShowPuw;
                isShow = duiaManagedPopupWindow.popupWindow.isShowing();
                if (isShow) {
                    return true;
                } else {
                    // 最后显示的彈窗已不在显示
                    duiaManagedPopupWindow.popupWindow = null;
                }
            } else if (lastShowPuw instanceof ManagedDialog) {
                ManagedDialog duiaManagedDialogFragment = (ManagedDialog) lastShowPuw;
                // DialogFragments are asked through dialogFragmentChecker rather than a direct
                // isShowing call; its answer decides whether lastShowPuw is kept.
                isShow = dialogFragmentChecker.getDialogFragmentIsCallShow(duiaManagedDialogFragment.dialogFragment);
                if (isShow) {
                    return true;
                } else {
                    // 最后显示的彈窗已不在显示
                    duiaManagedDialogFragment.dialogFragment = null;
                }
            } else if (lastShowPuw instanceof ManagedActivity) {
                ManagedActivity duiaManagedPuwActivity = (ManagedActivity) lastShowPuw;
                ActivityManager activityManager = (ActivityManager) duiaManagedPuwActivity.context.getSystemService(Context.ACTIVITY_SERVICE);
                // Scans up to 100 running tasks for the first whose top activity shares the
                // intent's package, then compares that top activity's class with the intent's
                // component class.
                List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(100);
                if (taskInfos != null) {
                    for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                        // 找到当前这个应用的任务栈
                        if (taskInfo.topActivity.getPackageName().equals(duiaManagedPuwActivity.intent.getComponent().getPackageName())) {
                            String topActivity = taskInfo.topActivity.getClassName();
                            isShow = duiaManagedPuwActivity.intent.getComponent().getClassName().equals(topActivity);
                            if (isShow) {
                                // 已经起来了 ， return true
                                return true;
                            } else {
                                // 不是最上面那个，不再跟踪这个Activity
                                duiaManagedPuwActivity.intent = null;
                                this.lastShowPuw = null;
                            }
                            return isShow;
                        }
                    }
                }
                // 没找到这个应用的任务栈，保留引用
                return isShow;
            } else {
                // An entry of any other type is treated as not showing and is left in lastShowPuw.
                return isShow;
            }
            // Reached only by the Dialog, PopupWindow and DialogFragment branches when their
            // pop-up is no longer showing.
            this.lastShowPuw = null;  // 最后显示的彈窗已不在显示，引用置为空

        } else {
            Log.e("PuwManager" , "alreadyShow()  lastShowDuiaManagedPuwObj is null");
        }
        return isShow;
    }
    // </--------------------------- public api end ----------------------------->







    // < -------------------- private api --------------------> ：

    /**
     * 增加一种彈窗到彈窗队列中，
     * @param managedPuwObj 要进栈的彈窗对象
     */
    private void addPuwToQueueAndAlreadyShow(final DuiaManagedPuwObj managedPuwObj) {
        synchronized (lock){
            puwQueue.add(managedPuwObj);
            // The add always happens under lock on the caller's thread, but showing is moved to
            // the main thread, where the posted runnable takes the lock again before calling
            // alreadyShow.
            if(!currentThreadIsMainThread()){          // 彈窗总是要在主线程中展示
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock){
                            alreadyShow();
                        }
                    }
                });
            }else {
                alreadyShow();
            }
        }
    }


    /**
     * 看看有没有要显示的彈窗，全部条件都满足了才去显示
     */
    private void alreadyShow() {
        Log.e( "PuwManager","alreadyShow()  threadId = " + Thread.currentThread().getName());
        Log.e("PuwManager", "alreadyShow() duiaManagedPuws.size()" + puwQueue.size());

        // With nothing queued, any running retry timer is stopped, so ticks stop until a new add
        // or a resume restarts it.
        if (puwQueue == null || puwQueue.size() == 0) { //  没有彈窗可以展示，取消定时(如果有的话）
            if(checkShowTimer == null){
                return;
            }
            cancleTimerCheckShow();
            Log.e("PuwManager" , "checkShowTimer 被取消 ，因为没有需要弹出的弹窗了");
            return;
        }

        // The timer is cancelled even when an ANY_WHERE entry exists; a HOME_PAGE or HOME_FRAGMENT
        // head further down starts it again.
        if (!homePageVisible) { // 首页不可见，只有全局彈窗可以显示
            cancleTimerCheckShow();     // 取消定时检查任务，onHomePageResume时会重新开启
            Log.e("PuwManager" , "checkShowTimer 被取消 ，因为首页不可见");

            boolean hasAnyWherePuw = checkHasAnyWherePuw();
            if (!hasAnyWherePuw) {
                return;
            }
        }
        // The ban check comes after the visibility checks, so a ban while the home page is hidden
        // and no ANY_WHERE entry is queued leaves no timer running.
        if(puwDisplayBanned){
            Log.e("PuwManager", "当前禁止显示弹窗，有可能是用户触发了弹窗，再显示就重叠了，体验不太好");
            startTimerCheckShow();
            return;
        }

        // prioritySort and puwDisplaySpacePrioritySort both reorder puwQueue in place, and the
        // choice of sort follows homePageVisible.
        if (puwQueue.size() > 1) {
            if (homePageVisible) {   // 首页可见，所有彈窗都可现在展示
                Log.e("PuwManager" , "首页可见，现在是全部弹窗的天下,按优先级排序");
                puwSorter.prioritySort(puwQueue);  //  按优先级排序
            } else {   // 首页不可见，全局彈窗在前，再进行优先级排序
                Log.e("PuwManager" , "首页不可见，现在是全局弹窗的天下，全局弹窗在前，再按优先级排序，排序规则有问题！！！");
                puwSorter.puwDisplaySpacePrioritySort(puwQueue);
            }
        }


        // The check runs on every pass, and it may null lastShowPuw as a side effect when the
        // previous pop-up has closed.
        boolean puwIsShowing = hasShowing();  // 有彈窗在显示吗？
        Log.e("PuwManager" ,"puwIsShowing = " + puwIsShowing);

        // 取队列顶头的彈窗来显示
        DuiaManagedPuwObj duiaManagedPuwObj = puwQueue.get(0);
        // ANY_WHERE entries wait only when something is showing and the home page is visible; off
        // the home page they show even over another pop-up.
        if (duiaManagedPuwObj.displaySpace == DuiaManagedPuwObj.PuwDisplaySpace.ANY_WHERE) {
            // 不管首页是否可见，都可以显示的彈窗
            Log.e("PuwManager" , "我是任何地方可显示的弹窗");
            if (puwIsShowing && homePageVisible) {  // 在首页且已有彈窗在显示，稍后再检查
                Log.e("PuwManager" , "任何地方可显示的弹窗,但是现在有弹窗正在显示");
                startTimerCheckShow(); // 开启定时检查出彈窗任务（后台自动检查）
                return;
            }
        } else if (duiaManagedPuwObj.displaySpace == DuiaManagedPuwObj.PuwDisplaySpace.HOME_PAGE) {
            // 只能在首页显示的彈窗
            Log.e("PuwManager" , "我是只有在首页才可显示的弹窗");
            // Example: home page visible but a dialog still up gives puwIsShowing true, so the
            // entry stays at the head and the timer retries later.
            if (puwIsShowing || !homePageVisible) {  //  有彈窗在显示或首页不可见，现在不显示，否则彈窗重叠
                Log.e("PuwManager" , "我只有在首页才可显示的弹窗 ，但有弹窗正在显示或者首页不可见");
                startTimerCheckShow(); // 开启定时检查出彈窗任务（后台自动检查）
                return;
            }
        } else if(duiaManagedPuwObj.displaySpace == DuiaManagedPuwObj.PuwDisplaySpace.HOME_FRAGMENT){
            // 只有在首页的第一个fragment才可显示的彈窗
            if (puwIsShowing || !homeFragmentVisible) {  //  有彈窗在显示或首页的第一个Fragment不可见，现在不显示
                // A HOME_FRAGMENT entry needs the fragment flag and also the gate above, so while
                // the home page is hidden it shows only when an ANY_WHERE entry is also queued.
                Log.e("PuwManager" , "我只有在首页的第一个Fragment才可显示的弹窗 ，但有弹窗正在显示或者页的第一个Fragment不在用户眼前");
                startTimerCheckShow(); // 开启定时检查出彈窗任务（后台自动检查）
                return;
            }
        } else {
            // A null or unhandled displaySpace drops the head entry without showing it, and no
            // timer is started.
            puwQueue.remove(0);     // 未知的显示位置，移除此彈窗
            Log.e( "PuwManager" ,"弹窗显示PuwDisplaySpace不合法" );
            return;
        }

        // On success removeShowedPuw records the entry as lastShowPuw and dequeues it; if
        // BadTokenException is thrown, the entry stays at the head for a later pass.
        if (duiaManagedPuwObj instanceof ManagedPlainDialog) {
            ManagedPlainDialog duiaManagedDialog = (ManagedPlainDialog) duiaManagedPuwObj;
            try{
                duiaManagedDialog.dialog.show();
                removeShowedPuw(duiaManagedPuwObj);
                Log.e("PuwManager" , "duiaManagedDialog.mDialog.show()");
            }catch (WindowManager.BadTokenException ex){
                ex.printStackTrace();
               Log.e("PuwManager" , "duiaManagedDialog.mDialog.show 出现异常 = " + android.util.Log.getStackTraceString(ex));
            }
        } else if (duiaManagedPuwObj instanceof ManagedPopup) {
            ManagedPopup duiaManagedPopupWindow = (ManagedPopup) duiaManagedPuwObj;

            try{
                duiaManagedPopupWindow.popupWindow.showAtLocation(duiaManagedPopupWindow.anchorView, Gravity.CENTER, 0, 0);
                removeShowedPuw(duiaManagedPuwObj);
                Log.e("PuwManager" ,"duiaManagedPopupWindow.mPopupWindow.showAtLocation");
            }catch (WindowManager.BadTokenException ex){
                ex.printStackTrace();
                Log.e("PuwManager" , "duiaManagedDialog.mPopupWindow.showAtLocation 出现异常 = " + android.util.Log.getStackTraceString(ex));
            }

        } else if (duiaManagedPuwObj instanceof ManagedDialog) {
            ManagedDialog duiaManagedDialogFragment = (ManagedDialog) duiaManagedPuwObj;
            // A null manager, such as an ANY_WHERE entry whose top activity is not a resumed
            // FragmentActivity, keeps the entry queued and starts the retry timer.
            FragmentManager fragmentManager = getFragmentManager(duiaManagedDialogFragment);
            if(fragmentManager == null){
                Log.e("PuwManager" , "duiaManagedDialogFragment.mDialogFragment.show() 出现异常 = " + "fragmentManager = null or topActivity不是FragmentActivity或不是resume状态");
                startTimerCheckShow();
                return;
            }
            try {
                // Any exception from show is caught and logged, and the entry remains queued.
                duiaManagedDialogFragment.dialogFragment.show(fragmentManager, duiaManagedDialogFragment.dialogTag);
                Log.e("PuwManager" , "duiaManagedPopupWindow.mDialogFragment.show");
                removeShowedPuw(duiaManagedPuwObj);
            }catch (Exception ex){
                ex.printStackTrace();
                Log.e("PuwManager" , "duiaManagedDialogFragment.mDialogFragment.show() 出现异常 = " + android.util.Log.getStackTraceString(ex));
            }

        } else if (duiaManagedPuwObj instanceof ManagedActivity) {

            ManagedActivity duiaManagedPuwActivity = (ManagedActivity) duiaManagedPuwObj;
            // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity;
            // addFlags ORs it into the existing flags rather than replacing them.
            if(duiaManagedPuwActivity.intent.getFlags() != Intent.FLAG_ACTIVITY_NEW_TASK){
                duiaManagedPuwActivity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Unlike the other branches, startActivity is not wrapped in a try, so an exception
            // here leaves the entry queued and reaches the caller.
            duiaManagedPuwActivity.context.startActivity(duiaManagedPuwActivity.intent);
            Log.e("PuwManager" ,"duiaManagedPuwActivity.mContext.startActivity");
            removeShowedPuw(duiaManagedPuwObj);
        }

    }

    /**
     * 定时检查显示队列中的彈窗
     *
     * 开启定时检查出彈窗任务（后台自动检查）
     * 定时任务的间隔时间通过 setCheckShowTimerInterval 设置
     */
    private synchronized void startTimerCheckShow() {
        Log.e("PuwManager" , "startTimerCheckShow() 开始调用");
        // Creating the timer only when none exists means repeated calls while waiting reuse the
        // running timer.
        if (checkShowTimer == null) {
            // onTick fires every checkShowInterval milliseconds until the timer is cancelled or
            // its fixed total duration runs out; onFinish only logs and does not restart it.
            checkShowTimer = new CountDownTimer(1471228928L, this.checkShowInterval) {
                @Override
                public void onTick(long l) {
                    // Each tick takes the same lock as adds, so a check never runs while the queue
                    // is being changed by another locked path.
                    synchronized (lock){
                        Log.e("PuwManager", "startTimerCheckShow() onTick() threadId = " + Thread.currentThread().getName());
                        alreadyShow();
                    }

                }

                @Override
                public void onFinish() {
                    Log.e("PuwManager" , "startTimerCheckShow() onFinish()");
                }
            };
            checkShowTimer.start();
        }
    }

    /**
     * 取消掉定时检查
     *
     */
    private synchronized void cancleTimerCheckShow() {
        // Setting the field to null lets the next startTimerCheckShow create a fresh timer that
        // uses the current interval.
        if (checkShowTimer != null) {
            checkShowTimer.cancel();
            checkShowTimer = null;
        }
    }

    /**
     * 检测当前彈窗队列中有没有任何地方显示的彈窗
     *
     */
    private boolean checkHasAnyWherePuw() {
        boolean hasAnyWherePuw = false;
        // Stops at the first ANY_WHERE entry; an empty queue returns false.
        for (DuiaManagedPuwObj puwObj : puwQueue) {
            if (puwObj.displaySpace == DuiaManagedPuwObj.PuwDisplaySpace.ANY_WHERE) {
                hasAnyWherePuw = true;
                break;
            }
        }
        Log.e("PuwManager" , "checkHasAnyWherePuw 队列里有全局弹窗？ = " + hasAnyWherePuw);
        return hasAnyWherePuw;
    }


    /**
     * 当前线程是主线程吗?
     * @return 当前线程是否是主线程，如果是，返回true
     */
    private boolean currentThreadIsMainThread() {
        // Looper.myLooper() is null on a thread without a Looper, so such threads compare unequal
        // and count as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }




    /**
     * 获得显示彈窗所要用到的FragmentManager
     * 全局彈窗使用处于resumed状态的顶层FragmentActivity的FragmentManager
     * @return FragmentManager
     */
    private FragmentManager getFragmentManager(ManagedDialog duiaManagedDialogFragment) {
        FragmentManager fragmentManager = null;
        // For ANY_WHERE the FragmentManager passed to add is ignored, because the pop-up has to
        // attach to whatever activity is on top when it shows.
        if (duiaManagedDialogFragment.displaySpace == DuiaManagedPuwObj.PuwDisplaySpace.ANY_WHERE) {
            //  全局彈窗不用传进来的fragmentManager，顶层Activity不是resumed状态时不能显示DialogFragment
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) topActivity;
                Lifecycle.State state = activity.getLifecycle().getCurrentState();
                Log.e("PuwManager" , "getFragmentManager() 当前topActivity的currentState = " + state);
                // Any state other than RESUMED leaves the manager null, which makes alreadyShow
                // retry on a later tick.
                if (state == Lifecycle.State.RESUMED) {
                    fragmentManager = activity.getSupportFragmentManager();
                }
            }

        } else {
            // Non-global entries use the manager given to add as is; if it is null, the same retry
            // path is taken.
            fragmentManager = duiaManagedDialogFragment.fragmentManager;
        }

        return fragmentManager;
    }


    private void removeShowedPuw(DuiaManagedPuwObj puwObj) {
        // Called only after a show succeeds, so lastShowPuw always refers to a pop-up that was
        // actually shown.
        lastShowPuw = puwObj;
        puwQueue.remove(puwObj);
        Log.e("PuwManager" , " duiaManagedPuws.remove(0) , duiaManagedPuws.size()" + puwQueue.size());
    }
    // <---------------------private api end----------------------->

}
