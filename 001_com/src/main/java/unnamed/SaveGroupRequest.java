/*
 * Builds and posts a request that saves a room's grouping. The constructor puts group type and
 * status, room, session, account and live ids into a map, turns each group into its name plus
 * member user ids, and posts to the base URL's group save path with itself as handler. Replies
 * come back through the RequestCallback2 methods: on success the raw JSON response goes to the
 * caller's callback, and on failure the code and message go there instead. Three methods first ask
 * PatchProxy whether a replacement is registered and, if so, return its result instead of running
 * their body.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveGroupRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SaveGroupRequest(int groupType, int group, String roomId, String lessonId, String appId, String accountId, String liveId, List<GroupItem> listUserInGroup, CCRequestCallback<JSONObject> callback) {
        super(callback);
        Map<String, Object> params = new HashMap<>();
        params.put("groupType", groupType);
        // The group argument is sent under the groupStatus key.
        params.put("groupStatus", group);

        params.put("roomId", roomId);
        // The lesson id is sent under the sessionId key.
        params.put("sessionId", lessonId);
        params.put("accountId", accountId);
        params.put("liveId", liveId);

        JSONArray groups = buildGroupsJson(listUserInGroup);
        params.put("groups", groups);
        String url = ApiConfig.baseUrl + "/cloudclass-core-api/api/room/group/save";
        onPost(url, params, this);
    }

    private JSONArray buildGroupsJson(List<GroupItem> listUserInGroup) {
        // If a patch is registered for this method, its result replaces the whole body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listUserInGroup}, this, changeQuickRedirect, false, 857, new Class[]{List.class}, JSONArray.class);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        JSONArray groupsArray = null;
        try {
            groupsArray = new JSONArray();

            // listUserInGroup must be non-null, and an empty list yields an empty array. For
            // example, group A with users u1 and u2 becomes
            // [{"groupName":"A","userIds":["u1","u2"]}].
            for (GroupItem groupItem : listUserInGroup) {
                JSONObject groupJsonObj = new JSONObject();
                groupJsonObj.put("groupName", groupItem.getGroupName());

                List<CCUser> ccUserList = groupItem.getUserList();
                JSONArray userIdArray = new JSONArray();
                for (int i = 0; i < ccUserList.size(); i++) {
                    userIdArray.put(ccUserList.get(i).getUserId());
                }
                groupJsonObj.put("userIds", userIdArray);

                groupsArray.put(groupJsonObj);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the partial array is discarded, so params receives null under
            // groups.
            return null;
        }

        return groupsArray;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object dataBody) {
        // Always returns false, whatever the code.
        return false;
    }

    @Override
    public Object onParserBody(JSONObject response) throws Exception {
        // The response object is returned as is, with no parsing.
        return response;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailed(int code, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 859, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onFailure(code, message);
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 858, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onSuccess(result);
    }
}
