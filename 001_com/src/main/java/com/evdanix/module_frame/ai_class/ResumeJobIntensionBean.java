/*
 * Holds a resume's job intention as plain fields: category and position ids, province and city
 * names, and the salary as a dictionary id rather than an amount. It has no logic beyond its
 * getters and setters.
 */
package com.evdanix.module_frame.ai_class;

/**
 * 简历的求职意向：职位类别、职位、城市和期望薪资。
 */
public class ResumeJobIntensionBean {

    private int cateId; // 职位类别
    /**
     * The name sationId is used here and in its getter and setter.
     */
    private int sationId; // 职位
    private String province;
    private String city;
    private int salary; // 期望薪资（字典 12034 的 id）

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }
}
