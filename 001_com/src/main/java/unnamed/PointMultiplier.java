package unnamed;

import java.math.BigInteger;

/**
 * Interface to classes providing point multiplication algorithms.
 */
public interface PointMultiplier {
    /**
     * Returns k times the point.
     */
    public CurvePoint multiply(CurvePoint point, BigInteger k);
}
