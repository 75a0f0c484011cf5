/*
 * Shared settings for the online-config code: the minimum refresh interval, server selection
 * codes, the store name and the last-update key, base URLs for each service in test, rd and
 * release tiers, keys for update control, and environment names. Most values are final.
 * INTERVAL_TIME and SERVER_CODE can be changed at run time.
 */
package com.evdanix.onlineconfig.api;

public class Constants {
    /**
     * Time in milliseconds, 10*1000 = 10000 by default. OnlineConfig.initOnlineConfig overwrites
     * it. OnlineConfigAgent skips a request when less than this much time has passed since
     * LAST_TIME.
     */
    public  static   long INTERVAL_TIME = 10 * 1000; //10秒间隔
    // 服务器区分
    public  static  final int SERVER_CODE_test = 1;
    public  static  final int SERVER_CODE_yu = 2;
    public  static  final int SERVER_CODE_zhengShi = 3;

    /**
     * Starts on code 3, the last of the three server codes above. It can be reassigned because it
     * is not final.
     */
    public static int SERVER_CODE = SERVER_CODE_zhengShi;

    // 配置文件名字
    public  static final String CONFIG_FILE_NAME="online-config";
    /**
     * CONFIG_FILE_NAME is the SettingsStore that OnlineConfigAgent clears and refills with the
     * fetched parameters. LAST_TIME is kept in that same store.
     */
    public  static final String CONFIG_FILE_NAME_LOCAL="local-config";
    //sp里上次更新时间的表示字段
    public  static final String LAST_TIME = "last_time";

    /**
     * Each service has a test, an rd and a release base URL. Only the release URLs use https.
     */
    final static public String URL_TEST = "http://param.test.vendor.example/";
    final static public String URL_YU = "http://param.rd.vendor.example/";
    final static public String URL = "https://param.vendor.example/";

    final static public String DUIA_URL_TEST = "http://api.test.vendor.example/";
    final static public String DUIA_URL_RDTEST = "http://api.rd.vendor.example/";
    final static public String DUIA_URL = "https://api.vendor.example/";

    final static public String KETANG_TEST = "http://ketang.api.test.vendor.example/";
    final static public String KETANG_RDTEST = "http://ketang.api.rd.vendor.example/";
    final static public String KETANG_RELEASE = "https://ketang.api.vendor.example/";


    public final static int Android = 1;
    /**
     * 更新控制
     */
    final   public static  String APKURL="apkurl";
    final   public static  String APPVERSION="appversion";
    final   public static  String APPINTERNAL="appinternal";


    final public static  String IS_INTERNAL_SHOW = "is_internal_show";
    final public static  String IS_INTERNAL_WILL_OVERDUE_SHOW = "is_internal_will_overdue_show";
    final public static  String IS_INTERNAL_UPDATE = "is_internal_update";
    final public static  String INTERNAL_LABEL = "Beta";


    final public static  String INTERNALBEAN = "internalBean";



    /**
     * 在线参数环境
     */
    public final static String ONLINE_API_ENV_RELEASE="release";
    public final static String ONLINE_API_ENV_TEST="test";
    public final static String ONLINE_API_ENV_RDTEST="rdtest";

}
