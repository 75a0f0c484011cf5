package com.evdanix.living_sdk.core.helper;

import pay.freelogin.WapLoginFreeUtis;

/**
 * 旧直播 SDK 的环境工具：syncIsDebug/isDebug 同登录模块的 DevelopHelper，免登录 wap 地址交给 WapLoginFreeUtis。
 */
public class DevelopHelper extends duia.duiaapp.login.core.helper.DevelopHelper {

    /**
     * 免登录 wap 地址：u 为用户信息 json，f 为页面信息 json
     */
    public static String getWapLoginFreeUrl(String u, String f) {
        return WapLoginFreeUtis.getWapLoginFreeUrl(u, f);
    }
}
