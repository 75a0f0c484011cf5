package unnamed;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * A view that plays danmaku: prepared with a parser and settings, then started, paused, shown or
 * hidden, and fed danmakus timed on its clock.
 */
public interface DanmakuView {

    void setCallback(DanmakuEngine.DanmakuEventListener callback);

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    boolean isPaused();

    void enableDanmakuDrawingCache(boolean enable);

    void start();

    void pause();

    void resume();

    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);

    void clearDanmakusOnScreen();

    void show();

    void hide();

    void release();
}
