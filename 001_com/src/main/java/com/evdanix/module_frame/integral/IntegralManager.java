/*
 * Gives the rest of the app one entry point to the integral features. It is a lazily created
 * singleton, and each of its methods passes its arguments unchanged to
 * IntegralAExportHelper.getInstance() with no logic of its own. Callers reach the manager through
 * getInstance(). What each call then does, including when no integral module is present, is up to
 * IntegralAExportHelper.
 */
package com.evdanix.module_frame.integral;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * 积分模块的入口，交给 IntegralAExportHelper 取得的积分模块实现。
 */
public class IntegralManager {

    /**
     * volatile makes sure the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile IntegralManager mInstance;

    public static IntegralManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from making two instances.
        if (mInstance == null) {
            synchronized (IntegralManager.class) {
                if (mInstance == null) {
                    mInstance = new IntegralManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private IntegralManager() {
    }

    /**
     * 记录获取vip信息接口
     */
    public void getVipBySkuAndTime(int skuID, IntegralExportCallback callback) {
        // The result comes back through the callback, not a return value. The helper is looked up
        // through getInstance on every call, so this class holds no reference to it.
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

    /**
     * 积分弹窗
     */
    public void integralPointDialogShow(FragmentManager fragmentManager, int signUpState) {
        IntegralAExportHelper.getInstance().integralPointDialogShow(fragmentManager, signUpState);
    }

    /**
     * 跳转余额页
     */
    public void jumpToUserBalanceActivity() {
        IntegralAExportHelper.getInstance().jumpToUserBalanceActivity();
    }

    public void jumpToIntegralWebActivity(String pageType, String classId, int skuId) {
        IntegralAExportHelper.getInstance().jumpToIntegralWebActivity(pageType, classId, skuId);
    }

    /**
     * All eight arguments are passed on in the same order. Nothing is checked or defaulted here,
     * so a null reaches the helper as given.
     */
    public void jumpToIntegralExchangeDetails(Context context, String goodId, String userId, String classId,
                                              String appVersion, int skuId, int appId, String accessToken) {
        IntegralAExportHelper.getInstance().jumpToIntegralExchangeDetails(context, goodId, userId, classId,
                appVersion, skuId, appId, accessToken);
    }

    public void jumpToIntegralExchangeCJ(Context context, String skuIds) {
        IntegralAExportHelper.getInstance().jumpToIntegralExchangeCJ(context, skuIds);
    }

    /**
     * 跳转红包页
     */
    public void jumpToRedEnvelopeActivity(boolean isHans) {
        IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(isHans);
    }

    public void redeemDialogShow(FragmentManager fragmentManager) {
        IntegralAExportHelper.getInstance().redeemDialogShow(fragmentManager);
    }

    public void redeemSuccessDialogShow(FragmentManager fragmentManager) {
        IntegralAExportHelper.getInstance().redeemSuccessDialogShow(fragmentManager);
    }

    public void jumpToInviteFriend(Context context) {
        IntegralAExportHelper.getInstance().jumpToInviteFriend(context);
    }

    /**
     * 创建定时器
     */
    public void createTimerTask(int key) {
        IntegralAExportHelper.getInstance().createTimerTask(key);
    }

    /**
     * 去除定时器
     */
    public void removeTimerTask() {
        IntegralAExportHelper.getInstance().removeTimerTask();
    }

    public void checkCompleteTask(int taskNo) {
        IntegralAExportHelper.getInstance().checkCompleteTask(taskNo);
    }
}
