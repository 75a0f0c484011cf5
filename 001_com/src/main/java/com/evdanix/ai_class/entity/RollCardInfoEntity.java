/*
 * Carries one person's profile as a mutable bean: identifiers, contact details, location,
 * education and income answers, and account tokens. Each field sits behind a getter and setter
 * that do no validation or conversion. Values that look numeric, such as payments, prices and the
 * fields ending in Id, are kept as strings, while id, studentId and birthdate are longs and sex
 * and recommendWork are ints. Every getter returns its field unchanged except getSid, which turns
 * null into an empty string, and sex starts at -1 instead of the int default 0.
 */
package com.evdanix.ai_class.entity;

/**
 * 用户信息实体类
 */

public class RollCardInfoEntity {
    /**
     * id :
     * studentId :
     * fillDate : 1551350400000
     * reason :
     * name :
     * profession : 移动开发
     * mobile:
     * shopPayment : 8000
     * eduPayment : 153
     * shopTime :  4个月
     * email :
     * province : 北京市
     * city : 北京市
     * sex : 0
     * birthdate : 0
     * income : 3000-5000
     * salary: 3000
     * level : 专科
     * degree : 无
     * isexam: true
     * istrain: false
     * netYear: 1年
     * netTime: 自学
     * qqName:
     * qqNo:
     * yxToken:
     * yxOpen:
     * yxAccount:
     * examDate: 201811
     * trainOrgName:
     * trainPrice:  0
     * provinceId:1
     * cityId:1
     * professionId:1
     * maritalStatusId:0
     * levelId:1
     * degreeId:0
     * maritalStatus:未婚
     * child:0
     * fill: 1
     */

    private long id;
    /**
     * id and studentId are primitives, so an unset value reads as 0 rather than null.
     */
    private long studentId;
    /**
     * fillDate is held as a String while birthdate below is a long; neither is converted or
     * range-checked in this class.
     */
    private String fillDate;
    private String reason;
    private String name;
    private String profession;
    private String mobile;
    /**
     * Payment, price and salary values are strings, so any arithmetic needs a parse by the caller,
     * and Integer.parseInt throws NumberFormatException on empty or non-numeric text.
     */
    private String shopPayment;
    private String eduPayment;
    private String shopTime;
    private String email;
    private String province;
    private String city;
    /**
     * Starts at -1 so that a sex never assigned differs from an explicit 0; callers testing for an
     * unset value should compare against -1, not 0.
     */
    private int sex = -1;
    private long birthdate;
    private String income;
    private String salary;
    private String level;
    private String degree;
    /**
     * isexam and istrain are strings rather than booleans, so callers compare text, for example
     * with equals("true"), instead of testing a flag, and a null value must be handled before
     * calling methods on it.
     */
    private String isexam;
    private String istrain;
    private String netYear;
    private String netTime;
    private String qqName;
    private String qqNo;
    private String yxToken;
    private String yxOpen;
    private String yxAccount;
    /**
     * userId is returned as stored, null included; of the identifier fields only sid gets the
     * null-to-empty treatment.
     */
    private String userId;
    private String examDate;
    private String trainOrgName;
    private String trainPrice;
    /**
     * The fields ending in Id are set independently of their label counterparts such as province,
     * city or level, so nothing here keeps an id and its label in step.
     */
    private String provinceId;
    private String cityId;
    private String professionId;
    private String maritalStatusId;
    private String levelId;
    private String degreeId;
    private String maritalStatus;
    private String child;
    private String fill;
    private String sid;
    /**
     * recommendWork is a primitive int and reads 0 until set.
     */
    private int recommendWork;

    /**
     * Getters return fields directly, so a String field that was never set comes back as null and
     * callers must check before dereferencing.
     */
    public long getId() {
        return id;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getFillDate() {
        return fillDate;
    }

    public String getReason() {
        return reason;
    }

    public String getName() {
        return name;
    }

    public String getProfession() {
        return profession;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShopPayment() {
        return shopPayment;
    }

    public String getEduPayment() {
        return eduPayment;
    }

    public String getShopTime() {
        return shopTime;
    }

    public String getEmail() {
        return email;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns -1 until setSex is called, because of the field initializer.
     */
    public int getSex() {
        return sex;
    }

    public long getBirthdate() {
        return birthdate;
    }

    public String getIncome() {
        return income;
    }

    public String getSalary() {
        return salary;
    }

    public String getLevel() {
        return level;
    }

    public String getDegree() {
        return degree;
    }

    public String getIsexam() {
        return isexam;
    }

    public String getIstrain() {
        return istrain;
    }

    public String getNetYear() {
        return netYear;
    }

    public String getNetTime() {
        return netTime;
    }

    public String getQqName() {
        return qqName;
    }

    public String getQqNo() {
        return qqNo;
    }

    public String getYxToken() {
        return yxToken;
    }

    public String getYxOpen() {
        return yxOpen;
    }

    public String getYxAccount() {
        return yxAccount;
    }

    public String getUserId() {
        return userId;
    }

    public String getExamDate() {
        return examDate;
    }

    public String getTrainOrgName() {
        return trainOrgName;
    }

    public String getTrainPrice() {
        return trainPrice;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getMaritalStatusId() {
        return maritalStatusId;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getDegreeId() {
        return degreeId;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getChild() {
        return child;
    }

    public String getFill() {
        return fill;
    }

    /**
     * The only getter that maps null to an empty string; every other String getter hands back null
     * as stored.
     */
    public String getSid() {
        return sid == null ? "" : sid;
    }

    public int getRecommendWork() {
        return recommendWork;
    }

    /**
     * Setters assign without checks, so passing null to a String setter stores null and negative
     * numbers are accepted for the long and int fields.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setFillDate(String fillDate) {
        this.fillDate = fillDate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShopPayment(String shopPayment) {
        this.shopPayment = shopPayment;
    }

    public void setEduPayment(String eduPayment) {
        this.eduPayment = eduPayment;
    }

    public void setShopTime(String shopTime) {
        this.shopTime = shopTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Any int is accepted, including -1, which makes the stored value indistinguishable from never
     * having been set.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthdate(long birthdate) {
        this.birthdate = birthdate;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setIsexam(String isexam) {
        this.isexam = isexam;
    }

    public void setIstrain(String istrain) {
        this.istrain = istrain;
    }

    public void setNetYear(String netYear) {
        this.netYear = netYear;
    }

    public void setNetTime(String netTime) {
        this.netTime = netTime;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    public void setQqNo(String qqNo) {
        this.qqNo = qqNo;
    }

    public void setYxToken(String yxToken) {
        this.yxToken = yxToken;
    }

    public void setYxOpen(String yxOpen) {
        this.yxOpen = yxOpen;
    }

    public void setYxAccount(String yxAccount) {
        this.yxAccount = yxAccount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public void setTrainOrgName(String trainOrgName) {
        this.trainOrgName = trainOrgName;
    }

    public void setTrainPrice(String trainPrice) {
        this.trainPrice = trainPrice;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setMaritalStatusId(String maritalStatusId) {
        this.maritalStatusId = maritalStatusId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setDegreeId(String degreeId) {
        this.degreeId = degreeId;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setFill(String fill) {
        this.fill = fill;
    }

    /**
     * Storing null here still yields an empty string from getSid, though the field itself holds
     * null.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Accepts any int; nothing restricts recommendWork to a particular set of values.
     */
    public void setRecommendWork(int recommendWork) {
        this.recommendWork = recommendWork;
    }
}
