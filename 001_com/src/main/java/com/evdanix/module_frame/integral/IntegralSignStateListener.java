package com.evdanix.module_frame.integral;

/**
 * 签到状态回调。
 */
public interface IntegralSignStateListener {

    /**
     * 签到失败：接口出错或返回异常
     */
    void signErroOrException(StateInfo stateInfo, String msg);

    /**
     * @param signType 1 今日已签到（分享还可赚积分），2 今日已签到，其他为未签到
     * @param signInfo 累计签到天数
     */
    void signInfo(int id, int signType, int isSign, int signInfo);

    enum StateInfo {
        ERROR,
        EXCEPTION
    }
}
