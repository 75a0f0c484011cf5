// Stand-in for Huawei Ads (com.huawei.hms.ads.ju, an obfuscated name that no published release has): the SDK's
// text helpers of the download dialogs: a string resource formatted with one argument, and a size in bytes as text.
package com.huawei.hms.ads;

import android.content.Context;
import android.text.format.Formatter;

public class ju {

    public static String Code(Context context, int resId, String resName, String arg) {
        return context.getString(resId, arg);
    }

    public static String Code(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }
}
