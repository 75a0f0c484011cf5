package com.evdanix.living_sdk.living.util;

/**
 * 旧直播 SDK 的 dp/px 换算，即视频模块的 DensityUtil（dip2px）。
 */
public class DensityUtil extends com.evdanix.video.utils.DensityUtil {
}
