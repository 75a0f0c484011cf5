package unnamed;

import java.math.BigInteger;

public interface EndomorphismParams extends Endomorphism
{
    /**
     * Returns the given scalar decomposed into a BigInteger array.
     */
    BigInteger[] decomposeScalar(BigInteger bigInteger);

    @Override
    EntityMapper getPointMap();

    @Override
    boolean hasEfficientPointMap();
}
