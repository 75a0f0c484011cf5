// Stand-in for the CC (bokecc) live SDK's BroadCastAction (com.bokecc.sdk.mobile.live.pojo.BroadCastAction; the SDK's binary is
// not served here): only passed through listener callbacks and fields; no caller reads a member of it.
package com.bokecc.sdk.mobile.live.pojo;

public class BroadCastAction {
}
