package com.evdanix.tool_core.helper;

import unnamed.FrescoImageUtils;

/**
 * Fresco 图片加载，同 unnamed.FrescoImageUtils。
 */
public class ImageHelper extends FrescoImageUtils {
}
