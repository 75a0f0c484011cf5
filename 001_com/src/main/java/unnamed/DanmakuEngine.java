package unnamed;

/**
 * The danmaku view's drawing engine; callers only use its event listener.
 */
public class DanmakuEngine {

    public interface DanmakuEventListener {

        void prepared();

        void updateTimer(DeltaTracker timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
