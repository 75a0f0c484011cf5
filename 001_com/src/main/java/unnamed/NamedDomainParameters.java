package unnamed;

import org.bouncycastle.asn1.x9.DomainParameters;

import java.math.BigInteger;

/**
 * Curve domain parameters tagged with a name object, which only this class stores and returns.
 */
public class NamedDomainParameters
    extends DomainParameters
{
    private org.bouncycastle.asn1.k name;

    public NamedDomainParameters(
        org.bouncycastle.asn1.k name,
        EllipticCurve curve,
        CurvePoint g,
        BigInteger n)
    {
        // Uses the default cofactor and no seed.
        this(name, curve, g, n, CurveDefaults.DEFAULT_COFACTOR, null);
    }

    public NamedDomainParameters(
        org.bouncycastle.asn1.k name,
        EllipticCurve curve,
        CurvePoint g,
        BigInteger n,
        BigInteger h)
    {
        // No seed; the explicit cofactor h is passed through.
        this(name, curve, g, n, h, null);
    }

    public NamedDomainParameters(
        org.bouncycastle.asn1.k name,
        EllipticCurve curve,
        CurvePoint g,
        BigInteger n,
        BigInteger h,
        byte[] seed)
    {
        super(curve, g, n, h, seed);

        this.name = name;
    }

    /**
     * Copies curve, generator, order, cofactor and seed from an existing instance and attaches the
     * name.
     */
    public NamedDomainParameters(
        org.bouncycastle.asn1.k name,
        DomainParameters domainParameters)
    {
        super(
            domainParameters.getCurve(),
            domainParameters.getG(),
            domainParameters.getN(),
            domainParameters.getH(),
            domainParameters.getSeed());

        this.name = name;
    }

    public org.bouncycastle.asn1.k getName()
    {
        return name;
    }
}
