package unnamed;

import java.math.BigInteger;
import org.bouncycastle.math.ec.ECPoint;

/**
 * Interface to classes providing point multiplication algorithms.
 */
public interface PointMultiplier {
    /**
     * Returns k times the point.
     */
    public ECPoint multiply(ECPoint point, BigInteger k);
}
