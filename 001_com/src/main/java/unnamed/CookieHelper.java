/*
 * Writes the logged-in user's token as a cookie for the site's domain so that web pages see the
 * login. setCookies checks the login state and then delegates to synCookies.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * 网页 cookie：把登录用户的 token 写进站点的 cookie，网页凭它识别登录状态。
 */
public class CookieHelper {
    private static final String DOMAIN = ".evdanix.com";

    // 网页页面 onResume 时调用：已登录时写入当前用户的 token，别处的登录变化随之带到网页
    public static void setCookies() {
        if (UserInfoHelper.isLogin()) {
            synCookies(AppContextHolder5.context(), UserInfoHelper.getLoginToken());
        }
    }

    public static void synCookies(Context context, String token) {
        // The sync manager is created before CookieManager is used, as older platform versions
        // require. flush then writes the cookie to persistent storage at once.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(DOMAIN, "token=" + token);
        cookieManager.flush();
    }

    // 打印 url 当前带的 cookie
    public static void printCookie(Context context, String url) {
        Log.d("cookie", url + " cookie: " + CookieManager.getInstance().getCookie(url));
    }
}
