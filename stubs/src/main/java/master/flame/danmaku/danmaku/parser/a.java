// Stand-in for DanmakuFlameMaster's BaseDanmakuParser under its shrunk name (master.flame.danmaku.danmaku.parser.a), which some callers
// extend: the same type as BaseDanmakuParser.
package master.flame.danmaku.danmaku.parser;

public abstract class a extends BaseDanmakuParser {
}
