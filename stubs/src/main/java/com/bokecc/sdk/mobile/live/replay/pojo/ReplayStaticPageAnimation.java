// Stand-in for the CC (bokecc) live SDK's ReplayStaticPageAnimation
// (com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation; the SDK's binary is not served here): only
// created empty and held; no caller reads a member of it.
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayStaticPageAnimation {
}
