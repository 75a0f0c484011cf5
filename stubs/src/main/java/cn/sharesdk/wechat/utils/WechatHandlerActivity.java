// Stand-in for ShareSDK (MobSDK) (cn.sharesdk.wechat.utils.WechatHandlerActivity): the base of the app's
// WXEntryActivity, which WeChat opens with a request; here no request ever arrives, so the
// activity just finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
