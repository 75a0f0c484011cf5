/*
 * Holds settings shared by the tracking calls: host URLs, a source prefix and mutable app fields.
 */
package com.evdanix.tongji.api;

public class Constants {

    public static final String URL = "http://tongji.school.example/";
    public static final String URL_TEST = "http://tongji.test.school.example/";
    public static final String URL_YU = "http://tongji.rd.school.example/";
    public static final String SOURCE = "ANDRIOD_";

    public static final int SERVER_CODE_test = 1;
    public static final int SERVER_CODE_yu = 2;
    public static final int SERVER_CODE_zhengShi = 3;
    /**
     * Mutable; it starts as SERVER_CODE_zhengShi, which is 3.
     */
    public static int SERVER_CODE = SERVER_CODE_zhengShi;
    public static final int PLATFORM = 1;

    /**
     * TongJiApi reads this at each call and appends it to SOURCE.
     */
    public static String APP_NAME = "";
    public static int APP_TYPE = 0;


}
