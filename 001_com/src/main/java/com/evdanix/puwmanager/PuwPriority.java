/*
 * Named priority values. getmPriority gives the int that PuwManagerApi.add takes, so 100 sorts
 * ahead of 90 and 10.
 */
package com.evdanix.puwmanager;

/**
 * 彈窗优先级，数值大的先显示（见 CacheStore.prioritySort）。
 */
public enum PuwPriority {
    /** 重要通知 */
    IMPORTANCE_NOTIFY(100),
    /** 新用户福利 */
    NEW_USER_FULI(90),
    /** 应用市场好评 */
    GOOD_REPUUTATION_APP_MARKET(10);

    private final int mPriority;

    PuwPriority(int priority) {
        this.mPriority = priority;
    }

    public int getmPriority() {
        return mPriority;
    }
}
