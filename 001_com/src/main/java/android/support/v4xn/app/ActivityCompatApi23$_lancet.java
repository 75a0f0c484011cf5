/*
 * Intercepts each Activity.requestPermissions call and decides whether to pass it straight to the
 * platform or to show an explanation dialog first. The request goes through ordered checks, and
 * each of these forwards it unchanged: an empty array, a marker suffix on the first permission, no
 * known top activity, all permissions already granted, and every permission lacking a rationale
 * while its stored ask flag is set. Only when none of these applies does it build a dialog id from
 * the permission names and show ApplyPermissionExplainDialogFragment, or an Activity-managed
 * dialog, on the top activity instead of forwarding.
 */
package android.support.v4xn.app;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.evdanix.permission_pop.library.ApplyPermissionExplainDialogFragment;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Stateless holder for the static hook method, so every decision comes from the arguments, the
 * current top activity and the stored preference flags.
 */
class ActivityCompatApi23$_lancet {
    /**
     * Private so the holder is never instantiated.
     */
    private ActivityCompatApi23$_lancet() {
    }

    /**
     * Lancet's Proxy and TargetClass annotations bind this method to requestPermissions calls on
     * android.app.Activity with Scope.SELF. The receiver arrives as the first parameter, followed
     * by the original arguments.
     */
    @Proxy("requestPermissions")
    @TargetClass(
            scope = Scope.SELF,
            value = "android.app.Activity"
    )
    static void com_evdanix_permission_pop_library_HookList_requestPermissionsProxy(Activity activity, String[] permissions, int requestCode) {
        Log.d("requestPermissionsProxy", "requestPermissionsProxy requestCode = " + requestCode);
        String logStr;
        // An empty array skips every check and is forwarded as is. A null array throws
        // NullPointerException at this length check.
        if (permissions.length == 0) {
            logStr = "requestPermissionsProxy permissions.length == 0 ";
            Log.d("requestPermissionsProxy", logStr);
            activity.requestPermissions(permissions, requestCode);
        } else {
            logStr = permissions[0];
            // Only the first entry is checked for the marker suffix. It is stripped in place, so
            // the caller's array changes, and the request is forwarded without a dialog; e.g.
            // android.permission.CAMERA_PERMISSION_IGNORE_EXPLAIN_DIALOG becomes
            // android.permission.CAMERA.
            if (logStr.contains("_PERMISSION_IGNORE_EXPLAIN_DIALOG")) {
                permissions[0] = logStr.replace("_PERMISSION_IGNORE_EXPLAIN_DIALOG", "");

                for (String permission : permissions) {
                    Log.d("requestPermissionsProxy", "requestPermissionsProxy 骚操作 permission = " + permission);
                }

                activity.requestPermissions(permissions, requestCode);
            } else {
                boolean canShowPermissionDialog;
                boolean showed;
                // The checks and dialogs below use the top activity, which may differ from the
                // activity that made the call. Every direct forward still goes to the calling
                // activity.
                Activity topActivity = ActivityUtils.getTopActivity();
                // With no top activity known to ActivityUtils, nothing can be checked or shown, so
                // the call is forwarded.
                if (topActivity == null) {
                    logStr = "requestPermissionsProxy topActivity is null , utilcode库没有init！";
                    Log.d("requestPermissionsProxy", logStr);
                    activity.requestPermissions(permissions, requestCode);
                } else {
                    boolean isGranted;
                    canShowPermissionDialog = true;
                    for (String permission : permissions) {
                        Log.d("requestPermissionsProxy", "requestPermissionsProxy permission = " + permission);

                        // Below API 23 the flag stays true, so on older platforms the request is
                        // always forwarded at the next branch and the dialog path is never
                        // reached.
                        if (Build.VERSION.SDK_INT >= 23) {
                            // 0 is PackageManager.PERMISSION_GRANTED. One denied permission clears
                            // the flag, so despite its name the flag here means that all
                            // permissions are granted.
                            isGranted = (topActivity.checkSelfPermission(permission) == 0);
                            Log.d("requestPermissionsProxy", "requestPermissionsProxy isGranted = " + isGranted);
                            if (!isGranted) {
                                canShowPermissionDialog = false;
                            }
                        }
                    }

                    Log.d("requestPermissionsProxy", "requestPermissionsProxy allPermissionsIsGranted = " + canShowPermissionDialog);
                    if (canShowPermissionDialog) {
                        activity.requestPermissions(permissions, requestCode);
                    } else {
                        // The flag is reused here. The loop leaves it false only if every
                        // permission has no rationale and a stored ask flag of true. The first
                        // permission that has a rationale, or has no stored flag, sets it true and
                        // ends the loop.
                        canShowPermissionDialog = true;

                        for (String permission : permissions) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                isGranted = topActivity.shouldShowRequestPermissionRationale(permission);
                                Log.d("requestPermissionsProxy", "requestPermissionsProxy shouldShowRequestPermissionRationale = " + isGranted);
                                if (!isGranted) {
                                    // A per-permission boolean in the DUIA_PERMISSION_ASK
                                    // preference store, read with default false, so a permission
                                    // never recorded there still counts as askable.
                                    isGranted = SPUtils.getInstance("DUIA_PERMISSION_ASK").getBoolean(permission, false);
                                    Log.d("requestPermissionsProxy", "requestPermissionsProxy denyAndDontAskAgain = " + isGranted);
                                    if (isGranted) {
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
                        } else {
                            // The sum does not depend on order, so the same set of permissions
                            // gives the same id in any order; e.g. hash codes 10 and 20 sum to 30,
                            // and "30".hashCode() is 51*31+48 = 1629.
                            long temp = 0L;

                            for (String permission : permissions) {
                                temp += permission.hashCode();
                            }

                            int dialogId = String.valueOf(temp).hashCode();
                            Log.d("requestPermissionsProxy", "requestPermissionsProxy dialogId = " + dialogId);
                            if (topActivity instanceof FragmentActivity) {
                                String tag = String.valueOf(dialogId);
                                FragmentManager transaction = ((FragmentActivity) topActivity).getSupportFragmentManager();
                                Fragment dialogFragment = transaction.findFragmentByTag(tag);
                                // A fragment already holding this tag means the same dialog is
                                // showing, so no second one is added. The flag is true only when a
                                // new dialog is shown.
                                showed = dialogFragment == null;
                                if (showed) {
                                    ApplyPermissionExplainDialogFragment.newInstance(permissions, requestCode).show(transaction, tag);
                                }

                                logStr = "requestPermissionsProxy ApplyPermissionExplainDialogFragment.showed. newInstance = " + showed;
                                Log.d("requestPermissionsProxy", logStr);
                            } else {
                                // Activities without the support fragment manager get the legacy
                                // managed dialog, with the permissions and request code passed in
                                // the bundle under these keys.
                                Bundle bundle = new Bundle();
                                bundle.putStringArray("DUIA_KEY_PERMISSIONS", permissions);
                                bundle.putInt("DUIA_KEY_REQUEST_CODE", requestCode);
                                topActivity.showDialog(dialogId, bundle);
                                Log.d("requestPermissionsProxy", "requestPermissionsProxy ApplyPermissionExplainDialog.showed");
                            }
                        }
                    }
                }
            }
        }
    }

}
