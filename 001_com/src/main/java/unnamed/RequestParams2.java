/*
 * Collects request parameters in one HashMap and renders them as JSON text through
 * StringHashUtils. getTimestamp returns a hash of that text rather than a clock reading.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RequestParams2 implements RequestParams3 {

    private final String tag = RequestParams2.class.getSimpleName();

    private final HashMap<String, Object> params = new HashMap<>();

    @Override
    public Map getParams() {
        // Returns the live map rather than a copy, so changes made by the caller show up in
        // toString and getTimestamp.
        return params;
    }

    public void putObject(String key, Object object) {
        if (object == null) {
            LogUtil.logw(tag, "The keys value is empty, returning without adding key: " + key);
            return;
        }
        params.put(key, object);
    }

    @Override
    public void putParam(String key, String value) {
        // Unlike putObject, which skips only null, an empty string is also dropped here. In both
        // cases any existing entry under the key stays unchanged.
        if (value == null || value.isEmpty()) {
            LogUtil.logw(tag, "The keys value is empty, returning without adding key: " + key);
            return;
        }
        params.put(key, value);
    }

    public void putAll(Map<String, Object> params) {
        if (params == null) {
            LogUtil.logw(tag, "Map passed in is null, returning without adding map.");
            return;
        }
        this.params.putAll(params);
    }

    @Override
    public long getTimestamp() {
        return StringHashUtils.hash(this.toString());
    }

    @Override
    public String toString() {
        return StringHashUtils.toJson(params).toString();
    }
}
