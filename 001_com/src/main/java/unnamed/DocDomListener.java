/*
 * One callback method that hands a JSONArray to whoever implements it, for syncing document
 * operations.
 */
package unnamed;

import org.json.JSONArray;

public interface DocDomListener {
    void onDocDomOperationSync(JSONArray arr);
}
