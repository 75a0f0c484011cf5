/*
 * Turns a course-reservation broadcast into a share sheet. onReceive builds the title, text and
 * link from the intent extras, and showOpenCourseInfoContent lists four platforms and adjusts the
 * share parameters per platform just before each share goes out.
 */
package com.evdanix.duiabang.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.duiba.teacherCard.R;
import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.library.share.selfshare.SelfPlatform;
import com.evdanix.library.share.selfshare.SelfShareBuilder;
import com.evdanix.library.share.selfshare.SelfShareContentCustomizeCallback;
import com.evdanix.library.share.selfshare.SelfShareItem;
import com.evdanix.tool_core.api.ReuseCoreApi;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigFacade;
import unnamed.ApiUrls;
import unnamed.UserInfoHelper;

public class OpenCourseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Missing id extras default to 0, giving a link ending in /openinfo/0/0, and a missing
        // title is concatenated as the text "null".
        long liveId = intent.getLongExtra("opencourse_liveId", 0);
        String sharetitle = "我预约了" + context.getString(R.string.ssx_app_name) + "《" + intent.getStringExtra("opencourse_title") + "》的公开课，快来跟我一起学习吧";
        String sharecontent = "乐学课堂|国内领先的在线职业教育品牌";
        // For skuId 12 and liveId 345, the link is the configured share base plus
        // /openinfo/12/345.
        String shareurl = ApiUrls.getShareUrl() + "/openinfo/" + intent.getLongExtra("opencourse_skuId", 0) + "/" + liveId;
        showOpenCourseInfoContent(context,sharetitle,sharecontent,shareurl,liveId);
    }

    public void showOpenCourseInfoContent(Context context, final String title, String content, final String shareUrl,
                                          final long liveId) {
        // Each item pairs a label and icon with the ShareSDK platform name that onShare later
        // compares against.
        List<SelfShareItem> mSelfShareItems=new ArrayList<>();
        mSelfShareItems.add(new SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null));
        mSelfShareItems.add(new SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null));
        mSelfShareItems.add(new SelfShareItem("微博", SelfPlatform.SELFPLATFORM_SINAWEIBO_ICON, SinaWeibo.NAME, null));
        mSelfShareItems.add(new SelfShareItem("QQ", SelfPlatform.SELFPLATFORM_QQ_ICON, QQ.NAME, null));
        ShareSdkUtil.showShare(context, new SelfShareBuilder()
                //设置分享显示的内容
                .buildContentText(content)
                //设置分享的标题
                .buildTitle(title)
                //设置分享的URL链接
                .buildShareUrl(shareUrl)
                //设置分享显示的图片
                .buildShareImageUrl("http://img.example/app/icon/share_app.png")
                .buildSharePlatformsList(mSelfShareItems)
                //设置分享的图标
                .buildShareIcLauncherResId(com.evdanix.bang.R.drawable.v3_0_ic_share_launcher)
                .buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {


                        // Runs for whichever platform is picked, before any branch, so the task is
                        // reported even for QQ, whose parameters stay unchanged.
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId(),4,-1);
                        // Names are compared ignoring case; a platform matching none of the three
                        // branches shares the builder's content as set above.
                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                            //微信朋友圈分享的标题
                            paramsToShare.setTitle(title);
                            paramsToShare.setText(title);
                        }else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                            //新浪微博：标题后接链接作为文本
                            String inputContent = title + shareUrl;
                            // The link is cleared and appended to the text instead, so title "T"
                            // and link "U" give the text "TU".
                            paramsToShare.setUrl("");
                            paramsToShare.setText(inputContent);
                        }else if (platform.getName().equalsIgnoreCase(Wechat.NAME)){
                            //微信小程序字段
                            paramsToShare.setWxPath("openclass/pages/class_detail/class_detail?liveId=" + liveId);
                            paramsToShare.setWxUserName("YOUR_MINI_PROGRAM_ID");
                            // Turns the WeChat friend share into a mini-program card whose page
                            // path carries the live id, such as ...?liveId=345.
                            paramsToShare.setShareType(Platform.SHARE_WXMINIPROGRAM);
                            // The mini-program type is 0 only when the configured environment
                            // equals the constant compared here, and 2 otherwise.
                            paramsToShare.setWxMiniProgramType(ConfigFacade.getEnvironment() == 258546 ? 0 : 2);
                        }

                    }
                })
        );
    }
}
