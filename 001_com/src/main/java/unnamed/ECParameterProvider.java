package unnamed;


import org.bouncycastle.jce.spec.ECParameterSpec;
import java.security.spec.DSAParameterSpec;
import java.util.Map;
import java.util.Set;

import javax.crypto.spec.DHParameterSpec;

/**
 * Source of default DH/DSA parameters, ECParameterSpec, accepted named curves and extra EC
 * parameters.
 */
public interface ECParameterProvider {

    public DHParameterSpec getDHDefaultParameters(int modelLength);

    public DSAParameterSpec getDSADefaultParameters(int modelLength);

    public ECParameterSpec getEcImplicitlyCa();

    public Set getAcceptableNamedCurves();

    public Map getAdditionalECParameters();
}
