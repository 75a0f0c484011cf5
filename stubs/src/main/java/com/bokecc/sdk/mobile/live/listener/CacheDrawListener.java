// Stand-in for the CC (bokecc) live SDK's draw listener (com.bokecc.sdk.mobile.live.listener.CacheDrawListener;
// the SDK's binary is not served here): told the drawing to cache and show for a scene, as JSON text.
package com.bokecc.sdk.mobile.live.listener;

import com.bokecc.sdk.mobile.live.DWPlayScene;

public interface CacheDrawListener {

    void onCacheAndDraw(DWPlayScene playScene, String drawStr);
}
