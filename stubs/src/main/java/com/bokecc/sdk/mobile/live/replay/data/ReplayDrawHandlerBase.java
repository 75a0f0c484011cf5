// Stand-in for the CC (bokecc) live SDK's replay draw handler base
// (com.bokecc.sdk.mobile.live.replay.data.ReplayDrawHandlerBase; the SDK's binary is not served here): the
// common parent of the draw handlers; the handlers in the tree use nothing of it.
package com.bokecc.sdk.mobile.live.replay.data;

public abstract class ReplayDrawHandlerBase {
}
