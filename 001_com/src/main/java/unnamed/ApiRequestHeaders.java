package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The headers of an ApiRequest, one value per name, in the order given.
 */
public class ApiRequestHeaders {
    final Map<String, String> values;

    public ApiRequestHeaders(Map<String, String> values) {
        this.values = new LinkedHashMap<>(values);
    }

    public Set<String> names() {
        return values.keySet();
    }
}
