// Stand-in for Tencent ThumbPlayer's TPDynamicStatisticParams (com.tencent.thumbplayer.core.player.TPDynamicStatisticParams; the SDK's binary is not served here): only held by the
// project's report item; no member of it is read.
package com.tencent.thumbplayer.core.player;

public class TPDynamicStatisticParams {
}
