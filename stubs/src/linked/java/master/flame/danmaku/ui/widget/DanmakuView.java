// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget.DanmakuView; the library's binary is not served here): the
// view the app's danmaku view extends. No danmaku engine runs in this build, so it is a transparent View that shows no danmaku. It
// keeps the play state (prepared, started, paused) and the play clock, and tells the callback when it is prepared. It is the project's
// renamed unnamed.DanmakuView (IDanmakuView), which the danmaku controller drives.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import unnamed.BaseDanmaku;
import unnamed.DanmakuEngine;

public class DanmakuView extends View implements unnamed.DanmakuView {

    private DanmakuEngine.DanmakuEventListener callback;
    private boolean prepared;
    private boolean paused;
    private long startTime = -1;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DanmakuEngine.DanmakuEventListener callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        prepared = true;
        if (callback != null) {
            callback.prepared();
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /** The engine's frame-rate overlay; this stand-in draws no frames, so there is none to show. */
    public void showFPS(boolean show) {
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        paused = false;
    }

    public void pause() {
        if (!paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (paused) {
            startTime += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
        }
    }

    /** Milliseconds played since start, not counting pauses; 0 before start. */
    public long getCurrentTime() {
        if (startTime < 0) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startTime;
    }

    public void addDanmaku(BaseDanmaku item) {
    }

    public void clearDanmakusOnScreen() {
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    public void release() {
        prepared = false;
        paused = false;
        startTime = -1;
        callback = null;
    }
}
