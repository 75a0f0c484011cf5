/*
 * Provides launch helpers for the app. It stores a class selection in member info, opens a
 * companion app or its store page, brings the app's main screen forward, and opens the system
 * details page for a package. isPermissionRequested and setLastPermissionRequestedDate share the
 * "SPLASH_PERMISSION_TIME" preference. Both round times down to a whole day, so the saved value
 * and the check compare day starts.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.evdanix.duiabang.mainpage.MainActivity;
import com.evdanix.duiba.base_core.global.config.ApplicationHelper;

import java.util.ArrayList;
import java.util.List;

public class AppLauncher {

    /**
     * 切换正式班
     */
    public static void SkuChange(Long skuClassId, Long skuClassGroupId, String className) {
        // Writes the id, group id and name as three separate saves through the application-wide
        // context, so callers do not need a context of their own.
        MemberInfoFacade.setSkuId(ApplicationHelper.Companion.getMAppContext(), skuClassId);
        MemberInfoFacade.setSkuGroupId(ApplicationHelper.Companion.getMAppContext(), skuClassGroupId);
        MemberInfoFacade.setSkuName(ApplicationHelper.Companion.getMAppContext(), className);
    }


    private static long getLastPermissionRequestedDate(Context context) {
        // Returns the day-aligned value that setLastPermissionRequestedDate saved under the same
        // key.
        return SharedPrefsFacade.readLong(context, "SPLASH_PERMISSION_TIME");
    }
    /**
     * 跳转课堂应用，未安装时打开应用市场
     */
    public static void goDuiaClass(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = new ArrayList<PackageInfo>();

        boolean isInstalled = false;
        // Checks every installed package for an exact match with the companion package name; any
        // match sets the flag.
        pinfo = pm.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            PackageInfo pi = pinfo.get(i);
            if (pi.packageName.equals("com.evdanix.duiaapp")) {
                isInstalled = true;
            }
        }

        Intent intent;
        if (isInstalled) {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.evdanix.duiaapp");
            // NEW_TASK is needed when context is not an Activity; CLEAR_TOP removes activities
            // above the target if it is already in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else {
            //如果没安装，跳转应用市场下载
            Uri uri = Uri.parse("market://details?id=com.evdanix.duiaapp");
            // Falls back to the store details page for the same package, with NEW_TASK for the
            // same non-Activity context reason.
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }

    }

    /**
     * 判断应用的进程是否在前台运行
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        // Only a process at foreground importance whose name equals this app's own process name
        // counts; every other case ends in false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 今日是否已申请权限
     */
    public static boolean isPermissionRequested(Context context) {
        long curr = System.currentTimeMillis();
        //毫秒按天取整
        long day = curr - curr % (24 * 60 * 60 * 1000L);
        Log.d("isPermissionRequested:", day + "");

        // Both sides are multiples of one day, so this is true only when the saved day is today or
        // later; e.g. a save at 10:00 and a check at 23:00 on the same day give 0, while a check
        // the next day gives exactly one day, which is not less.
        return day - getLastPermissionRequestedDate(context) < (24 * 60 * 60 * 1000);
    }

    /**
     * 跳转权限页面
     *
     * @param context 上下文
     * @param typeStr 应用包名
     */
    public static void jumpPower(Context context, String typeStr) {
        //跳到应用详情设置页
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", typeStr, null));
        // Starts the settings page only when some activity resolves the intent; otherwise the call
        // does nothing, which avoids an ActivityNotFoundException.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }


    }

    public static void setLastPermissionRequestedDate(Context context, long lastPermDate) {
        long curr = lastPermDate;
        //毫秒按天取整
        long day = curr - curr % (24 * 60 * 60 * 1000L);

        SharedPrefsFacade.saveLong(context, "SPLASH_PERMISSION_TIME", day);
    }

    /**
     * 处理应用在后台
     */
    public static void topAppProcess(Context context) {
        Intent intent;
        // In the background, a launcher-style intent with RESET_TASK_IF_NEEDED brings the existing
        // task to the front, as tapping the app icon would.
        if (!isAppOnForeground(context)) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            ComponentName cn = new ComponentName(context.getPackageName(), "com.evdanix.duiabang.mainpage.MainActivity");//其中 packagename  为 包名  mainactivity 为入口名字
            intent.setComponent(cn);
        } else {
            // In the foreground, an explicit intent with CLEAR_TOP returns to MainActivity and
            // removes the activities stacked above it.
            intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }


}
