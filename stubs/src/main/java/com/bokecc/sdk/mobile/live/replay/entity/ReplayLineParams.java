// Stand-in for the CC (bokecc) live SDK's ReplayLineParams (com.bokecc.sdk.mobile.live.replay.entity.ReplayLineParams;
// the SDK's binary is not served here): only passed through a listener callback; no caller reads a member of it.
package com.bokecc.sdk.mobile.live.replay.entity;

public class ReplayLineParams {
}
