/*
 * Uses Lancet to insert code into onRequestPermissionsResult of Activity classes. On Android 6.0
 * and later it stores each permission's outcome in the "DUIA_PERMISSION_ASK" settings store, then
 * passes the full result on to the activity's handleRequestPermissionsResult.
 */
package com.evdanix.duiabang.mainpage.mine.personInfo.head;

import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

import unnamed.SettingsStore;

/**
 * desc   : 权限请求结果的监听
 */
class PermissionResultHook {



    private PermissionResultHook(){}

    /**
     * With mayCreateSuper false, the hook is only inserted where the target class already declares
     * onRequestPermissionsResult.
     */
    @Insert(value = "onRequestPermissionsResult",mayCreateSuper = false)
    @TargetClass(scope = Scope.ALL, value = "android.app.Activity")
    static void requestPermissionsResultHook(ShowAndEditPersonHeadActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d("requestPermissionsProxy", "onRequestPermissionsResultHook ");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Index i reads both arrays, so grantResults must be at least as long as permissions.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permission);
                // True only for a denial with no rationale to show: DENIED with rationale false
                // stores true, while a grant always stores false.
                boolean denyAndDontAskAgain = (grantResult == PackageManager.PERMISSION_DENIED) && !shouldShowRequestPermissionRationale;
                //记录权限请求结果
                SettingsStore.getInstance("DUIA_PERMISSION_ASK").put(permission,denyAndDontAskAgain);
                Log.d("requestPermissionsProxy", "permission = " + permission + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                Log.d("requestPermissionsProxy", "denyAndDontAskAgain = " + denyAndDontAskAgain);
            }
        }

        activity.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
