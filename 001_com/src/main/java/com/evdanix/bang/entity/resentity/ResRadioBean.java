/*
 * Radio program record that keeps the listen count both as a number and as display text. Only the
 * number can be changed after loading.
 */
package com.evdanix.bang.entity.resentity;

/**
 * 电台节目：标题、封面、音频文件（相对图片地址的路径）、收听数（数字和显示用文字）。
 */
public class ResRadioBean {

    private int id;
    private String title;
    private String coverUrl;
    private String fileUrl;
    private int listenNum;
    private String listenNumStr;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getListenNum() {
        return listenNum;
    }

    /**
     * Changes only listenNum; listenNumStr keeps its old text, so after a call the two can
     * disagree.
     */
    public void setListenNum(int listenNum) {
        this.listenNum = listenNum;
    }

    public String getListenNumStr() {
        return listenNumStr;
    }
}
