// Stand-in for DanmakuFlameMaster's BaseCacheStuffer under its shrunk name (master.flame.danmaku.danmaku.model.android.b), whose Proxy
// (b.a) some callers extend: the same types as BaseCacheStuffer and BaseCacheStuffer.Proxy.
package master.flame.danmaku.danmaku.model.android;

public abstract class b extends BaseCacheStuffer {

    public static abstract class a extends BaseCacheStuffer.Proxy {
    }
}
