package com.evdanix.guide.event;

/**
 * Tells the new-user guide whether its login prompt may show: closing a one-key-login or privacy
 * screen allows it again, a fast login forbids it.
 */
public class GuideShowLoginEvent {

    public enum GuideShowLoginType {
        ALLOW_SHOW,
        FORBID_SHOW
    }

    private final GuideShowLoginType type;

    public GuideShowLoginEvent(GuideShowLoginType type) {
        this.type = type;
    }

    public GuideShowLoginType getType() {
        return type;
    }
}
