package unnamed;

import com.bokecc.sskt.base.bean.CCGroupBean;
import java.util.ArrayList;

/**
 * Listener of the classroom SDK (one of its renamed internals), with the methods its callers use.
 */
public interface GroupSocketListener {
    void onGroupAdd(int groupId, int count);
    void onGroupChangedUsers(int groupId, ArrayList<GroupMember> users);
    void onGroupClose(int groupId);
    void onGroupCreate(int groupId, int count, String data);
    void onGroupUserRemove(int groupId, int count, String data);
    void onStop(int groupId);
    void onstart(CCGroupBean bean);
}
