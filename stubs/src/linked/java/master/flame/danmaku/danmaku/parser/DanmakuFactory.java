// Stand-in for DanmakuFlameMaster's DanmakuFactory (master.flame.danmaku.danmaku.parser.DanmakuFactory; the library's binary is not served
// here): makes the danmaku a caller fills and adds to the view. Type 1 is a right-to-left scrolling danmaku.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import unnamed.BaseDanmaku;
import unnamed.ScaledLong;
import unnamed.ScrollDanmaku;

public class DanmakuFactory {

    /** How long a scrolling danmaku takes to cross the view, in ms, before the context's speed factor. */
    public static final long REAL_DANMAKU_DURATION = 3800;

    private final ScaledLong scrollDuration = new ScaledLong(REAL_DANMAKU_DURATION);

    public void setScrollSpeedFactor(float factor) {
        scrollDuration.setFactor(factor);
    }

    /** Takes up the context's scroll speed again, e.g. after the view's size changed. */
    public void notifyDispSizeChanged(DanmakuContext context) {
        if (context != null) {
            scrollDuration.setFactor(context.scrollSpeedFactor);
        }
    }

    /** Returns null for a type other than 1. */
    public BaseDanmaku createDanmaku(int type) {
        if (type == 1) {
            return new ScrollDanmaku(scrollDuration);
        }
        return null;
    }
}
