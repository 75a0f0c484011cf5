/*
 * Carries one item's values: start and end times, two long identifiers, a cover address, two
 * prices, a name, a type, sale progress text and two counts. Plain getters and setters store and
 * return the values without checks, and toString prints every field. The two prices use different
 * types, a String and a double, so any comparison or arithmetic between them needs a conversion
 * first.
 */
package com.evdanix.bang.ui.learn.bean;

public class StudyFlashPurBean {

    /**
     * startTime and endTime are stored as given; nothing keeps startTime at or before endTime.
     */
    private long startTime;
    private long endTime;
    /**
     * commodityId and flashId are long, unlike the int counts, so they can hold values above
     * 2147483647.
     */
    private long commodityId;
    private String coverUrl;
    /**
     * Kept as text while originalPrice is a double, so this value is passed through unparsed and
     * unformatted and stays null until it is set.
     */
    private String costPrice;
    /**
     * Starts at 0.0, and as a double it carries binary rounding into toString. For example, a
     * stored 0.1 + 0.2 prints as 0.30000000000000004.
     */
    private double originalPrice;
    private String name;//秒杀商品名称
    private long systemDate;//系统最新时间
    private int panicType;//秒杀类型
    private String saleProgress;//卖0.00%
    private int panicLimitNumbers;
    private int commodityNum;
    private long flashId;

    public long getCommodityId() {
        return commodityId;
    }

    public int getCommodityNum() {
        return commodityNum;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getFlashId() {
        return flashId;
    }

    public String getName() {
        return name;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getPanicLimitNumbers() {
        return panicLimitNumbers;
    }

    public int getPanicType() {
        return panicType;
    }

    public String getSaleProgress() {
        return saleProgress;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSystemDate() {
        return systemDate;
    }

    public void setCommodityId(long commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityNum(int commodityNum) {
        this.commodityNum = commodityNum;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFlashId(long flashId) {
        this.flashId = flashId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPanicLimitNumbers(int panicLimitNumbers) {
        this.panicLimitNumbers = panicLimitNumbers;
    }

    public void setPanicType(int panicType) {
        this.panicType = panicType;
    }

    public void setSaleProgress(String saleProgress) {
        this.saleProgress = saleProgress;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSystemDate(long systemDate) {
        this.systemDate = systemDate;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null name prints as
        // name='null' while an unset count prints as 0.
        return "StudyFlashPurBean{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", commodityId=" + commodityId +
                ", coverUrl='" + coverUrl + '\'' +
                ", costPrice='" + costPrice + '\'' +
                ", originalPrice=" + originalPrice +
                ", name='" + name + '\'' +
                ", systemDate=" + systemDate +
                ", panicType=" + panicType +
                ", saleProgress='" + saleProgress + '\'' +
                ", panicLimitNumbers=" + panicLimitNumbers +
                ", commodityNum=" + commodityNum +
                ", flashId=" + flashId +
                '}';
    }
}
