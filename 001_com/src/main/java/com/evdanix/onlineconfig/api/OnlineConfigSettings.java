package com.evdanix.onlineconfig.api;

/**
 * 在线参数的环境设置。
 */
public class OnlineConfigSettings {

    /**
     * @param serverCode   Constants.SERVER_CODE_test / SERVER_CODE_yu / SERVER_CODE_zhengShi
     * @param intervalTime 在线参数更新的最小间隔（毫秒）
     */
    public static void setEnvironment(int serverCode, long intervalTime) {
        Constants.SERVER_CODE = serverCode;
        Constants.INTERVAL_TIME = intervalTime;
    }
}
