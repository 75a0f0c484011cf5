/*
 * Reacts to the package-scoped NPS broadcast. The cast type "nps_share" opens the share panel with
 * a link, title and text read from online config, and "nps_feedback" opens the feedback screen.
 */
package com.evdanix.duiba.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.onlineconfig.core.OnlineConfig;

import unnamed.AppLauncherKt;

public class NpsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(StringUtil.appendStrings(context.getPackageName(), ".npsFeedbackShare"))) {
            if (intent.getStringExtra("nps_castType").equals("nps_share")) {
                String shareUrl = OnlineConfig.getInstance().getValue(context, "npsShareUrl");
                String shareTitle = OnlineConfig.getInstance().getValue(context, "npsShareTitle");
                String shareText = OnlineConfig.getInstance().getValue(context, "npsShareText");
                // A config URL that is empty or does not contain "http" is replaced by an
                // app-store download link built from the package name.
                if (TextUtils.isEmpty(shareUrl) || !shareUrl.contains("http")) {
                    shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=" + context.getPackageName();
                }
                // An empty config title or text falls back to a built-in string; the last argument
                // is always an empty string.
                ShareSdkUtil.showShare(context, TextUtils.isEmpty(shareTitle) ? "我给这App打9.9分！" : shareTitle, TextUtils.isEmpty(shareText) ? "东半球第二好用的金融类考试学习软件" : shareText, shareUrl, "");
            } else if (intent.getStringExtra("nps_castType").equals("nps_feedback")) {
                AppLauncherKt.jumpFeedbackActivity(context);
            }
        }
    }
}
