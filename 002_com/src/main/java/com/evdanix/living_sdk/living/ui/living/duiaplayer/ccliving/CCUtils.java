/*
 * Computes centered RelativeLayout sizes for CC live video, remote render views and documents, and
 * checks whether a network is available. All four sizing methods repeat one routine. They build a
 * target box from the display width and a height that is one third of the display in portrait or
 * the full height in landscape. A zero content side falls back to 600x400, and the content is then
 * scaled to fit the box with its aspect ratio kept. The orientation check and the connectivity
 * service both come from the Context given to the constructor.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class CCUtils {
    /**
     * Context used for the orientation check and the connectivity lookup; it stays referenced for
     * as long as this object lives.
     */
    Context ctx;

    public CCUtils(Context ctx){
        this.ctx = ctx;
    }

    /**
     * 用于视频计算视频窗口尺寸
     *
     * @param wm
     * @param dwLivePlayer
     * @return RelativeLayout.LayoutParams
     */
    public RelativeLayout.LayoutParams getVideoSizeParams(
            WindowManager wm, DWLivePlayer dwLivePlayer) {
        // Display width and height follow the current rotation, so they swap between portrait and
        // landscape.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight;
        // In portrait the box is one third of the display height; for example, a 1080x1920 display
        // gives a 1080x640 box, while landscape keeps the full height.
        if (isPortrait()) {
            screenHeight = (int) wm.getDefaultDisplay().getHeight() / 3;
        } else {
            screenHeight = wm.getDefaultDisplay().getHeight();
        }

        // A zero side from the player is replaced by the 600x400 default below; negative sizes
        // pass through unchanged.
        int videoWidth = dwLivePlayer.getVideoWidth();
        int videoHeight = dwLivePlayer.getVideoHeight();
        // 默认视频宽和高
        if (videoWidth == 0) {
            videoWidth = 600;
        }
        // -0 is the same int as 0, so this is a plain zero test.
        if (videoHeight == -0) {
            videoHeight = 400;
        }

        // 小于屏幕用比例较小的一个放大至一边等于屏幕,大于屏幕就缩小至一边等于屏幕，居中显示
        float ratioW = (float) screenWidth / videoWidth;
        float ratioH = (float) screenHeight / videoHeight;

        int w, h;
        // Content larger than the box on either side is divided by the larger overflow ratio so
        // both sides fit; for example, 2160x1080 in a 1080x640 box gives ratios 2.0 and 1.6875,
        // divides by 2.0 and yields 1080x540.
        if (videoWidth > screenWidth || videoHeight > screenHeight) {
            float ratio = Math.max((float) videoWidth / screenWidth, (float) videoHeight / screenHeight);
            w = (int) Math.ceil((float) videoWidth / ratio);
            h = (int) Math.ceil((float) videoHeight / ratio);
        } else {
            // Otherwise the content is enlarged by the smaller ratio so one side meets the box;
            // the 600x400 default in a 1080x640 box gives ratioW 1.8 and ratioH 1.6, scales by 1.6
            // and yields 960x640. Math.ceil rounds up so truncation cannot drop a pixel.
            float ratio = Math.min(ratioW, ratioH);
            w = (int) Math.ceil((float) videoWidth * ratio);
            h = (int) Math.ceil((float) videoHeight * ratio);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                w, h);
        // Centering leaves equal bars on the side that does not fill the parent; the rule only
        // takes effect inside a RelativeLayout parent.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layoutParams;
    }

    /**
     * Same computation as the DWLivePlayer overload, with the frame size read from an
     * IjkMediaPlayer; a change to the fitting rule has to be made in every copy for the views to
     * match.
     */
    public RelativeLayout.LayoutParams getVideoSizeParams(
            WindowManager wm, IjkMediaPlayer dwLivePlayer) {
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight;
        if (isPortrait()) {
            screenHeight = (int) wm.getDefaultDisplay().getHeight() / 3;
        } else {
            screenHeight = wm.getDefaultDisplay().getHeight();
        }

        int videoWidth = dwLivePlayer.getVideoWidth();
        int videoHeight = dwLivePlayer.getVideoHeight();
        // 默认视频宽和高
        if (videoWidth == 0) {
            videoWidth = 600;
        }
        if (videoHeight == -0) {
            videoHeight = 400;
        }

        // 小于屏幕用比例较小的一个放大至一边等于屏幕,大于屏幕就缩小至一边等于屏幕，居中显示
        float ratioW = (float) screenWidth / videoWidth;
        float ratioH = (float) screenHeight / videoHeight;

        int w, h;
        if (videoWidth > screenWidth || videoHeight > screenHeight) {
            float ratio = Math.max((float) videoWidth / screenWidth, (float) videoHeight / screenHeight);
            w = (int) Math.ceil((float) videoWidth / ratio);
            h = (int) Math.ceil((float) videoHeight / ratio);
        } else {
            float ratio = Math.min(ratioW, ratioH);
            w = (int) Math.ceil((float) videoWidth * ratio);
            h = (int) Math.ceil((float) videoHeight * ratio);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                w, h);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layoutParams;
    }

    /**
     * 检查当前方向
     *
     * @return true-竖屏 false-横屏
     */
    private boolean isPortrait() {
        // Any orientation other than landscape, including undefined or square, counts as portrait
        // and gets the one-third-height box.
        return (ctx.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 用于视频计算远端RenderView尺寸
     *
     * @param wm
     * @return RelativeLayout.LayoutParams
     */
    public RelativeLayout.LayoutParams getRemoteRenderSizeParams(WindowManager wm, int[] videoSize) {
        int screenWidth = 0;
        int screenHeight = 0;

        if (isPortrait()) {
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = (int) wm.getDefaultDisplay().getHeight() / 3;
        } else {
            // 屏幕宽度
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
        }

        // videoSize must hold at least two entries, width at index 0 and height at index 1; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        int videoWidth = videoSize[0];
        int videoHeight = videoSize[1];
        // 默认视频宽和高
        if (videoWidth == 0) {
            videoWidth = 600;
        }
        if (videoHeight == -0) {
            videoHeight = 400;
        }

        // 小于屏幕
        // 用比例较小的一个放大至一边等于屏幕,大于屏幕
        // 就缩小至一边等于屏幕，居中显示
        float ratioW = (float) screenWidth / videoWidth;
        float ratioH = (float) screenHeight / videoHeight;

        int w, h;
        if (videoWidth > screenWidth || videoHeight > screenHeight) {
            float ratio = Math.max((float) videoWidth / screenWidth, (float) videoHeight / screenHeight);
            w = (int) Math.ceil((float) videoWidth / ratio);
            h = (int) Math.ceil((float) videoHeight / ratio);
        } else {
            float ratio = Math.min(ratioW, ratioH);
            w = (int) Math.ceil((float) videoWidth * ratio);
            h = (int) Math.ceil((float) videoHeight * ratio);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                w, h);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layoutParams;
    }

    /**
     * 用于文档计算文档窗口尺寸
     *
     * @param wm
     * @param docView
     * @return RelativeLayout.LayoutParams
     */
    public RelativeLayout.LayoutParams getDocSizeParams(WindowManager wm,
                                                        DocView docView) {
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight;
        if (isPortrait()) {
            screenHeight = (int) wm.getDefaultDisplay().getHeight() / 3;
        } else {
            screenHeight = wm.getDefaultDisplay().getHeight();
        }

        // Uses the DocView's current laid-out size, which is 0 before its first layout pass, so
        // the 600x400 default is fitted then; after layout, the size already on screen is fitted
        // again.
        int videoWidth = docView.getWidth();
        int videoHeight = docView.getHeight();
        // 默认视频宽和高
        if (videoWidth == 0) {
            videoWidth = 600;
        }
        if (videoHeight == -0) {
            videoHeight = 400;
        }

        // 小于屏幕用比例较小的一个放大至一边等于屏幕,大于屏幕就缩小至一边等于屏幕，居中显示
        float ratioW = (float) screenWidth / videoWidth;
        float ratioH = (float) screenHeight / videoHeight;
        int w, h;
        if (videoWidth > screenWidth || videoHeight > screenHeight) {
            float ratio = Math.max((float) videoWidth / screenWidth, (float) videoHeight / screenHeight);
            w = (int) Math.ceil((float) videoWidth / ratio);
            h = (int) Math.ceil((float) videoHeight / ratio);
        } else {
            float ratio = Math.min(ratioW, ratioH);
            w = (int) Math.ceil((float) videoWidth * ratio);
            h = (int) Math.ceil((float) videoHeight * ratio);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                w, h);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layoutParams;
    }

    /**
     * 网络是否可用
     *
     * @return boolean
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network; otherwise it reports isAvailable, which
        // does not show that requests will succeed.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isAvailable();
    }

}
