/*
 * Holds one record's fields: identifiers, job and company names, int codes for company size,
 * level, education, experience and salary, flags, time values and a location. Every field has a
 * plain getter and setter, and toString prints all of them. Unlike RecruitJobEntity, the int codes
 * start at 0 rather than -1, saId is a long, and isSend, isReadKnow and the time fields are
 * numbers rather than strings.
 */
package com.evdanix.recruit.entity;

public class SendRecordsEntity {
    /**
     * All numeric fields default to 0 when unset, so a 0 cannot be told apart from a value that
     * was never assigned.
     */
    private long id;
    private long saId;
    private long comId;
    private String name;
    private String jcName;
    private int comSize;
    private int devLevel;
    private int eduLevel;
    private int workingLife;
    private int salary;
    private long showTime;
    /**
     * isSend and isRead are ints while isReadKnow is a long; none of them is a boolean.
     */
    private int isSend;
    /**
     * stationId is an int, while the other identifiers are longs.
     */
    private int stationId;
    private int isRead;
    /**
     * readTime, createTime and showTime are longs that stay 0 until set.
     */
    private long readTime;
    private long createTime;
    private long isReadKnow;
    /**
     * province and city are null until set.
     */
    private String province;
    private String city;

    public String getCity() {
        return city;
    }

    public long getComId() {
        return comId;
    }

    public int getComSize() {
        return comSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDevLevel() {
        return devLevel;
    }

    public int getEduLevel() {
        return eduLevel;
    }

    public long getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public long getIsReadKnow() {
        return isReadKnow;
    }

    public int getIsSend() {
        return isSend;
    }

    public String getJcName() {
        return jcName;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public long getReadTime() {
        return readTime;
    }

    public long getSaId() {
        return saId;
    }

    public int getSalary() {
        return salary;
    }

    public long getShowTime() {
        return showTime;
    }

    public int getStationId() {
        return stationId;
    }

    public int getWorkingLife() {
        return workingLife;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComId(long comId) {
        this.comId = comId;
    }

    public void setComSize(int comSize) {
        this.comSize = comSize;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDevLevel(int devLevel) {
        this.devLevel = devLevel;
    }

    public void setEduLevel(int eduLevel) {
        this.eduLevel = eduLevel;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsReadKnow(long isReadKnow) {
        this.isReadKnow = isReadKnow;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public void setJcName(String jcName) {
        this.jcName = jcName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setSaId(long saId) {
        this.saId = saId;
    }

    /**
     * The setters store values without checks; for example, setSalary(-1) keeps -1.
     */
    public void setSalary(int salary) {
        this.salary = salary;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public void setWorkingLife(int workingLife) {
        this.workingLife = workingLife;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null name prints as 'null' and an empty
        // one as ''.
        return "SendRecordsEntity{" +
                "id=" + id +
                ", saId=" + saId +
                ", comId=" + comId +
                ", name='" + name + '\'' +
                ", jcName='" + jcName + '\'' +
                ", comSize=" + comSize +
                ", devLevel=" + devLevel +
                ", eduLevel=" + eduLevel +
                ", workingLife=" + workingLife +
                ", salary=" + salary +
                ", showTime=" + showTime +
                ", isSend=" + isSend +
                ", stationId=" + stationId +
                ", isRead=" + isRead +
                ", readTime=" + readTime +
                ", createTime=" + createTime +
                ", isReadKnow=" + isReadKnow +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
