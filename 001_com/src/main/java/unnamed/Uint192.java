package unnamed;

import org.bouncycastle.math.raw.Nat192;

/**
 * Arithmetic on 192-bit numbers held in six 32-bit words (least significant first), handed on to
 * Bouncy Castle's Nat192. diff writes |x - y| to z and gives its sign as an int: 1 when x >= y,
 * 0 when x < y (z then holds y - x).
 */
public final class Uint192 {
    private Uint192() {
    }

    public static int[] create() {
        return Nat192.create();
    }

    public static int[] createExt() {
        return Nat192.createExt();
    }

    public static void mul(int[] x, int[] y, int[] zz) {
        Nat192.mul(x, y, zz);
    }

    public static void mul(int[] x, int xOff, int[] y, int yOff, int[] zz, int zzOff) {
        Nat192.mul(x, xOff, y, yOff, zz, zzOff);
    }

    public static void square(int[] x, int[] zz) {
        Nat192.square(x, zz);
    }

    public static void square(int[] x, int xOff, int[] zz, int zzOff) {
        Nat192.square(x, xOff, zz, zzOff);
    }

    public static int addTo(int[] x, int xOff, int[] z, int zOff, int cIn) {
        return Nat192.addTo(x, xOff, z, zOff, cIn);
    }

    public static int addToEachOther(int[] u, int uOff, int[] v, int vOff) {
        return Nat192.addToEachOther(u, uOff, v, vOff);
    }

    public static int diff(int[] x, int xOff, int[] y, int yOff, int[] z, int zOff) {
        return Nat192.diff(x, xOff, y, yOff, z, zOff) ? 1 : 0;
    }
}
