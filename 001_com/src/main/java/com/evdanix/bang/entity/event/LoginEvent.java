/*
 * Carries a login-state change as one int type, LOGIN_IN or LOGIN_OUT, with no check on other
 * values.
 */
package com.evdanix.bang.entity.event;

public class LoginEvent {
    public static final int LOGIN_IN = 0x000001;
    public static final int LOGIN_OUT = 0x000002;
    private int mType;

    public LoginEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
