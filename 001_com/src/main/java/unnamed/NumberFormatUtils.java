/*
 * Turns doubles into display strings, dropping the fraction when the value is whole.
 */
package unnamed;

public class NumberFormatUtils {

    public static String doubleTrans(double d) {
        // Math.round(3.0) - 3.0 is 0, so 3.0 prints as "3".
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }
    public static String doubleTransAmend(double d) {
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        // Uses the default locale and rounds to one decimal: 2.46 gives "2.5".
        return String.format("%.1f",d);
    }
}
