package com.evdanix.r_zhibo.util;

/**
 * Broadcast actions of the live-show reminders: the two alarms the notify service sets (booked and
 * unbooked sessions), and the package-prefixed suffixes for looking a session up by live id and for
 * handing a session on to be played.
 */
public class NotifyActions {
    public static final String ACTION_BOOKED_ALARM = "com.evdanix.r_zhibo.action.BOOKED_ALARM";
    public static final String ACTION_UNBOOKED_ALARM = "com.evdanix.r_zhibo.action.UNBOOKED_ALARM";
    public static final String ACTION_LIVE_ID_SUFFIX = ".zhibo.liveid";
    public static final String ACTION_PLAY_VIDEO_SUFFIX = ".zhibo.playvideo";
}
