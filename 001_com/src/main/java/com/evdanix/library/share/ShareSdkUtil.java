/*
 * Opens a share UI through the selfshare classes. The many showShare overloads fill in defaults
 * (launcherResId -1, imageUrl "" or the given one, and null for platform, listener and customize
 * callback) and funnel into the nine-argument overload, which calls finalShowShare. That method
 * shares straight to one platform when a name is given and otherwise opens a platform list. The
 * OnekeyShareBuilder overload goes through finalShowShare, while the SelfShareBuilder overload
 * shows the built result directly. isMobUIShellOfTopTaskShow separately checks whether a share
 * screen of this app is on top of a running task.
 */
package com.evdanix.library.share;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.evdanix.library.share.selfshare.SelfModuleShare;
import com.evdanix.library.share.selfshare.SelfShareBuilder;
import com.evdanix.library.share.selfshare.SelfShareContentCustomizeCallback;
import com.evdanix.library.share.selfshare.SelfShareItem;
import com.evdanix.library.share.selfshare.SelfShareSdkBackListener;
import com.evdanix.library.share.selfshare.SelfShareSdkUtil;
import com.evdanix.library.share.selfshare.ShareActivity;
import com.mob.tools.MobUIShell;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 快捷分享
 * <p>
 * 分享成功之后的回调
 * {@link #setShareSdkBackListener(ShareSdkBackListener)}
 */
public class ShareSdkUtil {
    private static final String shareIconFileName = "duia_util_share_icon.png";
    /**
     * Public static slot filled only by the deprecated setShareSdkBackListener. The shown share
     * paths take their listener as an argument instead.
     */
    public static ShareSdkBackListener myListener;
    public static boolean IS_NEAD_WAB_SINA_SHARE = true;

    /**
     * @param context     上下文
     * @param title       标题
     * @param contentText 内容
     * @param shareUrl    分享的网址
     * @param imageUrl    图片地址
     */
    public static void showShare(Context context, String title, String contentText, String shareUrl, String imageUrl) {
        // This overload takes shareUrl before imageUrl, but the target takes imageUrl first. The
        // two are swapped in the call so each value lands in its slot.
        showShare(context, title, contentText, imageUrl, shareUrl, -1, null, null);
    }

    /**
     * @param context          上下文
     * @param title            标题
     * @param contentText      内容
     * @param imageUrl         图片地址
     * @param shareUrl         分享的网址
     * @param launcherResId    R.mipmap.icon
     */
    public static void showShare(Context context, String title, String contentText, String imageUrl,
                                 String shareUrl, int launcherResId) {
        // Same order as the target, imageUrl then shareUrl, with no platform, listener or
        // callback.
        showShare(context, title, contentText, imageUrl, shareUrl, launcherResId, null, null);
    }


    public static void showShare(Context context, String title, String contentText, String shareUrl, int launcherResId) {
        // No image: passes an empty imageUrl rather than null.
        showShare(context, title, contentText, "", shareUrl, launcherResId, null, null);
    }

    public static void showShare(Context context, String title, String contentText, String shareUrl, int launcherResId,
                                 String platform) {
        // A non-empty platform makes finalShowShare share directly to that one platform.
        showShare(context, title, contentText, "", shareUrl, launcherResId, platform, null);
    }

    public static void showShare(Context context, String title, String contentText, String shareUrl, int launcherResId,
                                 String platform, ShareSdkBackListener shareSdkBackListener) {
        showShare(context, title, contentText, "", shareUrl, launcherResId, platform, shareSdkBackListener);
    }

    //自定义分享内容
    public static void showShare(Context context, String title, String contentText, String shareUrl,
                                 String imageUrl, ShareContentCustomizeCallback shareContentCustomizeCallback) {
        // Swaps shareUrl and imageUrl into the target's order and forwards the customize callback,
        // which finalShowShare wraps with a null check.
        showShare(context, title, contentText, imageUrl, shareUrl, -1, null, null, shareContentCustomizeCallback);
    }

    public static void showShare(Context context, String title, String contentText, String shareUrl,
                                 int launcherResId, ShareContentCustomizeCallback shareContentCustomizeCallback) {
        // No image and no listener. launcherResId and the customize callback are forwarded.
        showShare(context, title, contentText, "", shareUrl, launcherResId, null, null, shareContentCustomizeCallback);
    }

    public static void showShare(Context context, String title, String contentText, String shareUrl,
                                 String imageUrl, String platform) {
        // Parameters arrive as shareUrl, imageUrl, platform. An empty or null platform still falls
        // back to the platform list.
        showShare(context, title, contentText, imageUrl, shareUrl, -1, platform, null);
    }

    public static void showShare(Context context, String title, String contentText, String shareUrl,
                                 String imageUrl, ShareSdkBackListener shareSdkBackListener, ShareContentCustomizeCallback shareContentCustomizeCallback) {
        // Both the listener and the customize callback are forwarded, and launcherResId defaults
        // to -1.
        showShare(context, title, contentText, imageUrl, shareUrl, -1, null, shareSdkBackListener, shareContentCustomizeCallback);
    }

    public static void showShare(Context context, String title, String contentText, String shareUrl, String imageUrl, ShareSdkBackListener shareSdkBackListener) {
        showShare(context, title, contentText, imageUrl, shareUrl, -1, null, shareSdkBackListener);
    }

    public static void showShare(Context context, String title, String contentText, String shareUrl, String imageUrl, String platform, ShareSdkBackListener shareSdkBackListener) {
        showShare(context, title, contentText, imageUrl, shareUrl, -1, platform, shareSdkBackListener);
    }

    public static void showShare(Context context, String title, String contentText,
                                 String shareUrl, int launcherResId, ShareSdkBackListener shareSdkBackListener, ShareContentCustomizeCallback shareContentCustomizeCallback) {
        // The image is left empty, while the listener, customize callback and launcherResId are
        // forwarded.
        showShare(context, title, contentText, "", shareUrl, launcherResId, null, shareSdkBackListener, shareContentCustomizeCallback);
    }

    public static void showShare(Context context, String title, String contentText,
                                 String shareUrl, int launcherResId, ShareSdkBackListener shareSdkBackListener) {
        showShare(context, title, contentText, "", shareUrl, launcherResId, null, shareSdkBackListener);
    }

    public static void showShare(Context context, String title, String contentText,
                                 String imageUrl, String shareUrl, int launcherResId,
                                 String platform, ShareSdkBackListener shareSdkBackListener) {
        // Adds a null customize callback. Every overload above ends either here or at the next
        // method.
        showShare(context, title, contentText, imageUrl, shareUrl, launcherResId, platform, shareSdkBackListener, null);
    }

    public static void showShare(Context context, String title, String contentText,
                                 String imageUrl, String shareUrl, int launcherResId,
                                 String platform, ShareSdkBackListener shareSdkBackListener, ShareContentCustomizeCallback shareContentCustomizeCallback) {
        // Passes null hidden platforms. Only the OnekeyShareBuilder overload supplies a hidden
        // list.
        finalShowShare(context, title, contentText, imageUrl, shareUrl, launcherResId, platform, null, shareSdkBackListener, shareContentCustomizeCallback);
    }

    /**
     * 最终展示出来的一个分享 窗口
     * 指定了平台时直接分享到该平台，否则展示平台列表
     */
    private static void finalShowShare(Context context, String title, String contentText,
                                       String imageUrl, String shareUrl, int launcherResId, String platform,
                                       String[] hiddenPlatforms,
                                       ShareSdkBackListener shareSdkBackListener,
                                       ShareContentCustomizeCallback shareContentCustomizeCallback) {
        // TextUtils.isEmpty treats null and "" alike, so either one leads to the platform-list
        // branch.
        if (!TextUtils.isEmpty(platform)) {
            SelfModuleShare onekeyShare = new SelfModuleShare();
            onekeyShare.setTitle(title);
            onekeyShare.setContentText(contentText);
            onekeyShare.setImgUrl(imageUrl);
            onekeyShare.setShareUrl(shareUrl);
            onekeyShare.setLauncherResId(launcherResId);
            onekeyShare.setHiddenPlatforms(hiddenPlatforms);
            // The listener is set on the share object here and is also passed to
            // SelfShareSdkUtil.showShare below.
            onekeyShare.setShareSdkBackListener(shareSdkBackListener);
            // Adapts the ShareSDK callback to the selfshare type. The null check lets callers omit
            // it, in which case the wrapper does nothing.
            onekeyShare.setShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    if (shareContentCustomizeCallback != null) {
                        shareContentCustomizeCallback.onShare(platform, paramsToShare);
                    }
                }
            });

            SelfShareItem selfShareItem = new SelfShareItem();
            // The item carries only the platform name given by the caller.
            selfShareItem.setPlatName(platform);

            SelfShareSdkUtil.showShare(context, onekeyShare, selfShareItem, shareSdkBackListener);
        } else {
            // This share object is built only to read its platform list after the hidden platforms
            // are set on it. That list is then handed to the builder.
            SelfModuleShare onekeyShare = new SelfModuleShare();
            onekeyShare.setHiddenPlatforms(hiddenPlatforms);
            List<SelfShareItem> shareItems = onekeyShare.getPlatformsList();
            // The builder gets the same values as the direct branch, plus the platform list read
            // above.
            SelfShareSdkUtil.showShare(context,
                    new SelfShareBuilder()
                    .buildTitle(title)
                    .buildContentText(contentText)
                    .buildShareImageUrl(imageUrl)
                    .buildShareUrl(shareUrl)
                    .buildShareIcLauncherResId(launcherResId)
                    .buildHiddenPlatforms(hiddenPlatforms)
                    .buildShareSdkBackListener(shareSdkBackListener)
                    .buildSharePlatformsList(shareItems)
                    .buildShareContentCustomizeCallback(new SelfShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    if (shareContentCustomizeCallback != null) {
                        shareContentCustomizeCallback.onShare(platform, paramsToShare);
                    }
                }
            }));
        }
    }



    private static String getShareIconFilePath(Context context) {
        //文件的路径
        String filesDirPath = context.getFilesDir().getAbsolutePath();
        return filesDirPath + File.separator + shareIconFileName;
    }

    /**
     * 判断Task栈顶是否是自身App的 MobUIShell 页面
     *
     * @param context 上下文
     * @return 当栈顶是MobUIShell 返回true 反之false
     */
    public static boolean isMobUIShellOfTopTaskShow(Context context) {
        boolean iSContainMobUIShellOfTop = false;
        // getRunningTasks is deprecated, and on recent Android versions it returns only the
        // caller's own tasks.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appTask = manager.getRunningTasks(100);
        // A null or empty list leaves the result false.
        if (appTask != null && appTask.size() != 0) {
            for (ActivityManager.RunningTaskInfo task : appTask) {
                ComponentName componentName = task.topActivity;
                //当当前正在执行的task是自身的App 且栈顶是MobUIShell时候
                if (componentName.getPackageName().equals(context.getPackageName())) {
                    if (componentName.getClassName().equals(MobUIShell.class.getName())
                            || componentName.getClassName().equals(ShareActivity.class.getName())) {
                        iSContainMobUIShellOfTop = true;
                        break;
                    }
                }
            }
        }
        return iSContainMobUIShellOfTop;
    }

    /**
     * 展示分享页面
     * @param context  上下文
     * @param onekeyShareBuilder onekeyShareBuilder
     */
    public static void showShare(Context context, OnekeyShareBuilder onekeyShareBuilder) {
        // Reads the fields of the object the builder filled and forwards them unchanged, hidden
        // platforms included, to finalShowShare.
        ShareModuleOnekeyShare onekeyShare = onekeyShareBuilder.build();
        finalShowShare(context, onekeyShare.title, onekeyShare.contentText, onekeyShare.imgUrl, onekeyShare.shareUrl,
                onekeyShare.launcherResId, onekeyShare.platform, onekeyShare.hiddenPlatforms, onekeyShare.shareSdkBackListener,
                onekeyShare.shareContentCustomizeCallback);
    }


    public static void showShare(Context context, SelfShareBuilder shareBuilder) {
       // Skips finalShowShare and its defaults; the built object is shown as is.
       shareBuilder.build().show(context);
    }


    @Deprecated
    public static void setShareSdkBackListener(ShareSdkBackListener shareSdkBackListener) {
        // Only stores the listener in the public static myListener field.
        myListener = shareSdkBackListener;
    }

    /**
     * Redeclares both methods of SelfShareSdkBackListener, so an instance can be passed wherever
     * the selfshare code expects that type, as finalShowShare does.
     */
    public interface ShareSdkBackListener extends SelfShareSdkBackListener {
         @Override
         void shareSdkBackOnComplete(Platform platform, int i,
                                  HashMap<String, Object> hashMap);

         @Override
         void shareSdkBackOnError();
    }

}
