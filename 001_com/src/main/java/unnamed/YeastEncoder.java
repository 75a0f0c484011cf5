/*
 * Converts non-negative longs to and from a base-64 string using a 64-character alphabet. It also
 * builds ids from the current millisecond time, adding a per-millisecond counter when calls repeat
 * within the same millisecond.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class YeastEncoder {

    private YeastEncoder() {
    }

    private static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();

    private static int base = alphabet.length;

    private static int sequence = 0;

    private static String lastTimeString;

    private static Map<Character, Integer> charIndex = new HashMap<>(base);

    static {
        for (int i = 0; i < base; i++) {
            charIndex.put(alphabet[i], i);
        }
    }

    /**
     * Reads digits from most to least significant, so "1a" gives 1*64 + 36 = 100. Every character
     * must be in the alphabet, since a missing key unboxes null and throws.
     */
    public static long decode(String key) {
        long result = 0L;
        for (char c : key.toCharArray()) {
            result = result * base + charIndex.get(c);
        }
        return result;
    }

    /**
     * Builds digits by repeated division, each prepended to the front. For 100: 100 % 64 = 36
     * gives 'a', then 100 / 64 = 1 gives '1', so the result is "1a". Zero gives "0". value must be
     * non-negative, because a negative remainder is not a valid index.
     */
    public static String encode(long value) {
        StringBuilder result = new StringBuilder();
        do {
            result.insert(0, alphabet[((int) (value % base))]);
            value = value / base;
        } while (value > 0);
        return result.toString();
    }

    public static String yeast() {
        final String now = encode(new Date().getTime());
        // The first id in a millisecond is the bare time string. Later ids in that same
        // millisecond add ".0", ".1" and so on; the counter resets when the time changes.
        if (!now.equals(lastTimeString)) {
            sequence = 0;
            lastTimeString = now;
            return now;
        } else {
            return now + "." + encode(sequence++);
        }
    }

}
