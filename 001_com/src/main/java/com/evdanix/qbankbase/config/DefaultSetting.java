package com.evdanix.qbankbase.config;

import unnamed.AppInfo;

/**
 * Written for VersionInfo: the course (sku) and subject the older question bank pages start with
 * before one is chosen there, which are the app's current course and question bank subject; and
 * the pages' online switches.
 */
public enum DefaultSetting {
    DEFAULT_SKU,
    DEFAULT_SUBJECT,
    DEFAULT_SKU_NAME,
    DEFAULT_SUB_NAME,
    IS_YATI_HIDE_MORE,
    IS_EXAM_GAME_HIDE_COLLECT,
    SHOW_RALE_QUESTION_HEAD,
    SHOW_RALE_QUESTION_BOTTOM,
    VIP_CAN_DO_QBANK_REAL,
    NEED_SHARE,
    IS_SHOW_JPKC,
    HOME_ITEM_SLIDE_ENABLE;

    public int getIntValue() {
        return this == DEFAULT_SKU ? AppInfo.INSTANCE.getSkuCode() : (int) AppInfo.INSTANCE.getSubjectId();
    }

    public String getStringValue() {
        return this == DEFAULT_SKU_NAME ? AppInfo.INSTANCE.getSkuName() : AppInfo.INSTANCE.getSubjectName();
    }

    /**
     * A switch of the older question pages (hide the "more" menu on secret papers, collecting in
     * the exam game; the real-question list's head with the user's totals, its wrong/collected bar,
     * its papers open to VIPs, its papers locked until shared; the home's course banner and its module
     * rows' swipe to their wrong titles): on when the app's online config of that name is "1" or "true".
     */
    public boolean isEnabled() {
        String value = com.evdanix.onlineconfig.api.OnlineConfigAgent.getInstance()
                .getConfigParams(unnamed.AppContextHolder.getContext(), name());
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
