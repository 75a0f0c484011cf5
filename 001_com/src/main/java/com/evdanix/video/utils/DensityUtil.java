package com.evdanix.video.utils;

import android.content.Context;

import com.evdanix.library.duia_utils.ScreenUtil;

/**
 * 视频模块的 dp 换算，同 ScreenUtil.dip2px。
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }
}
