// Stand-in for the CC (bokecc) live SDK's LivePlayStatusInfo (com.bokecc.sdk.mobile.live.pojo.LivePlayStatusInfo; the SDK's binary is
// not served here): only passed through listener callbacks and fields; no caller reads a member of it.
package com.bokecc.sdk.mobile.live.pojo;

public class LivePlayStatusInfo {
}
