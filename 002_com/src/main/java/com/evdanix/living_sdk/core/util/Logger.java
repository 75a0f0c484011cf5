package com.evdanix.living_sdk.core.util;

/**
 * 旧直播 SDK 的日志，即 duia.living.sdk 的 Logger（Logger.e、Logger.X.e）。
 */
public class Logger extends duia.living.sdk.core.helper.common.Logger {
}
