// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper): the SDK is not present, so
// init answers 1008611 (device maker not supported) and the listener is never called.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return 1008611;
    }
}
