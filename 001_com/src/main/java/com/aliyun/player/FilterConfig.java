/*
 * Builds a JSON array describing filters, each an object with a "target" name and, when options
 * were given, an "options" object of key/value pairs. toString returns the array as JSON text.
 */
package com.aliyun.player;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterConfig {
    private JSONArray a;

    public static class Filter {
        JSONObject a;

        public Filter(String filterName) {
            a = new JSONObject();
            try {
                a.put("target", filterName);
            } catch (JSONException e) {
            }
        }

        JSONObject a() {
            return a;
        }

        public void setOptions(FilterOptions options) {
            // Empty option sets are skipped, so the filter serialises with no "options" key; a
            // later non-empty call replaces earlier options under the same key.
            if (options != null && options.a().length() > 0) {
                try {
                    a.put("options", options.a());
                } catch (JSONException e) {
                }
            }
        }
    }

    public static class FilterOptions {
        JSONObject a;

        public FilterOptions() {
            a = new JSONObject();
        }

        JSONObject a() {
            return a;
        }

        public void setOption(String key, Object value) {
            try {
                // A JSONException from put is swallowed, so that option is simply not recorded.
                a.put(key, value);
            } catch (JSONException e) {
            }
        }

        @Override
        public String toString() {
            return a.toString();
        }
    }

    public FilterConfig() {
        a = new JSONArray();
    }

    public void addFilter(Filter filter) {
        // Null filters are ignored; filters are appended in call order, and duplicates are
        // appended again.
        if (filter != null && filter.a() != null) {
            a.put(filter.a());
        }
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
