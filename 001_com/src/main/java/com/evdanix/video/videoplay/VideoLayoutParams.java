/*
 * Builds centered RelativeLayout parameters that fill the screen width and scale the height to
 * keep the video's aspect ratio.
 */
package com.evdanix.video.videoplay;

import android.content.Context;
import android.widget.RelativeLayout;
import com.evdanix.library.duia_utils.ScreenUtil;

/**
 * 計算视频大小的工具类
 */
public class VideoLayoutParams {
    /**
     * 根據視頻比例算出容器大小
     */
    public static RelativeLayout.LayoutParams computeContainerSize(Context context, int v_w, int v_h) {
        int screenWidth = ScreenUtil.getScreenWidth(context);
        // Integer math truncates; for example, a 1080 px wide screen with a 1280x720 video gives
        // 607. A v_w of 0 throws ArithmeticException.
        int screenHeight = v_h * screenWidth / v_w;
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        l.width = screenWidth;
        l.height = screenHeight;
        l.addRule(RelativeLayout.CENTER_IN_PARENT);
        return l;
    }

}
