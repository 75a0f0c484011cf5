// Stand-in for the LeTV ad SDK's player status delegate (com.letv.adlib.sdk.types; the SDK's binary is not served here): lets the ad SDK
// ask the player where playback stands, in milliseconds.
package com.letv.adlib.sdk.types;

public interface IPlayerStatusDelegate {

    long getCurrentPosition();

    long getDuration();
}
