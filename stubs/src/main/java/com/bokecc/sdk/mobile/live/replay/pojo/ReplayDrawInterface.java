// Stand-in for the CC (bokecc) live SDK's replay document item
// (com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface; the SDK's binary is not served here): an item on
// the replay time line, in seconds.
package com.bokecc.sdk.mobile.live.replay.pojo;

public interface ReplayDrawInterface {

    int getTime();
}
