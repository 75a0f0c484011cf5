// Stand-in for DanmakuFlameMaster's Danmakus (master.flame.danmaku.danmaku.model.android.Danmakus; the library's binary is not served
// here): the danmaku collection a parser returns; the callers' parsers return it empty.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
}
