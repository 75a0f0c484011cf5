/*
 * Holds an elliptic-curve private scalar together with its domain parameters.
 */
package unnamed;

import org.bouncycastle.crypto.params.ECDomainParameters;

import java.math.BigInteger;

public class EcPrivateKeyParams
        extends ParameterHolder {
    private final BigInteger scalar;

    public EcPrivateKeyParams(BigInteger s, ECDomainParameters parameters) {
        super(true, parameters);

        // The scalar is passed through the domain's validatePrivateScalar before being stored, so
        // only the value that check returns is kept.
        scalar = parameters.validatePrivateScalar(s);
    }

    public BigInteger getD() {
        return this.scalar;
    }

}
