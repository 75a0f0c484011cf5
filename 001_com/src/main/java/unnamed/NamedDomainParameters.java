/*
 * Holds Bouncy Castle elliptic-curve domain parameters together with an ASN.1 object identifier
 * that names the curve. The shorter constructors chain to the six-argument one, which hands curve,
 * generator, order, cofactor and seed to the superclass and then stores the name. The last
 * constructor copies all five values out of an existing parameter set.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

public class NamedDomainParameters
    extends ECDomainParameters
{
    /**
     * Kept only in this subclass; the superclass never receives the identifier.
     */
    private ASN1ObjectIdentifier name;

    public NamedDomainParameters(
        ASN1ObjectIdentifier name,
        ECCurve curve,
        ECPoint g,
        BigInteger n)
    {
        // Fills the cofactor with one and the seed with null.
        this(name, curve, g, n, ECConstants.ONE, null);
    }

    public NamedDomainParameters(
        ASN1ObjectIdentifier name,
        ECCurve curve,
        ECPoint g,
        BigInteger n,
        BigInteger h)
    {
        this(name, curve, g, n, h, null);
    }

    public NamedDomainParameters(
        ASN1ObjectIdentifier name,
        ECCurve curve,
        ECPoint g,
        BigInteger n,
        BigInteger h,
        byte[] seed)
    {
        super(curve, g, n, h, seed);

        this.name = name;
    }

    public NamedDomainParameters(
        ASN1ObjectIdentifier name,
        ECDomainParameters domainParameters)
    {
        super(
            domainParameters.getCurve(),
            domainParameters.getG(),
            domainParameters.getN(),
            domainParameters.getH(),
            domainParameters.getSeed());

        this.name = name;
    }

    public ASN1ObjectIdentifier getName()
    {
        return name;
    }
}
