package com.evdanix.tool_core.utils;

import unnamed.PicUrlHelper2;

/**
 * 图片地址补全，同 unnamed.PicUrlHelper2。
 */
public class ImageUtils extends PicUrlHelper2 {
}
