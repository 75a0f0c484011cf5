/*
 * Holds one record as plain mutable fields with getter and setter pairs: a caller or mapper fills
 * it through the setters and display code reads it through the getters. getUsername is the only
 * accessor with logic. It swaps an empty stored name for a default built from userId, so the field
 * and its getter can disagree. The class is Serializable, so an instance can be passed whole, for
 * example in an Android Bundle. HaiTunDZListItem has every field here except userImage.
 */
package com.evdanix.duiba.entity;

import android.text.TextUtils;

import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;

import java.io.Serializable;

/**
 * Description : 海豚博主详情
 */
public class HaiTunDZDetail implements Serializable{

    /**
     * Int fields read 0 and String fields read null until set, so a partly filled instance gives
     * defaults rather than failing. No serialVersionUID is declared, so the JVM derives one from
     * the class shape, and adding or removing a field makes earlier serialized copies unreadable.
     */
    private String createDatetimeFormat;
    private int viewSum;
    private String title;
    private String username;
    private int id;
    private String idCard;
    private int workYear;
    private String province;
    private String city;
    private String mobile;
    private String qq;
    private String familiarIndustry;
    private String workYearName;
    private String imageUrl;
    private String des;
    private int userId;
    private int checkResult;
    private String checkEvaluation;
    /**
     * createDatetime and createDatetimeFormat are independent Strings; nothing here derives one
     * from the other, so both must be set.
     */
    private String createDatetime;
    private String checkDatetime;
    private int pub;
    private int sources;
    private int appType;
    private int duibaGroupId;
    /**
     * vip, isBangzhu and isTeacher are stored as int, and nothing in this class limits them to 0
     * or 1.
     */
    private int vip;
    private int isBangzhu;
    private int isTeacher;

    public String getCreateDatetimeFormat() {
        return createDatetimeFormat;
    }

    public void setCreateDatetimeFormat(String createDatetimeFormat) {
        this.createDatetimeFormat = createDatetimeFormat;
    }

    public int getViewSum() {
        return viewSum;
    }

    public void setViewSum(int viewSum) {
        this.viewSum = viewSum;
    }

    /**
     * getUsername reads userId through this getter, so set userId before relying on the username
     * fallback.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either stored value makes this return
     * AppInfoUtils.getDefaultUserName(getUserId()). For example, username null with userId 42
     * gives getDefaultUserName(42), while "abc" is returned unchanged. A name made only of spaces
     * is not empty and is returned as is.
     */
    public String getUsername() {
        return TextUtils.isEmpty(username) ? AppInfoUtils.getDefaultUserName(getUserId()) : username;
    }

    /**
     * Stores the raw value; the default-name substitution happens only on read, so storing null or
     * "" here makes later reads fall back.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getWorkYear() {
        return workYear;
    }

    public void setWorkYear(int workYear) {
        this.workYear = workYear;
    }

    public String getWorkYearName() {
        return workYearName;
    }

    public void setWorkYearName(String workYearName) {
        this.workYearName = workYearName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFamiliarIndustry() {
        return familiarIndustry;
    }

    public void setFamiliarIndustry(String familiarIndustry) {
        this.familiarIndustry = familiarIndustry;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getCheckDatetime() {
        return checkDatetime;
    }

    public void setCheckDatetime(String checkDatetime) {
        this.checkDatetime = checkDatetime;
    }

    public String getCheckEvaluation() {
        return checkEvaluation;
    }

    public void setCheckEvaluation(String checkEvaluation) {
        this.checkEvaluation = checkEvaluation;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public int getPub() {
        return pub;
    }

    public void setPub(int pub) {
        this.pub = pub;
    }

    public int getSources() {
        return sources;
    }

    public void setSources(int sources) {
        this.sources = sources;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getDuibaGroupId() {
        return duibaGroupId;
    }

    public void setDuibaGroupId(int duibaGroupId) {
        this.duibaGroupId = duibaGroupId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * userImage and userImageUrl are ordinary bean properties, null until set; only userImageUrl
     * also exists in HaiTunDZListItem.
     */
    private String userImage;
    private String userImageUrl;

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getIsBangzhu() {
        return isBangzhu;
    }

    public void setIsBangzhu(int isBangzhu) {
        this.isBangzhu = isBangzhu;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }
}
