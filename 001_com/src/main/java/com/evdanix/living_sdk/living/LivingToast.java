package com.evdanix.living_sdk.living;

import android.content.Context;

import com.evdanix.library.share.ToastHelper;

/**
 * The old live SDK's toast: shows the text for the given Toast duration through the app's
 * ToastHelper.
 */
public class LivingToast {
    public static void showToast(Context context, String msg, int duration) {
        ToastHelper.showToast(context, msg, duration);
    }
}
