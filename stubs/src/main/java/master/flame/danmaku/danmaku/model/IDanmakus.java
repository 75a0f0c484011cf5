// Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku.danmaku.model.IDanmakus; the library's binary is not served here):
// the type of the danmaku collection a parser returns.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
