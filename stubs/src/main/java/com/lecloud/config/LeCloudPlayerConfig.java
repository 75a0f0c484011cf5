// Stand-in for the LeCloud SDK's LeCloudPlayerConfig (com.lecloud.config.LeCloudPlayerConfig; the SDK's binary is not served here): the
// player SDK's process-wide settings, set in a chain. The stand-in player reads none of them; they are kept as set.
package com.lecloud.config;

public class LeCloudPlayerConfig {

    private static final LeCloudPlayerConfig INSTANCE = new LeCloudPlayerConfig();

    private boolean developerMode;

    private boolean app;

    private boolean useLiveToVod;

    public static LeCloudPlayerConfig getInstance() {
        return INSTANCE;
    }

    public LeCloudPlayerConfig setDeveloperMode(boolean developerMode) {
        this.developerMode = developerMode;
        return this;
    }

    /** Marks the host as an app (not a TV build). */
    public LeCloudPlayerConfig setIsApp() {
        app = true;
        return this;
    }

    public LeCloudPlayerConfig setUseLiveToVod(boolean useLiveToVod) {
        this.useLiveToVod = useLiveToVod;
        return this;
    }
}
