/*
 * Static helpers a host app calls to connect the living SDK to its own lifecycle. reflectInit
 * loads the skin, registers a receiver for outside actions and records activity class names.
 * reflectAppLifecycle returns callbacks that forward activity events to the static hooks. An end
 * countdown is shared through the static countDownTimer and tickOver fields: setEndingViewListener
 * must build the timer before startCountDownTimer can run it, and destroyCountDownTimer drops it.
 * Other helpers check whether an activity or the app is in front, close the living and record
 * screens, and finish a launched activity flagged with isFinish.
 */
package duia.living.sdk.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.evdanix.module_frame.living.LivingShareListener;
import com.evdanix.module_frame.living.LivingTJListener;

import duia.living.sdk.core.floatwindow.living.LivingCCKitControl;
import duia.living.sdk.core.floatwindow.record.RecordCCKitControl;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.skin.load.SkinManager;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

import unnamed.AppContextHolder5;
import unnamed.LocalBroadcaster;

public class LivingJumpAppUtils {
    /**
     * Class-name lists filled by the add methods; entries are trimmed, but duplicates are kept.
     */
    private static List<String> needFilterList = new ArrayList<>();
    private static List<String> needClosedFloatingView = new ArrayList<>();
    private static List<String> jumpLivingActivity = new ArrayList<>();
    /**
     * Holds the receiver last passed to initBroadcastReceiver; each later call replaces the
     * reference.
     */
    static BroadcastReceiver mReceiver;

    /**
     * 添加需要过滤的界面
     */
    @Deprecated
    public static void addFilterActivity(@NotNull String... filterActivityClass) {
        // A null array or a null element throws during iteration or trim and is caught, so the
        // elements before the failing one stay added.
        try {
            for (String object : filterActivityClass) {
                object=object.trim();
                needFilterList.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加跳转直播的界面（包名 + "." + 类名）
     */
    @Deprecated
    public static void addJumpLivingActivity(@NotNull String packageName, @NotNull String... filterActivityClass) {
        try {
            packageName=packageName.trim();
            for (String object : filterActivityClass) {
                object=object.trim();
                // Each entry is stored as package, dot, class; for example "com.a" and " Main "
                // give "com.a.Main".
                jumpLivingActivity.add(packageName + "." + object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加需要关闭悬浮窗的界面
     */
    public static void addClosedFloatingViewActivity(@NotNull String... activityClass) {
        try {
            for (String object : activityClass) {
                object=object.trim();
                needClosedFloatingView.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static Application.ActivityLifecycleCallbacks AppLifecycle(@NotNull Context context, @NotNull Object launcherActivity) {
        Log.e("LivingJumpAppUtils", "(AppLifecycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ")" + " ---> " + "AppLifecycle");
        return new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onCreateActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                onResumeActivity(activity, context);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                onStopActivity(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(final Activity activity) {
                onDestoryedActivity(launcherActivity, activity);
            }
        };
    }

    /**
     * The steps run in order inside one try. A null jumpClassName throws at split only after the
     * receiver is registered and the filter entry added, and that exception is just printed. The
     * skin loads only when an application is passed.
     */
    public static void reflectInit(Application application, BroadcastReceiver mReceiver, String className, String jumpClassName) {
        try {
            if (application != null) {
                SkinManager.getInstance().load();
            }
            initBroadcastReceiver(AppContextHolder5.context(), mReceiver);
            addFilterActivity(className);
            // A comma-separated value such as "A, B" becomes two entries, "A" and "B", after the
            // trim in addClosedFloatingViewActivity.
            addClosedFloatingViewActivity(jumpClassName.split(","));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onCreateActivity(@NotNull final Activity activity) {
    }


    /**
     * Each call returns a new callbacks object. Nothing here registers it; the hooks run only
     * after it is passed to registerActivityLifecycleCallbacks.
     */
    public static Application.ActivityLifecycleCallbacks reflectAppLifecycle(@NotNull final String launcherActivity) {
        Log.e("LivingJumpAppUtils", "(AppLifecycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ")" + " ---> " + "life cycle");
        return new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onCreateActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The context is read from AppContextHolder5 on every resume rather than captured
                // once.
                onResumeActivity(activity, AppContextHolder5.context());
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                onStopActivity(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(final Activity activity) {
                onDestoryedActivity(launcherActivity, activity);
            }
        };
    }

    public static void reflectSplashInit(Activity activity) {
        // Finishes the activity at once when its intent carries isFinish=true.
        initiateConfiguration(activity);
    }

    public static void onResumeActivity(@NotNull Activity activity, @NotNull Context context) {
    }


    public static void onStopActivity(@NotNull Activity activity) {
    }

    public static void onDestoryedActivity(Object launcherActivity, final Activity activity) {
    }


    /**
     * 开始倒计时
     */
    public static void startCountDownTimer() {
        Log.e("LivingJumpAppUtils", "(startCountDownTimer:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ")" + " " + "开始倒计时" + tickOver);
        // The tickOver guard lets only the first call through. It is set even when no timer exists
        // yet, so calling this before setEndingViewListener starts nothing, and later calls stay
        // blocked until tickOver is set back to false.
        if (!tickOver) {
            if (countDownTimer != null) {
                // Cancelling before start makes the countdown restart from its full length instead
                // of continuing a run in progress.
                countDownTimer.cancel();
                countDownTimer.start();
            }
            tickOver = true;

        }

    }

    /**
     * 取消倒计时
     */
    public static void destroyCountDownTimer() {
        Log.e("LivingJumpAppUtils", "(destroyCountDownTimer:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ")" + " " + "取消倒计时");
        // Afterwards the field is null, so startCountDownTimer starts nothing until
        // setEndingViewListener builds a new timer; tickOver is left as it was.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            Log.e("LivingJumpAppUtils", "(destroyCountDownTimer:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ")" + " " + "cancel");
        }
    }

    /**
     * 判断栈顶 Activity 是否为传入的 activity（API 22 及以下直接返回 true）
     *
     * @param activity 上下文对象
     * @return true 栈顶为该 activity
     */
    public static boolean isAPPBroughtToBackground(Activity activity) {
        // On API 22 and older the method does not inspect tasks and always returns true.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return true;
        } else {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested. Its top activity's class name is compared with the
            // given activity's class, so the result is true when that class is in front and false
            // when the list is empty.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (!list.isEmpty()) {
                ComponentName cn = list.get(0).topActivity;
                String currentPackageName = cn.getClassName();
                return currentPackageName.equals(activity.getClass().getName());
            }
        }
        return false;
    }

    static CountDownTimer countDownTimer;

    public interface EndViewListener {
        void onFinish();

        void ontick(long millisUntilFinished);
    }

    /**
     * end 结束后回调
     *
     * @param endingViewListener
     */
    public static void setEndingViewListener(final EndViewListener endingViewListener) {

        // The total is 4 * 2 * 1000 = 8000 ms with a tick interval of 1000 ms, so the listener
        // gets ontick roughly once a second with the remaining time, then onFinish.
        countDownTimer = new CountDownTimer(4 * 2 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // These null checks stop callbacks from reaching the listener once
                // destroyCountDownTimer has cleared the field.
                if (countDownTimer != null) {
                    Log.e("LivingJumpAppUtils", "(onTick:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ")" + " " + "start onTick");
                    endingViewListener.ontick(millisUntilFinished);
                }

            }

            @Override
            public void onFinish() {
                if (countDownTimer != null) {
                    endingViewListener.onFinish();
                }
            }
        };

    }


    /**
     * Set by startCountDownTimer and reset nowhere in this class, so an outside caller has to set
     * it back to false before another countdown can start.
     */
    public static boolean tickOver = false;//end 是否结束


    public static void closeLivingAndRecord() {
        // Finishes the living activity first and then the record activity through their controls;
        // if the first call throws, the second is not reached.
        LivingCCKitControl.INSTANCE.finishLivingActivity();
        RecordCCKitControl.INSTANCE.finishRecordActivity();
        Log.e("RecordCCKitControl", "("
                + "closeLivingAndRecord:"
                + Thread.currentThread().getStackTrace()[2].getLineNumber()
                + ")"
                + " " + "closeLivingAndRecord");
    }
    /***
     * 设置广播接受者
     */
    public static void initBroadcastReceiver(@NotNull Context context, @NotNull BroadcastReceiver mReceiver) {
        // Fifteen fixed outside actions are added, plus one login-success action named after this
        // app's package, so each host app listens for its own login broadcast.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("duia.living.outside.SCORE");
        myIntentFilter.addAction("duia.living.outside.BALANCE");
        myIntentFilter.addAction("duia.living.outside.CURRICULUM");
        myIntentFilter.addAction("duia.living.outside.SHARE_WECHAT");
        myIntentFilter.addAction("duia.living.outside.SHARE_FRIENDCIRCLE");
        myIntentFilter.addAction("duia.living.outside.SHARE_SINA");
        myIntentFilter.addAction("duia.living.outside.SHARE_QQ");
        myIntentFilter.addAction("duia.living.outside.JUMP_LOGIN");
        myIntentFilter.addAction("duia.living.outside.JUMP_REGISTER");
        myIntentFilter.addAction("duia.living.outside.JUMP_CONSULTATION");
        myIntentFilter.addAction("duia.living.outside.WATCH_LTIME");
        myIntentFilter.addAction("duia.living.outside.WATCH_RTIME");
        myIntentFilter.addAction("duia.living.outside.SEEOUT_LIVING");
        myIntentFilter.addAction("duia.living.outside.SEEOUT_RECORD");
        myIntentFilter.addAction("duia.living.outside.lreport");
        myIntentFilter.addAction(AppContextHolder5.context().getPackageName() + ".loginSuccess");
        LivingJumpAppUtils.mReceiver = mReceiver;
        LocalBroadcaster.getInstance(context).registerReceiver(LivingJumpAppUtils.mReceiver, myIntentFilter);
    }


    public static void initLivingTjListener(LivingTJListener mTJListener) {
        LVDataTransfer.getInstance().setLivingTJListener(mTJListener);
    }

    public static void initLivingShareListener(LivingShareListener mLivingShareListener) {
        LVDataTransfer.getInstance().setLivingShareListener(mLivingShareListener);
    }

    /**
     * 判断应用是否在前台运行
     *
     * @param context
     * @return false 为应用在后台，true 为应用不在后台
     */
    public static boolean isAppOnForeground(Activity context) {
        // Returns a list of application processes that are running on the device

        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = context.getApplicationContext().getPackageName();

        // A null process list is treated as the app not being in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭直播界面 for 外部接口
     */
    public static void shutLivingActivity() {
        try {
            // Closes both the living and record screens, the same call shutRecordActivity makes;
            // the try keeps a failure from reaching the caller.
            closeLivingAndRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭录播播放界面 for 外部接口
     */
    public static void shutRecordActivity() {
        try {
            // Makes the same call as shutLivingActivity, so the living screen is closed as well.
            closeLivingAndRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动时带 isFinish 标记则直接关闭界面
     *
     * @param activity
     */
    public static void initiateConfiguration(@NotNull Activity activity) {
        try {

            // A missing extra defaults to false, so a normal launch continues. With isFinish=true
            // the activity finishes, and overridePendingTransition(0, 0) suppresses the exit
            // animation.
            if (activity.getIntent().getBooleanExtra("isFinish", false)) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
