package com.evdanix.module_frame.integral;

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
}
