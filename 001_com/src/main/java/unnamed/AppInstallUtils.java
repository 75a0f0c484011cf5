/*
 * Static helpers that keep no state of their own. isInstalled passes straight to SystemUtils.
 * uninstallSoftware goes through isInstalled, so the two always agree. startMarket hands the
 * package name to CommonUtils2.
 */
package unnamed;

import android.content.Context;

import com.evdanix.library.duia_utils.SystemUtils;

/**
 * 应用是否已安装、打开应用市场。
 */
public class AppInstallUtils {

    public static boolean isInstalled(Context context, String packageName) {
        return SystemUtils.isAppInstalled(context, packageName);
    }

    // 同 isInstalled：packageName 的应用已安装时为 true（分享前检查客户端）
    public static boolean uninstallSoftware(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static void startMarket(Context context, String packageName) {
        CommonUtils2.startMarket(context, packageName);
    }
}
