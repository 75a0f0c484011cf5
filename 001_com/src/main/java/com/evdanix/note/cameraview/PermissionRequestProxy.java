/*
 * Intercepts calls to Activity.requestPermissions so that an explanation dialog can appear before
 * the system prompt. The request goes straight through when the array is empty or its first entry
 * carries the skip marker. It also goes straight through when no top activity is known, when every
 * permission is already granted, or when every permission lacks a rationale and is stored as
 * denied. Otherwise the explain dialog is shown on the top activity, keyed by an id derived from
 * the permission names.
 */
package com.evdanix.note.cameraview;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evdanix.permission_pop.library.ApplyPermissionExplainDialogFragment;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import unnamed.SettingsStore;

class PermissionRequestProxy {

    private PermissionRequestProxy() {
    }

    /**
     * Lancet redirects calls to Activity.requestPermissions to this static method and passes the
     * receiver as activity. Each fallback branch below calls activity.requestPermissions with the
     * same arguments.
     */
    @Proxy("requestPermissions")
    @TargetClass(value = "android.app.Activity", scope = Scope.SELF)
    static void requestPermissionsWithExplainDialog(Activity activity, String[] permissions, int requestCode) {
        //对app内申请权限，添加说明弹窗
        Log.d("requestPermissionsProxy", "requestPermissionsProxy requestCode = " + requestCode);
        // An empty array has no first element to inspect, so it is forwarded unchanged.
        if (permissions.length == 0) {
            Log.d("requestPermissionsProxy", "requestPermissionsProxy permissions.length == 0 ");
            activity.requestPermissions(permissions, requestCode);
            return;
        }

        //忽略说明弹窗的标记
        final String permission_ignore_explain_dialog = "_PERMISSION_IGNORE_EXPLAIN_DIALOG";

        //判断首个权限是否带有该标记
        String firstPermission = permissions[0];
        boolean isIgnoreExplainDialog = firstPermission.contains(permission_ignore_explain_dialog);
        if (isIgnoreExplainDialog) {//去掉标记后直接申请
            // The marker is stripped from the caller's own array in place, so the forwarded
            // request carries the real permission name. Only the first entry is checked and
            // cleaned.
            permissions[0] = firstPermission.replace(permission_ignore_explain_dialog, "");
            for (String permission : permissions) {
                Log.d("requestPermissionsProxy", "requestPermissionsProxy 骚操作 permission = " + permission);
            }
            activity.requestPermissions(permissions, requestCode);
            return;
        }

        // UtilCode 未初始化时取不到 topActivity
        Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        // Without a top activity there is nothing to check permissions against or to show a dialog
        // on, so the request is forwarded.
        if (topActivity == null) {
            Log.d("requestPermissionsProxy", "requestPermissionsProxy topActivity is null , utilcode库没有init！");
            activity.requestPermissions(permissions, requestCode);
            return;
        }

        boolean allPermissionsIsGranted = true;
        for (String permission : permissions) {
            Log.d("requestPermissionsProxy", "requestPermissionsProxy permission = " + permission);
            // Below API 23 nothing is checked, so the flag stays true and the request is forwarded
            // without a dialog.
            if (Build.VERSION.SDK_INT >= 23) {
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

        // 只要有一个权限还能弹出说明，就显示弹窗
        boolean canShowPermissionDialog = true;
        // The flag ends true as soon as one permission either has a rationale to show or has no
        // stored deny flag under its own name. It ends false only when every permission lacks a
        // rationale and is flagged true in the store.
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= 23) {
                boolean shouldShowRequestPermissionRationale = topActivity.shouldShowRequestPermissionRationale(permission);
                Log.d("requestPermissionsProxy", "requestPermissionsProxy shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                if (!shouldShowRequestPermissionRationale) {
                    boolean denyAndDontAskAgain = SettingsStore.getInstance("DUIA_PERMISSION_ASK").getBoolean(permission, false);
                    Log.d("requestPermissionsProxy", "requestPermissionsProxy denyAndDontAskAgain = " + denyAndDontAskAgain);
                    if (denyAndDontAskAgain) {
                        canShowPermissionDialog = false;
                        continue;
                    }
                }
                canShowPermissionDialog = true;
                break;
            }
        }
        Log.d("requestPermissionsProxy", "requestPermissionsProxy canShowPermissionDialog = " + canShowPermissionDialog);
        if (!canShowPermissionDialog) {
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        //计算dialog的id
        long sum = 0L;
        // Summing in a long makes the id independent of permission order. For example, names
        // hashing to 97 and 98 sum to 195, and the id becomes "195".hashCode(), which is 48909.
        for (String permission : permissions) {
            sum += permission.hashCode();
        }
        int dialogId = String.valueOf(sum).hashCode();
        Log.d("requestPermissionsProxy", "requestPermissionsProxy dialogId = " + dialogId);

        //这里用 topActivity

        if (topActivity instanceof FragmentActivity) {
            String tag = String.valueOf(dialogId);
            FragmentManager fragmentManager = ((FragmentActivity) topActivity).getSupportFragmentManager();
            // An existing fragment with the same tag means a dialog for this permission set is
            // already showing or pending, so a second copy is not added.
            Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
            boolean newInstance = fragmentByTag == null;
            if (newInstance) {
                ApplyPermissionExplainDialogFragment.newInstance(permissions, requestCode)
                        .show(fragmentManager, tag);
            }
            Log.d("requestPermissionsProxy", "requestPermissionsProxy ApplyPermissionExplainDialogFragment.showed. newInstance = " + newInstance);

        } else {
            //这里用 topActivity
            Bundle args = new Bundle();
            args.putStringArray("DUIA_KEY_PERMISSIONS", permissions);
            args.putInt("DUIA_KEY_REQUEST_CODE", requestCode);
            // On a plain Activity, the dialog comes from its onCreateDialog for this id, which
            // receives the permissions and request code through these bundle keys.
            topActivity.showDialog(dialogId, args);
            Log.d("requestPermissionsProxy", "requestPermissionsProxy ApplyPermissionExplainDialog.showed");
        }

    }
}
