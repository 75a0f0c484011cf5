/*
 * Holds a share-content response: an integer request status, its text description and one
 * ShareBean payload. The payload carries the title, body, link and web address of the shared
 * content, plus a separate Weibo link and text. The outer object and its nested bean are plain
 * mutable holders with no checks, so any field may be null or zero when the source omits it.
 */
package com.evdanix.qbankbase.bean;

public class QbankShareContentVo {
    private int state;//请求状态
    private String stateInfo;//请求状态描述
    /**
     * Null when the response has no payload; getResInfo returns it without a fallback, so callers
     * must handle null.
     */
    private ShareBean resInfo;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }

    public ShareBean getResInfo() {
        return resInfo;
    }

    public void setResInfo(ShareBean resInfo) {
        this.resInfo = resInfo;
    }

    /**
     * A static nested class, so it can be built and filled without an outer QbankShareContentVo
     * instance.
     */
    public static class ShareBean {
        private int id;//编号
        private int appId;//APPID
        private int skuId;//sku
        private int shareTypeId;//分享类型编号
        private String shareTypeName;
        private String txTitle;//标题内容
        private String txContent;//图文内容
        private String txLink;//内容链接
        private String txUrl;//访问网址
        private String weiboLink;//微博链接
        private String weiboContent;//微博内容
        /**
         * Kept as an int, unlike the String link fields above; nothing in this class gives its
         * values a meaning.
         */
        private int userOriLink;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public int getShareTypeId() {
            return shareTypeId;
        }

        public void setShareTypeId(int shareTypeId) {
            this.shareTypeId = shareTypeId;
        }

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

        public String getTxLink() {
            return txLink;
        }

        public void setTxLink(String txLink) {
            this.txLink = txLink;
        }

        public String getTxUrl() {
            return txUrl;
        }

        public void setTxUrl(String txUrl) {
            this.txUrl = txUrl;
        }

        public String getWeiboLink() {
            return weiboLink;
        }

        public void setWeiboLink(String weiboLink) {
            this.weiboLink = weiboLink;
        }

        public String getWeiboContent() {
            return weiboContent;
        }

        public void setWeiboContent(String weiboContent) {
            this.weiboContent = weiboContent;
        }

        public String getShareTypeName() {
            return shareTypeName;
        }

        public void setShareTypeName(String shareTypeName) {
            this.shareTypeName = shareTypeName;
        }

        public int getUserOriLink() {
            return userOriLink;
        }

        public void setUserOriLink(int userOriLink) {
            this.userOriLink = userOriLink;
        }
    }
}
