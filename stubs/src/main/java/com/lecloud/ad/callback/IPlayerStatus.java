// Stand-in for the LeCloud SDK's IPlayerStatus (com.lecloud.ad.callback.IPlayerStatus; the SDK's binary is not served here): where the
// player's playback stands, in milliseconds, for the ad request.
package com.lecloud.ad.callback;

public interface IPlayerStatus {

    long getCurrentPosition();

    long getDuration();
}
