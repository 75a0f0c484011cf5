package unnamed;

import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON to and from objects, through the shared Gson of GsonUtils.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GsonUtils.fromJson(json, type);
    }

    /**
     * A JSON object's fields by name (numbers as Double), or null for text that is no JSON object.
     */
    public static Map<String, Object> getJson2Map(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, GsonUtils.getMapType(String.class, Object.class));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The type of a List of the given element type.
     */
    public static Type getListType(Type type) {
        return GsonUtils.getListType(type);
    }
}
