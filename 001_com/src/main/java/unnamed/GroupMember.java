/*
 * Builds a group member from a JSON object. Missing string keys become empty strings, and missing
 * numbers become 0 through optString and optInt.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public class GroupMember {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int formGroup;
    private int groupNo;
    private boolean leader;
    private String userId;
    private String userName;

    public GroupMember(JSONObject paramJSONObject) {
        this.userId = paramJSONObject.optString("userId");
        this.groupNo = paramJSONObject.optInt("groupNo");
        this.formGroup = paramJSONObject.optInt("formGroup");
        boolean bool = false;
        // The member is a leader only when isLeader is exactly 1; a missing key, 0 or any other
        // number gives false.
        if (paramJSONObject.optInt("isLeader") == 1)
            bool = true;
        this.leader = bool;
        this.userName = paramJSONObject.optString("userName");
    }

    public int getFormGroup() {
        return formGroup;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLeader() {
        return leader;
    }
}
