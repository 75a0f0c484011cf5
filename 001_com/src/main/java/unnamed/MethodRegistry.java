package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The known request methods of {@link HttpMethod}, each by its name and number. */
public class MethodRegistry {
    private final Map<String, Method> byName = new LinkedHashMap<>();

    public synchronized Method add(String name, int ordinal) {
        Method method = new Method(name, ordinal);
        byName.put(name, method);
        return method;
    }
}
