/*
 * Danmaku cache proxy whose drawing and release callbacks are both empty, so attaching it leaves
 * rendering and recycling unchanged.
 */
package duia.living.sdk.core.dialog

import unnamed.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer

class LivingRedPacketCacheStufferAdapter : BaseCacheStuffer.Proxy() {

    override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
        // 弹幕绘制前回调
    }

    override fun releaseResource(danmaku: BaseDanmaku) {
        // 弹幕回收回调
    }
}
