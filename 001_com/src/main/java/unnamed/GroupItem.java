package unnamed;

import com.bokecc.sskt.base.bean.CCUser;

import java.util.List;

/**
 * One breakout group of a classroom: its number (groupName), the ids of its members as the server
 * lists them, and the members found among the room's users.
 */
public class GroupItem {
    private int groupName;
    private List<String> userIds;
    private List<CCUser> userList;

    public int getGroupName() {
        return groupName;
    }

    public void setGroupName(int groupName) {
        this.groupName = groupName;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public List<CCUser> getUserList() {
        return userList;
    }

    public void setUserList(List<CCUser> userList) {
        this.userList = userList;
    }
}
