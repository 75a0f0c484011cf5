package com.evdanix.video.utils;

import android.content.Context;

/**
 * The older video pages' preferences: the module's "config" store of {@link ShareUtil}, where the
 * share pop-up writes "lastShow".
 */
public class PreferenceUtils {
    public static long getLong(Context context, String key, long defaultValue) {
        return ShareUtil.getLongData(context, key, defaultValue);
    }
}
