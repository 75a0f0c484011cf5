package com.evdanix.living_sdk.living.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Size;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class EasyPermissions {
    /**
     * 获取rx权限管理类
     * @param activity activity
     * @return RxPermissions
     */
    public static RxPermissions with(@NonNull Activity activity) {
        return new RxPermissions(activity);
    }

    /**
     * 当前是否有权限
     * @param context 上文
     * @param perms 权限合集
     * @return true 有 or false 无
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull @Size(min = 1) String... perms) {
        // Always return true for SDK < M, let the system deal with the permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }

        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
}
