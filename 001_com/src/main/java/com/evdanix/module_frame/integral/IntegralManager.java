package com.evdanix.module_frame.integral;

import android.content.Context;

/**
 * 积分模块的入口，交给 IntegralAExportHelper 取得的积分模块实现。
 */
public class IntegralManager {

    private static volatile IntegralManager mInstance;

    public static IntegralManager getInstance() {
        if (mInstance == null) {
            synchronized (IntegralManager.class) {
                if (mInstance == null) {
                    mInstance = new IntegralManager();
                }
            }
        }
        return mInstance;
    }

    private IntegralManager() {
    }

    /**
     * 记录获取vip信息接口
     */
    public void getVipBySkuAndTime(int skuID, IntegralVipCallback callback) {
        IntegralAExportHelper.getInstance().getVipBySkuAndTime(skuID, callback);
    }

    /**
     * 跳转积分中心新
     */
    public void jumpIntegralCenterNewActivity(boolean isHans) {
        IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(isHans);
    }

    /**
     * 跳转PK赛答疑课系列
     */
    public void jumpDuiaPKProgram(Context context, String skuId) {
        IntegralAExportHelper.getInstance().jumpDuiaPKProgram(context, skuId);
    }
}
