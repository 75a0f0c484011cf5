package unnamed;

public abstract class WordArithmetic {
    /**
     * Multiplies two 16-word numbers into a 32-word zz using three half-size products: low times
     * low, high times high, and the product of the half differences.
     */
    public static void mul(int[] x, int[] y, int[] zz) {
        Words256.mul(x, y, zz);

        Words256.mul(x, 8, y, 8, zz, 16);
        int c3 = Words256.addToEachOther(zz, 8, zz, 16);

        // c2 collects the carries from folding the half products into the middle words.
        int c2 = c3 + Words256.addTo(zz, 24, zz, 16, c3 + Words256.addTo(zz, 0, zz, 8, 0));

        // Middle term from the product of the differences of the halves
        {
            int[] aVal = Words256.create();
            int[] bVal = Words256.create();
            int aSign = Words256.diff(x, 8, x, 0, aVal, 0);
            int bSign = Words256.diff(y, 8, y, 0, bVal, 0);

            int[] tt = Words256.createExt();
            Words256.mul(aVal, bVal, tt);

            // When the differences have opposite signs, their product is added to the middle term;
            // otherwise it is subtracted.
            if (aSign != bSign)
            {
                c2 += WordArrays.addTo(16, tt, 0, zz, 8);
            }

            else
            {
                c2 += WordArrays.subFrom(16, tt, 0, zz, 8);
            }
        }

        // Propagates the collected carry into the top half of the 32-word result.
        WordArrays.addWordAt(32, c2, zz, 24);
    }

    public static void square(int[] x, int[] zz) {
        Words256.square(x, zz);

        Words256.square(x, 8, zz, 16);
        int c3 = Words256.addToEachOther(zz, 8, zz, 16);

        int c2 = c3 + Words256.addTo(zz, 24, zz, 16, c3 + Words256.addTo(zz, 0, zz, 8, 0));

        {
            int[] vDif = Words256.create();
            Words256.diff(x, 8, x, 0, vDif, 0);

            int[] tt = Words256.createExt();
            Words256.square(vDif, tt);

            // A square of a difference is never negative, so it is always subtracted here.
            c2 += WordArrays.subFrom(16, tt, 0, zz, 8);
        }

        WordArrays.addWordAt(32, c2, zz, 24);
    }
}
