/*
 * Multiplies a curve point by a scalar with a fixed-point comb. The scalar's bits are split into
 * width teeth spaced d bits apart. Each of the d columns gathers one bit per tooth into an index
 * into a precomputed table. The accumulator is doubled and the looked-up point added once per
 * column, and the precomputation's offset is added at the end.
 */
package unnamed;

import org.bouncycastle.math.ec.ECCurve;

import java.math.BigInteger;

public class CombScalarMultiplier
        extends ScalarMultiplier
{
    @Override
    protected CurvePoint multiply(CurvePoint p, BigInteger k)
    {
        ECCurve curve = p.getCurve();
        int combSize = CombUtil.getCombSize(curve);
        // Scalars with more bits than the comb covers are rejected before any precomputation.
        if (k.bitLength() > combSize)
        {
            throw new IllegalStateException("fixed-point comb doesn't support scalars larger than the curve order");
        }

        CombPrecomp info = CombUtil.precompute(p);
        LookupTable lookupTable = info.getLookupTable();
        int width = info.getWidth();

        // Rounds up so that d teeth of width bits cover the comb; for example, combSize 256 and
        // width 5 give d = 52 and fullComb = 260.
        int d = (combSize + width - 1) / width;
        CurvePoint R = curve.getInfinity();

        int fullComb = d * width;
        int[] K = BigIntegerUtil.fromBigInteger(fullComb,k);

        int top = fullComb - 1, idx;
        for (int i = 0; i < d; ++i)
        {
            idx = 0;
            // Walks from the highest bit of column i down in steps of d, taking one bit from each
            // tooth.
            for (int j = top - i; j >= 0; j -= d)
            {
                int secretIndex = K[j >>> 5] >>> (j & 0x1F);
                idx ^= (secretIndex >>> 1);
                idx <<= 1;
                idx ^= secretIndex;
            }

            R = R.twicePlus(lookupTable.lookup(idx));
        }

        /*
         * Add the offset
         */
        R = R.add(info.getOffset());

        return R;
    }
}
