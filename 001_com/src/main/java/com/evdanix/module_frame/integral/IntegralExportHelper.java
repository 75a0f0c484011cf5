/*
 * Static shortcuts for part of IntegralAExportInterFace, marked @Deprecated on the class and on
 * every method. Each one fetches the shared proxy from IntegralAExportHelper.getInstance and
 * forwards its arguments unchanged. The only added values come from the no-argument jump
 * overloads, which pass false for isHans. The class keeps no state of its own.
 */
package com.evdanix.module_frame.integral;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * desc :会员中心的调用工具类,不再使用了
 */
@Deprecated
public class IntegralExportHelper {
    /**
     * Same value as IntegralAExportHelper.INTEGRAL_LAST, but the two are separate constants, so a
     * change to one does not reach the other.
     */
    public static final int INTEGRAL_LAST = 1;
    /**
     * Same value as IntegralAExportHelper.INTEGRAL_FAIL.
     */
    public static final int INTEGRAL_FAIL = 2;


    @Deprecated
    public static void checkCompleteTask(int taskNo) {
        // getInstance returns null only if building the proxy throws; in that case this call, like
        // every forwarder below, throws NullPointerException.
        IntegralAExportHelper.getInstance().checkCompleteTask(taskNo);
    }

    /**
     * 跳转积分中心新
     */
    @Deprecated
    public static void jumpIntegralCenterNewActivity() {
        // The no-argument form fixes isHans to false.
        IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false);
    }

    /**
     * 跳转积分中心新
     */
    @Deprecated
    public static void jumpIntegralCenterNewActivity(boolean isHans) {
        // The isHans argument is passed on as given.
        IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(isHans);
    }

    /**
     * 跳转红包中心
     */
    @Deprecated
    public static void jumpToRedEnvelopeActivity() {
        // As with jumpIntegralCenterNewActivity(), isHans is fixed to false here.
        IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(false);
    }

    /**
     * 跳转红包中心
     */
    @Deprecated
    public static void jumpToRedEnvelopeActivity(boolean isHans) {
        IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(isHans);
    }


    /**
     * ------------------------------------------------------金币兑换-----------------------------------------------------
     */

    /**
     * @param goodId 金币兑换id
     * @description 金币兑换详情
     */
    @Deprecated
    public static void jumpToIntegralExchangeDetails(Context context, String goodId, String userId, String classId, String appVersion, int skuId, int appId, String accessToken) {
        // All eight arguments go through in the same order, with no checks on the ids or the
        // token.
        IntegralAExportHelper.getInstance().jumpToIntegralExchangeDetails(context, goodId, userId, classId, appVersion, skuId, appId, accessToken);

    }

    /**
     * @description 金币兑换超级福利
     */
    @Deprecated
    public static void jumpToIntegralExchangeCJ(Context context, String skuIds) {
        IntegralAExportHelper.getInstance().jumpToIntegralExchangeCJ(context, skuIds);

    }

    /**
     * @description 跳转到积分购买课程
     */
    @Deprecated
    public static void jumpToIntegralWebActivity(String pageType, String classId, int skuId) {
        IntegralAExportHelper.getInstance().jumpToIntegralWebActivity(pageType, classId, skuId);

    }

    /**
     * @description 跳转PK赛答疑课系列
     */
    @Deprecated
    public static void jumpDuiaPKProgram(Context context, String skuId) {
        IntegralAExportHelper.getInstance().jumpDuiaPKProgram(context, skuId);

    }

    /**
     * 优惠券相关
     * 兑换优惠券成功弹窗
     */
    @Deprecated
    public static void redeemSuccessDialogShow(FragmentManager fragmentManager) {
        IntegralAExportHelper.getInstance().redeemSuccessDialogShow(fragmentManager);

    }

    /***
     * @Description -- 兑换优惠劵dialog
     */
    @Deprecated
    public static void redeemDialogShow(FragmentManager fragmentManager) {
        // This uses the one-argument overload; the overload that takes an IntegralDialogCallback
        // has no shortcut in this class.
        IntegralAExportHelper.getInstance().redeemDialogShow(fragmentManager);

    }

    /***
     * @Description -- 跳转邀请好友
     */
    @Deprecated
    public static void jumpToInviteFriend(Context context) {
        IntegralAExportHelper.getInstance().jumpToInviteFriend(context);

    }


    /**
     * 定时器存在的情况下
     * 创建定时器任务
     * 慎用！！！
     */
    @Deprecated
    public static void createTimerTask(int key) {
        IntegralAExportHelper.getInstance().createTimerTask(key);
    }


    /**
     * 取消定时器任务
     * 慎用！！！
     */
    @Deprecated
    public static void removeTimerTask() {
        IntegralAExportHelper.getInstance().removeTimerTask();
    }

    /**
     * 记录获取vip信息接口
     */
    @Deprecated
    public static void getVipBySkuAndTime(int skuID, IntegralExportCallback iExportCallback) {
        // The VIP data comes back through iExportCallback, and this method returns nothing itself.
        IntegralAExportHelper.getInstance().getVipBySkuAndTime(skuID, iExportCallback);
    }

    /**
     * 判断签到，在不同界面弹出弹窗
     */
    @Deprecated
    public static void integralPointDialogShow(FragmentManager fragmentManager, int PrivilegeId) {
        // PrivilegeId fills the interface parameter named signUpState; only the name differs, and
        // the int passes through unchanged.
        IntegralAExportHelper.getInstance().integralPointDialogShow(fragmentManager, PrivilegeId);
    }

    /**
     * 跳转用户余额页
     */
    @Deprecated
    public static void jumpToUserBalanceActivity() {
        IntegralAExportHelper.getInstance().jumpToUserBalanceActivity();
    }
}
