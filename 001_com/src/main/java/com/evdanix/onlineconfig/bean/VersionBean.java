/*
 * Stores the raw server values with no conversion; replacing the @ markers in content and acting
 * on coerce and vipState are left to the reader.
 */
package com.evdanix.onlineconfig.bean;

/**
 * 最新版本：版本名、更新说明（@ 为换行）、下载地址，coerce 为 2 时强制更新，vipState 为弹窗对象（0 全部，1 非会员，2 会员）。
 */
public class VersionBean {

    private String version;
    private String content;
    private String downloadUrl;
    /**
     * Any coerce other than 2, including the default 0 when it is unset, leaves the update
     * unforced.
     */
    private int coerce;
    private int vipState;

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

    public int getCoerce() {
        return coerce;
    }

    public void setCoerce(int coerce) {
        this.coerce = coerce;
    }

    public int getVipState() {
        return vipState;
    }

    public void setVipState(int vipState) {
        this.vipState = vipState;
    }
}
