/*
 * Opens a web page from a live-broadcast notification. On the matching action it clears all
 * WebView cookies, then builds a fresh cookie from the saved user and the target URL. It hands
 * both to the in-app web page launcher.
 */
package com.evdanix.kj.kjb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.evdanix.duiba.kjb_lib.util.WebPageLauncher;
import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.kj.kjb.web.CookieHelper;

/**
 * 直播信息消息通知提醒广播接收器
 */
public class ZhiBoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (!TextUtils.isEmpty(action)) {
			if (action.equals(StringUtil.appendStrings(context.getPackageName(),".jump.WebMessageShowActivity"))) {
				// Cookies are removed and synced before the new cookie is built, so cookies from
				// an earlier session are not sent with the page.
				CookieSyncManager.createInstance(context);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeAllCookie();
				CookieSyncManager.getInstance().sync(); 
				// The sender must include this bundle; its url is used both for building the
				// cookie and as the page to open.
				Bundle bundle = intent.getBundleExtra("bundle");//获取bundle
				String url = bundle.getString("url");
				User user = SkuConfigHolder.getUser(context);
				// With no saved user, uid 0 and an empty token go into the cookie.
				int uid=0;
				String token = "";
				if (user != null) {
					uid = user.getId();
					token = user.getPassword();
				}
				String cookie = CookieHelper.getInstance().buildCookie(context, uid, token, url);
				WebPageLauncher.open(context, cookie, "", false, context.getString(ResourceIds.string.kjb_lib_ic_share_03),
						"", "", url);
			}
		}
	}
}
