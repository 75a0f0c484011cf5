package duia.living.sdk.core.helper.common;

import android.app.Activity;
import android.graphics.Color;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The status bar of the live pages: a white bar with dark text above a page (the web pages),
 * a transparent bar over the video in portrait, and no bar in full screen.
 */
public class LivingStatusBarHelper {

    public static void ColorStatusBar(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        ImmersionBar.with(activity)
                .fitsSystemWindows(true)
                .statusBarColorInt(Color.WHITE)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
    }

    public static void TransparentStatusBar(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init();
    }

    public static void hideStatusBar(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        ImmersionBar.with(activity)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }
}
