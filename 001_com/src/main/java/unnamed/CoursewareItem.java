package unnamed;

import org.json.JSONObject;

/**
 * Data holder of the classroom SDK (one of its renamed internals): the values its callers set and
 * read.
 */
public class CoursewareItem {
    public CoursewareItem(String type, JSONObject itemData) {}

}
