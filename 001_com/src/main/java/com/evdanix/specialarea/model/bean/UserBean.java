package com.evdanix.specialarea.model.bean;

import java.io.Serializable;

/**
 * The signed-in user as the video module is told of it: id, name and head picture.
 */
public class UserBean implements Serializable {

    private final int userId;
    private final String userName;
    private final String picUrl;

    public UserBean(int userId, String userName, String picUrl) {
        this.userId = userId;
        this.userName = userName;
        this.picUrl = picUrl;
    }

    public int getId() {
        return userId;
    }

    public String getName() {
        return userName;
    }
}
