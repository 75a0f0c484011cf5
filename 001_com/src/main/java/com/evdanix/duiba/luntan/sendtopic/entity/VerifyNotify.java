package com.evdanix.duiba.luntan.sendtopic.entity;

/**
 * EventBus message from the send/reply pages about the verify-code panel; code 1 when it is shown.
 */
public class VerifyNotify {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
