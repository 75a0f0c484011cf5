/*
 * Shows a share sheet for teaching material when a broadcast arrives, using the shareUrl,
 * shareImageUrl and shareTitle extras. It fills a SelfShareBuilder with two WeChat platform items
 * and body text taken from the online config key "jc_fubiaoti". It then hands the builder to
 * ShareSdkUtil.showShare.
 */
package com.evdanix.duiabang.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.evdanix.library.share.ShareSdkUtil
import com.evdanix.library.share.selfshare.SelfPlatform
import com.evdanix.library.share.selfshare.SelfShareBuilder
import com.evdanix.library.share.selfshare.SelfShareItem
import com.evdanix.livebundle.R
import com.evdanix.onlineconfig.api.OnlineConfigAgent

import unnamed.PicUrlHelper2

/**
 *@功能 跳转到教材分享
 */

class TeachMaterialReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        var shareUrl = intent.getStringExtra("shareUrl")
        var shareImageUrl = intent.getStringExtra("shareImageUrl")
        var shareTitle = intent.getStringExtra("shareTitle")
        val builder: SelfShareBuilder = SelfShareBuilder()
        val selfPlatformItems: MutableList<SelfShareItem> = ArrayList()

        // Only these two SelfShareItem entries, WeChat friends and Moments, are passed to
        // buildSharePlatformsList.
        selfPlatformItems.add(SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null))
        selfPlatformItems.add(SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null))

        // If this config value is null, the content text becomes an empty string.
        var text = OnlineConfigAgent.getInstance().getConfigParams(context, "jc_fubiaoti");
        // The image URL goes through PicUrlHelper2.getPicUrl before use, and the launcher drawable
        // is given as the share icon resource.
        ShareSdkUtil.showShare(context, builder.buildContentText(if(text == null) "" else text).buildTitle(shareTitle).buildShareUrl(shareUrl)
            .buildShareImageUrl(PicUrlHelper2.getPicUrl(shareImageUrl)).buildShareIcLauncherResId(R.drawable.lt_kjb_ic_launcher)
            .buildSharePlatformsList(selfPlatformItems)
            .buildShareContentCustomizeCallback { platform, paramsToShare ->
                if (platform.name.equals(WechatMoments.NAME, ignoreCase = true)) {
                    // For Moments, matched by name ignoring case, the share text is replaced with
                    // the title. Other platforms keep the config text.
                    paramsToShare.setText(shareTitle) }
            })
    }
}
