/*
 * Holds one start-page banner as it comes from the server and as it is cached, and is serializable
 * so it can be stored or passed whole. Its begin time, end time and image path can come either
 * from top-level fields or from the nested ListImage. The getters prefer the top-level value and
 * fall back to the nested one, creating an empty ListImage on demand so the fallback never meets a
 * null. The name and toValue getters turn null or empty into "".
 */
package com.example.welcome_banner;

import android.text.TextUtils;

import java.io.Serializable;

public class WelcomeBanner implements Serializable {
    private long beginTime;
    private long clickNum;
    private int clickType;
    private int delType;
    private long endTime;
    private int id;
    /**
     * Package-private and may be absent in the data. Read it through getListImg, which fills it in
     * when missing.
     */
    ListImage listImg;
    private String logoImg;
    private String name;
    private String originalId;
    private int showLevel;
    private int skuId;
    private int status;
    private String toValue;
    private String typeContent;
    private int viewNum;

    /**
     * An inner, non-static class, so each instance is tied to a WelcomeBanner. It holds the
     * alternate time window and image path that the outer getters use as fallbacks.
     */
    class ListImage implements Serializable {
        private long beginTime;
        private long endTime;
        private String imgPath;

        public long getBeginTime() {
            return this.beginTime;
        }

        public long getEndTime() {
            return this.endTime;
        }

        public String getImgPath() {
            return this.imgPath;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }

    /**
     * Zero counts as unset. With beginTime 0 and listImg.beginTime 1500 the result is 1500; with
     * beginTime 900 it is 900, whatever listImg holds.
     */
    public long getBeginTime() {
        long beginTime = getListImg().getBeginTime();
        return this.beginTime != 0 ? this.beginTime : beginTime;
    }

    public long getClickNum() {
        return this.clickNum;
    }

    public int getClickType() {
        return this.clickType;
    }

    public int getDelType() {
        return this.delType;
    }

    /**
     * Same zero-means-unset fallback as getBeginTime, applied to the end time.
     */
    public long getEndTime() {
        long endTime = getListImg().getEndTime();
        return this.endTime != 0 ? this.endTime : endTime;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Lazily stores an empty ListImage, so any of the fallback getters can change listImg from
     * null to an object with zero times and a null path.
     */
    public ListImage getListImg() {
        if (this.listImg == null) {
            this.listImg = new ListImage();
        }
        return this.listImg;
    }

    /**
     * An empty or null logoImg falls back to listImg.imgPath, which may itself be null when
     * neither source was set.
     */
    public String getLogoImg() {
        String imgPath = getListImg().getImgPath();
        return !TextUtils.isEmpty(this.logoImg) ? this.logoImg : imgPath;
    }

    public String getName() {
        return TextUtils.isEmpty(this.name) ? "" : this.name;
    }

    public String getOriginalId() {
        return this.originalId;
    }

    public int getShowLevel() {
        return this.showLevel;
    }

    public int getSkuId() {
        return this.skuId;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Never returns null. The fragment's click handler parses this string, and several click types
     * copy it straight into the event.
     */
    public String getToValue() {
        return TextUtils.isEmpty(this.toValue) ? "" : this.toValue;
    }

    public String getTypeContent() {
        return this.typeContent;
    }

    public int getViewNum() {
        return this.viewNum;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setClickNum(long clickNum) {
        this.clickNum = clickNum;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setDelType(int delType) {
        this.delType = delType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListImg(ListImage listImg) {
        this.listImg = listImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setShowLevel(int showLevel) {
        this.showLevel = showLevel;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToValue(String toValue) {
        this.toValue = toValue;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
