/*
 * Pairs two InternalInfoBean records, read and written only through plain accessors with no logic
 * or checks, and either record may be null. Only the nested type implements Serializable, so an
 * InternalInfoBean can be passed alone in an Intent or Bundle, while the outer holder is not
 * serializable.
 */
package com.evdanix.onlineconfig.bean;

import java.io.Serializable;

/**
 * 内测信息：curInternalInfo 为当前安装的内测版本，newInternalInfo 为正在招募的内测版本。
 */
public class OnlineInternalBean {

    private InternalInfoBean curInternalInfo;
    private InternalInfoBean newInternalInfo;

    public InternalInfoBean getCurInternalInfo() {
        return curInternalInfo;
    }

    public void setCurInternalInfo(InternalInfoBean curInternalInfo) {
        this.curInternalInfo = curInternalInfo;
    }

    public InternalInfoBean getNewInternalInfo() {
        return newInternalInfo;
    }

    public void setNewInternalInfo(InternalInfoBean newInternalInfo) {
        this.newInternalInfo = newInternalInfo;
    }

    /**
     * 一个内测版本：expire 为到期时间（毫秒）；partIcipants 为名额，installers 为已安装人数；
     * skus 为逗号分隔的 SKU，vipState 为弹窗对象（0 全部，1 非会员，2 会员）。
     */
    public static class InternalInfoBean implements Serializable {

        /**
         * Every field keeps its Java default until set, so absent numbers read 0; for vipState
         * that 0 is the all-users value.
         */
        private int id;
        private String version;
        private String content;
        private String downloadUrl;
        private long expire;
        /**
         * installers and partIcipants are independent ints; nothing here compares them, so any
         * figure for places left is worked out by the caller.
         */
        private int installers;
        private int partIcipants;
        /**
         * Kept as one raw string; splitting it on commas is left to the reader.
         */
        private String skus;
        private int vipState;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public int getInstallers() {
            return installers;
        }

        public void setInstallers(int installers) {
            this.installers = installers;
        }

        public int getPartIcipants() {
            return partIcipants;
        }

        public void setPartIcipants(int partIcipants) {
            this.partIcipants = partIcipants;
        }

        public String getSkus() {
            return skus;
        }

        public void setSkus(String skus) {
            this.skus = skus;
        }

        public int getVipState() {
            return vipState;
        }

        public void setVipState(int vipState) {
            this.vipState = vipState;
        }
    }
}
