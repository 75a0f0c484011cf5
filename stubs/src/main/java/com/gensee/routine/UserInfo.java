// Stand-in for the Gensee SDK's room user (com.gensee.routine.UserInfo; the SDK's binary is not served here): the user's id and name.
package com.gensee.routine;

public class UserInfo {

    private long userId;
    private String name;

    public UserInfo(long userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
