package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface CoursewareSyncListener {
    void onDelay(long delay);
    void onDocSync(JSONObject data);
    void onInterlude(JSONObject data);
    void onDocSyncArray(JSONArray data);
    void onDocDomOperationSync(JSONArray data);
    void onClassSyncMessage(JSONObject data);
    void onCourseware(String type, JSONObject json);
    void onClassMessageSeq(JSONObject messageSeq);
    void onListSync(long timestamp);
    void onPageChange(JSONArray array);
    void onShapeOperation(String type, JSONObject data1);
}
