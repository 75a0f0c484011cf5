/*
 * Keeps the selected sku and subject settings in one shared instance, caching each value in a
 * field and persisting it through SharePreUtil under the store name qbank-setting. Getters load
 * lazily: a field of 0 or an empty name counts as not loaded and triggers a read, so a stored 0 is
 * read again on every call. Subject code, subject name, group id and category id are stored under
 * keys suffixed with the current sku code, so each sku keeps its own set.
 */
package com.evdanix.qbankbase.bean;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbanklib.api.LibConstants;

/**
 * 版本信息
 */
public class VersionInfo {
    private static VersionInfo versionInfo = null;
    private Context mContext;
    private int skuCode;
    private int subjectCode;
    private String skuName;
    private String subjectName;
    private int groupId;
    private int categoryId;


    /**
     * Keeps only the application context, so the shared instance does not hold on to the caller's
     * Activity or other short-lived context.
     */
    private VersionInfo(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static VersionInfo getInstance(Context context) {
        if (versionInfo == null) {
            versionInfo = new VersionInfo(context);
        }
        return versionInfo;
    }

    public int getSkuCode() {
        if (skuCode == 0) {
            skuCode = SharePreUtil.getIntData(mContext, "qbank-setting", "skuCode", LibConstants.DEFAULT_SKU);
        }
        return skuCode;
    }

    public void setSkuCode(int code) {
        skuCode = code;
        // Clearing these caches forces the next getters to read the new sku's own keys; skuName is
        // not cleared here and is stored without a suffix.
        subjectCode = 0;
        subjectName = "";
        groupId = 0;
        categoryId = 0;
        SharePreUtil.saveIntData(mContext, "qbank-setting", "skuCode", code);
    }

    public int getSubjectCode() {
        if (subjectCode == 0) {
            // With skuCode 5, this reads key subjectCode5 and falls back to
            // LibConstants.DEFAULT_SUBJECT if nothing is stored there.
            subjectCode = SharePreUtil.getIntData(mContext, "qbank-setting", "subjectCode" + getSkuCode(), LibConstants.DEFAULT_SUBJECT);
        }
        return subjectCode;
    }

    public void setSubjectCode(int code) {
        subjectCode = code;
        // Saves under the current sku, so when switching both, call setSkuCode first or the code
        // lands under the old sku's key.
        SharePreUtil.saveIntData(mContext, "qbank-setting", "subjectCode" + getSkuCode(), code);
    }

    public String getSkuName() {
        if (TextUtils.isEmpty(skuName)) {
            skuName = SharePreUtil.getStringData(mContext, "qbank-setting", "skuName", LibConstants.DEFAULT_SKU_NAME);
        }
        return skuName;
    }

    public void setSkuName(String mSkuName) {
        skuName = mSkuName;
        SharePreUtil.saveStringData(mContext, "qbank-setting", "skuName", mSkuName);
    }

    public String getSubjectName() {
        if (TextUtils.isEmpty(subjectName)) {
            subjectName = SharePreUtil.getStringData(mContext, "qbank-setting", "subjectName" + getSkuCode(), LibConstants.DEFAULT_SUB_NAME);
        }
        return subjectName;
    }

    public void setSubjectName(String mSubjectName) {
        subjectName = mSubjectName;
        SharePreUtil.saveStringData(mContext, "qbank-setting", "subjectName" + getSkuCode(), mSubjectName);
    }

    public int getGroupId() {
        if (groupId == 0) {
            groupId = SharePreUtil.getIntData(mContext, "qbank-setting", "groupId" + getSkuCode(), 0);
        }
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
        SharePreUtil.saveIntData(mContext, "qbank-setting", "groupId" + getSkuCode(), groupId);
    }

    public int getCategoryId() {
        if (categoryId == 0) {
            categoryId = SharePreUtil.getIntData(mContext, "qbank-setting", "categoryId" + getSkuCode(), 0);
        }
        return categoryId;
    }

    public void setCategoryId(int cateGoryId) {
        this.categoryId = cateGoryId;
        SharePreUtil.saveIntData(mContext, "qbank-setting", "categoryId" + getSkuCode(), cateGoryId);
    }

}
