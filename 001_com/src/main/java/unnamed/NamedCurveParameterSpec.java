/*
 * Carries elliptic-curve domain parameters in the standard JDK form, together with a curve name.
 * Callers can pass JDK curve and point objects directly, or BouncyCastle ones. For BouncyCastle
 * input, convertCurve maps the field through convertField and copies the coefficients a and b as
 * integers, and EC5Util converts the generator point. Constructors that take no cofactor pass 1.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.field.FiniteField;
import org.bouncycastle.math.field.Polynomial;
import org.bouncycastle.math.field.PolynomialExtensionField;

public class NamedCurveParameterSpec extends ECParameterSpec
{
    private String name;

    public NamedCurveParameterSpec(String name, EllipticCurve curve, ECPoint g, BigInteger n)
    {
        super(curve, g, n, 1);
        this.name = name;
    }

    public NamedCurveParameterSpec(String name, EllipticCurve curve, ECPoint g, BigInteger n, BigInteger h)
    {
        // ECParameterSpec stores the cofactor as an int, so it is narrowed with intValue, and a
        // value above Integer.MAX_VALUE would wrap.
        super(curve, g, n, h.intValue());
        this.name = name;
    }

    public NamedCurveParameterSpec(String name, ECCurve curve, org.bouncycastle.math.ec.ECPoint g, BigInteger n)
    {
        super(convertCurve(curve, null), EC5Util.convertPoint(g), n, 1);
        this.name = name;
    }

    public NamedCurveParameterSpec(String name, ECCurve curve, org.bouncycastle.math.ec.ECPoint g, BigInteger n, BigInteger h)
    {
        super(convertCurve(curve, null), EC5Util.convertPoint(g), n, h.intValue());
        this.name = name;
    }

    public NamedCurveParameterSpec(String name, ECCurve curve, org.bouncycastle.math.ec.ECPoint g, BigInteger n, BigInteger h, byte[] seed)
    {
        super(convertCurve(curve, seed), EC5Util.convertPoint(g), n, h.intValue());
        this.name = name;
    }

    private static EllipticCurve convertCurve(ECCurve curve, byte[] seed)
    {
        // The seed is passed through unchanged and is null from every constructor that does not
        // take one.
        ECField field = convertField(curve.getField());
        BigInteger a = curve.getA().toBigInteger();
        BigInteger b = curve.getB().toBigInteger();

        return new EllipticCurve(field, a, b, seed);
    }

    private static ECField convertField(FiniteField field)
    {
        // A prime field needs only its characteristic, and any other field is cast as a binary
        // extension field.
        if (ECAlgorithms.isFpField(field))
        {
            return new ECFieldFp(field.getCharacteristic());
        }
        Polynomial poly = ((PolynomialExtensionField) field).getMinimalPolynomial();
        int[] exponents = poly.getExponentsPresent();
        // For x^163 + x^7 + x^6 + x^3 + 1 the exponents come back as [0, 3, 6, 7, 163]. Dropping
        // the constant term and the degree leaves [3, 6, 7], which is reversed to [7, 6, 3]
        // because ECFieldF2m takes the middle exponents in descending order.
        int[] ks = org.bouncycastle.util.Arrays.reverse(org.bouncycastle.util.Arrays.copyOfRange(exponents, 1, exponents.length - 1));
        return new ECFieldF2m(poly.getDegree(), ks);
    }

    public String getName()
    {
        return name;
    }
}
