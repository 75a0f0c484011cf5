package unnamed;

/**
 * XML text helpers.
 */
public final class XmlUtils {
    private XmlUtils() {
    }

    /** The text with the five predefined XML entities turned back into their characters; null stays null. */
    public static String decodeValue(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
