/*
 * Two sign-in day counts exposed only through getters, with no setters; each count reads 0 when
 * unset.
 */
package com.evdanix.ai_class.entity;

/**
 * 打卡状态：本月打卡天数和累计打卡天数（getSignInStatus 的返回）。
 */
public class DakaInfoEntity {
    private int signInDay;
    private int signInDayTotal;

    public int getSignInDay() {
        return signInDay;
    }

    public int getSignInDayTotal() {
        return signInDayTotal;
    }
}
