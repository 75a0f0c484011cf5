package com.evdanix.duiba.util;

import android.content.Context;
import android.content.Intent;

import com.evdanix.xn.XNActivity;
import com.evdanix.xn.XNFullActivity;

/**
 * Opens the consult (XiaoNeng chat) page for the older receivers: full screen, or the half page
 * whose top margin and background picture the live room gives (kept where the page reads them,
 * the "xnsetting" preferences).
 */
public class DebugFlags {

    public static void openConsultation(Context context, boolean fullScreen, int marginTop, String bgUrl) {
        Intent intent;
        if (fullScreen) {
            intent = new Intent(context, XNFullActivity.class);
        } else {
            context.getSharedPreferences("xnsetting", Context.MODE_PRIVATE).edit()
                    .putInt("margintop", marginTop)
                    .putString("bgurl", bgUrl == null ? "" : bgUrl)
                    .apply();
            intent = new Intent(context, XNActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
