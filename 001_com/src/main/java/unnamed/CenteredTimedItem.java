package unnamed;

/**
 * Shows itself only inside a time window after its actual time, centred horizontally; outside the
 * window it is hidden and parked off the right edge.
 */
public class CenteredTimedItem extends BaseDanmaku {

    private float centerOffset;
    private float cachedItemWidth;
    private int cachedContextWidth;
    private float leftEdge = 0.0F;
    protected float topEdge = -1.0F;
    private float[] rectBuffer = null;

    public CenteredTimedItem(ScaledLong config) {
        this.timeScale = config;
    }

    // horizontal offset that centres the item, cached per context width and item width
    protected float computeCenterOffset(LayoutContext context) {
        // The cache stays valid only while both the context width and width are unchanged; width is
        // compared as float with ==, so any change recomputes.
        if (this.cachedContextWidth == context.getWidth() && this.cachedItemWidth == this.width) {
            return this.centerOffset;
        } else {
            // Example: context width 1080 and width 200 give (1080 - 200) / 2 = 440.
            float offset = ((float) (context.getWidth()) - this.width) / 2.0F;
            this.cachedContextWidth = context.getWidth();
            this.cachedItemWidth = this.width;
            this.centerOffset = offset;
            return offset;
        }
    }

    @Override
    public float getBottom() {
        return topEdge + height;
    }

    @Override
    public float getLeft() {
        return leftEdge;
    }

    @Override
    public float[] getRectAtTime(LayoutContext context, long time) {
        // Returns null until measured, so callers must handle a null rect.
        if (!isMeasured()) {
            return null;
        } else {
            float offset = computeCenterOffset(context);
            // One array is reused, so each call overwrites what the previous call returned; copy
            // it to keep it.
            if (rectBuffer == null) {
                rectBuffer = new float[4];
            }
            float[] rectBuffer = this.rectBuffer;
            rectBuffer[0] = offset;
            rectBuffer[1] = this.topEdge;
            rectBuffer[2] = offset + this.width;
            rectBuffer[3] = this.topEdge + this.height;
            return rectBuffer;
        }
    }

    @Override
    public float getRight() {
        return leftEdge + width;
    }

    @Override
    public float getTop() {
        return topEdge;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void layout(LayoutContext context, float x, float y) {
        // Without a timer, layout leaves position and visibility as they were.
        DeltaTracker currentTimer = timer;
        if (currentTimer != null) {
            long elapsed = currentTimer.value - getActualTime();
            // Visible only while elapsed is strictly between 0 and timeScale.scaled; both ends are outside
            // the window.
            if (elapsed > 0L && elapsed < timeScale.scaled) {
                // Position is captured only on the transition to shown, so later layouts keep it.
                if (!isShown()) {
                    leftEdge = computeCenterOffset(context);
                    topEdge = y;
                    setVisibility(true);
                }
                return;
            } else {
                // Outside the window the top becomes -1 and the left becomes the context width.
                setVisibility(false);
                topEdge = -1.0F;
                leftEdge = context.getWidth();
            }
        }
    }

}
