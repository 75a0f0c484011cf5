// Stand-in for the CC (bokecc) live SDK's engine (com.bokecc.sdk.mobile.live.DWLiveEngine; the SDK's binary is
// not served here): holds the application context and the X5 switch after init(); getInstance() is null
// before that. onTerminate() drops it again. The SDK's static device info is the project's own
// com.bokecc.sdk.mobile.live.pojo.DeviceInfo, so this file lives with the app's sources; the request code
// creates it on first use.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

import com.bokecc.sdk.mobile.live.pojo.DeviceInfo;

public class DWLiveEngine {

    public static DeviceInfo deviceInfo;

    private static DWLiveEngine instance;

    private final Context context;
    private final boolean enableX5;

    private DWLiveEngine(Context context, boolean enableX5) {
        this.context = context;
        this.enableX5 = enableX5;
    }

    public static synchronized void init(Context context, boolean enableX5) {
        instance = new DWLiveEngine(context.getApplicationContext(), enableX5);
    }

    public static DWLiveEngine getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnableX5() {
        return enableX5;
    }

    public void onTerminate() {
        instance = null;
    }
}
