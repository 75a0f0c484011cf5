package unnamed;

/**
 * A collection of danmakus, as a parser returns it; the callers' parsers return it empty. The
 * renamed name of the library's Danmakus.
 */
public class Danmakus extends master.flame.danmaku.danmaku.model.android.Danmakus {
}
