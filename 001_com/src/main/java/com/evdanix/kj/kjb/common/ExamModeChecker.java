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

    /**
     * Whether the question bank runs in practice-round ("lianti") mode: its diamonds are counted in their
     * own table and every question of an exam point is asked. The choice is the stored one of the
     * question bank's settings (none stored: exam mode).
     */
    public static boolean isLianTiMode(Context context) {
        return context.getSharedPreferences("kjb_olqbank", Context.MODE_PRIVATE).getBoolean("lianti_mode", false);
    }

    /** Exam mode: the question bank's mode when it is not in practice-round mode. */
    public static boolean isExamMode(Context context) {
        return !isLianTiMode(context);
    }
}
