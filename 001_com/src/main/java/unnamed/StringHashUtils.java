package unnamed;

import org.json.JSONObject;

import java.util.Map;

/**
 * Request parameters as JSON text, and a number drawn from such a text (equal texts give equal numbers).
 */
public final class StringHashUtils {
    private StringHashUtils() {
    }

    /** The string's hash code as a long; 0 for null. */
    public static long hash(String text) {
        return text == null ? 0L : text.hashCode();
    }

    /** The map as a JSON object, one member per entry. */
    public static JSONObject toJson(Map<?, ?> params) {
        return new JSONObject(params);
    }
}
