/*
 * Screen width, height and status-bar height for the live guides come from ScreenUtil using the
 * caller's context, while the orientation check reads the application context's current
 * configuration and so needs no context passed in.
 */
package duia.living.sdk.core.guide.util;

import android.content.Context;
import android.content.res.Configuration;

import com.evdanix.library.duia_utils.ScreenUtil;

import duia.living.sdk.core.helper.common.ApplicationsHelper;

/**
 * 直播引导用的屏幕尺寸，交给 duia_utils 的 ScreenUtil；isOrientation() 为 true 表示竖屏。
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusHeight(context);
    }

    /**
     * True only in portrait; landscape or an undefined orientation gives false.
     */
    public static boolean isOrientation() {
        return ApplicationsHelper.context().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }
}
