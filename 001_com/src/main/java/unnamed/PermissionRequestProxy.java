/*
 * Intercepts Activity.requestPermissions through a Lancet proxy and decides whether to pass the
 * request straight through or first show a permission explanation dialog on the top activity. The
 * request passes through unchanged in five cases: the array is empty, the first entry carries the
 * marker text, no top activity is known, every permission is already granted, or every permission
 * lacks a rationale and has a stored deny flag. Otherwise one dialog is shown per distinct
 * permission set, and this method does not forward the request itself.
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

import com.evdanix.permission_pop.library.ApplyPermissionExplainDialogFragment;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class PermissionRequestProxy {
    private PermissionRequestProxy() {
    }

    @TargetClass(scope = Scope.SELF, value = "android.app.Activity")
    @Proxy("requestPermissions")
    static void proxyRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        String tag = "requestPermissionsProxy";
        Log.d(tag, tag + " requestCode = " + requestCode);
        if (permissions.length == 0) {
            Log.d(tag, tag + " permissions.length == 0 ");
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        // A caller skips the dialog by adding the marker to the first permission. The marker is
        // stripped in place before the real request, so the caller's own array is changed.
        String firstPermission = permissions[0];
        String signature = "_PERMISSION_IGNORE_EXPLAIN_DIALOG";
        if (firstPermission.contains(signature)) {
            permissions[0] = firstPermission.replace(signature, "");
            for (String permission : permissions) {
                Log.d(tag, tag + " 骚操作 permission = " + permission);
            }
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        // The grant and rationale checks run against the top activity from the utility library,
        // which can differ from the activity that made the request.
        Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (topActivity == null) {
            Log.d(tag, tag + " topActivity is null , utilcode库没有init！");
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        boolean allPermissionsIsGranted = true;
        for (String permission : permissions) {
            Log.d(tag, tag + " permission = " + permission);
            // Below Android M no check runs, so allPermissionsIsGranted stays true and the request
            // passes straight through.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isGranted = topActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                Log.d(tag, tag + " isGranted = " + isGranted);
                if (!isGranted) {
                    allPermissionsIsGranted = false;
                }
            }
        }
        Log.d(tag, tag + " allPermissionsIsGranted = " + allPermissionsIsGranted);
        if (allPermissionsIsGranted) {
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        // The loop ends true at the first permission that either should show a rationale or has no
        // stored deny flag. It ends false only if every permission lacks a rationale and has its
        // flag set in the settings store. For [CAMERA, AUDIO] where only CAMERA is flagged, the
        // result is true.
        boolean canShowPermissionDialog = true;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean shouldShowRequestPermissionRationale = topActivity.shouldShowRequestPermissionRationale(permission);
                Log.d(tag, tag + " shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                if (!shouldShowRequestPermissionRationale) {
                    boolean denyAndDontAskAgain = SettingsStore.getInstance("DUIA_PERMISSION_ASK").getBoolean(permission, false);
                    Log.d(tag, tag + " denyAndDontAskAgain = " + denyAndDontAskAgain);
                    //征求过拒绝不再弹，阻止app弹弹弹
                    if (denyAndDontAskAgain) {
                        canShowPermissionDialog = false;
                        continue;
                    }
                }
                canShowPermissionDialog = true;
                break;
            }
        }
        Log.d(tag, tag + " canShowPermissionDialog = " + canShowPermissionDialog);
        if (!canShowPermissionDialog) {
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        // Summing the hash codes makes the id independent of permission order, so [A, B] and [B,
        // A] map to the same dialog. The decimal string of the long sum is then hashed again to
        // get an int.
        long permissionsHashCode = 0;
        for (String permission : permissions) {
            permissionsHashCode += permission.hashCode();
        }
        int dialogId = String.valueOf(permissionsHashCode).hashCode();
        boolean newInstance = false;
        Log.d(tag, tag + " dialogId = " + dialogId);
        if (topActivity instanceof FragmentActivity) {
            String fragmentTag = String.valueOf(dialogId);
            FragmentManager manager = ((FragmentActivity) topActivity).getSupportFragmentManager();
            // Looking up an existing fragment by this tag keeps a second dialog for the same
            // permission set from opening while one is already attached.
            Fragment fragment = manager.findFragmentByTag(fragmentTag);
            if (fragment == null) {
                newInstance = true;
            }
            if (newInstance) {
                ApplyPermissionExplainDialogFragment.newInstance(permissions, requestCode).show(manager, fragmentTag);
            }
            Log.d(tag, tag + " ApplyPermissionExplainDialogFragment.showed. newInstance = " + newInstance);
        } else {
            // Activities without a support fragment manager fall back to the framework's managed
            // dialog, and the permissions and request code travel in the extras under fixed keys.
            Bundle extras = new Bundle();
            extras.putStringArray("DUIA_KEY_PERMISSIONS", permissions);
            extras.putInt("DUIA_KEY_REQUEST_CODE", requestCode);
            topActivity.showDialog(dialogId, extras);
            Log.d(tag, tag + " ApplyPermissionExplainDialog.showed");
        }
    }
}
