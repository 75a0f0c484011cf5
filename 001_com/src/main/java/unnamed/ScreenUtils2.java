package unnamed;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * The player pop-ups' name for utilcode's {@link ScreenUtils} (screen and app width, screen height,
 * landscape).
 */
public class ScreenUtils2 {

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    public static int getAppScreenWidth() {
        return ScreenUtils.getAppScreenWidth();
    }

    public static boolean isLandscape() {
        return ScreenUtils.isLandscape();
    }
}
