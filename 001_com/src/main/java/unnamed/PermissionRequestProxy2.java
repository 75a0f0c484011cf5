/*
 * Intercepts permission requests so that an explanation dialog can be shown on the current top
 * activity before the system prompt. The request goes straight to activity.requestPermissions when
 * the array is empty, the first entry carries the ignore marker, no top activity is known, every
 * permission is already granted, or every permission is locally recorded as denied. Otherwise a
 * dialog keyed by the permission set is shown, as a fragment when the top activity supports
 * fragments and through Activity.showDialog when it does not.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.evdanix.permission_pop.library.ApplyPermissionExplainDialogFragment;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class PermissionRequestProxy2 {

    private PermissionRequestProxy2() {

    }

    /**
     * The Lancet annotations mark this method as a proxy for calls to Activity.requestPermissions;
     * the calling activity, the permission array and the request code arrive as parameters.
     */
    @TargetClass(scope = Scope.SELF, value = "android.app.Activity")
    @Proxy("requestPermissions")
    static void requestPermissionsWithExplain(Activity activity, String[] permissions, int requestCode) {
        Log.d("requestPermissionsProxy", "requestPermissionsProxy requestCode = " + requestCode);
        if (permissions.length == 0) {
            Log.d("requestPermissionsProxy", "requestPermissionsProxy permissions.length == 0 ");
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        //判断是不是 需要跳过前置提示弹窗
        String firstPermission = permissions[0];
        if (firstPermission.contains("_PERMISSION_IGNORE_EXPLAIN_DIALOG")) {
            // Strips the marker from the first entry in place, so the caller's array is changed
            // and the system receives the plain permission name.
            permissions[0] = firstPermission.replace("_PERMISSION_IGNORE_EXPLAIN_DIALOG", "");
            for (String permission : permissions) {
                Log.d("requestPermissionsProxy", "requestPermissionsProxy 骚操作 permission = " + permission);
            }
            activity.requestPermissions(permissions, requestCode);
            return;
        }

        // Grant state and rationale are checked against the top activity, which can differ from
        // the activity that made the request.
        Activity topActivity = ActivityUtils.getTopActivity();

        if (topActivity == null) {
            Log.d("requestPermissionsProxy", "requestPermissionsProxy topActivity is null , utilcode库没有init！");
            activity.requestPermissions(permissions, requestCode);
            return;
        }

        //权限 所有授予了 不需要显示提示 直接系统再请求一次
        boolean allPermissionsIsGranted = true;
        for (String permission : permissions) {
            Log.d("requestPermissionsProxy", "requestPermissionsProxy permission = " + permission);
            // Below API 23 no check runs, so the flag stays true and the request is forwarded
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isGranted = topActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                Log.d("requestPermissionsProxy", "requestPermissionsProxy isGranted = " + isGranted);
                if (!isGranted) {
                    allPermissionsIsGranted = false;
                }
            }
        }
        Log.d("requestPermissionsProxy", "requestPermissionsProxy allPermissionsIsGranted = " + allPermissionsIsGranted);
        if (allPermissionsIsGranted) {
            activity.requestPermissions(permissions, requestCode);
            return;
        }

        //逻辑 ： 遇到第一个未被本地记录为拒绝的权限，就显示弹窗；被记录为拒绝的，继续判断下一个
        boolean canShowPermissionDialog = true;
        // Scans in order and stops at the first permission that either needs a rationale or has no
        // stored denial flag; canShowPermissionDialog ends false only when every permission is
        // flagged. Example: for [A, B] with A flagged and B not, A is skipped and B sets the flag
        // back to true.
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean shouldShowRequestPermissionRationale = topActivity.shouldShowRequestPermissionRationale(permission);
                Log.d("requestPermissionsProxy", "requestPermissionsProxy shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                if (!shouldShowRequestPermissionRationale) {
                    //已申请  和 自定义的本地存储 记录的 手动取消的 即可判断出是否永久拒绝
                    boolean denyAndDontAskAgain = SettingsStore.getInstance("DUIA_PERMISSION_ASK").getBoolean(permission, false);
                    Log.d("requestPermissionsProxy", "requestPermissionsProxy denyAndDontAskAgain = " + denyAndDontAskAgain);
                    if (denyAndDontAskAgain) {
                        //被记录为拒绝的 不显示弹窗，继续判断下一个权限
                        canShowPermissionDialog = false;
                        continue;
                    }
                }
                canShowPermissionDialog = true;
                break;
            }
        }
        Log.d("requestPermissionsProxy", "requestPermissionsProxy canShowPermissionDialog = " + canShowPermissionDialog);
        if (!canShowPermissionDialog) {//不需要弹窗，直接申请权限
            activity.requestPermissions(permissions, requestCode);
            return;
        }

        // Summing the hash codes makes the id independent of permission order, and the long holds
        // the sum without int overflow. Example: hash codes 5 and -2 give 3, and "3".hashCode() is
        // 51.
        long totalCode = 0;
        for (String permission : permissions) {
            totalCode += permission.hashCode();
        }
        int dialogId = String.valueOf(totalCode).hashCode();
        Log.d("requestPermissionsProxy", "requestPermissionsProxy dialogId = " + dialogId);
        if (topActivity instanceof FragmentActivity) {
            String tag = String.valueOf(dialogId);
            FragmentActivity fragmentActivity = (FragmentActivity) topActivity;
            FragmentManager fm = fragmentActivity.getSupportFragmentManager();
            // An existing fragment under the same tag means a dialog for this permission set is
            // already added, so no second one is shown.
            Fragment fragment = fm.findFragmentByTag(tag);
            boolean isNewInstance = fragment == null;
            if (isNewInstance) {
                ApplyPermissionExplainDialogFragment fg = ApplyPermissionExplainDialogFragment.newInstance(permissions, requestCode);
                fg.show(fm, tag);
            }
            Log.d("requestPermissionsProxy", "requestPermissionsProxy ApplyPermissionExplainDialogFragment.showed. newInstance = " + isNewInstance);
            return;
        }
        // Activities without fragment support receive the permissions and request code in this
        // Bundle through showDialog, and the top activity's dialog callbacks read them under these
        // keys.
        Bundle bundle = new Bundle();
        bundle.putStringArray("DUIA_KEY_PERMISSIONS", permissions);
        bundle.putInt("DUIA_KEY_REQUEST_CODE", requestCode);
        topActivity.showDialog(dialogId, bundle);
        Log.d("requestPermissionsProxy", "requestPermissionsProxy ApplyPermissionExplainDialog.showed");
    }
}
