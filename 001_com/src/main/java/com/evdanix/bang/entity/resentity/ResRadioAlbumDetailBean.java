/*
 * Read-only episode record with no setters. It keeps the listen count both as a number and as
 * display text, and each getter returns its field unchanged.
 */
package com.evdanix.bang.entity.resentity;

/**
 * 电台专辑里的一期节目：标题、图片、音频文件（相对图片地址的路径）、时长、收听数。
 */
public class ResRadioAlbumDetailBean {

    private int topicId;
    private String title;
    private String topicImg;
    private String fileUrl;
    // 时长（秒）
    private int fileSize;
    private int listenNum;
    private String listenNumStr;

    public int getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Seconds as a plain int; for example, 185 shows as 3:05.
     */
    public int getFileSize() {
        return fileSize;
    }

    public int getListenNum() {
        return listenNum;
    }

    public String getListenNumStr() {
        return listenNumStr;
    }
}
