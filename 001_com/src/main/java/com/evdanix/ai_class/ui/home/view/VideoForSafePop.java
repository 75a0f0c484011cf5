/*
 * Builds a black frame holding a VideoView in code, sizes itself to the screen width, and starts
 * playback as soon as it is constructed. play and pause control the same player afterwards.
 * dismiss stops playback before closing the window, so the video does not keep running after the
 * popup is gone.
 */
package com.evdanix.ai_class.ui.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.VideoView;

/**
 * 保险页标题下的视频浮层：宽度铺满、16:9，播放 H5 传来的视频地址。
 */
public class VideoForSafePop extends PopupWindow {

    private final VideoView videoView;

    public VideoForSafePop(Context context, String videoUrl) {
        super(context);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        setWidth(width);
        // This is integer arithmetic: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels,
        // with 607.5 truncated.
        setHeight(width * 9 / 16);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        // With a null address no video is set, so the start call that follows has nothing to play.
        if (videoUrl != null) {
            videoView.setVideoURI(Uri.parse(videoUrl));
        }
        videoView.start();
    }

    public void play() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    @Override
    public void dismiss() {
        videoView.stopPlayback();
        super.dismiss();
    }
}
