/*
 * Handles broadcasts from the question-bank module. Only an action equal to the app package name
 * plus the qbank action suffix is processed, and an int type extra in its bundle picks one branch.
 * Share types read a title, content, link and optional image URL from the bundle and open the
 * share panel over the current foreground activity. Consult types open a customer-service chat
 * chosen by the sending page's position key, and other types open login, a forum topic, the class
 * list or the offline cache. Report shares build a custom share panel whose per-platform
 * parameters are filled only after storage permission is granted.
 */
package com.evdanix.bang.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.bang.R;
import com.evdanix.bang.ui.learn.MyClassActivity;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.KefuTalkConstans;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.library.duia_utils.DuiaToastUtil;
import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.library.share.selfshare.SelfCallback;
import com.evdanix.library.share.selfshare.SelfPlatform;
import com.evdanix.library.share.selfshare.SelfShareBuilder;
import com.evdanix.library.share.selfshare.SelfShareItem;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.qbank_transfer.QbankActions;

import java.util.ArrayList;
import java.util.List;

import unnamed.MemberInfoFacade;
import unnamed.ConfigFacade;
import unnamed.CommonUtils2;
import unnamed.AppManagerHolder;
import unnamed.ToastUtils;
import unnamed.PermissionUtils;

/**
 * ==============================================
 * 接收题库模块的广播，处理分享、咨询、登录等跳转
 * ==============================================
 */
public class QbankReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // The expected action is rebuilt on every call from this app's package name plus the
        // QbankActions suffix, so the same suffix under another package prefix does not match.
        final String QUESTION_ACTION = AppUtils.getPackageName() + QbankActions.actionIds.getQBANK_ACTION();
        if (QUESTION_ACTION.equals(action)) {
            Bundle bundle = intent.getExtras();
            // A matching action that carries no extras is ignored.
            if (bundle != null) {
                // getInt returns 0 when the key is absent, and 0 matches none of the literal
                // branches 1 to 4.
                int type = bundle.getInt(QbankActions.actionIds.getQBANK_ACTION_TYPE_KEY());
                Log.d("QbankReceiver", "action : " + action + ", type : " + type);
                if (type == 1) { //专属讲义分享
                    String title = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_TITLE());
                    String shareContent = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_CONTENT());
                    String shareLink = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_LINK());
                    String shareWeiboLink = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_WEIBO_LINK());
                    String shareWeiboContent = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_WEIBO_CONTENT());
                    String shareImgUrl = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_IMG());
                    // A non-empty image URL is shared as given; a null or empty one falls back to
                    // the bundled share icon drawable.
                    if (!TextUtils.isEmpty(shareImgUrl)) { //先分享图片
                        // The panel is attached to whatever activity the app manager reports as
                        // current, not to the receiver's context.
                        ShareSdkUtil.showShare(AppManagerHolder.getAppManager().currentActivity(), title, shareContent, shareLink, shareImgUrl);
                    } else {
                        ShareSdkUtil.showShare(AppManagerHolder.getAppManager().currentActivity(), title, shareContent, shareLink, R.drawable.bang_share_icon);
                    }
                } else if (type == 2) { //专题分享
                    // Follows the same steps as type 1: a non-empty image URL is shared, otherwise
                    // the bundled icon.
                    String title = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_TITLE());
                    String shareContent = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_CONTENT());
                    String shareLink = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_LINK());
                    String shareWeiboLink = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_WEIBO_LINK());
                    String shareWeiboContent = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_WEIBO_CONTENT());
                    String shareImgUrl = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_IMG());
                    if (!TextUtils.isEmpty(shareImgUrl)) { //先分享图片
                        ShareSdkUtil.showShare(AppManagerHolder.getAppManager().currentActivity(), title, shareContent, shareLink, shareImgUrl);
                    } else {
                        ShareSdkUtil.showShare(AppManagerHolder.getAppManager().currentActivity(), title, shareContent, shareLink, R.drawable.bang_share_icon);
                    }
                } else if (type == 3) { //咨询
                    //咨询页面  参照报告页
                    String consultPosition = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_CONSULT_POSITION());//页面位置，用于传递客服那边统计来源
                    // The position key picks both the chat entry number and the source tag passed
                    // on. All six report-page keys collapse to the single tag c_report, and a key
                    // matching none of the lists opens no chat.
                    if (consultPosition.equals("c_report") || consultPosition.equals("c_tkbgzxkd_tikuconsult")
                            || consultPosition.equals("c_tkbgzxzx_tikuconsult")
                            || consultPosition.equals("c_tkbgzxzt_tikuconsult")
                            || consultPosition.equals("c_tkbgzxmn_tikuconsult")
                            || consultPosition.equals("c_tkbgzxzj_tikuconsult")) {
                        //报告页
                        AppJumpUtils.startXiaoNeng(context, true, KefuTalkConstans.getQBankBaoGaoEntNumber(), "c_report");
                    } else if (consultPosition.equals("r_tiku") || consultPosition.equals("r_ztmkzckd_tikuregister") || consultPosition.equals("r_ztmkzczx_tikuregister") || consultPosition.equals("r_ztmkzczt_tikuregister") || consultPosition.equals("r_ztmkzcmn_tikuregister") || consultPosition.equals("r_ztmkzczj_tikuregister") || consultPosition.equals("c_guide_login")) {
                        // The registration-page keys and c_guide_login all open the login entry
                        // number with the tag c_guide_login.
                        AppJumpUtils.startXiaoNeng(context, true, KefuTalkConstans.getQBankLoginEntNumber(), "c_guide_login");
                    } else if (consultPosition.equals("c_guide_vip")) {
                        //VIP页面
                        AppJumpUtils.startXiaoNeng(context, true, KefuTalkConstans.getQBankVipEntNumber(), "c_guide_vip");
                    }
                } else if (type == 4) {//去登录
                    // Opens the login screen with empty source strings and a null last argument.
                    AppJumpUtils.startDuiaLoginActivity(context,"", "", null);
                } else if (type == QbankActions.actionIds.getQBANK_LIAOYILIAO()) {//聊一聊
                    // A missing topic id reads as 0, so any id that is not positive shows the wait
                    // toast instead of opening the forum topic.
                    final int topicId = bundle.getInt(QbankActions.actionIds.getQBANK_ACTION_LIAO_TOPIC_ID());
                    if (topicId > 0) {
                        LunTanAppUtils.openTopicDetail(AppManagerHolder.getAppManager().currentActivity(), topicId, "求助、提问");
                    } else {
                        DuiaToastUtil.show(context, "正在召集小伙伴，请稍后！");
                    }
                } else if (type == QbankActions.actionIds.getQBANK_TITLE_SHARE()) {//专属讲义分享
                    // Same share flow as types 1 and 2, reached through a type id supplied by
                    // QbankActions instead of a literal.
                    String title = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_TITLE());
                    String shareContent = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_CONTENT());
                    String shareLink = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_LINK());
                    String shareWeiboLink = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_WEIBO_LINK());
                    String shareWeiboContent = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_WEIBO_CONTENT());
                    String shareImgUrl = bundle.getString(QbankActions.actionIds.getQBANK_ACTION_SHARE_IMG());
                    if (!TextUtils.isEmpty(shareImgUrl)) { //先分享图片
                        ShareSdkUtil.showShare(AppManagerHolder.getAppManager().currentActivity(), title, shareContent, shareLink, shareImgUrl);
                    } else {
                        ShareSdkUtil.showShare(AppManagerHolder.getAppManager().currentActivity(), title, shareContent, shareLink, R.drawable.bang_share_icon);
                    }


                } else if (type == QbankActions.actionIds.getQBANK_HOMEWORK()) {//作业列表
                    // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
                    // activity, and startActivity from a non-activity context without it throws.
                    Intent intent1 = new Intent(context, MyClassActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                } else if (type == QbankActions.actionIds.getQBANK_JUMP_TO_DOWNLOAD()) {//下载页面（导出的 PDF 在其中）
                    // Opens the offline-cache screen; no bundle data is read for this type.
                    OfflineFrameHelper.startOfflineCache();
                } else if (type == QbankActions.actionIds.getQBANK_REPORT_SHARE() || type == QbankActions.actionIds.getQBANK_MOCK_REPORT_SHARE() || type == QbankActions.actionIds.getQBANK_RANKORBIGDATA_SHARE()) {//报告分享
                    // All three report types share one panel: WeChat friends and Moments are
                    // always listed, and a poster entry is added only for the
                    // QBANK_MOCK_REPORT_SHARE type.
                    List<SelfShareItem> shareItems = new ArrayList<>();
                    // These values are read straight from the intent extras rather than from the
                    // bundle, and webpageUrl and imgUrl2 both come from the applet-path key.
                    String imgUrl = intent.getStringExtra(QbankActions.actionIds.getQBANK_ACTION_SHARE_IMG());
                    String webpageUrl = intent.getStringExtra(QbankActions.actionIds.getQBANK_ACTION_APPLET_PATH());
                    String imgUrl2 = intent.getStringExtra(QbankActions.actionIds.getQBANK_ACTION_APPLET_PATH());//小程序路径
                    shareItems.add(new SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null));
                    shareItems.add(new SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null));
                    if (type == QbankActions.actionIds.getQBANK_MOCK_REPORT_SHARE()) {//模考报告分享，增加生成海报分享
                        // The poster entry is registered under QZone's platform name and icon,
                        // with the share icon drawable attached.
                        shareItems.add(new SelfShareItem("生成海报", SelfPlatform.SELFPLATFORM_QZONE_ICON, QZone.NAME, context.getResources().getDrawable(R.drawable.bang_share_icon), true));
                    }
                    // Title and body both use this sentence, which embeds the member's SKU name
                    // taken from MemberInfoFacade.
                    String content = "我在示例学堂" + MemberInfoFacade.getSkuName(context) + "做题呢，你也来参加吧！";
                    // The share URL and image URL set here are fixed. The per-platform content
                    // that actually goes out is decided in the customize callback below.
                    SelfShareBuilder selfShareBuilder = new SelfShareBuilder()
                            .buildContentText(content)
                            .buildTitle(content)
                            .buildShareUrl("https://img.example/app/icon/app_icon.png")
                            .buildShareImageUrl("https://img.example/app/icon/app_icon.png")
                            .buildShareIcLauncherResId(ConfigFacade.getAppShareIconRes())
                            .buildSharePlatformsList(shareItems)
                            .buildShareContentCustomizeCallback((platform, paramsToShare) -> {
                                        // Share parameters are changed only after read and write
                                        // storage permission succeeds. On failure a centered toast
                                        // is shown and this callback changes nothing.
                                        PermissionUtils.CheckStoragePermission(context, new PermissionUtils.PermissionCallback() {
                                            @Override
                                            public void success() {
                                                // For WeChat friends, a mock report shares an image
                                                // whose path is the applet-path value, and the
                                                // QBANK_RANKORBIGDATA_SHARE type shares the image
                                                // URL. Every other report type shares a mini-program
                                                // page.
                                                if (platform.getName().equalsIgnoreCase(Wechat.NAME)) {
                                                    if (type == QbankActions.actionIds.getQBANK_MOCK_REPORT_SHARE()) {
                                                        paramsToShare.setShareType(Platform.SHARE_IMAGE);
                                                        paramsToShare.setImagePath(webpageUrl);
                                                    } else if (type == QbankActions.actionIds.getQBANK_RANKORBIGDATA_SHARE()) {
                                                        paramsToShare.setShareType(Platform.SHARE_IMAGE);
                                                        paramsToShare.setImagePath(imgUrl);
                                                    } else {
                                                        // When CommonUtils2.checkString rejects the
                                                        // mini-program path, the method returns early and
                                                        // leaves the WeChat parameters as they were.
                                                        if (!CommonUtils2.checkString(imgUrl2)) {
                                                            return;
                                                        }
                                                        // On the debug channel the mini-program path is also
                                                        // shown in a long toast.
                                                        if (CommonUtils2.checkString(ConfigFacade.getChannel())) {
                                                            if (ConfigFacade.getChannel().equals("debug")) {
                                                                ToastUtils.showLong(imgUrl2);
                                                            }
                                                        }
                                                        // Path, mini-program user name, SHARE_WXMINIPROGRAM
                                                        // type and program type 0 are set together to form
                                                        // the mini-program share.
                                                        paramsToShare.setWxPath(imgUrl2);
                                                        paramsToShare.setWxUserName("YOUR_WX_MINIPROGRAM_ID");
                                                        paramsToShare.setShareType(Platform.SHARE_WXMINIPROGRAM);
                                                        paramsToShare.setWxMiniProgramType(0);
                                                    }
                                                } else if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                                    // Moments always shares the image URL as an image
                                                    // for all three report types. Any other platform
                                                    // name gets no changes here.
                                                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                                                    paramsToShare.setImagePath(imgUrl);
                                                }
                                            }

                                            @Override
                                            public void fail(List<String> allFailPermissions) {
                                                ToastUtils.showCenterMessage("权限获取失败");

                                            }
                                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    }
                            );

                            // Only the mock-report panel gets a self callback, and the builder
                            // returned by buildShareSelfCallBack replaces the old reference. The
                            // callback opens the mock poster page and ignores its int argument.
                            if (type == QbankActions.actionIds.getQBANK_MOCK_REPORT_SHARE()){
                                selfShareBuilder = selfShareBuilder.buildShareSelfCallBack(new SelfCallback() {
                                    @Override
                                    public void callBack(int type) {
                                       QbankTransferHelper.getInstance().toMockPoster();
                                    }
                                });
                            }

                    // Unlike the other share branches, this panel is shown with the receiver's
                    // context rather than the current activity.
                    ShareSdkUtil.showShare(context, selfShareBuilder);

                }


            }

        }
    }

}
