/*
 * Dispatches commands from the video player using the integer extra broadcastMeun: menu pages,
 * consultation with an analytics event, sharing the app download link, or opening an ad banner
 * URL. For banners, matchesLoginUrl checks the URL against a comma-separated list from online
 * config. The result decides whether the page opens with the stored user's id and password or as a
 * plain web page.
 */
package com.evdanix.duiba.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evdanix.duiba.CourseNavigator;
import com.evdanix.duiba.R;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.util.DebugFlags;
import com.evdanix.duiba.util.ShareHelper;
import com.evdanix.duiba.kjb_lib.util.ShareUtils;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.onlineconfig.core.OnlineConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class VideoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Flags 2 and 5 run identical code. A value of 0 (the default for a missing extra) and any
        // value not listed below have no effect.
        int flag = intent.getIntExtra("broadcastMeun", 0);
        if (flag == 1) {
            CourseNavigator.openMenuPage(context);
        } else if (flag == 5) { //视频咨询
            MobclickAgent.onEvent(context, SkuHelper.INSTANCE.getSKU_ID_CURRENT() + "shipinzixun");
            DebugFlags.openConsultation(context, true, 0, "");
        } else if (flag == 3) {//分享应用下载链接
            ShareHelper.share(context, context.getString(R.string.kjb_self_app_name), StringUtil.appendStrings("http://a.app.qq.com/o/simple.jsp?pkgname=", context.getPackageName()), context.getString(R.string.kjb_video_share_sub) + context.getString(R.string.kjb_self_app_name) + context.getString(R.string.kjb_video_share_sub2), "", "", StringUtil.appendStrings("http://a.app.qq.com/o/simple.jsp?pkgname=", context.getPackageName()), context.getString(R.string.kjb_exe_text_kjb_des), context.getString(R.string.kjb_exe_text_kjb_des), StringUtil.appendStrings("http://a.app.qq.com/o/simple.jsp?pkgname=", context.getPackageName()));
        } else if (flag == 4) {
            CourseNavigator.openMenuPage(context, true);
        } else if (flag == 2) {
            MobclickAgent.onEvent(context, SkuHelper.INSTANCE.getSKU_ID_CURRENT() + "shipinzixun");
            DebugFlags.openConsultation(context, true, 0, "");
        } else if (flag == 7) {//打开广告
            final String adbannerUrl = intent.getStringExtra("adbannerUrl");
            if (adbannerUrl != null) {
                boolean needLogin = false;
                String noNeedLoginUrls = OnlineConfig.getInstance().getValue(context, "not_need_login_wap_urls");
                // An empty config value is replaced by a built-in list of two host-and-path
                // patterns.
                noNeedLoginUrls = TextUtils.isEmpty(noNeedLoginUrls) ? ".learnapp.example/mobile/check/mobileLogin/,.learnapp.example/wap/comDetail/" : noNeedLoginUrls;
                final String[] noNeedLoginUrlsArray = noNeedLoginUrls.split(",");
                for (int i = 0; i < noNeedLoginUrlsArray.length; i++) {
                    // As soon as any list entry matches, needLogin is set and the loop stops.
                    if (matchesLoginUrl(adbannerUrl, noNeedLoginUrlsArray[i])) {
                        needLogin = true;
                        break;
                    }
                }
                if (needLogin) {
                    User user = SkuConfigHolder.getUser(context);
                    // Without a stored user the login page still opens, with id 0 and an empty
                    // password.
                    int userId = 0;
                    String password = "";
                    if (user != null) {
                        userId = user.getId();
                        password = user.getPassword();
                    }
                    CourseNavigator.openWebWithLogin(context, userId, password, adbannerUrl, "");
                } else {
                    ShareUtils.openWebPage(context, adbannerUrl, "", false, context.getString(R.string.kjb_lib_ic_share_03), "", "", adbannerUrl);
                }
            }
        }
    }

    private static boolean matchesLoginUrl(String url, String pattern) {
        // Empty entries, such as one produced by a trailing comma in the config list, never match.
        if (TextUtils.isEmpty(pattern)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Only the host is lowercased; the pattern and the path are compared case-sensitively.
        host = host.toLowerCase(Locale.US);
        String path = uri.getPath() == null ? "" : uri.getPath();
        String hostAndPath = host + path;
        // A hit that starts after the host's end lies wholly in the path, so the search stops
        // there.
        for (int idx = hostAndPath.indexOf(pattern); idx >= 0 && idx <= host.length(); idx = hostAndPath.indexOf(pattern, idx + 1)) {
            if (idx + pattern.length() >= host.length()) {
                return true;
            }
        }
        return false;
    }
}
