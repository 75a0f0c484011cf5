/*
 * Integer codes 101 to 106 name live-module events, from environment setup through login success.
 */
package com.evdanix.middleware.livebundle;

public class LiveSKIP {

    public static int INIT_ENV = 101;

    public static int RECORD = 102;

    public static int LIVING = 103;

    public static int INIT_LIVING = 104;

    public static int INIT_ACTIVITY = 105;

    public static int LOGIN_SUCCESS = 106;

}
