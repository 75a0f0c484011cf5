package com.evdanix.video.videoplay;

/**
 * Screen facts for the video layout: the library's ScreenUtil, whose static methods it inherits.
 */
public class GetDeviceInfo extends com.evdanix.library.duia_utils.ScreenUtil {
}
