/*
 * Checks for and requests the permission to draw floating windows, choosing a vendor-specific
 * route by ROM and Android version. Below API 23, MIUI, Meizu, Huawei and 360 ROMs use their own
 * helper classes; everything else goes through the common path, which handles Meizu on every
 * version. Each request first shows FloatPermissionDialog through showConfirmDialog: OK runs the
 * route's apply action, and Cancel logs and calls the stored PermissionCancelListener. The
 * request's outcome is never returned, so callers must check again later.
 */
package com.evdanix.duiavideomiddle.utils.floatview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.HuaweiFloatWindowUtils;
import unnamed.MeizuFloatWindowUtils;
import unnamed.MiuiFloatWindowUtils;
import unnamed.QikuFloatWindowUtils;
import unnamed.RomChecker;

public class FloatPermissionManager {
    /**
     * Set by applyFloatWindow and read only when Cancel is tapped, so the listener from the most
     * recent call is the one used.
     */
    private PermissionCancelListener cancelListener;
    private interface ConfirmResultCallback{
        void confirmResult(boolean confirm);
    }

    /**
     * Meizu ROMs take their own route on every SDK. Other ROMs on API 23+ get the system overlay
     * settings screen, and older non-Meizu systems get nothing here.
     */
    private void commonROMPermissionApply(FragmentManager fragment, final Context context) {
        if(RomChecker.checkIsMeizuRom()){
            meizuROMPermissionApply(fragment,context);
        }else if (Build.VERSION.SDK_INT >= 23) {
            showConfirmDialog(fragment, context, new ConfirmResultCallback() {
                @Override
                public void confirmResult(boolean confirm) {
                    if (confirm) {
                        try {
                            // The action string is read by reflection from the static Settings
                            // field (field.get(null)), and the package URI opens this app's entry.
                            // NEW_TASK is needed because context may not be an Activity. Any
                            // failure is only logged.
                            Class clazz = Settings.class;
                            Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");

                            Intent intent = new Intent(field.get(null).toString());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Log.e("FloatPermissionManager", Log.getStackTraceString(e));
                        }
                    } else {
                        Log.d("FloatPermissionManager", "user manually refuse OVERLAY_PERMISSION");
                    }
                }
            });
        }
    }

    /**
     * 通用 rom 权限申请检查
     *
     * @return 返回 true 表示有悬浮窗权限, 反之则没有
     */
    private boolean commonROMPermissionCheck(Context context) {
        // Meizu uses its helper on every SDK. Otherwise result stays true below API 23, and also
        // when the reflective canDrawOverlays call throws, so only a successful call can report
        // false.
        if(RomChecker.checkIsMeizuRom()){
            return meizuPermissionCheck(context);
        }else{
            boolean result = true;
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    Class clazz = Settings.class;
                    Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                    result = (boolean) canDrawOverlays.invoke(null, context);
                } catch (Exception e) {
                    Log.e("FloatPermissionManager", Log.getStackTraceString(e));
                }
            }
            return result;
        }
    }

    /**
     * 检测 360的 悬浮窗权限
     */
    private boolean qikuPermissionCheck(Context context) {
        return QikuFloatWindowUtils.checkFloatWindowPermission(context);
    }

    /***************************
     * 360
     ************************************/
    private void ROM360PermissionApply(FragmentManager fragment, final Context context) {
        // On confirm, the work is handed to QikuFloatWindowUtils.applyPermission; a refusal is
        // only logged.
        showConfirmDialog(fragment, context, new ConfirmResultCallback() {
            @Override
            public void confirmResult(boolean confirm) {
                if (confirm) QikuFloatWindowUtils.applyPermission(context);
                else {
                    Log.e("FloatPermissionManager", "ROM:360, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**************************
     * 小米
     *****************************************/

    /**
     * 检测 小米的 悬浮窗权限
     */
    private boolean miuiPermissionCheck(Context context) {
        return MiuiFloatWindowUtils.checkFloatWindowPermission(context);
    }

    private void miuiROMPermissionApply(FragmentManager fragment, final Context context) {
        showConfirmDialog(fragment, context, new ConfirmResultCallback() {
            @Override
            public void confirmResult(boolean confirm) {
                if (confirm) MiuiFloatWindowUtils.applyMiuiPermission(context);
                else {
                    Log.e("FloatPermissionManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**************************
     * 华为
     *****************************************/

    /**
     * 检测 华为 悬浮窗权限
     */
    private boolean huaweiPermissionCheck(Context context) {
        return HuaweiFloatWindowUtils.checkFloatWindowPermission(context);
    }

    private void huaweiROMPermissionApply(FragmentManager fragment,final Context context) {
        showConfirmDialog(fragment, context, new ConfirmResultCallback() {
            @Override
            public void confirmResult(boolean confirm) {
                if (confirm) HuaweiFloatWindowUtils.applyPermission(context);
                else {
                    Log.e("FloatPermissionManager", "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**************************
     * 魅族
     *****************************************/

    private boolean meizuPermissionCheck(Context context) {
        return MeizuFloatWindowUtils.checkFloatWindowPermission(context);
    }

    private void meizuROMPermissionApply(FragmentManager fragment,final Context context) {
        showConfirmDialog(fragment, context, new ConfirmResultCallback() {
            @Override
            public void confirmResult(boolean confirm) {
                if (confirm) MeizuFloatWindowUtils.applyPermission(context);
                else {
                    Log.e("FloatPermissionManager", "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
                }
            }
        });
    }

    /**
     * Below API 23 the first matching vendor route runs, and then commonROMPermissionApply runs as
     * well. For example, MIUI on API 21 shows the MIUI dialog, and the common step adds nothing
     * because it acts only for Meizu or API 23+.
     */
    private void applyPermission(FragmentManager fragment,Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            if (RomChecker.checkIsMiuiRom()) {
                miuiROMPermissionApply(fragment,context);
            } else if (RomChecker.checkIsMeizuRom()) {
                meizuROMPermissionApply(fragment,context);
            } else if (RomChecker.checkIsHuaweiRom()) {
                huaweiROMPermissionApply(fragment,context);
            } else if (RomChecker.checkIs360Rom()) {
                ROM360PermissionApply(fragment,context);
            }
        }
        commonROMPermissionApply(fragment,context);
    }
    private void showConfirmDialog(FragmentManager fragment, Context context,
                                   final ConfirmResultCallback callback) {
        // A new dialog is shown for each request, and its listener is attached after show().
        // Cancel reports false to the route's callback before notifying cancelListener, while OK
        // notifies only the callback.
        FloatPermissionDialog dialog=FloatPermissionDialog.getInstance();
        dialog.show(fragment,null);
        dialog.setOnFloatPermissionClick(new FloatPermissionDialog.OnFloatPermissionClickListener() {
            @Override
            public void onOpen() {
                callback.confirmResult(true);
            }

            @Override
            public void onCancel() {
                callback.confirmResult(false);
                if(cancelListener!=null){
                    cancelListener.cancelPermission();
                }
            }
        });
    }
    /**
     * 申请悬浮窗权限, 已有权限时返回 true
     */
    public boolean applyFloatWindow(FragmentManager fragment,Context context,PermissionCancelListener cancelListener) {
        // The listener is stored before the check so that any dialog this request shows uses it.
        // The method returns true at once when permission already exists. False means a
        // confirmation dialog was put up, and the real result is known only after a later
        // checkPermission.
        this.cancelListener=cancelListener;
        if (checkPermission(context)) {
            return true;
        }
        applyPermission(fragment,context);
        return false;
    }
    /**
     * 检测是否已有悬浮窗权限
     */
    public boolean checkPermission(Context context) {
        // For example, Huawei on API 21 returns huaweiPermissionCheck, while Huawei on API 26
        // skips this block and uses canDrawOverlays. A device on API 21 with none of these ROMs
        // returns true.
        if (Build.VERSION.SDK_INT < 23) {
            if (RomChecker.checkIsMiuiRom()) {
                return miuiPermissionCheck(context);
            } else if (RomChecker.checkIsMeizuRom()) {
                return meizuPermissionCheck(context);
            } else if (RomChecker.checkIsHuaweiRom()) {
                return huaweiPermissionCheck(context);
            } else if (RomChecker.checkIs360Rom()){
                return qikuPermissionCheck(context);
            }
        }
        return commonROMPermissionCheck(context);
    }

    /**
     * Called after the user taps Cancel in the confirmation dialog.
     */
    public interface PermissionCancelListener{
        void cancelPermission();
    }
}
