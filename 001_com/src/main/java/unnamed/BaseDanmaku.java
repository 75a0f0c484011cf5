package unnamed;

/**
 * One danmaku: what it shows and how, and when. Subclasses place it (layout) and report its rect;
 * width and height stay -1 until a LayoutContext measures it.
 */
public abstract class BaseDanmaku {

    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    public float textSize = -1;
    public int padding;
    public int priority;
    public boolean isLive;
    public int align;
    public int sortKey;

    public float width = -1;
    public float height = -1;

    /** How long the danmaku stays on screen. */
    public ScaledLong timeScale;
    /** The play clock; set by whoever shows the danmaku. */
    public DeltaTracker timer;

    private long time;
    private boolean visible;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** The play time at which the danmaku starts to show. */
    public long getActualTime() {
        return time;
    }

    public boolean isShown() {
        return visible;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public boolean isMeasured() {
        return width > -1 && height > -1;
    }

    public void measure(LayoutContext context, boolean lazy) {
        context.measure(this, lazy);
    }

    public abstract int getType();

    public abstract void layout(LayoutContext context, float x, float y);

    public abstract float[] getRectAtTime(LayoutContext context, long currTime);

    public abstract float getLeft();

    public abstract float getTop();

    public abstract float getRight();

    public abstract float getBottom();
}
