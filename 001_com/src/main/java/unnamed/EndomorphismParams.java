/*
 * Elliptic-curve endomorphism contract that adds scalar decomposition and narrows the point map
 * type to EntityMapper.
 */
package unnamed;

import org.bouncycastle.math.ec.endo.ECEndomorphism;

import java.math.BigInteger;

public interface EndomorphismParams extends ECEndomorphism
{
    BigInteger[] decomposeScalar(BigInteger bigInteger);

    @Override
    EntityMapper getPointMap();

    @Override
    boolean hasEfficientPointMap();
}
