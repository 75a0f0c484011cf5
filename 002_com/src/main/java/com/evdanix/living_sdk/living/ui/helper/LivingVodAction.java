/*
 * Defines single-bit flags that are OR-ed into LivingVodBean.actionConfig and tested with a
 * bitwise AND. Each constant has its own bit: OPENFREE 1, CLASS 2, VOD_OPENFREE 4, OTHERCLASS 8,
 * VOD_ONLINE 16, CAST_ONLINE 32, CC_ONLINE 64, CAST_OFFLINE 128, CC_OFFLINE 256, VIP 512, then the
 * config flags 1024, 2048 and 4096.
 */
package com.evdanix.living_sdk.living.ui.helper;

public class LivingVodAction {
    /**
     * 默认类型
     */
    private static final int TEMP_ACTION = 1 << 0;
    /**
     * 开班直播
     */
    public static final int ACTION_LIVING_OPENFREE = TEMP_ACTION << 0;
    /**
     * 班级直播类别
     */
    public static final int ACTION_LIVING_CLASS = TEMP_ACTION << 1;
    /**
     * 开班陪练
     */
    public static final int ACTION_VOD_OPENFREE = TEMP_ACTION << 2;
    /**
     * 课程回看
     */
    public static final int ACTION_VOD_ONLINE = TEMP_ACTION << 4;

    /**
     * Takes bit value 8, the gap left between VOD_OPENFREE (4) and VOD_ONLINE (16).
     */
    public static final int ACTION_OTHERCLASS = TEMP_ACTION << 3;

    public static final int ACTION_VIP = TEMP_ACTION << 9;
    /**
     * CAST在线播放
     */
    public static final int ACTION_TYPE_CAST_ONLINE = TEMP_ACTION << 5;
    /**
     * CC在线播放
     */
    public static final int ACTION_TYPE_CC_ONLINE = TEMP_ACTION << 6;
    /**
     * CC直播回访
     */
    public static final int ACTION_TYPE_CC_OFFLINE = TEMP_ACTION << 8;
    /**
     * CAST直播回访
     */
    public static final int ACTION_TYPE_CAST_OFFLINE = TEMP_ACTION << 7;

    /**
     * 分享项配置
     */
    public static final int ACTION_CONFIG_SHARE = TEMP_ACTION << 10;
    /**
     * 限免项配置
     */
    public static final int ACTION_CONFIG_XN = TEMP_ACTION << 11;

    /**
     * 点播项配置
     */
    public static final int ACTION_CONFIG_DK = TEMP_ACTION << 12;

}
