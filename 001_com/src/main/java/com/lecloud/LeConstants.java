/*
 * Holds SDK-wide constants, such as version strings and network timeouts, and one static Context
 * that other code reads through getContext once setContext has stored it.
 */
package com.lecloud;

import android.content.Context;

public class LeConstants {

    public static final boolean DEBUG = false;


    public static final String VERSION = "4.0";
    public static final String BUILD_VERSION = "2016-03-15-15";

    //版本号，前面是客户端标识符，接着跟版本号。

    //平台版本
    public static final String ARK_VERSION = "LeCloud_Android_SDK_"+VERSION;


    public static final int SO_TIMEOUT = 8000;

    public static final int CONNECTION_TIMEOUT = 5000;


    /**
     * Stays null until setContext is called, and each later call replaces it.
     */
    private static Context context ;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        LeConstants.context = context;
    }
}
