/*
 * Holds a decoded barcode value with its start/end range and two ResultPoints on row y, one at x0
 * and one at x1.
 */
package unnamed;

import com.google.zxing.ResultPoint;

public final class BarcodeSegment {

    private final int value;
    private final int[] startEnd;
    private final ResultPoint[] resultPoints;

    public BarcodeSegment(int value, int[] startEnd, int x0, int x1, int y) {
        this.value = value;
        this.startEnd = startEnd;
        this.resultPoints = new ResultPoint[]{new ResultPoint(x0, (float) y), new ResultPoint(x1, (float) y)};
    }

    public int getValue() {
        return value;
    }

    public int[] getStartEnd() {
        return startEnd;
    }

    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        // A null argument fails this instanceof test, so equals returns false for null.
        if (!(o instanceof BarcodeSegment)) {
            return false;
        }
        BarcodeSegment that = (BarcodeSegment) o;
        // Equality and hashCode use only value, so two segments with the same value but different
        // positions or ranges are equal.
        return this.value == that.value;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        return value;
    }
}
