/*
 * Plain bean with no checks; the three text fields are null until set.
 */
package com.evdanix.tool_core.entity;

/**
 * 隐私协议更新：生效时间（毫秒，0 为没有更新）、协议名和更新说明。
 */
public class UpdateAgreeEntity {

    /**
     * An instance never given a date also reads 0, the same as no update, so one check on 0 covers
     * both cases.
     */
    private long effectiveDate;
    private String protocolName;
    private String firstContent;
    private String secondContent;

    public long getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(long effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getFirstContent() {
        return firstContent;
    }

    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
    }

    public String getSecondContent() {
        return secondContent;
    }

    public void setSecondContent(String secondContent) {
        this.secondContent = secondContent;
    }
}
