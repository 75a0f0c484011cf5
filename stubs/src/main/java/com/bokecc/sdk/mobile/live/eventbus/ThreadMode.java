// Stand-in for the CC (bokecc) live SDK's event bus thread modes
// (com.bokecc.sdk.mobile.live.eventbus.ThreadMode; the SDK's binary is not served here): deliver on the
// posting thread, or on the main thread.
package com.bokecc.sdk.mobile.live.eventbus;

public enum ThreadMode {
    POSTING,
    MAIN
}
