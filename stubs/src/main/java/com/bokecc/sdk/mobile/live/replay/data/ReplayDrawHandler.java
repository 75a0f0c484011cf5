// Stand-in for the CC (bokecc) live SDK's first replay draw handler
// (com.bokecc.sdk.mobile.live.replay.data.ReplayDrawHandler; the SDK's binary is not served here): the later
// handlers in the tree use it only as the tag of their log lines.
package com.bokecc.sdk.mobile.live.replay.data;

public class ReplayDrawHandler extends ReplayDrawHandlerBase {
}
