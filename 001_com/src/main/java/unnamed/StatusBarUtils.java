package unnamed;

import android.content.Context;

import com.evdanix.library.duia_utils.ScreenUtil;

/**
 * The height of the status bar, for pages that lay out under it.
 */
public class StatusBarUtils {

    public int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusHeight(context);
    }
}
