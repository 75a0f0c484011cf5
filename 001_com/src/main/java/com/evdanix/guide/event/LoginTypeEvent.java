package com.evdanix.guide.event;

/**
 * The way the user logged in from the guide (1: fast login from a scheme link).
 */
public class LoginTypeEvent {

    private final int type;

    public LoginTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
