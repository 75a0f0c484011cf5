/*
 * Adds web-cache clearing and a device id that needs no Context to the shared utilities.
 * getUniqueID passes the application context from AppContextHolder5.
 */
package pay.freelogin;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

import unnamed.AppContextHolder5;

/**
 * 支付模块用的通用工具，同 unnamed.CommonUtils，另可清除网页缓存、取设备 id。
 */
public class CommonUtils extends unnamed.CommonUtils {

    // 清除网页的 Cookie 和本地存储，打开支付页前调用，避免带上旧的登录状态
    public static void clearCache() {
        // Passing null means no callback is given, so the removal is not awaited.
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
    }

    public static String getUniqueID() {
        return getUniqueID(AppContextHolder5.context());
    }
}
