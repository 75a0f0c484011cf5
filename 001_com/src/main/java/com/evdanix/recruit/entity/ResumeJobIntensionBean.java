/*
 * Holds the resume's job wish as plain fields with getters and setters. isSame compares the fields
 * the edit page shows, so a caller can tell whether the wish has changed. Being Serializable, the
 * whole wish can be passed around as one object.
 */
package com.evdanix.recruit.entity;

/**
 * The resume's job wish (resume/getMyResumeData, resume/recommendJob/resumeJobIntension/save):
 * job name with its category and station ids, salary code (dictionary 12034), region names and ids.
 */
public class ResumeJobIntensionBean implements java.io.Serializable {
    private int id;
    private int type;
    private String job;
    private int cateId;
    /**
     * Compared in isSame together with job and cateId, so picking another station alone counts as
     * a change.
     */
    private int sationId;
    /**
     * A salary code kept as an int, which is 0 until it is set, because int fields default to
     * zero.
     */
    private int salary;
    private String province;
    /**
     * pid and cid hold the region ids as text and are not compared in isSame. Two wishes with the
     * same province and city names but different ids therefore count as the same.
     */
    private String pid;
    private String city;
    private String cid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public int getSationId() {
        return sationId;
    }

    public void setSationId(int sationId) {
        this.sationId = sationId;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Whether the fields the edit page shows are all unchanged in {@code other}; id and type are
     * not compared.
     */
    public boolean isSame(ResumeJobIntensionBean other) {
        if (other == null) {
            return false;
        }
        // Strings go through Objects.equals, so two nulls match and a null never throws. The ints
        // use ==. For example, job "Java" with salary 3 against job "Java" with salary 4 gives
        // false.
        return java.util.Objects.equals(job, other.getJob())
                && cateId == other.getCateId()
                && sationId == other.getSationId()
                && salary == other.getSalary()
                && java.util.Objects.equals(province, other.getProvince())
                && java.util.Objects.equals(city, other.getCity());
    }
}
