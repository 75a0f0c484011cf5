package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The headers of an ApiRequest, one value per name, in the order given.
 */
public class HttpHeaders2 {
    final Map<String, String> values;

    public HttpHeaders2(Map<String, String> values) {
        this.values = new LinkedHashMap<>(values);
    }

    public Set<String> names() {
        return values.keySet();
    }
}
