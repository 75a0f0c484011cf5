/*
 * Static helpers for the single video page with no shared state: an orientation test and a WeChat
 * share sheet whose text, host and picture fall back to built-in values. There are also two icon
 * cross-fades and the like button's swell and flow animation.
 */
package com.evdanix.wulivideo.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.library.share.selfshare.SelfPlatform;
import com.evdanix.library.share.selfshare.SelfShareBuilder;
import com.evdanix.library.share.selfshare.SelfShareItem;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import unnamed.CommonUtils2;
import com.evdanix.wulivideo.core.view.DuiaFlowAnimView;
import com.evdanix.wulivideo.entity.TSpeakEntity;
import com.evdanix.wulivideo.helper.UserHelper;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import duia.duiaapp.wulivideo.R;
import unnamed.MarkPresenter;

/** The single video page's share, orientation and like/collect icon animations. */
public class VideoViewUtils {

    /** True in portrait. */
    public static boolean isOrientation(Context context) {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Shares the video (or, with commentId, one of its remarks) to WeChat as the list does; a
     * finished share of the video goes to the presenter.
     */
    public static void share(Activity activity, final TSpeakEntity entity, final String commentId, final MarkPresenter presenter) {
        // The share text and the share host both come from online config keys. Each is replaced by
        // a built-in default when CommonUtils2.checkString rejects it.
        String configContent = OnlineConfigAgent.getInstance().getConfigParams(activity.getApplicationContext(), "smallvideo_v458_share_content");
        String shareContent = !CommonUtils2.checkString(configContent) ? "颜值高的示例老师有话对你说，快来看看吧！" : configContent;
        String shareHost = OnlineConfigAgent.getInstance().getConfigParams(activity.getApplicationContext(), "smallvideo_v458_share_host");
        if (!CommonUtils2.checkString(shareHost)) {
            shareHost = "https://share.example/";
        }
        // Only the two WeChat targets are offered.
        List<SelfShareItem> platformList = new ArrayList<>();
        platformList.add(new SelfShareItem("微信好友", SelfPlatform.SELFPLATFORM_WX_ICON, Wechat.NAME, null));
        platformList.add(new SelfShareItem("朋友圈", SelfPlatform.SELFPLATFORM_WXMENT_ICON, WechatMoments.NAME, null));
        // The picture is the first non-empty of these: the entity's share image, its line-two
        // image, its line-one image, and last the string resource.
        String shareImgUrl = !TextUtils.isEmpty(entity.getShareImage()) ? entity.getShareImage()
                : !TextUtils.isEmpty(entity.getLineTwoImage()) ? entity.getLineTwoImage()
                : !TextUtils.isEmpty(entity.getLineOneImage()) ? entity.getLineOneImage()
                : activity.getString(R.string.tspeak_share_picurl);
        // UserHelper builds the link from the host, the video id and commentId; the title is the
        // video's content text.
        ShareSdkUtil.showShare(activity, new SelfShareBuilder()
                .buildTitle(entity.getContent())
                .buildContentText(shareContent)
                .buildShareImageUrl(shareImgUrl)
                .buildShareUrl(UserHelper.getInstance().getShareUrl(shareHost, entity.getId(), commentId))
                .buildSharePlatformsList(platformList)
                .buildShareIcLauncherResId(R.drawable.tc_ic_launcher)
                .buildShareContentCustomizeCallback((platform, sp) -> {
                    // Runs when the builder's content-customize callback fires. Only a share of
                    // the whole video (an empty commentId) with a presenter is reported, passing
                    // the video id, the sku id from UserHelper and -1.
                    if (TextUtils.isEmpty(commentId) && presenter != null) {
                        presenter.shareSuccess(entity.getId(), UserHelper.getInstance().getSkuId(), -1);
                    }
                }));
    }

    /** The collect icon turning from unselected to selected. */
    public static TransitionDrawable selMarkAnim(Context context) {
        return transition(context, R.drawable.tp_mark_nol_video, R.drawable.tp_mark_sel_video);
    }

    /** The like icon turning from unselected to selected. */
    public static TransitionDrawable selLikeAnim(Context context) {
        return transition(context, R.drawable.tp_mark_nol_like, R.drawable.tp_mark_sel_like);
    }

    /**
     * Timing starts here, so the drawable should be set on its view straight away. The fade runs
     * for 300 ms from the first drawable to the second.
     */
    private static TransitionDrawable transition(Context context, int from, int to) {
        TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{
                ContextCompat.getDrawable(context, from), ContextCompat.getDrawable(context, to)});
        // With cross-fading, the first image fades out while the second fades in, instead of the
        // second being drawn over a first that stays visible.
        drawable.setCrossFadeEnabled(true);
        drawable.startTransition(300);
        return drawable;
    }

    /** The button swells and settles while its flow rises from it. */
    public static void likeStartAnim(View button, DuiaFlowAnimView flowAnimView) {
        // Both animations start in the same frame; the zoom-out's 150 ms delay makes it follow the
        // zoom-in.
        AnimationHelper.startZoomInAnimation(button);
        AnimationHelper.startZoomOutAnimation(button);
        // The flow view is optional; without it only the button animates.
        if (flowAnimView != null) {
            flowAnimView.start();
        }
    }
}
