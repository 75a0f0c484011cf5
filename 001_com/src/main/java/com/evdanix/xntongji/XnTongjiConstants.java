package com.evdanix.xntongji;

/**
 * 统计环境：versionCode 1 正式，2 预发布（rd），0 及其它为测试（XnTongjiUtils.init 设置，ApiHolder 按它选服务器）。
 */
public class XnTongjiConstants {
    public static int versionCode;
}
