/*
 * Supplies a GLV-type endomorphism to Bouncy Castle's elliptic-curve arithmetic. Scalars are split
 * using the split parameters from the supplied GLVTypeBParameters. Points are mapped by a
 * ScalingPointMap built from beta, once beta is converted to a field element of the curve.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.endo.ECEndomorphism;
import org.bouncycastle.math.ec.endo.EndoUtil;
import org.bouncycastle.math.ec.endo.GLVTypeBParameters;

import java.math.BigInteger;

public class GlvEndomorphism implements ECEndomorphism {
    protected final GLVTypeBParameters endomorphism;
    protected final EntityMapper pointMap;

    public GlvEndomorphism(ECCurve ellipticCurve, GLVTypeBParameters scalarCurve) {
        this.endomorphism = scalarCurve;
        // Beta becomes a field element of this curve once, here, and every later point mapping
        // reuses it.
        this.pointMap = new ScalingPointMap(ellipticCurve.fromBigInteger(scalarCurve.getBeta()));
    }

    public BigInteger[] decomposeScalar(BigInteger k) {
        return EndoUtil.decomposeScalar(this.endomorphism.getSplitParams(), k);
    }

    public EntityMapper getPointMap() {
        return this.pointMap;
    }

    /**
     * Returns true unconditionally, so callers may use the point map.
     */
    public boolean hasEfficientPointMap() {
        return true;
    }
}
