package com.evdanix.video.common;

import com.evdanix.video.api.VideoConstans;

/**
 * The server environment the older video pages pick their hosts by: 1 production, 2 staging, 3 test. It is the
 * video module's {@link VideoConstans#versionCode}, which VideoHelper's setAppEnv sets from the app's environment.
 */
public class AppConfig {
    public static int environment = VideoConstans.versionCode;
}
