package unnamed;

import java.util.List;

/**
 * Data holder of the classroom SDK (one of its renamed internals): the values its callers set and
 * read.
 */
public class RoomGroupData {
    private int groupdType;
    private List<GroupData> groups;

    public int getGroupdType() {
        return groupdType;
    }

    public List<GroupData> getGroups() {
        return groups;
    }

}
