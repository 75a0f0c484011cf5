package unnamed;


import com.google.zxing.oned.OneDReader;
import com.google.zxing.NotFoundException;

/**
 * The scratch arrays are reused for every character. The getters return these live arrays rather
 * than copies, so one instance must not decode concurrently.
 */
public abstract class AbstractRssReader extends OneDReader {
    private final int[] dataCounts = new int[4];
    private final int[] elementCounts = new int[8];
    private final float[] oddRoundingErrors = new float[4];
    private final float[] evenRoundingErrors = new float[4];
    /**
     * Each of these takes half of the eight element counts, which gives four.
     */
    private final int[] oddCounts = new int[elementCounts.length / 2];
    private final int[] evenCounts = new int[elementCounts.length / 2];

    protected AbstractRssReader() {
    }

    /**
     * Get the element counts for a character.
     *
     * @return the elementCounts
     */
    protected final int[] getElementCounts() {
        return elementCounts;
    }

    /**
     * Get the character's data counts.
     *
     * @return the dataCounts
     */
    protected final int[] getDataCounts() {
        return dataCounts;
    }

    /**
     * Get the character's odd counts.
     *
     * @return the oddCounts
     */
    protected final int[] getOddCounts() {
        return oddCounts;
    }

    /**
     * Get the character's even rounding errors.
     *
     * @return the evenRoundingErrors
     */
    protected final float[] getEvenRoundingErrors() {
        return evenRoundingErrors;
    }

    /**
     * Get the character's even counts.
     *
     * @return the evenCounts
     */
    protected final int[] getEvenCounts() {
        return evenCounts;
    }

    /**
     * Get the character's odd rounding errors.
     *
     * @return the oddRoundingErrors
     */
    protected final float[] getOddRoundingErrors() {
        return oddRoundingErrors;
    }

    /**
     * Reduce the error rounding with the lowest error.
     */
    protected static void decrementSmallestError(int[] counts, float[] errors) {
        // The comparison is strict, so ties keep the lowest index. Only counts.length entries are
        // scanned, so errors must be at least that long.
        int index = 0;
        float smallestError = errors[0];

        for (int i = 1; i < counts.length; ++i) {
            if (errors[i] < smallestError) {
                smallestError = errors[i];
                index = i;
            }
        }

        --counts[index];
    }

    /**
     * Increment the error rounding with the biggest error.
     */
    protected static void incrementLargestError(int[] counts, float[] errors) {
        int index = 0;
        float largestError = errors[0];
        for (int i = 1; i < counts.length; ++i) {
            if (errors[i] > largestError) {
                largestError = errors[i];
                index = i;
            }
        }
        ++counts[index];
    }

    protected static boolean isRatioValid(int[] counts) {
        final int firstPairSum = counts[0] + counts[1];
        // If all four counts are zero, the ratio is NaN, every comparison fails, and the method
        // returns false.
        final float ratio = (float) firstPairSum / (float) (firstPairSum + counts[2] + counts[3]);
        // Example: counts 4,4,1,1 give 8/10 = 0.8, which falls inside the range.
        if (ratio >= 0.7916667F && ratio <= 0.89285713F) {
            int maxCount;
            int minCount = 2147483647;
            maxCount = -2147483648;

            int count;

            for (int i = 0; i < counts.length; ++i) {
                count = counts[i];
                if (count > maxCount) {
                    maxCount = count;
                }

                if (count < minCount) {
                    minCount = count;
                }
            }

            // The largest count must be below ten times the smallest. A zero count makes this
            // false unless some count is negative.
            return maxCount < 10 * minCount;
        }

        return false;
    }

    /**
     * Returns the first pattern whose variance is under 0.2, with each element's variance capped
     * at 0.45, so pattern order matters. If none matches, it throws NotFoundException.
     */
    protected static int findMatchingPattern(int[] counts, int[][] patterns) throws NotFoundException {
        for (int i = 0; i < patterns.length; ++i) {
            if (OneDReader.patternMatchVariance(counts, patterns[i], 0.45F) < 0.2F) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

}
