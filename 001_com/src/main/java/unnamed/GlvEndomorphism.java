package unnamed;

import java.math.BigInteger;

/**
 * The point map multiplies by beta, taken as a curve field element, and scalars are split using
 * the parameters' split values.
 */
public class GlvEndomorphism implements Endomorphism {
    protected final GlvParameters endomorphism;
    protected final EntityMapper pointMap;

    public GlvEndomorphism(EllipticCurve ellipticCurve, GlvParameters scalarCurve) {
        this.endomorphism = scalarCurve;
        this.pointMap = new ScalingPointMap(ellipticCurve.fromBigInteger(scalarCurve.getBeta()));
    }

    /**
     * Returns the parts of k as produced by EndomorphismUtil for these split parameters.
     */
    public BigInteger[] decomposeScalar(BigInteger k) {
        return EndomorphismUtil.decomposeScalar(this.endomorphism.getSplitParams(), k);
    }

    public EntityMapper getPointMap() {
        return this.pointMap;
    }

    /**
     * Always true, since the point map is a single scaling.
     */
    public boolean hasEfficientPointMap() {
        return true;
    }
}
