/*
 * Handles messages WeChat sends to the app through the ShareSDK handler activity. A message
 * request simply opens the app's launcher activity, and a show-message request displays the
 * extInfo of an app-extend payload.
 */
package com.evdanix.duiba.teacherCard.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WXMediaMessage.IMediaObject;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    public WXEntryActivity() {
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // The launch intent comes from the package manager for this package, so whichever activity
        // the launcher starts is the one brought up.
        Intent iLaunchMyself = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
        this.startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if(msg != null) {
            IMediaObject obj = msg.mediaObject;
            // Only app-extend objects are shown, and their extInfo appears in a toast whose
            // duration 0 equals Toast.LENGTH_SHORT.
            if(obj != null && obj instanceof WXAppExtendObject) {
                WXAppExtendObject appObj = (WXAppExtendObject)obj;
                String extInfo = appObj.extInfo;
                Toast.makeText(this, extInfo, 0).show();
            }
        }

    }
}
