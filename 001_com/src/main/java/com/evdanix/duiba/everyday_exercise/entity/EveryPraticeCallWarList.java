/*
 * Holds one user entry in memory: name, picture URL, vip, duelNum and id. Unlike
 * EveryPraticeCallWarFirst, it has no table or column annotations. Its only logic is in
 * getUsername, which derives a name from id when username is empty.
 */
package com.evdanix.duiba.everyday_exercise.entity;

import android.text.TextUtils;

import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;

import java.io.Serializable;

/**
 * 用户
 */
public class EveryPraticeCallWarList implements Serializable {
    private String username;
    private String pic_url;
    private int vip;
    private int duelNum;
    /**
     * This is also the source of the substitute name in getUsername, where 0 means no
     * substitution.
     */
    private int id;

    /**
     * Prints the stored username, not the result of getUsername, so an empty name shows as '' here
     * even when the getter returns a substitute.
     */
    @Override
    public String toString() {
        return "EveryPraticeCallWarList{" +
                "username='" + username + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", vip=" + vip +
                ", duelNum=" + duelNum +
                ", id=" + id +
                '}';
    }

    /**
     * Stores the five arguments without any checks; a null username is kept and left for
     * getUsername to deal with.
     */
    public EveryPraticeCallWarList(String username, String pic_url, int vip, int duelNum, int id) {
        this.username = username;
        this.pic_url = pic_url;
        this.vip = vip;
        this.duelNum = duelNum;
        this.id = id;
    }

    public EveryPraticeCallWarList() {

    }

    public String getUsername() {
        // When username is null or empty, a nonzero id gives AppInfoUtils.getDefaultUserName(id). With
        // an id of 0 the raw value is returned, which can be null or empty, unlike
        // EveryPraticeCallWarFirst.getDuName.
        return TextUtils.isEmpty(username)?(getId()!=0?AppInfoUtils.getDefaultUserName(getId()):username):username;
    }

    /**
     * Setting "" or null does not clear the displayed name if id is nonzero, because getUsername
     * then substitutes one.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getDuelNum() {
        return duelNum;
    }

    public void setDuelNum(int duelNum) {
        this.duelNum = duelNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
