/*
 * Carries a class's notice, agreement and insurance state as plain fields, each with a
 * getter/setter pair, with no field derived from another.
 */
package com.evdanix.ai_class.entity;

/**
 * 班级筛选状态（getFiltStatus 接口的返回）：开课告知、协议和保险的状态。
 */
public class FiltStatusBean {

    private int classOpenNoticeStatus;
    /**
     * A long time value next to the int notice status; this class does not fix its unit, and it is
     * 0 when unset.
     */
    private long classOpenNoticeTime;
    /**
     * Agreement status and agreement type are separate int codes whose values this class does not
     * define; both default to 0.
     */
    private int agreementStatus;
    private int agreementType;
    /**
     * The insurance is referenced by an int id, which stays 0 when none was set.
     */
    private int insuranceId;

    public int getClassOpenNoticeStatus() {
        return classOpenNoticeStatus;
    }

    public void setClassOpenNoticeStatus(int classOpenNoticeStatus) {
        this.classOpenNoticeStatus = classOpenNoticeStatus;
    }

    public long getClassOpenNoticeTime() {
        return classOpenNoticeTime;
    }

    public void setClassOpenNoticeTime(long classOpenNoticeTime) {
        this.classOpenNoticeTime = classOpenNoticeTime;
    }

    public int getAgreementStatus() {
        return agreementStatus;
    }

    public void setAgreementStatus(int agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public int getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

}
