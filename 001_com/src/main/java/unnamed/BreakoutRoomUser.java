/*
 * Plain holder for a user's id and name, read and written only through its getters and setters,
 * plus a static ChangeQuickRedirect field shared by all instances.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

/**
 * 返回的用户信息bean
 */
public class BreakoutRoomUser {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String userId;
    private String userName;

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    public void setUserName(String str) {
        this.userName = str;
    }
}
