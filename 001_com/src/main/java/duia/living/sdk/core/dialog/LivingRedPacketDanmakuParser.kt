/*
 * Danmaku parser that always returns an empty collection, so a view fed by it shows no items.
 */
package duia.living.sdk.core.dialog

import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class LivingRedPacketDanmakuParser : BaseDanmakuParser() {
    override fun parse(): Danmakus {
        return Danmakus()
    }
}
