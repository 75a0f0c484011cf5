package com.evdanix.duiba.luntan.giftgiving.entity;

/**
 * A user's forum profile with their points (money, spent on gifts): id, nickname, head picture,
 * page background and vip 1 for a member.
 */
public class UserIntegral {

    private long id;
    private String username;
    private String picUrl;
    private String personBkg;
    private int vip;
    private int money;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPersonBkg() {
        return personBkg;
    }

    public int getVip() {
        return vip;
    }

    public int getMoney() {
        return money;
    }
}
