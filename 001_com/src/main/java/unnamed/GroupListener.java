/*
 * Callbacks for group lifecycle events: create, start, added users, changed members, user removal,
 * stop and close, mostly keyed by a numeric group id.
 */
package unnamed;

import com.bokecc.sskt.base.bean.CCGroupBean;

import java.util.ArrayList;

public interface GroupListener {
    void onGroupAdd(int groupId, int userCount);

    void onGroupChangedUsers(int groupId, ArrayList<GroupMember> users);

    void onGroupClose(int groupId);

    void onGroupCreate(int groupId, int userCount, String name);

    void onGroupUserRemove(int groupId, int userCount, String userId);

    void onStop(int groupId);

    void onstart(CCGroupBean groupBean);
}
