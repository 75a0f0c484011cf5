/*
 * Multiplies and squares numbers held as sixteen 32-bit words, using Nat256 256-bit primitives on
 * the low words 0–7 and the high words 8–15. Both methods follow the Karatsuba scheme. They form
 * two half products and fold them into the middle words. They then correct with the product of the
 * halves' differences and carry into the 32-word result.
 */
package unnamed;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat256;

public abstract class WordArithmetic {
    /**
     * x and y need at least 16 words and zz at least 32, and zz is fully overwritten.
     */
    public static void mul(int[] x, int[] y, int[] zz) {
        Nat256.mul(x, y, zz);

        Nat256.mul(x, 8, y, 8, zz, 16);
        int c3 = Nat256.addToEachOther(zz, 8, zz, 16);

        // These additions fold low·low and high·high into the middle words as Karatsuba requires;
        // c2 collects the carries that belong at word 24.
        int c2 = c3 + Nat256.addTo(zz, 24, zz, 16, c3 + Nat256.addTo(zz, 0, zz, 8, 0));

        // Middle term from the product of the differences of the halves
        {
            int[] aVal = Nat256.create();
            int[] bVal = Nat256.create();
            boolean aSign = Nat256.diff(x, 8, x, 0, aVal, 0);
            boolean bSign = Nat256.diff(y, 8, y, 0, bVal, 0);

            int[] tt = Nat256.createExt();
            Nat256.mul(aVal, bVal, tt);

            // The product of the differences is positive when both signs match, so it is
            // subtracted; when they differ it is negative, so its magnitude is added.
            if (aSign != bSign)
            {
                c2 += Nat.addTo(16, tt, 0, zz, 8);
            }

            else
            {
                c2 += Nat.subFrom(16, tt, 0, zz, 8);
            }
        }

        // Ripples the collected carry c2 in from word 24 through the top of the 32-word result.
        Nat.addWordAt(32, c2, zz, 24);
    }

    public static void square(int[] x, int[] zz) {
        Nat256.square(x, zz);

        Nat256.square(x, 8, zz, 16);
        int c3 = Nat256.addToEachOther(zz, 8, zz, 16);

        int c2 = c3 + Nat256.addTo(zz, 24, zz, 16, c3 + Nat256.addTo(zz, 0, zz, 8, 0));

        {
            int[] vDif = Nat256.create();
            Nat256.diff(x, 8, x, 0, vDif, 0);

            int[] tt = Nat256.createExt();
            Nat256.square(vDif, tt);

            // For a square both differences share a sign, so the middle term is always subtracted.
            c2 += Nat.subFrom(16, tt, 0, zz, 8);
        }

        Nat.addWordAt(32, c2, zz, 24);
    }
}
