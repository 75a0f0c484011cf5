/*
 * Holds one resource entry as plain fields, each with a getter and a setter. Nothing is validated,
 * so the numbers stay 0 and the strings stay null until they are set.
 */
package com.evdanix.living_sdk.living.emotion;

/**
 * 表情/礼物资源 xml（living_emotion.xml、living_gift.xml）中的一项，由 LivingUtil.parseFromXml 按属性顺序读出：
 * type 2 礼物、1 表情，state 1 为可用。
 */
public class Gift {
    private int id;
    private int state;
    private String imgKey;
    private int type;
    /**
     * fileName and fileUrl are stored as given; no check ties the name to the address.
     */
    private String fileName;
    private String fileUrl;
    /**
     * orderNum is kept as a string, so sorting by it compares text unless the caller parses it:
     * "10" sorts before "9".
     */
    private String orderNum;
    private String imgKeyName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getImgKey() {
        return imgKey;
    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getImgKeyName() {
        return imgKeyName;
    }

    public void setImgKeyName(String imgKeyName) {
        this.imgKeyName = imgKeyName;
    }
}
