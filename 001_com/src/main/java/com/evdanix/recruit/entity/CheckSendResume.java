/*
 * Holds one boolean flag, reachable both as a public field and through its getter and setter.
 */
package com.evdanix.recruit.entity;

public class CheckSendResume {
    public boolean checkSendResume;

    public boolean isCheckSendResume() {
        return checkSendResume;
    }

    public void setCheckSendResume(boolean checkSendResume) {
        this.checkSendResume = checkSendResume;
    }
}
