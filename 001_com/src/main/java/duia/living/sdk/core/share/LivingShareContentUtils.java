/*
 * Builds and opens a social share for a live or recorded class from values carried in an Intent.
 * getShareContent maps the intent's "source" and "share_Type" extras to a numeric share type id.
 * For the two wmock ids on the Wechat channel, it builds a mini-program path from LVDataTransfer
 * data and hands it to the registered IShareWachat callback. Otherwise it fetches share templates
 * from LivingRestApi and passes the result, or null, to showLivingContent or showVodContent, which
 * end in share or showShareDefualt. The source, type id and callback live in static fields, so
 * they carry over from one call to the next.
 */
package duia.living.sdk.core.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.library.share.OnekeyShareBuilder;
import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.lang.reflect.Method;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.init.LivingCreater;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.net.LivingRestApi;
import duia.living.sdk.core.utils.AppUtils;

import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.AppContextHolder;

public class LivingShareContentUtils {
    /**
     * 公开课分享  直播
     */
    public static final int SHARE_TYPE_ID_GKK_LIVING = 11;
    /**
     * 公开课分享  点播
     */
    public static final int SHARE_TYPE_ID_GKK_RECORD = 12;
    /**
     * 正课APP分享  直播
     */
    public static final int SHARE_TYPE_ID_ZK_LIVING = 13;
    /**
     * 正课APP分享  点播
     */
    public static final int SHARE_TYPE_ID_ZK_RECORD = 14;
    /**
     * 正题库APP分享  直播
     */
    public static final int SHARE_TYPE_ID_ZTK_LIVING = 16;
    /**
     * 正题库APP分享  点播
     */
    public static final int SHARE_TYPE_ID_ZTK_RECORD = 17;
    /**
     * wmock分享  点播
     */
    public static final int SHARE_TYPE_ID_WMOCK_RECORD = 18;
    /**
     * wmock分享  直播
     */
    public static final int SHARE_TYPE_ID_WMOCK_LIVING = 19;

    /**
     * Set by getShareContent and used as the key for the template request. It is only assigned
     * when the source is 1 to 4, so any other source leaves the value from an earlier call, or 0
     * before the first one.
     */
    public static int shareTypeId;
    /**
     * Read from the "source" extra, or -1 when the extra is absent. It is kept in a field because
     * share reads it after the asynchronous response arrives, to decide on the Wechat mini-program
     * route for source 2.
     */
    private static int mShareSource;
    /**
     * Only the overload that takes a callback assigns this, and nothing here clears it. Later
     * calls through the other entry points therefore still reach the last callback stored.
     */
    private static APPReflect.IShareWachat mIShareWachat;

    /**
     * Uses the caller's context and leaves the stored Wechat callback as it is.
     */
    public static void onLivingShare(Context mContext, Intent mIntent, String channel) {
        getShareContent(mContext, mIntent, channel);
    }

    /**
     * Stores the callback before fetching, so both the wmock branch and share can reach it during
     * this request.
     */
    public static void onLivingShare(Intent mIntent, String channel, APPReflect.IShareWachat mIShareWachat) {
        LivingShareContentUtils.mIShareWachat = mIShareWachat;
        getShareContent(AppContextHolder.context(), mIntent, channel);
    }

    /**
     * Same flow as the first overload, but with the application context from AppContextHolder
     * instead of a caller-supplied one.
     */
    public static void reflectLivingShare(Intent mIntent, String channel) {
        getShareContent(AppContextHolder.context(), mIntent, channel);
    }

    /**
     * Reads the share extras from the intent and chooses a share type id. It then either hands a
     * mini-program path to the Wechat callback, or requests templates and renders text from them
     * or from built-in wording.
     */
    public static void getShareContent(final Context mContext, final Intent mIntent, final String channel) {
        final String shareTitle = mIntent.getStringExtra("share_Title");
        final String skuName = mIntent.getStringExtra("skuName");
        final String shareUrl = mIntent.getStringExtra("shareUrl");
        mShareSource = mIntent.getIntExtra("source", -1);
        final String className = mIntent.getStringExtra("className");
        // Any value other than "record" is treated as a live share in every branch below.
        final String shareType = mIntent.getStringExtra("share_Type");
        /**获取分享类型id*/
        if (shareType.equals("record")) {
            if (mShareSource == 2) {
                shareTypeId = SHARE_TYPE_ID_GKK_RECORD;
            } else if (mShareSource == 1) {
                shareTypeId = SHARE_TYPE_ID_ZK_RECORD;
            } else if (mShareSource == 3) {
                shareTypeId = SHARE_TYPE_ID_ZTK_RECORD;
            } else if (mShareSource == 4) {
                shareTypeId = SHARE_TYPE_ID_WMOCK_RECORD;
            }
        } else {
            if (mShareSource == 2) {
                shareTypeId = SHARE_TYPE_ID_GKK_LIVING;
            } else if (mShareSource == 1) {
                shareTypeId = SHARE_TYPE_ID_ZK_LIVING;
            } else if (mShareSource == 3) {
                shareTypeId = SHARE_TYPE_ID_ZTK_LIVING;
            } else if (mShareSource == 4) {
                shareTypeId = SHARE_TYPE_ID_WMOCK_LIVING;
            }
        }
        // Only the wmock ids on the Wechat channel skip the network request. If no callback is
        // registered, this branch does nothing at all.
        if ((shareTypeId == SHARE_TYPE_ID_WMOCK_RECORD || shareTypeId == SHARE_TYPE_ID_WMOCK_LIVING) && channel.equals(Wechat.NAME)) {
            if (mIShareWachat != null) {
                String shareTitle2;
                // The picture address stays fixed for every wmock share, whatever the class.
                String shareUrl2 = "http://img.example/app/icon/mock_jf.png";
                String shareMiniUrl = "";
                // The title wraps the intent's share_Title value in fixed wording.
                shareTitle2 = "【优学在线】我正在《" + shareTitle + "》学习";
                if (shareTypeId == SHARE_TYPE_ID_WMOCK_RECORD) {
                    // The recorded path takes its room, record and live ids from the current vod
                    // data and sends courseId as mockExamId. The share title is concatenated into
                    // the query as is.
                    shareMiniUrl = "/openclass/pages/replay/player/index?roomId=" + LVDataTransfer.getInstance().getLvData().vodPlayUrl
                            + "&recordId=" + LVDataTransfer.getInstance().getLvData().vodccRecordId + "&id=0&share=1&liveid=" + LVDataTransfer.getInstance().getLvData().vodccLiveId + "&skuId=" + LVDataTransfer.getInstance().getLvData().skuID + "&name=" +
                            shareTitle + "&com_type=mock&mockExamId=" + LVDataTransfer.getInstance().getLvData().courseId ;
                } else if (shareTypeId == SHARE_TYPE_ID_WMOCK_LIVING) {
                    // The live path uses liveId as the room, fixed zero record and live ids, and
                    // passes the title as roomTitle rather than name.
                    shareMiniUrl = "/openclass/pages/live/player/index?roomId=" + LVDataTransfer.getInstance().getLvData().liveId
                            + "&recordId=0" + "&id=0&share=1&liveid=0&skuId=" + LVDataTransfer.getInstance().getLvData().skuID + "&roomTitle=" +
                            shareTitle + "&com_type=mock&mockExamId=" + LVDataTransfer.getInstance().getLvData().courseId;
                }
                // The callback receives the title, the picture address and the mini-program path,
                // in that order.
                mIShareWachat.onShreWachat(shareTitle2, shareUrl2, shareMiniUrl);
            }
        } else {
            // Requests templates keyed by the app type from LivingCreater and the type id chosen
            // above. All three observer callbacks below end in one of the two render methods.
            ServiceGenerator.getService(LivingRestApi.class)
                    .getShareContent(LivingCreater.getInstance().appType, shareTypeId)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<ShareContentEntity>() {
                        @Override
                        protected void onSuccess(ShareContentEntity shareContentEntity) {
                            // A template is used only when both its text and its title are
                            // non-empty. Otherwise null is passed, which makes the render methods
                            // use their built-in wording.
                            if (!TextUtils.isEmpty(shareContentEntity.getTxContent()) && !TextUtils.isEmpty(shareContentEntity.getTxTitle())) {
                                if (shareType.equals("record")) {
                                    showVodContent(shareContentEntity, mContext, shareTitle, skuName, shareUrl, mShareSource, className, channel);
                                } else {
                                    showLivingContent(shareContentEntity, mContext, shareTitle, skuName, shareUrl, mShareSource, className, channel);
                                }
                            } else {
                                if (shareType.equals("record")) {
                                    showVodContent(null, mContext, shareTitle, skuName, shareUrl, mShareSource, className, channel);
                                } else {
                                    showLivingContent(null, mContext, shareTitle, skuName, shareUrl, mShareSource, className, channel);
                                }
                            }
                        }

                        // A failure response still leads to a share, with null forcing the
                        // built-in text.
                        @Override
                        protected void onException(BaseModel baseResult) {
                            super.onException(baseResult);
                            if (shareType.equals("record")) {
                                showVodContent(null, mContext, shareTitle, skuName, shareUrl, mShareSource, className, channel);
                            } else {
                                showLivingContent(null, mContext, shareTitle, skuName, shareUrl, mShareSource, className, channel);
                            }
                        }

                        // A transport or parsing error likewise falls back to the built-in text,
                        // so the user still gets a share sheet.
                        @Override
                        public void onError(Throwable error) {
                            super.onError(error);
                            if (shareType.equals("record")) {
                                showVodContent(null, mContext, shareTitle, skuName, shareUrl, mShareSource, className, channel);
                            } else {
                                showLivingContent(null, mContext, shareTitle, skuName, shareUrl, mShareSource, className, channel);
                            }
                        }
                    });
        }
    }

    /**
     * Opens a share from already rendered template text. On Wechat with source 2 and a registered
     * callback, it sends a class-detail mini-program path keyed by courseId instead of opening the
     * share sheet. A null entity outside that route produces no share and no toast.
     */
    private static void share(Context context, final ShareContentEntity shareContentEntity, final String share_content_title,
                              final String share_content, final String share_content_sina, final String shareUrlAppend, String mChannle) {
        if (mChannle.equals(Wechat.NAME) && mShareSource == 2 && mIShareWachat != null) {
            mIShareWachat.onShreWachat(share_content_title,shareContentEntity.getTxUrl(), "openclass/pages/class_detail/class_detail?liveId=" + LVDataTransfer.getInstance().getLvData().courseId);
        } else {
            if (shareContentEntity != null) {
                // The template's txUrl serves as the shared image.
                String picUrl = shareContentEntity.getTxUrl();
                if (CommonUtils.checkString(shareUrlAppend)) {
                    // The task report runs before the sheet opens, so it happens whether or not
                    // the user completes the share. It uses task type 4 and source -1.
                    completeTasks(LVDataTransfer.getInstance().getLvData().userID, 4, -1);
                    ShareSdkUtil.showShare(context, new OnekeyShareBuilder()
                            .buildContentText(share_content)
                            .buildTitle(share_content_title)
                            .buildShareUrl(shareUrlAppend)
                            .buildShareImageUrl(picUrl)
                            .buildSharePlatforms(mChannle)
                            .buildShareIcLauncherResId(R.drawable.tc_ic_launcher)
                            .buildShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                                @Override
                                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                    // For WeChat Moments, both the title and the text become the
                                    // content string. For Weibo, the link is cleared and appended
                                    // to the Weibo-specific text instead.
                                    if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                                        paramsToShare.setTitle(share_content);
                                        paramsToShare.setText(share_content);
                                    } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                                        paramsToShare.setUrl("");
                                        paramsToShare.setText(share_content_sina + shareUrlAppend);
                                    }
                                }
                            }));
                } else {
                    // Reached when CommonUtils.checkString rejects the share URL, so no share
                    // sheet opens.
                    ToastUtils.showCenterMessage("暂不支持分享");
                }
            }
        }
    }

    /**
     * Renders live-class share text for the given source. Sources 1, 3 and 4 replace "BX" with the
     * class name, and source 2 replaces "GKK" with the share title. All sources replace "SKU" with
     * the sku name. For example, the template "BX SKU" with class "A" and sku "B" becomes "A B".
     */
    public static void showLivingContent(ShareContentEntity mmShareBean, Context context, String mShareTitle, String mSkuName, String shareUrl, int mSource, String mClassName, String mChannle) {
        String st_title = "";
        String st_content = "";
        String share_content_title = "";
        String share_content = "";
        String share_content_sina = "";
        if (mSource == 1) {
            // Built-in wording is used when there is no template or either name it would
            // substitute is empty. Templated text returns early through share, while the built-in
            // text falls through to showShareDefualt below.
            if (mmShareBean == null || TextUtils.isEmpty(mClassName) || TextUtils.isEmpty(mSkuName)) {
                st_title = "【" + AppUtils.getAppName() + "】我正在《" + mShareTitle + "》学习";
                st_content = "我正在听优学在线《" + mShareTitle + "》的直播课，快来跟我一起学习吧！";
            } else {
                // A null template title or text becomes an empty string rather than failing.
                st_title = mmShareBean.getTxTitle() != null ? mmShareBean.getTxTitle().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName) : "";
                st_content = mmShareBean.getTxContent() != null ? mmShareBean.getTxContent().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName) : "";
                if (mmShareBean.getWeiboContent() != null) {
                    share_content_sina = mmShareBean.getWeiboContent().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName);
                }
                share(context, mmShareBean, st_title, st_content, share_content_sina, shareUrl, mChannle);
                return;
            }
        } else if (mSource == 2) {
            // For the open-class source, the share title and sku name are the required names
            // instead of the class name.
            if (mmShareBean == null || TextUtils.isEmpty(mShareTitle) || TextUtils.isEmpty(mSkuName)) {
                st_title = "【" + AppUtils.getAppName() + "】正在免费直播《" + mShareTitle + "》";
                st_content = "我正在听优学在线《" + mSkuName + "》的公开课直播，快来跟我一起学习吧！";
            } else {
                st_title = mmShareBean.getTxTitle() != null ? mmShareBean.getTxTitle().replaceAll("GKK", mShareTitle).replaceAll("SKU", mSkuName) : "";
                st_content = mmShareBean.getTxContent() != null ? mmShareBean.getTxContent().replaceAll("GKK", mShareTitle).replaceAll("SKU", mSkuName) : "";
                if (mmShareBean.getWeiboContent() != null) {
                    share_content_sina = mmShareBean.getWeiboContent().replaceAll("GKK", mShareTitle).replaceAll("SKU", mSkuName);
                }
                share(context, mmShareBean, st_title, st_content, share_content_sina, shareUrl, mChannle);
                return;
            }
        } else if (mSource == 3 || mSource == 4) {
            // Sources 3 and 4 share the same placeholders as source 1, but their built-in wording
            // names the class rather than the share title.
            if (mmShareBean == null || TextUtils.isEmpty(mClassName) || TextUtils.isEmpty(mSkuName)) {
                st_title = "【" + AppUtils.getAppName() + "】我正在《" + mClassName + "》学习";
                st_content = "我正在听优学在线《" + mClassName + "》的直播课，快来跟我一起学习吧！";
            } else {
                st_title = mmShareBean.getTxTitle() != null ? mmShareBean.getTxTitle().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName) : "";
                st_content = mmShareBean.getTxContent() != null ? mmShareBean.getTxContent().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName) : "";
                if (mmShareBean.getWeiboContent() != null) {
                    share_content_sina = mmShareBean.getWeiboContent().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName);
                }
                share(context, mmShareBean, st_title, st_content, share_content_sina, shareUrl, mChannle);
                return;
            }
        } else {
            // An unknown source, including -1 from a missing extra, returns without any share.
            return;
        }
        share_content_title = st_title;
        share_content = st_content;
        // The built-in path takes its picture from a string resource and uses ic_launcher as the
        // icon. The templated path uses the template's image and tc_ic_launcher instead.
        String pic = AppContextHolder.context().getResources().getString(R.string.lv_share_picurl);
        String shareUrlAppend = shareUrl;
        showShareDefualt(context, share_content_title, share_content, pic, shareUrlAppend, R.drawable.ic_launcher, mChannle);
    }

    /**
     * Recorded-class counterpart of showLivingContent, with the same placeholder rules and early
     * returns but different built-in wording. For sources 3 and 4, its built-in text names the
     * share title, not the class name.
     */
    public static void showVodContent(ShareContentEntity mmShareBean, Context context, String mShareTitle, String mSkuName, String shareUrl, int mSource, String mClassName, String mChannle) {
        String st_title = "";
        String st_content = "";
        String share_content_title = "";
        String share_content = "";
        String share_content_sina = "";
        if (mSource == 1) {
            // The name checks appear in the reverse order from the live method, but the effect is
            // the same: any empty name selects the built-in text.
            if (mmShareBean == null || TextUtils.isEmpty(mSkuName) || TextUtils.isEmpty(mClassName)) {
                st_title = "【" + AppUtils.getAppName() + "】我在《" + mShareTitle + "》学习";
                st_content = "我正在听优学在线《" + mShareTitle + "》的课程，快来跟我一起学习吧！";
            } else {
                st_title = mmShareBean.getTxTitle() != null ? mmShareBean.getTxTitle().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName) : "";
                st_content = mmShareBean.getTxContent() != null ? mmShareBean.getTxContent().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName) : "";
                if (mmShareBean.getWeiboContent() != null) {
                    share_content_sina = mmShareBean.getWeiboContent().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName);
                }
                share(context, mmShareBean, st_title, st_content, share_content_sina, shareUrl, mChannle);
                return;
            }
        } else if (mSource == 2) {
            if (mmShareBean == null || TextUtils.isEmpty(mShareTitle) || TextUtils.isEmpty(mSkuName)) {
                st_title = "【" + AppUtils.getAppName() + "】免费课程《" + mShareTitle + "》";
                st_content = "我正在听优学在线《" + mSkuName + "》的公开课，快来跟我一起学习吧！";
            } else {
                st_title = mmShareBean.getTxTitle() != null ? mmShareBean.getTxTitle().replaceAll("GKK", mShareTitle).replaceAll("SKU", mSkuName) : "";
                st_content = mmShareBean.getTxContent() != null ? mmShareBean.getTxContent().replaceAll("GKK", mShareTitle).replaceAll("SKU", mSkuName) : "";
                if (mmShareBean.getWeiboContent() != null) {
                    share_content_sina = mmShareBean.getWeiboContent().replaceAll("GKK", mShareTitle).replaceAll("SKU", mSkuName);
                }
                share(context, mmShareBean, st_title, st_content, share_content_sina, shareUrl, mChannle);
                return;
            }
        } else if (mSource == 3 || mSource == 4) {
            if (mmShareBean == null || TextUtils.isEmpty(mSkuName) || TextUtils.isEmpty(mClassName)) {
                st_title = "【" + AppUtils.getAppName() + "】我在《" + mShareTitle + "》学习";
                st_content = "我正在听优学在线《" + mShareTitle + "》的课程，快来跟我一起学习吧！";
            } else {
                st_title = mmShareBean.getTxTitle() != null ? mmShareBean.getTxTitle().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName) : "";
                st_content = mmShareBean.getTxContent() != null ? mmShareBean.getTxContent().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName) : "";
                if (mmShareBean.getWeiboContent() != null) {
                    share_content_sina = mmShareBean.getWeiboContent().replaceAll("BX", mClassName).replaceAll("SKU", mSkuName);
                }
                share(context, mmShareBean, st_title, st_content, share_content_sina, shareUrl, mChannle);
                return;
            }
        } else {
            // As in the live method, an unrecognised source shares nothing.
            return;
        }
        share_content_title = st_title;
        share_content = st_content;
        String pic = AppContextHolder.context().getResources().getString(R.string.lv_share_picurl);
        String shareUrlAppend = shareUrl;
        showShareDefualt(context, share_content_title, share_content, pic, shareUrlAppend, R.drawable.ic_launcher, mChannle);
    }

    /**
     * Opens the share sheet for built-in text after reporting the share task. It applies the same
     * Moments and Weibo adjustments as share, but the Weibo text is the main content plus the URL,
     * since there is no Weibo template here.
     */
    private static void showShareDefualt(final Context context, final String title, final String share_content, final String pic, final String url, final int iconid, String mChannel) {
        //任务完成
        completeTasks(LVDataTransfer.getInstance().getLvData().userID, 4, -1);
        ShareSdkUtil.showShare(context, title, share_content, pic, url, iconid, mChannel, null, new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                    paramsToShare.setTitle(share_content);
                    paramsToShare.setText(share_content);
                } else if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                    paramsToShare.setUrl("");
                    paramsToShare.setText(share_content + url);
                }
            }
        });
    }


    /**
     * Looks up the static method ReuseCoreApi.completeTasks(long, int, int) by reflection and
     * invokes it. The class object is passed as the receiver, which a static invocation ignores.
     * Any failure, such as a missing method or an exception thrown inside it, is printed and
     * swallowed, so the share still goes ahead.
     */
    public static void completeTasks(long userID, int taskType, int source) {
        try {
            Class<?> clazz = ReuseCoreApi.class;
            Method method = clazz.getDeclaredMethod("completeTasks",
                    long.class, int.class, int.class);
            method.invoke(clazz, userID, taskType, source);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
