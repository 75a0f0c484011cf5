/*
 * Keeps the selected sku and subject codes and names, plus two display flags, in one shared
 * instance backed by the qbank-setting store through SharePreUtil. Each getter loads lazily: while
 * its field is 0, empty or false, it reads the store, and codes and names fall back to
 * DefaultSetting. Subject code and name use keys suffixed with the current sku code, so each sku
 * keeps its own subject. setSkuCode clears the cached subject fields, so subject reads after it
 * load the new sku's values.
 */
package com.evdanix.qbankbase.bean;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbankbase.config.DefaultSetting;

public class VersionInfo {

    private int skuCode;

    private int subjectCode;

    private String skuName;

    private String subjectName;

    private boolean isShowZiXun;

    private boolean isShowQuestionButton;

    private Context mContext;

    private static VersionInfo versionInfo = null;

    /**
     * Keeps the application context rather than the one passed in, so the shared instance does not
     * hold a shorter-lived context.
     */
    private VersionInfo(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static VersionInfo getInstance(Context context) {
        if (versionInfo == null) {
            versionInfo = new VersionInfo(context);
        }
        return versionInfo;
    }

    /**
     * 0 means not loaded, so a stored 0 is re-read on every call. With sku code 12, the key is
     * subjectCode12.
     */
    public int getSubjectCode() {
        if (subjectCode == 0) {
            subjectCode = SharePreUtil.getIntData(mContext, "qbank-setting", "subjectCode" + getSkuCode(), DefaultSetting.DEFAULT_SUBJECT.getIntValue());
        }
        return subjectCode;
    }

    public int getSkuCode() {
        if (skuCode == 0) {
            skuCode = SharePreUtil.getIntData(mContext, "qbank-setting", "skuCode", DefaultSetting.DEFAULT_SKU.getIntValue());
        }
        return skuCode;
    }

    /**
     * Clearing subjectCode and subjectName makes the next getters reload under the new sku's keys;
     * skuName is not cleared.
     */
    public void setSkuCode(int skuCode) {
        this.skuCode = skuCode;
        this.subjectCode = 0;
        this.subjectName = "";
        SharePreUtil.saveIntData(mContext, "qbank-setting", "skuCode", skuCode);
    }

    public void setSubjectCode(int subjectCode) {
        this.subjectCode = subjectCode;
        SharePreUtil.saveIntData(mContext, "qbank-setting", "subjectCode" + getSkuCode(), subjectCode);
    }

    public String getSkuName() {
        if (TextUtils.isEmpty(skuName)) {
            skuName = SharePreUtil.getStringData(mContext, "qbank-setting", "skuName", DefaultSetting.DEFAULT_SKU_NAME.getStringValue());
        }
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
        SharePreUtil.saveStringData(mContext, "qbank-setting", "skuName", skuName);
    }

    public String getSubjectName() {
        if (TextUtils.isEmpty(subjectName)) {
            subjectName = SharePreUtil.getStringData(mContext, "qbank-setting", "subjectName" + getSkuCode(), DefaultSetting.DEFAULT_SUB_NAME.getStringValue());
        }
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
        SharePreUtil.saveStringData(mContext, "qbank-setting", "subjectName" + getSkuCode(), subjectName);
    }

    /**
     * A cached false is never kept: while the field is false, each call re-reads the store, whose
     * default is true.
     */
    public boolean isShowZiXun() {
        if (!isShowZiXun) {
            isShowZiXun = SharePreUtil.getBooleanData(mContext, "qbank-setting", "IS_SHOW_ZIXUN", true);
        }
        return isShowZiXun;
    }

    public void setShowZiXun(boolean showZiXun) {
        isShowZiXun = showZiXun;
        SharePreUtil.saveBooleanData(mContext, "qbank-setting", "IS_SHOW_ZIXUN", isShowZiXun);
    }

    /**
     * Same pattern as isShowZiXun, but the stored default here is false.
     */
    public boolean isShowQuestionButton() {
        if (!isShowQuestionButton) {
            isShowQuestionButton = SharePreUtil.getBooleanData(mContext, "qbank-setting", "IS_SHOW_QUESTION_BUTTON", false);
        }
        return isShowQuestionButton;
    }

    public void setShowQuestionButton(boolean showQuestionButton) {
        isShowQuestionButton = showQuestionButton;
        SharePreUtil.saveBooleanData(mContext, "qbank-setting", "IS_SHOW_QUESTION_BUTTON", isShowQuestionButton);
    }
}
