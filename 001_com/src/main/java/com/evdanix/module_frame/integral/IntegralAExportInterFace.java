/*
 * Declares the calls other code makes into one feature module: task-completion checks (one with a
 * listener), a Fragment and a LinearLayout float window to embed, jump methods that open its
 * screens, dialogs shown through a FragmentManager, timer tasks keyed by an int, and data requests
 * whose results arrive through listener or callback parameters instead of return values.
 * IntegralAExportHelper.getInstance hands out a dynamic proxy of this interface, so calls made
 * through it reach the loaded implementation only by way of the proxy's handler.
 */
package com.evdanix.module_frame.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * desc :主页面的Fragment,浮窗，积分基本接口类
 */

public interface IntegralAExportInterFace {
        /**
         * @Description -- 判断任务是否完成
         */
        void checkCompleteTask(int taskNo);

        /**
         * @Description -- 判断任务是否完成
         */
        void checkCompleteTask(int taskNo, IntegralCheckTaskListener checkTaskListener);

        /**
         * 内部会自动获取相关接口所需数据，不需外部传参
         */
        Fragment getIntegralCenterFragment(boolean isHans);

        /**
         * @description 咨询界面浮窗
         */
        LinearLayout getIntegralActivityFloatWindow(Context context, RecyclerView rl_infomation_home);

        /**
         * @description 管理结课证
         */
        Object getIntegralRegisterSucDialog();

        /**
         * @description 管理结课证
         */
        Object getIntegralRegisterBeforeDialog();

        /**
         * 跳转积分中心新
         */
        void jumpIntegralCenterNewActivity(boolean isHans);

        /**
         * 跳转红包中心
         */
        void jumpToRedEnvelopeActivity(boolean isHans);

        /**
         * ------------------------------------------------------金币兑换-----------------------------------------------------
         */

        /**
         * @param goodId 金币兑换id
         * @description 金币兑换详情
         */
        void jumpToIntegralExchangeDetails(Context context, String goodId, String userId, String classId, String appVersion, int skuId, int appId, String accessToken);

        /**
         * @description 金币兑换超级福利
         */
        void jumpToIntegralExchangeCJ(Context context, String skuIds);

        /**
         * @description 跳转到积分购买课程
         */
        void jumpToIntegralWebActivity(String pageType,String classId, int skuId);


        /**
         * 金币兑换
         * 跳转金币兑换订单
         */
        void jumpToMyExchangeList();

        /**
         * @description 跳转PK赛答疑课系列
         */
        void jumpDuiaPKProgram(Context context, String skuId);

        /**
         * 优惠券相关
         * 兑换优惠券成功弹窗
         */
        void redeemSuccessDialogShow(FragmentManager fragmentManager);

        /***
         * @Description -- 兑换优惠劵dialog
         */
        void redeemDialogShow(FragmentManager fragmentManager);

        /***
         * @Description -- 兑换课程dialog
         */
        void redeemDialogShow(FragmentManager fragmentManager, IntegralDialogCallback couponInfoListener);

        /***
         * @Description -- 跳转邀请好友
         */
        void jumpToInviteFriend(Context context);

        /***
         * @Description -- 积分获取跳转配置
         */
        void getJumpConfig();

        /**
         * 日签
         */
        void showDaySignDialog(FragmentManager fm, LayoutInflater layoutInflater);

        /**
         * Takes the same FragmentManager and LayoutInflater pair as showDaySignDialog and returns
         * no result.
         */
        void showDaySignShareDialog(FragmentManager fm, LayoutInflater layoutInflater);

        /**
         * The outcome reaches the listener rather than being returned; reflex_integralSign takes
         * the same listener type together with a FragmentManager.
         */
        void signInfo(IntegralSignStateListener signStateListener, LayoutInflater layoutInflater);

        /**
         * 定时器存在的情况下
         * 创建定时器任务
         * 慎用！！！
         */
        void createTimerTask(int key);

        /**
         * 取消定时器任务
         * 慎用！！！
         */
        void removeTimerTask();
        /**
         * 获取优惠券信息
         */
        void getCouponInfo(IntegralCouponInfoListener couponInfoListener, long couponId);


        /**
         * 记录获取vip信息接口
         */
        void getVipBySkuAndTime(int skuID, IntegralExportCallback iExportCallback);

    /**
     * 判断vip信息，在不同界面弹出弹窗
     */
    void integralPointDialogShow(FragmentManager fragmentManager, int signUpState);

    /**
     * 相关接口返回积分信息和总资产
     * 不接受返回参数，内部处理显示功能
     */
    void getUserBalanceInfo(IntegralUserBalanceListener integralUserBalanceListener);

    /*
    * 积分中心，重新加载数据
    * */
    void reFreshIntegralCenterFragment(boolean isHans);

    /*
    * 签到信息获取*/
    void reflex_integralSign(LayoutInflater layoutInflater,FragmentManager fm, IntegralSignStateListener signStateListener);

    /**
     * It takes no arguments and returns nothing, so whatever it resets must be state the
     * implementation already holds.
     */
    void resetIntegralFragmentTabBar();

    /**
     * Same shape as resetIntegralFragmentTabBar: no arguments and no result, so it acts on state
     * held by the implementation.
     */
    void resetIntegralActFloatWindow();

    /**
     * IntegralExportHelper.jumpToUserBalanceActivity forwards straight to this method, with
     * nothing to pass since it takes no arguments.
     */
    void jumpToUserBalanceActivity();
}
