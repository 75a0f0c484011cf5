/*
 * Decides whether a share client is installed by scanning the package manager's list of installed
 * packages for given package names; each public check names the packages it accepts.
 */
package com.evdanix.library.share;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 判断分享平台的客户端是否已安装（按包名查已安装应用）。
 */
public class PlatformInstall {

    private static boolean isInstalled(Context context, String... packageNames) {
        // The whole package list is fetched on every call; a null list counts as nothing
        // installed.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                for (String name : packageNames) {
                    if (name.equals(info.packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * QQ（或 TIM）是否安装
     */
    public static boolean isQQClientAvailable(Context context) {
        // Either package name is enough, so a device with only one of the two clients still gives
        // true.
        return isInstalled(context, "com.tencent.mobileqq", "com.tencent.tim");
    }

    /**
     * 新浪微博是否安装
     */
    public static boolean isSinaClientAvailable(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }
}
