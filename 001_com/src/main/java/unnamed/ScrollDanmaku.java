/*
 * Draws a comment that scrolls from the right edge to past the left edge over the scaled time
 * span. measure must run before layout or getRectAtTime, because it sets the speed. layout updates
 * left and visibility from the timer, and getRectAtTime fills one reused array.
 */
package unnamed;

public class ScrollDanmaku extends BaseDanmaku {
    protected float pixelsPerMs;
    protected int pixelWidth;

    protected float left = 0;
    protected float top = -1;

    protected long lastTime;

    protected float[] rectCache = null;

    public ScrollDanmaku(ScaledLong timeScale)
    {
        this.timeScale = timeScale;
    }

    protected float getXAtTime(LayoutContext lc, long currTime)
    {
        long deltaTime = currTime - getActualTime();
        // Once the span has elapsed, the item sits fully off the left edge.
        if (deltaTime >= timeScale.scaled)
            return -width;
        return lc.getWidth() - deltaTime * pixelsPerMs;
    }

    @Override
    public float getBottom() {
        return top + height;
    }

    @Override
    public float getLeft()
    {
        return left;
    }

    @Override
    public float[] getRectAtTime(LayoutContext lc, long currTime)
    {
        if (!isMeasured())
            return null;

        float x = getXAtTime(lc, currTime);
        if (rectCache == null)
            rectCache = new float[4];
        rectCache[0] = x;
        rectCache[1] = top;
        rectCache[2] = x + width;
        rectCache[3] = top + height;
        // The same array is returned on every call, so callers must copy any values they keep.
        return rectCache;
    }

    @Override
    public float getRight() {
        return left + width;
    }

    @Override
    public float getTop() {
        return top;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void layout(LayoutContext lc, float x, float y)
    {
        if (timer != null) {
            long currTime = timer.value;
            long deltaTime = currTime - getActualTime();
            if (deltaTime <= 0 || deltaTime >= timeScale.scaled) {
                setVisibility(false);
            } else {
                left = getXAtTime(lc, currTime);
                if (!isShown()) {
                    // top is set only when the item becomes shown, so it keeps one row while
                    // scrolling.
                    top = y;
                    setVisibility(true);
                }
            }
            lastTime = currTime;
        } else {
            setVisibility(false);
        }
    }

    @Override
    public void measure(LayoutContext lc, boolean lazy) {
        super.measure(lc, lazy);

        pixelWidth = (int)(lc.getWidth() + width);
        // Speed covers the width plus the item's own width. For example, a width of 1000, an item
        // width of 200 and a span of 4000 give 0.3 px/ms. At 2000 ms, x = 1000 - 600 = 400.
        pixelsPerMs = pixelWidth / (float)timeScale.scaled;
    }

}
