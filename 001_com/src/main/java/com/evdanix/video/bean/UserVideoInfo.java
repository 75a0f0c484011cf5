/*
 * Holds one set of video settings and user state as a Serializable object that ORMLite also maps
 * to the UserVideoInfo table. Its persisted fields cover ids for user, sku, dicCode and course,
 * VIP and download flags, caching options, a broadcast action string, a web view type and several
 * delete toggles. Most are readable both directly and through accessors. The key is a caller-set
 * id, not generated, and the two ad flags are plain Boolean fields outside the table.
 */
package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 描述：用户所在一些班的状态
 * <p>
 */
@DatabaseTable(tableName = "UserVideoInfo")
public class UserVideoInfo implements Serializable {

    /**
     * Primary key chosen by the caller rather than generated, so each saved object needs its own
     * id value, and two objects with the same id refer to one row.
     */
    @DatabaseField(id = true)
    public int id;

    /**
     * userId, skuId, dicCodeId and courseId all use the index name i_userVideoInfo, so ORMLite
     * groups them into one multi-column index; keep the name identical on all four.
     */
    @DatabaseField(index = true, indexName = "i_userVideoInfo")
    public int userId;

    @DatabaseField(index = true, indexName = "i_userVideoInfo")
    public int skuId;

    @DatabaseField(index = true, indexName = "i_userVideoInfo")
    public int dicCodeId;

    @DatabaseField(index = true, indexName = "i_userVideoInfo")
    public int courseId;

    /**
     * An int rather than a boolean; it has two getters, getIsVipCourse and isVipCourse, which
     * return the same value.
     */
    @DatabaseField
    public int isVipCourse;

    /**
     * No columnName is given, so this and the other unnamed fields take their field names as
     * column names, here isAllowDownload.
     */
    @DatabaseField
    public boolean isAllowDownload;

    /**
     * true==>显示缓存   false==>显示下载
     */
    @DatabaseField
    public boolean showChapterName;

    @DatabaseField
    public int rskuId;


    /**
     * -1==>全部都没有 0==》已播放 1==>课程简介，2-===》客服，3===》分享
     */
    @DatabaseField
    public int isToListActivity;

    @DatabaseField
    public boolean loginOfDownload;

    @DatabaseField
    public boolean vipUser;


    /**
     * Stored as a string column and null until set.
     */
    @DatabaseField
    public String broadCastAction;

    @DatabaseField
    public boolean allowAutoCache;

    @DatabaseField
    public boolean allow234GCache;

    @DatabaseField
    public int cachePosition;

    @DatabaseField
    public int webViewType;

    @DatabaseField
    public boolean checkvip;

    public int getWebViewType() {
        return webViewType;
    }

    public void setWebViewType(int webViewType) {
        this.webViewType = webViewType;
    }

    public int getRskuId() {
        return rskuId;
    }

    public void setRskuId(int rskuId) {
        this.rskuId = rskuId;
    }

    @DatabaseField
    public String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isCheckvip() {
        return checkvip;
    }

    public void setCheckvip(boolean checkvip) {
        this.checkvip = checkvip;
    }


    /**
     * Fields declared further down, such as deleteShare, deleteXiaoNeng and deleteBaoban, are
     * still columns because each carries its own DatabaseField annotation; their place in the
     * class does not matter to ORMLite.
     */
    @DatabaseField
    public boolean deleteShare;

    public boolean isDeleteShare() {
        return deleteShare;
    }

    public void setDeleteShare(boolean deleteShare) {
        this.deleteShare = deleteShare;
    }

    @DatabaseField
    public boolean deleteXiaoNeng;

    public boolean isDeleteXiaoNeng() {
        return deleteXiaoNeng;
    }

    public void setDeleteXiaoNeng(boolean deleteXiaoNeng) {
        this.deleteXiaoNeng = deleteXiaoNeng;
    }

    @DatabaseField
    public boolean deleteBaoban;

    public boolean isDeleteBaoban() {
        return deleteBaoban;
    }

    public void setDeleteBaoban(boolean deleteBaoban) {
        this.deleteBaoban = deleteBaoban;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getIsVipCourse() {
        return isVipCourse;
    }

    public int isVipCourse(){
        return isVipCourse;
    }

    public void setIsVipCourse(int isVipCourse) {
        this.isVipCourse = isVipCourse;
    }

    public boolean isAllowDownload() {
        return isAllowDownload;
    }

    public void setIsAllowDownload(boolean isAllowDownload) {
        this.isAllowDownload = isAllowDownload;
    }

    public boolean isShowChapterName() {
        return showChapterName;
    }

    public void setShowChapterName(boolean showChapterName) {
        this.showChapterName = showChapterName;
    }

    public boolean isLoginOfDownload() {
        return loginOfDownload;
    }

    public void setLoginOfDownload(boolean loginOfDownload) {
        this.loginOfDownload = loginOfDownload;
    }

    public int getIsToListActivity() {
        return isToListActivity;
    }

    public void setIsToListActivity(int isToListActivity) {
        this.isToListActivity = isToListActivity;
    }

    public boolean isVipUser() {
        return vipUser;
    }

    public void setVipUser(boolean vipUser) {
        this.vipUser = vipUser;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The older module's settings store the one user row as id 1L. */
    public void setId(long id) {
        // The cast keeps the low 32 bits, so 1L becomes 1 while values beyond the int range wrap
        // around.
        this.id = (int) id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getDicCodeId() {
        return dicCodeId;
    }

    public void setDicCodeId(int dicCodeId) {
        this.dicCodeId = dicCodeId;
    }

    public String getBroadCastAction() {
        return broadCastAction;
    }

    public void setBroadCastAction(String broadCastAction) {
        this.broadCastAction = broadCastAction;
    }

    public boolean isAllowAutoCache() {
        return allowAutoCache;
    }

    public void setAllowAutoCache(boolean allowAutoCache) {
        this.allowAutoCache = allowAutoCache;
    }

    /** Whether the user is in the VIP state for the video ads, unset (null) until known. */
    public Boolean isAdVipState;
    /** Whether the book ad is shown beside the videos, unset (null) until known. */
    public Boolean isAdVideoBook;

    /**
     * isAdVipState and isAdVideoBook have no DatabaseField annotation, so rows loaded from the
     * table leave them null. Being non-transient, they do travel with Java serialization. Unboxing
     * a null result into a boolean throws NullPointerException.
     */
    public Boolean getIsAdVipState() {
        return isAdVipState;
    }

    public void setIsAdVipState(Boolean isAdVipState) {
        this.isAdVipState = isAdVipState;
    }

    public Boolean getIsAdVideoBook() {
        return isAdVideoBook;
    }

    public void setIsAdVideoBook(Boolean isAdVideoBook) {
        this.isAdVideoBook = isAdVideoBook;
    }

    public boolean isAllow234GCache() {
        return allow234GCache;
    }

    public void setAllow234GCache(boolean allow234GCache) {
        this.allow234GCache = allow234GCache;
    }

    public int getCachePosition() {
        return cachePosition;
    }

    public void setCachePosition(int cachePosition) {
        this.cachePosition = cachePosition;
    }



}
