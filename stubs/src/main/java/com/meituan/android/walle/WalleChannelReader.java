// Stand-in for Walle (com.meituan.android.walle.WalleChannelReader; not served here): the sales
// channel Walle writes into the APK's signing block at packaging. This build's packaging writes
// none, so there is no channel (null); the app then uses its default.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
