package com.evdanix.living_sdk.core.helper;

/**
 * 旧直播 SDK 的服务器时间，即在线参数模块的 SystemTimeHelper（getInstance().currentTimeMillis()）。
 */
public class SystemTimeHelper extends com.evdanix.onlineconfig.api.SystemTimeHelper {
}
