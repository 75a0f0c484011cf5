// Stand-in for the CC (bokecc) live SDK's JSON sort helper (com.bokecc.sdk.mobile.live.util.SortUtils; the
// SDK's binary is not served here): sorts a JSON array of objects by a numeric field, ascending unless desc
// is set, and gives the result as JSON text. A null array gives "[]".
package com.bokecc.sdk.mobile.live.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class SortUtils {

    public static String jsonArraySort(JSONArray array, final String key, final boolean desc) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    list.add(object);
                }
            }
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int result = Double.compare(a.optDouble(key, 0), b.optDouble(key, 0));
                return desc ? -result : result;
            }
        });
        return new JSONArray(list).toString();
    }
}
