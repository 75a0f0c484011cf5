package com.evdanix.video.config;

/**
 * The older video pages' build settings. {@code mode} 1 is the released timing (the offline
 * player's forced share waits 2 minutes); any other value is the short test timing (15 s).
 */
public class AppConfig {
    public static int mode = 1;
}
