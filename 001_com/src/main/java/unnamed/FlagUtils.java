/*
 * Static helpers that merge int flags with bitwise OR and read masked fields: anchor bits, a
 * direction in the low three bits, and an overflow bit.
 */
package unnamed;

import android.annotation.SuppressLint;

public final class FlagUtils {
    public static int normalizeFlags(int flags) {
        return combineFlags(flags, 0, 0);
    }

    @SuppressLint("WrongConstant")
    public static int combineFlags(int first, int second, int third) {
        return first | second | third;
    }

    @SuppressLint("WrongConstant")
    public static int getAnchorMask(int flags) {
        // The char literal equals 0x18, so only bits 3 and 4 are kept.
        return flags & '\u0018';
    }
    @SuppressLint("WrongConstant")
    public static int getDirectionMask(int flags) {
        return flags & 7;
    }
    @SuppressLint("WrongConstant")
    public static int getOverflowBit(int flags) {
        return flags & 32;
    }
}
