// Stand-in for DanmakuFlameMaster (master.flame.danmaku.danmaku.model.android.a, the shrunk AndroidDisplayer; the library's binary is
// not served here): only its display config a_2, which the danmaku controller keeps. Nothing is drawn in this build.
package master.flame.danmaku.danmaku.model.android;

public class a {

    public static class a_2 {
    }
}
