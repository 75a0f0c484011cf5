package unnamed;

import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * A collection of danmakus, as a parser returns it; the callers' parsers return it empty.
 */
public class Danmakus implements IDanmakus {
}
