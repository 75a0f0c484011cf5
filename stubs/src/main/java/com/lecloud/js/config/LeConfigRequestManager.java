// Stand-in for the LeCloud SDK's LeConfigRequestManager (com.lecloud.js.config.LeConfigRequestManager; the SDK's binary is not served here):
// only the log tag its config-response parser uses. No config is requested in this build.
package com.lecloud.js.config;

public class LeConfigRequestManager {

    public static final String TAG = "LeConfigRequestManager";
}
