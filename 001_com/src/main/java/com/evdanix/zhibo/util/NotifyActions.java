package com.evdanix.zhibo.util;

/**
 * Broadcast actions of the live-show reminders: the two alarms the notify service sets (booked and
 * unbooked sessions), and the package-prefixed suffixes for looking a session up by live id and for
 * forwarding a session to the running live screen.
 */
public class NotifyActions {
    public static final String ACTION_BOOKED_PUSH = "com.evdanix.zhibo.action.BOOKED_PUSH";
    public static final String ACTION_UNBOOKED_PUSH = "com.evdanix.zhibo.action.UNBOOKED_PUSH";
    public static final String ACTION_QUERY_INFO = ".zhibo.queryinfo";
    public static final String ACTION_FORWARD = ".zhibo.forward";
}
