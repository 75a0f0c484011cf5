package com.evdanix.video.utils;

/**
 * The older video pages' short messages ({@code show(context, text, duration)}): the same helper the older
 * live-show pages use, {@link com.evdanix.zhibo.util.ToastUtils}.
 */
public class ToastUtils extends com.evdanix.zhibo.util.ToastUtils {
}
