// Stand-in for Meizu push (com.meizu.cloud.pushsdk.platform.message.RegisterStatus): the push id and its
// expiry time (seconds) from a register report.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {

    private String pushId;
    private int expireTime;

    public String getPushId() {
        return pushId;
    }

    public int getExpireTime() {
        return expireTime;
    }
}
