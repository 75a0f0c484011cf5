/*
 * Wraps the ShareSDK one-key share panel. The public showShare entry first checks that ShareSDK
 * reports at least one platform. It then uses isNeedRequestReadExternalFilePermission to decide
 * whether a file permission prompt must come first. Finally excuteShowShare sets up an OnekeyShare
 * with the title, text, link, image and either a target platform or a list of hidden ones, and
 * shows it. On success it shows a toast and notifies both the caller's listener and the static
 * ShareSdkUtil.myListener, while errors are routed through a Handler before doing the same. When
 * no image URL or path is given, a PNG made from the launcher resource is cached in the app files
 * directory and reused by later shares.
 */
package com.evdanix.library.share.selfshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evdanix.library.share.R;
import com.evdanix.library.share.ShareSdkUtil;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 说明:分享sdk封装工具类
 */
public class SelfShareSdkUtil {

    /**
     * Name of the cached share icon file; getShareIconFilePath joins it to the app's internal
     * files directory.
     */
    private static final String shareIconFileName = "duia_util_share_icon.png";

    /**
     * Builds and shows the share panel for one item. It returns without showing anything when the
     * named target platform is not installed, or when no image source can be found or created. A
     * null or empty platform name means the grid panel with every platform except the hidden ones.
     */
    private static void excuteShowShare(@NonNull final Context applicationContext, @NonNull final SelfModuleShare selfModuleShare,
                                        @NonNull final SelfShareItem selfShareItem, @Nullable SelfShareSdkBackListener selfShareSdkBackListener) {
        // Final copy of the optional listener, captured by the Handler and the share callback
        // below.
        final SelfShareSdkBackListener selfShareSdkBackListener1 = selfShareSdkBackListener;

        String targerPlatformName = selfShareItem.getPlatName();
        if (!TextUtils.isEmpty(targerPlatformName)) {
            //判断用户是否安装了对应的分享平台
            PlatformUtil platformUtil = new PlatformUtil();
            // The install check runs only for a targeted share; grid shares skip it.
            boolean ifInstalled = platformUtil.ifInstalled(applicationContext, targerPlatformName);
            if (!ifInstalled) {
                Log.d(SelfShareSdkUtil.class.getSimpleName(), "targerplatform not install");
                return;
            }
        }

        // onError posts here instead of acting directly, so the toast and listener calls run on
        // the Looper of the thread that called excuteShowShare. The no-argument Handler
        // constructor binds to that thread's Looper and throws if the thread has none.
        final Handler shareErrorHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The item's own failure text, when non-empty, replaces the default string
                // resource.
                String map_msg = applicationContext.getString(R.string.duia_share_share_failed);
                if(!TextUtils.isEmpty(selfShareItem.getShareFaile())){
                    map_msg = selfShareItem.getShareFaile();
                }
                Toast.makeText(applicationContext, map_msg, Toast.LENGTH_SHORT).show();
                if (selfShareSdkBackListener1 != null) {
                    selfShareSdkBackListener1.shareSdkBackOnError();
                }
                // Both listeners are notified, the per-call one first, and either may be null.
                if (ShareSdkUtil.myListener != null) {
                    ShareSdkUtil.myListener.shareSdkBackOnError();
                }
            }
        };

        OnekeyShare oks = new OnekeyShare();
        //禁用SSO授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(selfModuleShare.title);
        oks.setTitleUrl(selfModuleShare.shareUrl);
        oks.setText(selfModuleShare.contentText);

        // Image source priority: a non-empty network URL wins, then a non-empty local path, then
        // the cached launcher icon file.
        if (!TextUtils.isEmpty(selfModuleShare.getImgUrl())) {
            //设置图片网络地址
            oks.setImageUrl(selfModuleShare.getImgUrl());
        } else {
            //设置显示图路径
            String shareImgPath;
            if (!TextUtils.isEmpty(selfModuleShare.getImagePath())) {
                shareImgPath = selfModuleShare.getImagePath();
            } else {
                shareImgPath = getShareIconFilePath(applicationContext);
                File file = new File(shareImgPath);
                // The icon file is generated only once. If it already exists, even from an earlier
                // run, it is used as is and the launcher resource is not decoded.
                if (!file.exists()) {
                    //没有现成的图标文件时，用launcher图标生成一份
                    if (selfModuleShare.getLauncherResId() == -1 || selfModuleShare.getLauncherResId() == 0) {
                        Log.d(SelfShareSdkUtil.class.getSimpleName(), "launcherResId or ImagePath or imageUrl mast not null");
                        return;
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeResource(applicationContext.getResources(), selfModuleShare.getLauncherResId());
                        if (bitmap == null) {
                            Log.d(SelfShareSdkUtil.class.getSimpleName(), "launcherResId can not be decoded to bitmap");
                            return;
                        }
                        // An IOException is printed, and the share continues with the same path.
                        try {
                            file.createNewFile();
                            FileOutputStream fos = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The bitmap is recycled once it has been written, since nothing below
                        // uses it again.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
            }

            oks.setImagePath(shareImgPath);
        }

        //隐藏在九宫格中的平台
        String[] hiddenPlatforms = selfModuleShare.getHiddenPlatforms();

        // Hidden platforms apply only to the grid panel. With a target platform, setPlatform sends
        // straight to that platform and the hidden list is ignored.
        if (TextUtils.isEmpty(targerPlatformName)) {
            if (null != hiddenPlatforms && hiddenPlatforms.length > 0) {//说明存在需要隐藏的条目
                for (String platform : hiddenPlatforms) {
                    oks.addHiddenPlatform(platform);
                }
            }
        } else {
            //分享到指定的平台
            oks.setPlatform(targerPlatformName);
        }

        oks.setUrl(selfModuleShare.getShareUrl());

        // Lets the module adjust the per-platform ShareParams just before sending. The callback is
        // read from selfModuleShare inside onShare, so one assigned after show still takes effect.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                SelfShareContentCustomizeCallback shareContentCustomizeCallback = selfModuleShare.shareContentCustomizeCallback;
                if (shareContentCustomizeCallback != null) {
                    shareContentCustomizeCallback.onShare(platform, paramsToShare);
                }
            }
        });

        // Cancel is only logged; no listener is notified.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSdkUtil", "showShare() onCancel currentThreadName = " + Thread.currentThread().getName());
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                Log.d("ShareSdkUtil", "showShare() onComplete currentThreadName = " + Thread.currentThread().getName());
                // As on failure, a non-empty success text on the item replaces the default string.
                String map_msg = applicationContext.getString(R.string.duia_share_share_success);
                if(!TextUtils.isEmpty(selfShareItem.getShareSuccess())){
                    map_msg = selfShareItem.getShareSuccess();
                }
                Toast.makeText(applicationContext, map_msg, Toast.LENGTH_SHORT).show();
                if (selfShareSdkBackListener1 != null) {
                    selfShareSdkBackListener1.shareSdkBackOnComplete(platform, i, map);
                }
                if (ShareSdkUtil.myListener != null) {
                    ShareSdkUtil.myListener.shareSdkBackOnComplete(platform, i, map);
                }

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareSdkUtil", "showShare() onError currentThreadName = " + Thread.currentThread().getName() + " " + android.util.Log.getStackTraceString(throwable));
                // handleMessage does not inspect the message, so any message sent here triggers
                // the error path.
                shareErrorHandler.sendEmptyMessage(1);
            }
        });
        // 启动分享GUI
        oks.show(applicationContext);
    }

    /**
     * For example, this returns the files directory path followed by the separator and the icon
     * file name.
     */
    private static String getShareIconFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + shareIconFileName;
    }

    /**
     * 这个是自己封装的分享界面，使用本地图片分享的话，必须得申请储存卡读写权限才行
     */
    public static boolean isNeedRequestReadExternalFilePermission(@NonNull SelfModuleShare selfModuleShare, @NonNull SelfShareItem selfShareItem) {
        // Returns false whenever a network image URL is set, and also when there is neither a
        // local path nor a positive launcher id. Otherwise a targeted share asks only for QQ or
        // QZone, and a grid share always asks. Example: no URL, a local path and a target of
        // another platform give false; the same item with no target gives true.
        String targetPlatformName = selfShareItem.getPlatName();
        boolean handTargetPlatform = !TextUtils.isEmpty(targetPlatformName);
        boolean supportItem = QQ.NAME.equals(targetPlatformName) || QZone.NAME.equals(targetPlatformName);
        //如果不分享网络图片，才需要申请这个权限
        boolean never = (!TextUtils.isEmpty(selfModuleShare.getImgUrl())) || (TextUtils.isEmpty(selfModuleShare.getImagePath()) && selfModuleShare.getLauncherResId() <= 0);
        if (never) {//不需要申请文件权限
            return false;
        } else {
            //需要申请权限，判断是否指定分享平台
            if (handTargetPlatform) {//存在指定平台分享
                //判断是否是qq或者qq空间
                return supportItem;
            } else {
                //不是直接分享到指定平台，意味着是九宫格分享，item可能有qq或者qq空间，所以需要申请权限
                return true;
            }
        }
    }

    /**
     * When the top activity is a FragmentActivity, the share waits for PermissionHelper's result
     * and is dropped silently if permission is denied, with no listener called. Otherwise the
     * share goes ahead without asking.
     */
    private static void requestPermissionExcuteShowShare(@NonNull final Context applicationContext, @NonNull final SelfModuleShare selfModuleShare,
                                                         @NonNull final SelfShareItem selfShareItem, @Nullable final SelfShareSdkBackListener selfShareSdkBackListener) {
        android.util.Log.d("ActivityLifecycle", "requestPermissionExcuteShowShare");

        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof FragmentActivity) {
            PermissionHelper.requestFilePermission(new PermissionHelper.PermissionTask() {
                @Override
                public void onResult(boolean permissionResult) {
                    if (permissionResult) {
                        excuteShowShare(applicationContext, selfModuleShare, selfShareItem, selfShareSdkBackListener);
                    }
                }
            });
        } else {
            excuteShowShare(applicationContext, selfModuleShare, selfShareItem, selfShareSdkBackListener);
        }
    }

    /**
     * Entry point for sharing one item. If the platform list is null or empty, only a short toast
     * is shown.
     */
    public static void showShare(@NonNull final Context applicationContext, @NonNull final SelfModuleShare selfModuleShare,
                                 @NonNull final SelfShareItem selfShareItem, @Nullable final SelfShareSdkBackListener selfShareSdkBackListener) {
        //shareSdk不支持在分享，或者分享还未激活
        boolean noSupport = ShareSDK.getPlatformList() == null || ShareSDK.getPlatformList().length == 0;
        if (noSupport) {
            ToastUtils.showShort(R.string.duia_share_do_not_support_share);
            return;
        }
        // Permission is decided before the panel is built, so a denied request means
        // excuteShowShare never runs.
        boolean isNeedRequestReadExternalFilePermission = isNeedRequestReadExternalFilePermission(selfModuleShare, selfShareItem);
        if (isNeedRequestReadExternalFilePermission) {
            requestPermissionExcuteShowShare(applicationContext, selfModuleShare, selfShareItem, selfShareSdkBackListener);
        } else {
            excuteShowShare(applicationContext, selfModuleShare, selfShareItem, selfShareSdkBackListener);
        }
    }

    /**
     * Builder variant: the same platform-list guard applies, then the built object is shown with
     * the given context. No permission check or listener handling happens here.
     */
    public static void showShare(Context ctx, SelfShareBuilder selfShareBuilder) {
        //shareSdk不支持在分享，或者分享还未激活
        boolean noSupport = ShareSDK.getPlatformList() == null || ShareSDK.getPlatformList().length == 0;
        if (noSupport) {
            ToastUtils.showShort(R.string.duia_share_do_not_support_share);
            return;
        }
        selfShareBuilder.build().show(ctx);
    }
}
