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
}
