/*
 * Modular arithmetic over the prime P given below, with field elements held as five little-endian
 * 32-bit words and double-length values as ten words. Most single-length operations compute the
 * plain 160-bit result, then subtract P once when there was a carry out or the result is at least
 * P, so inputs in [0, P) give outputs in [0, P). Products go to a ten-word buffer, and reduce
 * folds its upper half back using 2^160 ≡ 2^32 + 21389 (mod P). The Ext methods keep ten-word sums
 * below P^2, so several products can be summed before one reduce.
 */
package unnamed;

import java.math.BigInteger;

public class FieldArithmetic
{
    // P = 2^160 - 2^32 - 21389, as little-endian 32-bit words
    static final int[] modulus = {
            -21389, -2, -1, -1, -1
    };

    // P^2, as little-endian 32-bit words
    static final int[] modulusExt = {
            457489321, 42778, 1, 0, 0,
            -42778, -3, -1, -1, -1
    };

  // 2^320 - P^2, with the zero upper words left out
  private static final int[] reductionConstant = {
          -457489321, -42779, -2, -1, -1, 42777, 2
  };

    public static void add(int[] x, int[] y, int[] z)
    {
        // A carry out means the true sum is at least 2^160, which is above P. Any value at least P
        // has its top word equal to 0xFFFFFFFF, so that test skips the full compare in most cases.
        // The 21389 correction stands for 2^32 + 21389 = 2^160 - P, so adding it and dropping the
        // carry subtracts P.
        if (NatArithmetic.add(x, y, z) != 0 ||
                z[4] == 0xFFFFFFFF && NatArithmetic.gte(z, modulus))
        {
            BigIntegerUtil.add33To(5, 21389, z);
        }
    }

    public static void addExt(int[] x, int[] y, int[] z)
    {
        // On a carry or a result at least P^2, adding reductionConstant (2^320 - P^2) and dropping
        // the carry out of word 9 subtracts P^2.
        if (BigIntegerUtil.add(10, x, y, z) != 0 ||
                z[9] == 0xFFFFFFFF && BigIntegerUtil.gte(10, z, modulusExt))
        {
            if (BigIntegerUtil.addTo(reductionConstant.length, reductionConstant, z) != 0)
            {
                // reductionConstant has only seven words, so its carry is pushed on from word 7
                // upward.
                BigIntegerUtil.incAt(10, z, reductionConstant.length);
            }
        }
    }

    public static void addOne(int[] x, int[] z)
    {
        if (BigIntegerUtil.inc(5, x, z) != 0 ||
                z[4] == 0xFFFFFFFF && NatArithmetic.gte(z, modulus))
        {
            BigIntegerUtil.add33To(5, 21389, z);
        }
    }

    public static int[] fromBigInteger(BigInteger x)
    {
        int[] z = NatArithmetic.fromBigInteger(x);
        // For a value that fits in 160 bits one subtraction is enough, since 2^160 < 2P.
        if (z[4] == 0xFFFFFFFF && NatArithmetic.gte(z, modulus))
        {
            NatArithmetic.subFrom(modulus, z);
        }
        return z;
    }

    public static void half(int[] x, int[] z)
    {
        // Even x is halved by a plain right shift. Odd x has P added first (P is odd, so x + P is
        // even and congruent to x), and the carry from that addition becomes the top bit, e.g. x =
        // 1 gives (1 + P) / 2.
        if ((x[0] & 1) == 0)
        {
            BigIntegerUtil.shiftDownBit(5, x, 0, z);
        }
        else
        {
            BigIntegerUtil.shiftDownBit(5, z, NatArithmetic.add(x, modulus, z));
        }
    }

    public static void multiply(int[] x, int[] y, int[] z)
    {
        int[] tt = NatArithmetic.createExt();
        NatArithmetic.mul(x, y, tt);
        reduce(tt, z);
    }

    public static void multiplyAddToExt(int[] x, int[] y, int[] zz)
    {
        // Accumulates x*y into zz and keeps it below P^2 in the same way as addExt.
        if (NatArithmetic.mulAddTo(x, y, zz) != 0 ||
                zz[9] == 0xFFFFFFFF && BigIntegerUtil.gte(10, zz, modulusExt))
        {
            if (BigIntegerUtil.addTo(reductionConstant.length, reductionConstant, zz) != 0)
            {
                BigIntegerUtil.incAt(10, zz, reductionConstant.length);
            }
        }
    }

    public static void negate(int[] x, int[] z)
    {
        // Zero maps to zero rather than to P, keeping the result in [0, P).
        if (NatArithmetic.isZero(x))
        {
            NatArithmetic.zero(z);
        }
        else
        {
            NatArithmetic.sub(modulus, x, z);
        }
    }

    public static void reduce(int[] xx, int[] z)
    {
        // The upper five words of xx carry weight 2^160 ≡ 2^32 + 21389, so they are multiplied by
        // that and added to the lower five. The overflow word is then folded in the same way, and
        // a last carry or a value at least P costs one subtraction of P.
        if ((NatArithmetic.mul33DWordAdd(21389,
                NatArithmetic.mul33Add(21389, xx, 5, xx, 0, z, 0), z, 0) != 0) ||
                z[4] == 0xFFFFFFFF && NatArithmetic.gte(z, modulus))
        {
            BigIntegerUtil.add33To(5, 21389, z);
        }
    }

    public static void reduce32(int x, int[] z)
    {
        // x stands for x·2^160 above z and is folded in as x·(2^32 + 21389). Zero skips the
        // multiply but still checks z against P.
        if ((x != 0 && NatArithmetic.mul33WordAdd(21389, x, z, 0) != 0)
                || z[4] == 0xFFFFFFFF && NatArithmetic.gte(z, modulus))
        {
            BigIntegerUtil.add33To(5, 21389, z);
        }
    }

    public static void square(int[] x, int[] zz)
    {
        int[] tt = NatArithmetic.createExt();
        NatArithmetic.square(x, tt);
        reduce(tt, zz);
    }

    public static void squareN(int[] x, int n, int[] z)
    {
        int[] tt = NatArithmetic.createExt();
        NatArithmetic.square(x, tt);
        reduce(tt, z);

        // The first square is always done, so n = 3 gives x^8, and an n of 0 or less acts like 1.
        while (--n > 0)
        {
            NatArithmetic.square(z, tt);
            reduce(tt, z);
        }
    }

    public static void subtract(int[] x, int[] y, int[] z)
    {
        // A borrow leaves x - y + 2^160 in z. Taking off 2^32 + 21389 leaves x - y + P.
        if (NatArithmetic.sub(x, y, z) != 0)
        {
            BigIntegerUtil.sub33From(5, 21389, z);
        }
    }

    public static void subtractExt(int[] xx, int[] yy, int[] zz)
    {
        // On a borrow, subtracting reductionConstant modulo 2^320 adds P^2 back, and decAt carries
        // the borrow past its seven words.
        if (BigIntegerUtil.sub(10, xx, yy, zz) != 0)
        {
            if (BigIntegerUtil.subFrom(reductionConstant.length, reductionConstant, zz) != 0)
            {
                BigIntegerUtil.decAt(10, zz, reductionConstant.length);
            }
        }
    }

    public static void twice(int[] x, int[] z)
    {
        // The bit shifted out of the top word counts as a carry, handled as in add.
        if (BigIntegerUtil.shiftUpBit(5, x, 0, z) != 0 ||
                z[4] == 0xFFFFFFFF && NatArithmetic.gte(z, modulus))
        {
            BigIntegerUtil.add33To(5, 21389, z);
        }
    }
}
