/*
 * Carries the resume's personal section: the same bean holds the fetched resume and the data being
 * saved, and it implements Serializable. isSame compares the editable fields by value, namely
 * username, sex, birthDate, mobile, email, province and city. id, resumeId, type, pid, cid and
 * picUrl are left out of that comparison.
 */
package com.evdanix.recruit.entity;

/**
 * The resume's personal section (resume/saveResumeInfo, resume/getMyResume): name, sex (1 male,
 * 2 female, 0 unset), birth month as epoch millis, contact, region names and ids, photo path.
 */
public class ResumeInfoBean implements java.io.Serializable {
    private int id;
    private int resumeId;
    private int type;
    private String username;
    /**
     * An int field that was never set reads 0, which is also the unset code.
     */
    private int sex;
    /**
     * Compared exactly in isSame, so two different millisecond values within the same month count
     * as a change.
     */
    private long birthDate;
    private String mobile;
    private String email;
    private String province;
    /**
     * pid and cid hold the CityJson ids as strings. isSame compares only the names, so a changed
     * id with an unchanged name still counts as the same.
     */
    private String pid;
    private String city;
    private String cid;
    private String picUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResumeId() {
        return resumeId;
    }

    public void setResumeId(int resumeId) {
        this.resumeId = resumeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Whether the fields the edit page shows are all unchanged in {@code other}; id and type are
     * not compared.
     */
    public boolean isSame(ResumeInfoBean other) {
        // A null other is never the same.
        if (other == null) {
            return false;
        }
        // Objects.equals treats two nulls as equal but null and "" as different, so an email that
        // was null and is now empty text counts as changed.
        return java.util.Objects.equals(username, other.getUsername())
                && sex == other.getSex()
                && birthDate == other.getBirthDate()
                && java.util.Objects.equals(mobile, other.getMobile())
                && java.util.Objects.equals(email, other.getEmail())
                && java.util.Objects.equals(province, other.getProvince())
                && java.util.Objects.equals(city, other.getCity());
    }
}
