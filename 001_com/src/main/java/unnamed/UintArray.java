package unnamed;

import org.bouncycastle.math.raw.Nat;

/**
 * Arithmetic on numbers of a given word length held in 32-bit words (least significant first),
 * handed on to Bouncy Castle's Nat; each returns the carry (or borrow) out.
 */
public final class UintArray {
    private UintArray() {
    }

    public static int addTo(int len, int[] x, int xOff, int[] z, int zOff) {
        return Nat.addTo(len, x, xOff, z, zOff);
    }

    public static int subFrom(int len, int[] x, int xOff, int[] z, int zOff) {
        return Nat.subFrom(len, x, xOff, z, zOff);
    }

    public static int addWordAt(int len, int x, int[] z, int zPos) {
        return Nat.addWordAt(len, x, z, zPos);
    }
}
