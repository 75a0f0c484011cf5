/*
 * Fixed base addresses for two backend services, each with a production entry and one or two test
 * entries; the file holds declarations only.
 */
package com.evdanix.video;

public class Constants {
    /**
     * Holds the same value as the ready address below.
     */
    public static  final String API_SERVER_TU_URL ="http://tu.edu.example/";

    /**
     * 团圈测试地址
     */
    public static  final String API_SERVER_URL_TU_TEST ="http://tu.test.edu.example/";//页面

    /**
     * 友塔正式地址
     */
    public static  final String API_SERVER_URL_TU_READY ="http://tu.edu.example/";//页面

    /**
     * 视频  的接口域名 正式
     */
    public static  final String DUIAKETANG_URL ="https://ketang.api.edu.example";

    /**
     * 视频  的接口域名 测试环境
     */
    public static  final String DUIAKETANG_URL_TEST ="http://ketang.api.test.edu.example";
    /**
     * 视频  的接口域名 测试环境
     */
    public static  final String DUIAKETANG_URL_RDTEST ="http://ketang.api.rd.edu.example";
}
