/*
 * Adds a case-insensitive .gif suffix test to the inherited utilities; null gives false.
 */
package com.evdanix.tool_core.utils;

import unnamed.CommonUtils2;

/**
 * 通用判断与换算，同 unnamed.CommonUtils2，另可判断图片地址是否为 gif。
 */
public class PicUtils extends CommonUtils2 {

    public static boolean picIsGifByEndString(String url) {
        return url != null && url.toLowerCase().endsWith(".gif");
    }
}
