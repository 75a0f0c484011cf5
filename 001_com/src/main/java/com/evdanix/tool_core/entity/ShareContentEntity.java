package com.evdanix.tool_core.entity;

/**
 * 分享文案：微信/QQ 的标题、内容、图片和链接，微博的内容和链接，以及用户原始链接。
 */
public class ShareContentEntity {

    private String txTitle;
    private String txContent;
    private String txUrl;
    private String txLink;
    private String weiboContent;
    private String weiboLink;
    private String userOriLink;

    public String getTxTitle() {
        return txTitle;
    }

    public void setTxTitle(String txTitle) {
        this.txTitle = txTitle;
    }

    public String getTxContent() {
        return txContent;
    }

    public void setTxContent(String txContent) {
        this.txContent = txContent;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public void setTxUrl(String txUrl) {
        this.txUrl = txUrl;
    }

    public String getTxLink() {
        return txLink;
    }

    public void setTxLink(String txLink) {
        this.txLink = txLink;
    }

    public String getWeiboContent() {
        return weiboContent;
    }

    public void setWeiboContent(String weiboContent) {
        this.weiboContent = weiboContent;
    }

    public String getWeiboLink() {
        return weiboLink;
    }

    public void setWeiboLink(String weiboLink) {
        this.weiboLink = weiboLink;
    }

    public String getUserOriLink() {
        return userOriLink;
    }

    public void setUserOriLink(String userOriLink) {
        this.userOriLink = userOriLink;
    }
}
