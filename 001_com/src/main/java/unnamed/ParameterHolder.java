/*
 * Elliptic-curve key parameter that carries its domain parameters. A null value is rejected at
 * construction. The boolean goes unchanged to Bouncy Castle's superclass, where it marks a private
 * key.
 */
package unnamed;


import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECDomainParameters;

import java.util.Objects;

public class ParameterHolder extends AsymmetricKeyParameter {
    private final ECDomainParameters parameters;

    protected ParameterHolder(boolean flag, ECDomainParameters parameters) {
        super(flag);
        Objects.requireNonNull(parameters, "'parameters' cannot be null");
        this.parameters = parameters;
    }

    public ECDomainParameters getParameters() {
        return this.parameters;
    }
}
