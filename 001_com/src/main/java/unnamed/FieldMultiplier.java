/*
 * Multiplies or squares 12-word integers into a 24-word zz. It forms the products of the low and
 * high 6-word halves, folds both into the middle words, then corrects with one product of the
 * halves' differences, so three half-size products replace four.
 */
package unnamed;

public abstract class FieldMultiplier
{
    // Karatsuba-style product of two 12-word values built from 6-word halves
    public static void mul(int[] x, int[] y, int[] zz)
    {
        Uint192.mul(x, y, zz);
        Uint192.mul(x, 6, y, 6, zz, 12);
        int c18 = Uint192.addToEachOther(zz, 6, zz, 12);
        int c0 = Uint192.addTo(zz, 0, zz, 6, 0);
        int c12 = Uint192.addTo(zz, 18, zz, 12, c0 + c18);
        int t = c18 + c12;

        int[] dx = Uint192.create(), dy = Uint192.create();
        int c = Uint192.diff(x, 6, x, 0, dx, 0);
        c ^= Uint192.diff(y, 6, y, 0, dy, 0);

        int[] dp = Uint192.createExt();
        Uint192.mul(dx, dy, dp);
        // c is the XOR of both diff results. When it is nonzero the difference product is added to
        // the middle words, otherwise it is subtracted, and the carry or borrow joins t.
        t += c != 0 ? UintArray.addTo(12, dp, 0, zz, 6) : UintArray.subFrom(12, dp, 0, zz, 6);
        UintArray.addWordAt(24, t, zz, 18);
    }

    // Karatsuba-style square of a 12-word value built from 6-word halves
    public static void square(int[] x, int[] zz)
    {
        Uint192.square(x, zz);
        Uint192.square(x, 6, zz, 12);
        int c18 = Uint192.addToEachOther(zz, 6, zz, 12);
        int c0 = Uint192.addTo(zz, 0, zz, 6, 0);
        int c12 = Uint192.addTo(zz, 18, zz, 12, c0 + c18);
        int t = c18 + c12;

        int[] dx = Uint192.create();
        Uint192.diff(x, 6, x, 0, dx, 0);

        int[] dp = Uint192.createExt();
        Uint192.square(dx, dp);
        // A squared difference has no sign to track, so it is always subtracted.
        t += UintArray.subFrom(12, dp, 0, zz, 6);
        UintArray.addWordAt(24, t, zz, 18);
    }
}
