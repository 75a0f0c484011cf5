package unnamed;

import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

/**
 * The stuffer for danmakus whose text is spanned (text mixed with images).
 */
public class DanmakuCacheStuffer extends BaseCacheStuffer {
}
