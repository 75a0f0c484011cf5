/*
 * Decides whether the class-live share screen should be offered. It returns true only when the
 * current LivingVodBean has a nonzero classScheduleId and the "CLASSLIVINGSHARE" preferences do
 * not record a share made today. A share counts as made today when the flag is true and the stored
 * yyyy-MM-dd date equals today's date.
 */
package com.evdanix.living_sdk.living.ui.helper;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.living_sdk.core.util.SPUtils;

import java.text.SimpleDateFormat;

public class ClassLivingShareHelper {

    public static boolean getIsShowShare(Context context) {
        boolean isShowShare = false;
        // getLvData never returns null; with no bean set, it returns a fresh bean whose
        // classScheduleId is 0, so the result is false.
        if (LVDataTransfer.getInstance().getLvData().classScheduleId != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentTime = sdf.format(System.currentTimeMillis());
            SPUtils spUtils = new SPUtils(context, "CLASSLIVINGSHARE");
            boolean isClassLivingShare = spUtils.getBoolean("CLASSLIVINGISSHARE", false);
            String isClassLivingShareTime = spUtils.getString("CLASSLIVINGSHAREDATE", "");
            if (!TextUtils.isEmpty(isClassLivingShareTime) && currentTime.equals(isClassLivingShareTime) && isClassLivingShare) {
            } else {
                isShowShare = true;
            }
        }

        return isShowShare;
    }
}
