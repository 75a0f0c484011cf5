package com.evdanix.kj.kjb.common;

import android.content.Context;

import com.evdanix.duiba.base_core.global.config.SkuHelper;

/**
 * The old KJB app's current exam (SKU) choice, kept where the current app keeps it: SkuHelper's
 * current SKU id and permission group id.
 */
public class ExamModeChecker {

    /** The permission group of the current SKU. */
    public static int getCurrentGroupId(Context context) {
        return SkuHelper.INSTANCE.getGROUP_ID();
    }

    /** Makes skuId the current SKU. */
    public static void saveCurrentSkuId(int skuId, Context context) {
        SkuHelper.INSTANCE.setSKU_ID_CURRENT(skuId);
    }
}
