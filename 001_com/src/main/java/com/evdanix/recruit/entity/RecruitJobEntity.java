/*
 * Holds the fields of one job entry: identifiers, names, text fields, int codes for size, level,
 * education, experience and salary, a location, and a list of nested WealEntity items. Every field
 * has a plain getter and setter. Five int code fields start at -1 while every other number starts
 * at 0, so an unassigned code reads back as -1. Time values are mixed: serverTime, showTime and
 * readTime are strings while endDate is a long.
 */
package com.evdanix.recruit.entity;

import java.util.List;

public class RecruitJobEntity {
    /**
     * The long identifiers default to 0 when unset. saId alone is a String and defaults to null.
     */
    private long id;
    private String saId;
    private long comId;
    private String name;
    private String jcName;
    /**
     * comSize and devLevel start at -1, so an unset value can be told apart from an explicit 0.
     */
    private int comSize=-1;
    private int devLevel=-1;
    private String stationDuty;
    private String stationNeed;
    private long cateId;
    private String plName;
    private String pfName;
    /**
     * top is a plain int defaulting to 0, with no -1 starting value.
     */
    private int top;
    private long sationId;
    private String serverTime;
    /**
     * isSend and isReadKnow are strings, so they read as null, not false, until set.
     */
    private String isSend;
    private String isReadKnow;
    private long addressId;
    private long buserId;
    private String showTime;
    private String readTime;
    /**
     * endDate is a long, unlike the string time fields, and defaults to 0.
     */
    private long endDate;
    /**
     * Like comSize and devLevel, these three codes start at -1 rather than 0.
     */
    private int eduLevel=-1;
    private int workingLife=-1;
    private int salary=-1;
    private String province;
    private String city;
    /**
     * Null until setWeals runs. getWeals returns it as is, with no empty-list fallback.
     */
    private List<WealEntity> weals;

    public long getId() {
        return id;
    }

    public String getSaId() {
        return saId;
    }

    public long getComId() {
        return comId;
    }

    public String getName() {
        return name;
    }

    public String getJcName() {
        return jcName;
    }

    public int getComSize() {
        return comSize;
    }

    public int getDevLevel() {
        return devLevel;
    }

    public String getStationDuty() {
        return stationDuty;
    }

    public String getStationNeed() {
        return stationNeed;
    }

    public long getCateId() {
        return cateId;
    }

    public String getPlName() {
        return plName;
    }

    public String getPfName() {
        return pfName;
    }

    public int getTop() {
        return top;
    }

    public long getSationId() {
        return sationId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getIsSend() {
        return isSend;
    }

    public String getIsReadKnow() {
        return isReadKnow;
    }

    public long getAddressId() {
        return addressId;
    }

    public long getBuserId() {
        return buserId;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getReadTime() {
        return readTime;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getEduLevel() {
        return eduLevel;
    }

    public int getWorkingLife() {
        return workingLife;
    }

    public int getSalary() {
        return salary;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public List<WealEntity> getWeals() {
        return weals;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSaId(String saId) {
        this.saId = saId;
    }

    public void setComId(long comId) {
        this.comId = comId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setJcName(String jcName) {
        this.jcName = jcName;
    }

    /**
     * The setters assign without range checks, so any int can replace the -1 start value,
     * including -1 itself.
     */
    public void setComSize(int comSize) {
        this.comSize = comSize;
    }

    public void setDevLevel(int devLevel) {
        this.devLevel = devLevel;
    }

    public void setStationDuty(String stationDuty) {
        this.stationDuty = stationDuty;
    }

    public void setStationNeed(String stationNeed) {
        this.stationNeed = stationNeed;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public void setPlName(String plName) {
        this.plName = plName;
    }

    public void setPfName(String pfName) {
        this.pfName = pfName;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setSationId(long sationId) {
        this.sationId = sationId;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public void setIsReadKnow(String isReadKnow) {
        this.isReadKnow = isReadKnow;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setBuserId(long buserId) {
        this.buserId = buserId;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEduLevel(int eduLevel) {
        this.eduLevel = eduLevel;
    }

    public void setWorkingLife(int workingLife) {
        this.workingLife = workingLife;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Stores the given list reference, so later changes to that list show through getWeals.
     */
    public void setWeals(List<WealEntity> weals) {
        this.weals = weals;
    }

    /**
     * WealEntity is inner and non-static, so each instance is bound to an enclosing
     * RecruitJobEntity.
     */
    public class WealEntity {
        /**
         * createTime and sort are strings, while id is a long defaulting to 0.
         */
        private String createTime;
        private long id;
        private String name;
        private String sort;

        public String getCreateTime() {
            return createTime;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
