/*
 * Defines a binary elliptic curve with field size 409 in trinomial form with k1 87, and fixes
 * coefficient A at 1, cofactor 2 and coordinate system 6 in its constructor. Points and field
 * elements are built through the create and fromBigInteger factories, so all of them use
 * BinaryFieldElement. createCacheSafeLookupTable copies a run of points into one flat long array.
 * The table it returns rebuilds points either by scanning every entry under a mask or by reading
 * one entry directly.
 */
package unnamed;

import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;

public class BinaryCurve409
        extends EllipticCurve.BinaryBase
{
    /**
     * Passed as the precomputed extras to every point rebuilt from a lookup table.
     */
    private static final FieldElement[] extraCoefficients =
            new FieldElement[]
                    {
                            new BinaryFieldElement(CurveDefaults.AFFINE_Z)};

    /**
     * The point at infinity has null coordinates; each curve instance owns one, and getInfinity
     * returns it.
     */
    protected BinaryCurvePoint infinity = new BinaryCurvePoint(this, (FieldElement) null, (FieldElement) null);

    public BinaryCurve409()
    {
        super(409, 87, 0,
                0);

        coefficientA = fromBigInteger(BigInteger.valueOf(1));
        coefficientB =
                fromBigInteger(new BigInteger(1, Hex.decodeStrict("")));
        order =  new BigInteger(1, Hex.decodeStrict(""));
        cofactor =  BigInteger.valueOf(2);
        coordinateSystem = 6;
    }

    @Override
    protected EllipticCurve createCurve()
    {
        return new BinaryCurve409();
    }

    @Override
    public LookupTable createCacheSafeLookupTable(final CurvePoint[] points, final int pos, final int len)
    {
        // Each entry holds 7 words of x followed by 7 words of y
        final long[] table = new long[len * 7 * 2];
        // Entry i starts at word i * 14: for pos 3 and i 1, point 4 has x in words 14 to 20 and y
        // in words 21 to 27.
        for (int i = 0, k = pos; i < len; ++i, ++k)
        {
            CurvePoint p = points[k];
            LongArrayOps.copy64(((BinaryFieldElement)p.getRawXCoord()).values, 0, table, i * 7 * 2);
            LongArrayOps.copy64(((BinaryFieldElement)p.getRawYCoord()).values, 0, table, i * 7 * 2 + 7);
        }

        return new LookupTableBase() 
        {
            private CurvePoint createPoint(long[] xs, long[] zs)
            {
                return createRawPointPrecomp(new BinaryFieldElement(xs), new BinaryFieldElement(zs), extraCoefficients);
            }

            @Override
            public int getSize()
            {
                return len;
            }

            @Override
            public CurvePoint lookup(int index)
            {
                long[] xs = LongArrayOps.create64(), zs = LongArrayOps.create64();

                // Reads every entry and XORs in only the matching one, so the work done does not
                // depend on which index is asked for.
                for (int i = 0, off = 0; i < len; ++i)
                {
                    // All ones when i equals index, else zero: for index 2, i 2 gives (0 - 1) >>
                    // 31 = -1, and widening to long keeps every bit set, while i 3 gives (1 - 1)
                    // >> 31 = 0.
                    long MASK = ((i ^ index) - 1) >> 31;

                    for (int j = 0; j < 7; ++j)
                    {
                        xs[j] ^= table[off + j] & MASK;
                        zs[j] ^= table[off + 7 + j] & MASK;
                    }

                    off += (7 * 2);
                }

                return createPoint(xs, zs);
            }

            @Override
            public CurvePoint lookupVar(int index)
            {
                long[] xs = LongArrayOps.create64(), zs = LongArrayOps.create64();

                // Reads only the requested entry; an index outside 0 to len - 1 falls outside the
                // array and throws.
                int off = index * 7 * 2;
                for (int j = 0; j < 7; ++j)
                {
                    xs[j] = table[off + j];
                    zs[j] = table[off + 7 + j];
                }

                return createPoint(xs, zs);
            }
        };
    }

    @Override
    protected CurvePoint createRawPoint(FieldElement x, FieldElement y)
    {
        return new BinaryCurvePoint(this, x, y);
    }

    @Override
    protected CurvePoint createRawPointPrecomp(FieldElement x, FieldElement y, FieldElement[] precomp)
    {
        return new BinaryCurvePoint(this, x, y, precomp);
    }

    @Override
    public FieldElement fromBigInteger(BigInteger x)
    {
        return new BinaryFieldElement(x);
    }

    @Override
    public int getFieldSize()
    {
        return 409;
    }

    @Override
    public CurvePoint getInfinity()
    {
        return infinity;
    }

    public int getK1()
    {
        return 87;
    }

    public int getK2()
    {
        return 0;
    }

    public int getK3()
    {
        return 0;
    }

    public int getM()
    {
        return 409;
    }

    @Override
    public boolean isKoblitz()
    {
        return false;
    }

    public boolean isTrinomial()
    {
        return true;
    }

    @Override
    public boolean supportsCoordinateSystem(int coordinateSystem)
    {
        // Only the system set in the constructor is accepted.
        return coordinateSystem == 6;
    }
}
