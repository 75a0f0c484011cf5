/*
 * Contract for request parameter holders: a map, a timestamp and string puts.
 */
package unnamed;

import java.util.Map;

public interface RequestParams3 {
    Map getParams();

    long getTimestamp();

    void putParam(String key, String value);
}
