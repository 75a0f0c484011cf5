/*
 * Checks storage and phone-state permissions against the application context and requests
 * permissions at runtime through RxPermissions on a FragmentActivity, reporting the outcome to a
 * PermissionTask. The file-permission path adds one step: when the request is denied and the
 * system reports no rationale to show for write access, it opens a dialog leading to the app's
 * settings page instead of reporting back.
 */
package com.evdanix.library.share.selfshare;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.evdanix.library.share.ApplicationsHelper;
import com.evdanix.library.share.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class PermissionHelper {

    /**
     * Both read and write storage must be granted; either one missing gives false.
     */
    public static boolean hasExternalStoragePermission() {
        return ContextCompat.checkSelfPermission(ApplicationsHelper.context(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ApplicationsHelper.context(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(ApplicationsHelper.context(),
                Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when both storage permissions and phone state are granted.
     */
    public static boolean hasRequiredPermission() {
        return hasExternalStoragePermission() && hasReadPhoneStatePermission();
    }

    public static void requestFilePermission(FragmentActivity activity, final PermissionTask task) {
        requestPermission(activity, new PermissionTask() {
            @Override
            public void onResult(boolean granted) {
                // Denied with no rationale to show for write access: the settings dialog appears
                // and task is not called. Otherwise, including every grant, task receives the
                // result.
                if (!granted && !(
                        ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    showFilePermissionDialog(activity);
                } else if (task != null) {
                    task.onResult(granted);
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Needs the top activity to be a FragmentActivity; otherwise nothing is requested and task is
     * never called.
     */
    public static void requestFilePermission(final PermissionTask task) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof FragmentActivity) {
            requestFilePermission((FragmentActivity) topActivity, task);
        }
    }

    public static void requestPermission(FragmentActivity activity, final PermissionTask task,
                                         final String... permissions) {
        // RxPermissions' request emits one Boolean that is true only when every listed permission
        // was granted.
        new RxPermissions(activity)
                .request(permissions)
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                if (task != null) task.onResult(aBoolean);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A stream error is reported to the task as a denial.
                                if (task != null) task.onResult(false);
                            }
                        }
                );
    }

    private static void showFilePermissionDialog(final Activity activity) {
        // A null app name becomes empty so the length check below cannot fail.
        String tempAppName = AppUtils.getAppName();
        if (tempAppName == null) {
            tempAppName = "";
        }

        final String appName;
        // Names longer than 8 characters are cut: a 10-character name keeps its first 8 characters
        // followed by "..", while an 8-character name stays unchanged.
        if (tempAppName.length() > 8) {
            appName = tempAppName.substring(0, 8) + "..";
        } else {
            appName = tempAppName;
        }
        DuiaShareAlertPop dialog = new DuiaShareAlertPop(activity,
                activity.getString(R.string.duia_share_file_permission_dialog_title,
                        appName),
                activity.getString(R.string.duia_share_file_permission_dialog_content,
                        appName),
                activity.getString(R.string.duia_share_file_permission_dialog_confirm),
                activity.getString(R.string.duia_share_file_permission_dialog_cancel),
                new DuiaShareAlertPop.AlertPopListner() {
                    @Override
                    public void alertPopComfirmClick() {
                        // Opens the system app-details screen where the user can grant the
                        // permission by hand; no task hears the outcome.
                        PermissionUtils.launchAppDetailsSettings();
                    }

                    @Override
                    public void alertPopConcelClick() {

                    }
                });
        dialog.show();
    }


    /**
     * Single callback carrying whether the requested permissions were granted.
     */
    public interface PermissionTask {

        void onResult(boolean granted);
    }
}
