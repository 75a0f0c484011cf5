/*
 * Serializable value holder for one city entry: a detect URL, a domain, an id, an abroad flag, a
 * level, English and short location names, a ping time, and a data area code and location. It has
 * only plain getters and setters with no checks, so fields stay null or 0 until set.
 */
package com.bokecc.sskt.base.bean;

import com.bokecc.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Description：城市互动对象<br>
 */
public class CCCityInteractBean implements Serializable{

    /**
     * Static, so Java serialization skips it; only the instance fields below travel with a
     * serialized bean.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String detect_url;
    private String domain;
    private int id;
    private int is_abroad;
    private String loc_en;
    private int level;
    private String loc_short;
    /**
     * Kept as a String, not a number; callers must parse it themselves if they need arithmetic.
     */
    private String pingTime;
    private String mDataAreaCode;
    private String mDataLoc;

    public String getDetect_url() {
        return detect_url;
    }

    public String getDomain() {
        return domain;
    }

    public int getId() {
        return id;
    }

    public int getIs_abroad() {
        return is_abroad;
    }

    public int getLevel() {
        return level;
    }

    public String getLoc_en() {
        return loc_en;
    }

    public String getLoc_short() {
        return loc_short;
    }

    public String getPingTime() {
        return pingTime;
    }

    /**
     * These lowercase accessors read mDataAreaCode and mDataLoc; their names don't match the field
     * names, so search by the method names.
     */
    public String getdataareacode(){return mDataAreaCode;}

    public String getdataloc(){return mDataLoc;}

    public void setDetect_url(String detect_url) {
        this.detect_url = detect_url;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_abroad(int is_abroad) {
        this.is_abroad = is_abroad;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLoc_en(String loc_en) {
        this.loc_en = loc_en;
    }

    public void setLoc_short(String loc_short) {
        this.loc_short = loc_short;
    }

    public void setPingTime(String pingTime) {
        this.pingTime = pingTime;
    }

    public void setdataareacode(String mDataAreaCode) {
        this.mDataAreaCode = mDataAreaCode;
    }

    public void setdataloc(String mDataLoc) {
        this.mDataLoc = mDataLoc;
    }
}
