/*
 * Sends a GET for a room's group information as soon as it is constructed, acting as its own
 * response handler. It turns the JSON reply into an AuthInfo holding the group type and a list of
 * groups, each with its user ids. Success and failure go to the callback passed in. Each handler
 * first offers the call to PatchProxy and returns early when that reports it as supported.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupInfoRequest extends BaseRequest implements RequestCallback2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public GroupInfoRequest(String s, String s1, CCRequestCallback<AuthInfo> callback) {
        super(callback);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("roomId", s);
        param.put("accountId", s1);
        // The request starts inside the constructor, so building the object is enough to send it;
        // passing this makes this object the RequestCallback2 for the reply.
        onGet(ApiConfig.baseUrl + "/cloudclass-core-api/api/room/group/infos", param, this);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Returns false for every code, so it claims none of them itself.
        return false;
    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 854, new Class[]{JSONObject.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        AuthInfo authInfo = new AuthInfo();
        authInfo.setGroupdType(json.optInt("groupType"));
        JSONArray jsonArray = json.optJSONArray("groups");
        // When the groups array is absent, setGroups is never called, so AuthInfo keeps whatever
        // groups value it had.
        if (jsonArray != null) {
            List<GroupItem> groupsItemList = new ArrayList<GroupItem>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject j = jsonArray.optJSONObject(i);
                GroupItem groupItem = new GroupItem();
                // groupName arrives as a string but is stored as an int; a value such as "3"
                // becomes 3, while a non-numeric or empty one makes parseInt throw
                // NumberFormatException out of this method.
                groupItem.setGroupName(Integer.parseInt(j.optString("groupName")));
                JSONArray array = j.optJSONArray("userIds");
                // A group with no userIds array is still added, but without a user list.
                if (array != null) {
                    List<String> strings = new ArrayList<String>();
                    for (int l = 0; l < array.length(); l++) {
                        strings.add(array.optString(l));
                    }
                    groupItem.setUserIds(strings);
                }
                groupsItemList.add(groupItem);
            }
            authInfo.setGroups(groupsItemList);
        }

        return authInfo;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 855, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(data);
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 856, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, msg);
    }
}
