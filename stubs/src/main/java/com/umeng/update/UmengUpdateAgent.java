// Stand-in for the retired Umeng update SDK (com.umeng.update.UmengUpdateAgent; not served here): no
// update check is made.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }

    public static void update(Context context) {
    }
}
