package com.evdanix.library.duia_utils;

/**
 * 设备唯一标识，同 SystemUtils.getDeviceId()。
 */
public class DeviceUniqueIdUtil extends SystemUtils {
}
