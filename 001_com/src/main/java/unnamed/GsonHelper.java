package unnamed;

import com.google.gson.Gson;

/**
 * Writes an object's fields as JSON with a shared Gson.
 */
public final class GsonHelper {
    private static final Gson GSON = new Gson();

    private GsonHelper() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
