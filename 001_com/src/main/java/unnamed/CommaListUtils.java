/*
 * Splits and joins comma-separated strings; the two round-trip only for values without commas or
 * surrounding spaces.
 */
package unnamed;

/**
 * Comma-separated lists of values, as UPnP writes them.
 */
public class CommaListUtils {

    public static String[] fromCommaSeparatedList(String s) {
        // Null or empty gives a zero-length array; split drops trailing empty parts, so "a, b,"
        // yields "a" and "b".
        if (s == null || s.length() == 0) {
            return new String[0];
        }
        String[] parts = s.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    public static String toCommaSeparatedList(Object[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            // Each value goes through StringBuilder.append, so a null element is written as the
            // text null.
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
