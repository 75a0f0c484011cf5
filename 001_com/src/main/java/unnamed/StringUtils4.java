package unnamed;

public class StringUtils4 {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The exception's message, or its class name when it has none.
     */
    public static String getMessage(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
    }
}
