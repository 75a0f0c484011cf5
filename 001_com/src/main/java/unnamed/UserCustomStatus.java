/*
 * Plain holder that pairs a user ID with an integer custom status. The static changeQuickRedirect
 * field is not read by any of its own methods.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

public class UserCustomStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int custom;
    private String userId;

    public int getCustom() {
        return custom;
    }

    public String getUserId() {
        return userId;
    }

    public void setCustom(int i) {
        this.custom = i;
    }

    public void setUserId(String str) {
        this.userId = str;
    }
}
