package com.evdanix.living_sdk.core.waplogin;

/**
 * The user part of a no-login wap address (user id, password, device id), sent as JSON under the
 * names the no-login pages read (uid, psw, deviceId).
 */
public class WapLoginFreeUser {
    private int uid;
    private String psw;
    private String deviceId;

    public WapLoginFreeUser(int uid, String psw, String deviceId) {
        this.uid = uid;
        this.psw = psw;
        this.deviceId = deviceId;
    }
}
