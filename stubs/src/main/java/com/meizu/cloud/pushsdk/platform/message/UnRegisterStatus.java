// Stand-in for Meizu push (com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus): an unregister report.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {

    private boolean isUnRegisterSuccess;

    public boolean isUnRegisterSuccess() {
        return isUnRegisterSuccess;
    }
}
