package com.evdanix.duiba.kjb_lib.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * The user logged in to the old KJB app, kept in kjb_lib.db under the user's own id (UserDao): name, password,
 * picture, VIP flag (1 = VIP) and the day of registration (null for a user not yet registered).
 */
@Table(name = "User")
public class User implements Serializable {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;
    @Column(column = "username")
    private String username;
    @Column(column = "password")
    private String password;
    @Column(column = "picUrl")
    private String picUrl;
    @Column(column = "vip")
    private int vip;
    @Column(column = "registDate")
    private String registDate;

    public User() {
    }

    /** The signed-in user of the current app, as the old receivers read it (id, name, password, picture). */
    public User(int id, String username, String password, String picUrl) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.picUrl = picUrl;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getVip() {
        return vip;
    }

    public String getRegistDate() {
        return registDate;
    }
}
