/*
 * Arithmetic modulo P on 5-word little-endian int arrays, with 10-word "Ext" arrays holding
 * unreduced products. Each operation does plain multiword arithmetic through Nat and Nat160. It
 * then corrects the result with the congruence 2^160 ≡ 2^31 + 1, a word that as an int is
 * -0x7fffffff. Inputs are expected to be below P already, and results are kept below P.
 */
package unnamed;

import java.math.BigInteger;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat160;

public class SecP256R1Field
{
    // P = 2^160 - 2^31 - 1
    static final int[] P = new int[]{ 0x7fffffff, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff };
    static final int[] PExt = new int[]{ 0x00000001, 0x40000001, 0x00000000, 0x00000000 ,0x00000000
            , 0xfffffffe, 0xfffffffe, 0xffffffff, 0xffffffff, 0xffffffff };
    /**
     * PExtInv is 2^320 - PExt, so adding it to a 10-word value and dropping the carry subtracts
     * PExt.
     */
    private static final int[] PExtInv = new int[]{ 0xffffffff, 0xbffffffe, 0xffffffff, 0xffffffff, 0xffffffff
            , 0x00000001, 0x00000001 };

    public static void add(int[] x, int[] y, int[] z)
    {
        int c = Nat160.add(x, y, z);
        // A carry means the sum exceeded 2^160. Adding 2^31+1 modulo 2^160 subtracts P both then
        // and when there is no carry but z >= P. The z[4] == -1 test skips the full compare,
        // because any value at or above P has its top word all ones.
        if (c != 0 || (z[4] == -1 && Nat160.gte(z, P)))
        {
            Nat.addWordTo(5, -0x7fffffff, z);
        }
    }

    public static void addExt(int[] xx, int[] yy, int[] zz)
    {
        int c = Nat.add(10, xx, yy, zz);
        if (c != 0 || (zz[9] == -1 && Nat.gte(10, zz, PExt)))
        {
            // The carry out of the 7-word add is pushed into the remaining upper words of zz.
            if (Nat.addTo(PExtInv.length, PExtInv, zz) != 0)
            {
                Nat.incAt(10, zz, PExtInv.length);
            }
        }
    }

    public static void addOne(int[] x, int[] z)
    {
        int c = Nat.inc(5, x, z);
        if (c != 0 || (z[4] == -1 && Nat160.gte(z, P)))
        {
            Nat.addWordTo(5, -0x7fffffff, z);
        }
    }

    public static int[] fromBigInteger(BigInteger x)
    {
        int[] z = Nat160.fromBigInteger(x);
        // A single subtraction is enough, because every 160-bit value is below 2P.
        if (z[4] == -1 && Nat160.gte(z, P))
        {
            Nat160.subFrom(P, z);
        }
        return z;
    }

    public static void half(int[] x, int[] z)
    {
        if ((x[0] & 1) == 0)
        {
            Nat.shiftDownBit(5, x, 0, z);
        }
        else
        {
            // For odd x, x + P is even; the carry from that add is shifted in as the new top bit,
            // giving (x + P) / 2.
            Nat.shiftDownBit(5, z, Nat160.add(x, P, z));
        }
    }

    public static void multiply(int[] x, int[] y, int[] z)
    {
        // A new 10-word buffer holds the full 320-bit product on each call before it is reduced.
        int[] tt = Nat160.createExt();
        Nat160.mul(x, y, tt);
        reduce(tt, z);
    }

    public static void multiplyAddToExt(int[] x, int[] y, int[] zz)
    {
        int c = Nat160.mulAddTo(x, y, zz);
        if (c != 0 || (zz[9] == -1 && Nat.gte(10, zz, PExt)))
        {
            if (Nat.addTo(PExtInv.length, PExtInv, zz) != 0)
            {
                Nat.incAt(10, zz, PExtInv.length);
            }
        }
    }

    public static void negate(int[] x, int[] z)
    {
        // Zero maps to zero rather than to P - 0, so the result stays below P.
        if (Nat160.isZero(x))
        {
            Nat160.zero(z);
        }
        else
        {
            Nat160.sub(P, x, z);
        }
    }

    public static void reduce(int[] xx, int[] z)
    {
        // high words fold back in as 2^160 = 2^31 + 1 (mod P)
        long xx05 = xx[5] & 0xFFFFFFFFL, xx06 = xx[6] & 0xFFFFFFFFL, xx07 = xx[7] & 0xFFFFFFFFL;
        long xx08 = xx[8] & 0xFFFFFFFFL, xx09 = xx[9] & 0xFFFFFFFFL;

        long n = 0;
        // n is read as unsigned through >>>. Each step adds at most about 2^63 + 3·2^32, so it
        // fits in 64 bits, and the part left over after z[4] is below 2^32.
        n += (xx[0] & 0xFFFFFFFFL) + xx05 + (xx05 << 31);
        z[0] = (int)n;
        n >>>= 32;
        n += (xx[1] & 0xFFFFFFFFL) + xx06 + (xx06 << 31);
        z[1] = (int)n;
        n >>>= 32;
        n += (xx[2] & 0xFFFFFFFFL) + xx07 + (xx07 << 31);
        z[2] = (int)n;
        n >>>= 32;
        n += (xx[3] & 0xFFFFFFFFL) + xx08 + (xx08 << 31);
        z[3] = (int)n;
        n >>>= 32;
        n += (xx[4] & 0xFFFFFFFFL) + xx09 + (xx09 << 31);
        z[4] = (int)n;

        // The leftover x stands for x·2^160 and is folded in the same way.
        reduce32((int)(n >>> 32), z);
    }

    public static void reduce32(int x, int[] z)
    {
        // This computes z + x·(2^31+1); a carry out of that add, or z >= P, needs one more add of
        // 2^31+1 to bring z below P.
        if ((x != 0 && Nat160.mulWordsAdd(-0x7fffffff, x, z, 0) != 0)
            || (z[4] == -1 && Nat160.gte(z, P)))
        {
            Nat.addWordTo(5, -0x7fffffff, z);
        }
    }

    public static void square(int[] x, int[] z)
    {
        int[] tt = Nat160.createExt();
        Nat160.square(x, tt);
        reduce(tt, z);
    }

    public static void squareN(int[] x, int n, int[] z)
    {
        int[] tt = Nat160.createExt();
        Nat160.square(x, tt);
        reduce(tt, z);

        // Because of the pre-decrement, n = 3 gives the first squaring plus two loop passes, three
        // in all; n must be at least 1.
        while (--n > 0)
        {
            Nat160.square(z, tt);
            reduce(tt, z);
        }
    }

    public static void subtract(int[] x, int[] y, int[] z)
    {
        int c = Nat160.sub(x, y, z);
        // A borrow leaves x - y + 2^160; subtracting 2^31+1 modulo 2^160 turns that into x - y +
        // P.
        if (c != 0)
        {
            Nat.subWordFrom(5, -0x7fffffff, z);
        }
    }

    public static void subtractExt(int[] xx, int[] yy, int[] zz)
    {
        int c = Nat.sub(10, xx, yy, zz);
        if (c != 0)
        {
            // On a borrow, subtracting PExtInv adds PExt back modulo 2^320, and decAt carries the
            // borrow into the upper words.
            if (Nat.subFrom(PExtInv.length, PExtInv, zz) != 0)
            {
                Nat.decAt(10, zz, PExtInv.length);
            }
        }
    }

    public static void twice(int[] x, int[] z)
    {
        // The bit shifted out stands for 2^160 and is folded back like the carry in add.
        int c = Nat.shiftUpBit(5, x, 0, z);
        if (c != 0 || (z[4] == -1 && Nat160.gte(z, P)))
        {
            Nat.addWordTo(5, -0x7fffffff, z);
        }
    }
}
