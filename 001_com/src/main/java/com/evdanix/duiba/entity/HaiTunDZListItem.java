/*
 * Carries the same fields as HaiTunDZDetail except userImage, as a Serializable bean with getter
 * and setter pairs. getUsername is its only accessor with logic, falling back to a default name
 * derived from userId when the stored name is empty. Because the two classes are separate types
 * with matching accessors, moving data between them means copying each field by hand.
 */
package com.evdanix.duiba.entity;

import android.text.TextUtils;

import com.evdanix.duiba.kjb_lib.utils.AppInfoUtils;

import java.io.Serializable;

/**
 * Description :海豚粉课请求列表的实体
 */
public class HaiTunDZListItem implements Serializable{

    /**
     * Ints read 0 and Strings read null until set; no serialVersionUID is declared, so changing
     * the field list alters the derived one and breaks reading earlier serialized copies.
     */
    private int id;
    private int userId;
    private String title;
    private String username;
    private String idCard;
    private String province;
    private String city;
    private String qq;
    private String mobile;
    private int workYear;
    private String workYearName;
    private String imageUrl;
    private String familiarIndustry;
    private String des;
    private String createDatetime;
    private String checkDatetime;
    private String checkEvaluation;
    private int checkResult;
    private int pub;
    private int sources;
    private int appType;
    private int duibaGroupId;
    /**
     * createDatetimeFormat is set on its own; nothing here computes it from createDatetime.
     */
    private String createDatetimeFormat;
    private int viewSum;
    /**
     * These three flags are plain ints with no range check here.
     */
    private int vip;
    private int isBangzhu;
    private int isTeacher;
    private String userImageUrl;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * getUsername calls this getter, so userId must already be set for the fallback name to match
     * this entry's user.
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
     * Both null and "" count as empty, so either returns
     * AppInfoUtils.getDefaultUserName(getUserId()). With username "" and userId 7, the result is
     * getDefaultUserName(7); any non-empty name, even whitespace, is returned unchanged.
     */
    public String getUsername() {
        return TextUtils.isEmpty(username) ? AppInfoUtils.getDefaultUserName(getUserId()) : username;
    }

    /**
     * Keeps exactly what is passed; the fallback is applied only in getUsername, so the field
     * itself can stay null.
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
}
