// Stand-in for the CC (bokecc) live SDK's QualityInfo (com.bokecc.sdk.mobile.live.pojo.QualityInfo; the SDK's
// binary is not served here): only passed through a listener callback; no caller reads a member of it.
package com.bokecc.sdk.mobile.live.pojo;

public class QualityInfo {
}
