// Stand-in for the CC (bokecc) live SDK's play scene (com.bokecc.sdk.mobile.live.DWPlayScene; the SDK's binary
// is not served here): whether document data belongs to a live class or a replay.
package com.bokecc.sdk.mobile.live;

public enum DWPlayScene {
    LIVE,
    REPLAY
}
