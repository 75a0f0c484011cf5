// Stand-in for DanmakuFlameMaster's BaseCacheStuffer (master.flame.danmaku.danmaku.model.android.BaseCacheStuffer; the library's binary is
// not served here): the base of the stuffer set on a DanmakuContext, and the Proxy whose hooks run around drawing a danmaku. No danmaku
// is drawn in this build, so the hooks are never called.
package master.flame.danmaku.danmaku.model.android;

import unnamed.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public static abstract class Proxy {

        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
