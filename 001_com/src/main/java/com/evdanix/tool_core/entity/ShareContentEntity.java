/*
 * Plain bean with one getter and setter per field and no checks, so each string is null and
 * userOriLink is 0 until set.
 */
package com.evdanix.tool_core.entity;

/**
 * 分享文案：微信/QQ 的标题、内容、图片和链接，微博的内容和链接，以及链接类型（userOriLink 非 0 时用页面自己的链接）。
 */
public class ShareContentEntity {

    /**
     * The tx fields serve WeChat and QQ alike; weibo has its own content and link but no title or
     * image.
     */
    private String txTitle;
    private String txContent;
    private String txUrl;
    private String txLink;
    private String weiboContent;
    private String weiboLink;
    /**
     * An int rather than a boolean, so readers compare it with 0; an unset instance takes the link
     * that is not the page's own.
     */
    private int userOriLink;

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

    public int getUserOriLink() {
        return userOriLink;
    }

    public void setUserOriLink(int userOriLink) {
        this.userOriLink = userOriLink;
    }
}
