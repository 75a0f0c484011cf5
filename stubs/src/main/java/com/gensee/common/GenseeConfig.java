// Stand-in for the Gensee SDK's global settings (com.gensee.common.GenseeConfig; the SDK's binary is not served here): the app name shown to the
// service and whether document pages come as PNG.
package com.gensee.common;

public class GenseeConfig {

    public static boolean isDocDataPng;

    private static String appName;

    public static void setAppName(String name) {
        appName = name;
    }
}
