package unnamed;

/**
 * The surface danmakus are laid out on: its width, and the measuring of a danmaku's width and
 * height.
 */
public interface LayoutContext {

    int getWidth();

    void measure(BaseDanmaku danmaku, boolean lazy);
}
