package unnamed;

import java.math.BigInteger;

public class EcPrivateKeyParams
        extends ParameterHolder {
    private final BigInteger scalar;

    /**
     * The scalar is checked against the domain parameters, so an out-of-range value is rejected
     * here.
     */
    public EcPrivateKeyParams(BigInteger s, DomainParameters parameters) {
        super(true, parameters);

        scalar = parameters.validatePrivateScalar(s);
    }

    public BigInteger getD() {
        return this.scalar;
    }

}
