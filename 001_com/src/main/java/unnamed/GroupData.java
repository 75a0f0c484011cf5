package unnamed;

import java.util.List;

/**
 * Data holder of the classroom SDK (one of its renamed internals): the values its callers set and
 * read.
 */
public class GroupData {
    private List<String> userIds;
    private String groupName;

    public List<String> getUserIds() {
        return userIds;
    }

    public String getGroupName() {
        return groupName;
    }

}
