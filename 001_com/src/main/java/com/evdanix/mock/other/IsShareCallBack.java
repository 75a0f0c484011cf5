package com.evdanix.mock.other;

/**
 * Called once the share check lets the user go on (shared already, or no share needed).
 */
public interface IsShareCallBack {
    void goOn();
}
