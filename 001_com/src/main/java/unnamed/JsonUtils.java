package unnamed;

import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Type;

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
     * The type of a List of the given element type.
     */
    public static Type getListType(Type type) {
        return GsonUtils.getListType(type);
    }
}
