package com.evdanix.qbankbase.config;

import unnamed.AppInfo;

/**
 * Written for VersionInfo: the course (sku) and subject the older question bank pages start with
 * before one is chosen there, which are the app's current course and question bank subject.
 */
public enum DefaultSetting {
    DEFAULT_SKU,
    DEFAULT_SUBJECT,
    DEFAULT_SKU_NAME,
    DEFAULT_SUB_NAME;

    public int getIntValue() {
        return this == DEFAULT_SKU ? AppInfo.INSTANCE.getSkuCode() : (int) AppInfo.INSTANCE.getSubjectId();
    }

    public String getStringValue() {
        return this == DEFAULT_SKU_NAME ? AppInfo.INSTANCE.getSkuName() : AppInfo.INSTANCE.getSubjectName();
    }
}
