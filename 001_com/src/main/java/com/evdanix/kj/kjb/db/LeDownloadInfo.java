/*
 * Holds one download task in memory. Its twelve fields match, by name, the non-id columns of the
 * table that LeDownloadHelper creates. Each field is read and written through the plain getters
 * and setters, or directly by code in the same package, since the fields have no access modifier.
 */
package com.evdanix.kj.kjb.db;

public class LeDownloadInfo {
    int retryCount;//失败重试次数
    /**
     * Yes/no options such as this one and autoRename are kept as int values, matching the
     * integer-typed table columns rather than being booleans.
     */
    int autoResume;//是否自动继续
    String fileName;//文件名
    String vu;//乐视vuid
    String fileSavePath;//保存地址
    int progress;//进度
    int autoRename;//是否自动重命名
    String downloadUrl;//下载地址
    int state;//任务状态
    int downloadState;//下载状态
    String uu;//乐视uuid
    /**
     * Being an int, the length can be at most 2147483647, so larger fileLength values cannot be
     * held here.
     */
    int fileLength;//文件大小

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getAutoResume() {
        return autoResume;
    }

    public void setAutoResume(int autoResume) {
        this.autoResume = autoResume;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getVu() {
        return vu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getAutoRename() {
        return autoRename;
    }

    public void setAutoRename(int autoRename) {
        this.autoRename = autoRename;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getUu() {
        return uu;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public int getFileLength() {
        return fileLength;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    /**
     * String fields are wrapped in single quotes, so an empty string prints as '' while a null one
     * prints as 'null' and cannot be told apart from the literal text null.
     */
    @Override
    public String toString() {
        return "LeDownloadInfo{" +
                "retryCount=" + retryCount +
                ", autoResume=" + autoResume +
                ", fileName='" + fileName + '\'' +
                ", vu='" + vu + '\'' +
                ", fileSavePath='" + fileSavePath + '\'' +
                ", progress=" + progress +
                ", autoRename=" + autoRename +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", state=" + state +
                ", downloadState=" + downloadState +
                ", uu='" + uu + '\'' +
                ", fileLength=" + fileLength +
                '}';
    }
}
