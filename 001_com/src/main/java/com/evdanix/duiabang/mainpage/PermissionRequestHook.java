/*
 * Intercepts Activity.requestPermissions and the onRequestPermissionsResult callback to put an
 * explanation dialog in front of permission requests. requestPermissionsHook passes the request
 * straight through when there is nothing to explain, and otherwise shows the dialog instead of
 * requesting. onRequestPermissionsResultHook records, in the "DUIA_PERMISSION_ASK" store, whether
 * each permission was denied with no rationale left. The next request reads that flag, so a
 * permission counts as permanently denied only after a result has come back for it.
 */
package com.evdanix.duiabang.mainpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.evdanix.permission_pop.library.ApplyPermissionExplainDialogFragment;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import unnamed.SettingsStore;

/**
 *  Hook动态权限 Activity#requestPermissions(String[], int)
 *  权限申请之前需要先显示一个权限申请的说明窗口
 *  如果全部权限都被永久拒绝，则不再显示说明窗口
 */
class PermissionRequestHook {

    private PermissionRequestHook() {
    }

    @SuppressLint("NewApi")
    @Proxy("requestPermissions")
    @TargetClass(value = "android.app.Activity", scope = Scope.ALL)
    static void requestPermissionsHook(MainActivity ctx, String[] permissions, int requestCode) {

        String tag = "requestPermissionsProxy";

        Log.d(tag, "childActivityRequestPermissionsProxy requestCode = " + requestCode);

        // An empty array skips all checks and is forwarded unchanged.
        if (permissions.length == 0) {
            Log.d(tag, "childActivityRequestPermissionsProxy 骚操作 permissions.length == 0");
            ctx.requestPermissions(permissions, requestCode);
            return;
        }

        String permission = permissions[0];
        // Only the first entry is checked for the marker. It is stripped from that entry in place,
        // which changes the caller's array, and the request goes out without a dialog.
        if (permission.contains("_PERMISSION_IGNORE_EXPLAIN_DIALOG")) {
            permissions[0] = permission.replace("_PERMISSION_IGNORE_EXPLAIN_DIALOG", "");
            for (String p : permissions) {
                Log.d(tag, "childActivityRequestPermissionsProxy 骚操作 permission = " + p);
            }

            ctx.requestPermissions(permissions, requestCode);
            return;
        }

        // The dialog is shown on whatever activity is on top, which need not be ctx; without a top
        // activity the request is made directly.
        Activity topActivity = ActivityUtils.getTopActivity();

        if (topActivity == null) {
            Log.d(tag, "childActivityRequestPermissionsProxy topActivity is null , utilcode库没有init！");
            ctx.requestPermissions(permissions, requestCode);
            return;
        }

        //是否已授权
        boolean allPermissionsIsGranted = true;
        for (String p : permissions) {
            Log.d(tag, "childActivityRequestPermissionsProxy permission = " + p);
            // Below API 23 nothing is checked, so the flag stays true and the request is forwarded
            // unchanged.
            if (Build.VERSION.SDK_INT >= 23) {
                boolean isGranted = topActivity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
                Log.d(tag, "childActivityRequestPermissionsProxy isGranted = " + isGranted);
                if (!isGranted) {
                    allPermissionsIsGranted = false;
                }
            }
        }

        Log.d(tag, "childActivityRequestPermissionsProxy allPermissionsIsGranted = " + allPermissionsIsGranted);

        if (allPermissionsIsGranted) {
            ctx.requestPermissions(permissions, requestCode);
            return;
        }

        //是否可以弹出权限的申请说明窗口
        boolean canShowPermissionDialog = true;
        // The loop ends with false only if every permission has no rationale to show and was
        // stored as denied for good. The first permission with a rationale or without that stored
        // flag sets true and stops the loop. For example, if the first of two permissions is
        // stored as denied and the second has a rationale, the first sets false and the second
        // resets it to true.
        for (String p : permissions) {
            if (Build.VERSION.SDK_INT >= 23) {
                boolean shouldShowRequestPermissionRationale = topActivity.shouldShowRequestPermissionRationale(p);
                Log.d(tag, "childActivityRequestPermissionsProxy shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                if (!shouldShowRequestPermissionRationale) {
                    boolean denyAndDontAskAgain = SettingsStore.getInstance("DUIA_PERMISSION_ASK").getBoolean(p, false);
                    Log.d(tag, "childActivityRequestPermissionsProxy denyAndDontAskAgain = " + denyAndDontAskAgain);
                    if (denyAndDontAskAgain) {
                        canShowPermissionDialog = false;
                        continue;
                    }
                }
                canShowPermissionDialog = true;
                break;
            }
        }

        Log.d(tag, "childActivityRequestPermissionsProxy canShowPermissionDialog = " + canShowPermissionDialog);

        if (!canShowPermissionDialog) {
            ctx.requestPermissions(permissions, requestCode);
            return;
        }

        // Summing hash codes makes the id independent of permission order, and summing into a long
        // avoids int overflow; the sum's decimal string is then hashed back to an int. With hash
        // codes 5 and 7 the sum is 12, and the id is "12".hashCode() = 49*31+50 = 1569.
        long hashLong = 0;
        for (String s : permissions) {
            hashLong += s.hashCode();
        }
        int dialogId = String.valueOf(hashLong).hashCode();

        Log.d(tag, "childActivityRequestPermissionsProxy dialogId = " + dialogId);

        if (topActivity instanceof FragmentActivity) {
            //androidx
            boolean nofind = false;
            FragmentManager ma = ((FragmentActivity) topActivity).getSupportFragmentManager();
            String tagStr = String.valueOf(dialogId);
            // Reusing the id as the fragment tag stops a second dialog for the same permission set
            // from being added while one is still attached.
            if (ma.findFragmentByTag(tagStr) == null) {
                nofind = true;
            }

            if (nofind) {
                ApplyPermissionExplainDialogFragment.newInstance(permissions, requestCode).show(ma, tagStr);
            }

            Log.d(tag, "childActivityRequestPermissionsProxy "+ApplyPermissionExplainDialogFragment.class.getSimpleName()+".showed. newInstance = " + nofind);
        } else {
            //普通Activtiy
            Bundle bundle = new Bundle();
            // The permissions and request code travel to the dialog in the bundle; on this path
            // and the fragment path the request itself is not made here.
            bundle.putStringArray("DUIA_KEY_PERMISSIONS", permissions);
            bundle.putInt("DUIA_KEY_REQUEST_CODE", requestCode);
            topActivity.showDialog(dialogId, bundle);
            Log.d(tag, "childActivityRequestPermissionsProxy ApplyPermissionExplainDialog.showed");
        }

    }

    @Insert(value = "onRequestPermissionsResult", mayCreateSuper = false)
    @TargetClass(value = "android.app.Activity", scope = Scope.ALL)
    static void onRequestPermissionsResultHook(MainActivity ctx, int requestCode, String[] permissions, int[] grantResults) {

        String tag = "requestPermissionsProxy";

        Log.d(tag, "onRequestPermissionsResultHook ");

        //是否可以弹出权限的申请说明窗口
        if (Build.VERSION.SDK_INT >= 23) {
            // grantResults is indexed with the same i, so it must have at least as many entries as
            // permissions.
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                int grantResult = grantResults[i];
                //shouldShowRequestPermissionRationale 未授权且未勾选不再弹出的前提下 才会返回为true，所以denyAndDontAskAgain以此作为判断条件
                boolean shouldShowRequestPermissionRationale = ctx.shouldShowRequestPermissionRationale(p);
                // A granted permission stores false, which clears an earlier permanent-denial
                // flag.
                boolean denyAndDontAskAgain = grantResult == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale;
                SettingsStore.getInstance("DUIA_PERMISSION_ASK")
                        .put(p, denyAndDontAskAgain );
                Log.d(tag, "permission = " + p + ", grantResult = " + grantResult + ", shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                Log.d(tag, "denyAndDontAskAgain = " + denyAndDontAskAgain);
            }
        }

        // The stored flags are written before the result is handed on to ctx.
        ctx.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
