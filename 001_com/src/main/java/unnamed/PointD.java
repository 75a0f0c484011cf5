package unnamed;

/** A point of a chart in chart values (or pixels) with double precision. */
public class PointD {

    public double x;
    public double y;

    private PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static PointD getInstance(double x, double y) {
        return new PointD(x, y);
    }

    /** A point handed out by {@link #getInstance} is done with; points are not pooled, so nothing is kept. */
    public static void recycleInstance(PointD instance) {
    }
}
