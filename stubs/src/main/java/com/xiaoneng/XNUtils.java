// Stand-in for the Xiaoneng customer-service SDK (com.xiaoneng.XNUtils): opening the customer-service chat. The SDK is
// not present, so no chat is opened.
package com.xiaoneng;

import android.content.Context;

public class XNUtils {

    public static void OpenXiaoNeng(Context context) {
    }
}
