/*
 * Converts an int to base-36 digits with Integer.toString, for example 35 gives "z" and -36 gives
 * "-10".
 */
package unnamed;

public class Base36Util {

    /**
     * 10进制的Integer转换为36进制的String
     */
    public static String  toBase36(int toBase36UserId) {
        String base36String = Integer.toString(toBase36UserId, 36);
        return base36String;
    }

}
