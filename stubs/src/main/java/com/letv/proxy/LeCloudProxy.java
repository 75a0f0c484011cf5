// Stand-in for the LeCloud SDK's LeCloudProxy (com.letv.proxy.LeCloudProxy; the SDK's binary is not served here): starts the SDK's
// local play proxy (CDE) for the app. No CDE runs with these stand-ins, so init starts nothing.
package com.letv.proxy;

import android.content.Context;

public class LeCloudProxy {

    public static void init(Context context) {
    }
}
