package com.evdanix.ai_class.hepler;

import android.content.Context;

import com.evdanix.ai_class.R;
import com.evdanix.bang.utils.WXLaunchMini;

/**
 * Opens WeChat mini programs from the class pages.
 */
public class MiniProjectShowHelper {

    /**
     * 打开背单词小程序 (its original id is the string resource ai_beidanci_mini_original_id;
     * the empty path opens its home page).
     */
    public static void jumpBeiDanCiApp(Context context) {
        WXLaunchMini.launchMiniProgram(context, context.getString(R.string.ai_beidanci_mini_original_id), "");
    }
}
