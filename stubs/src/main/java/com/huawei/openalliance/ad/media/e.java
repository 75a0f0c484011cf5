// Stand-in for Huawei Ads (com.huawei.openalliance.ad.media.e, an obfuscated name that no published release
// has): the states of the ad media player, as callers switch on them.
package com.huawei.openalliance.ad.media;

public enum e {
    IDLE,
    PREPARED,
    PLAYING,
    PAUSED,
    PLAYBACK_COMPLETED,
    END;

    /**
     * The state's number, counted in the order above.
     */
    public int Code() {
        return ordinal();
    }
}
