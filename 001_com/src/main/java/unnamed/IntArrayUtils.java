/*
 * Static helpers for int arrays: copying, comparing, filling, in-place quicksort, slicing and text
 * output. The quicksort pair recurses through partition, and the hex output goes through Bouncy
 * Castle's byte conversions.
 */
package unnamed;

import org.bouncycastle.pqc.math.linearalgebra.BigEndianConversions;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

public final class IntArrayUtils {
    private IntArrayUtils() {
    }

    public static int[] clone(int[] array) {
        int[] copy = new int[array.length];
        System.arraycopy(array, 0, copy, 0, array.length);
        return copy;
    }

    /**
     * Arrays of different lengths are unequal at once. Otherwise every element is compared, with
     * no early exit on the first mismatch.
     */
    public static boolean equals(int[] array, int[] other) {
        if (array.length != other.length) {
            return false;
        } else {
            boolean equal = true;

            for (int i = array.length - 1; i >= 0; --i) {
                equal &= array[i] == other[i];
            }
            return equal;
        }
    }

    public static void fill(int[] array, int value) {
        for (int i = array.length - 1; i >= 0; --i) {
            array[i] = value;
        }
    }

    /**
     * Lomuto partition. The pivot is swapped to the end, values less than or equal to it move to
     * the front, and the pivot lands at storeIndex. For example, [3,1,2] with pivot 2 becomes
     * [1,2,3] and returns 1.
     */
    private static int partition(int[] array, int start, int end, int pivotIndex) {
        int pivot = array[pivotIndex];
        array[pivotIndex] = array[end];
        array[end] = pivot;
        int storeIndex = start;

        for (int i = start; i < end; ++i) {
            if (array[i] <= pivot) {
                int temp = array[storeIndex];
                array[storeIndex] = array[i];
                array[i] = temp;
                ++storeIndex;
            }
        }
        int last = array[storeIndex];
        array[storeIndex] = array[end];
        array[end] = last;
        return storeIndex;
    }

    public static void quicksort(int[] array) {
        quicksort(array, 0, array.length - 1);
    }

    /**
     * Both bounds are inclusive. A range of length 0 or 1 returns at once, so an empty array (j =
     * -1) is a no-op.
     */
    public static void quicksort(int[] array, int i, int j) {
        if (j > i) {
            // Always uses the last element of the range as the pivot.
            int pivotIndex = partition(array, i, j, j);
            quicksort(array, i, pivotIndex - 1);
            quicksort(array, pivotIndex + 1, j);
        }
    }

    /**
     * Copies from inclusive to to exclusive. If to is smaller than from, the length is negative
     * and array creation throws.
     */
    public static int[] subArray(int[] array, int from, int to) {
        int length = to - from;
        int[] result = new int[length];
        System.arraycopy(array, from, result, 0, length);
        return result;
    }

    /**
     * Each int becomes four big-endian bytes, so each element gives eight hex digits.
     */
    public static String toHexString(int[] array) {
        return ByteUtils.toHexString(BigEndianConversions.toByteArray(array));
    }

    /**
     * Every value is followed by a space, so the result has a trailing space, and an empty array
     * gives "".
     */
    public static String toString(int[] array) {
        String result = "";

        for (int i = 0; i < array.length; ++i) {
            result = result + array[i] + " ";
        }
        return result;
    }
}
