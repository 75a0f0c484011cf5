/*
 * Holds the data for a normal share as plain fields, each with a getter and setter and no logic
 * between them, so values read back exactly as set. Ints default to 0 and Strings to null until
 * set. The tx-prefixed fields and the weibo-prefixed fields form two separate groups of share
 * content: one with title, content, link and url, the other with only content and link.
 */
package com.evdanix.duiavideomiddle.bean;

/**
 * 一般分享业务数据
 *
 */
public class NormalShareInfo {
    private int appId;
    private int id;
    /**
     * shareTypeId and shareTypeName are set independently, and nothing here keeps them consistent
     * with each other.
     */
    private int shareTypeId;
    private String shareTypeName;
    private int skuId;
    private String txContent;
    private String txLink;
    private String txTitle;
    private String txUrl;
    /**
     * Stored as an int rather than a boolean, and the class places no range on it.
     */
    private int userOriLink;
    private String weiboContent;
    private String weiboLink;

    public int getAppId() {
        return appId;
    }

    public int getId() {
        return id;
    }

    public int getShareTypeId() {
        return shareTypeId;
    }

    public String getShareTypeName() {
        return shareTypeName;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getTxContent() {
        return txContent;
    }

    public String getTxLink() {
        return txLink;
    }

    public String getTxTitle() {
        return txTitle;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public int getUserOriLink() {
        return userOriLink;
    }

    public String getWeiboContent() {
        return weiboContent;
    }

    public String getWeiboLink() {
        return weiboLink;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShareTypeId(int shareTypeId) {
        this.shareTypeId = shareTypeId;
    }

    public void setShareTypeName(String shareTypeName) {
        this.shareTypeName = shareTypeName;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setTxContent(String txContent) {
        this.txContent = txContent;
    }

    public void setTxLink(String txLink) {
        this.txLink = txLink;
    }

    public void setTxTitle(String txTitle) {
        this.txTitle = txTitle;
    }

    public void setTxUrl(String txUrl) {
        this.txUrl = txUrl;
    }

    public void setUserOriLink(int userOriLink) {
        this.userOriLink = userOriLink;
    }

    public void setWeiboContent(String weiboContent) {
        this.weiboContent = weiboContent;
    }

    public void setWeiboLink(String weiboLink) {
        this.weiboLink = weiboLink;
    }
}
