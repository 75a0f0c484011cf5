package unnamed;

/** A point of a chart in pixels. */
public class CachedPoint {

    public float x;
    public float y;

    private CachedPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static CachedPoint getInstance(float x, float y) {
        return new CachedPoint(x, y);
    }

    /** A point handed out by {@link #getInstance} is done with; points are not pooled, so nothing is kept. */
    public static void recycleInstance(CachedPoint instance) {
    }
}
