/*
 * Integer codes name video-module events such as logout, sharing, caching, download permission and
 * SD card removal.
 */
package com.evdanix.middleware.video;

public class VideoSKIP {

    /**
     * This is also 101, the same code LiveSKIP uses for INIT_ENV, so a code from either set cannot
     * be told apart by its value alone.
     */
    public static final int INI = 101;

    public static final int LOGOUT = 1001;

    public static final int SHARE = 1002;

    public static final int ALLOW_CACHE_VOLUNTARY = 1003;

    public static final int OFFLINE = 1004;

    public static final int START = 1005;

    public static final int ALLOW_234G_DOWNLOAD = 1006;

    public static final int AUTO_CACHE = 1007;

    public static final int LOGIN_SUCCESS = 1008;

    public static final int SD_CARD_REMOVE = 1009;

}
