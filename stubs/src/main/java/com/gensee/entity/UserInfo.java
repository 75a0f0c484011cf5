// Stand-in for the Gensee SDK's user record (com.gensee.entity.UserInfo; the SDK's binary is not served here): the user id.
package com.gensee.entity;

public class UserInfo {

    private long userId;

    public long getUserId() {
        return userId;
    }
}
