package unnamed;

/**
 * Map tile coordinate checks.
 */
public final class TileUtil {
    private TileUtil() {
    }

    /** A tile exists at a zoom level when both indexes lie in 0 .. 2^zoom - 1. */
    public static boolean isValid(int x, int y, int zoom) {
        if (zoom < 0 || zoom > 30) {
            return false;
        }
        long count = 1L << zoom;
        return x >= 0 && y >= 0 && x < count && y < count;
    }
}
