/*
 * Holds shared SharedPreferences keys, backend base URLs, header names, broadcast actions and
 * intent extra keys in one interface. Its fields are implicitly public static final, so any class
 * can read them through the interface name or by implementing it. Each backend has production,
 * test and pre-release base URLs to choose between. The header pairs let a request name which
 * backend host it should go to.
 */
package com.evdanix.bang.constants;

public interface Constants {
    //设置 SharedPreferences 文件名
    String SP_FILE_NAME = "base_core_share";
    /**
     * These keys are stored inside the SharedPreferences file named by SP_FILE_NAME, so renaming
     * one orphans any data already saved under the old key.
     */
    String SP_SKUINFO = "SP_SKUINFO";
    String SP_SKUDETAIL = "skudetail";
    String SP_XN_SETTINGID = "SP_XN_SETTINGID";
    String SP_SKU_LIST = "SP_SKU_LIST";

    /**
     * The leading dot makes this a suffix rather than a complete action string like
     * BANG_LOGOFF_OUT, so the sender and the receiver must build the full action the same way.
     */
    String LOGIN_SUCESS = ".loginSuccess";
    String BANG_LOGOFF_OUT = "duia.login.outside.logout.success";

    String WELCOME_PERMISSION_DAY = "WELCOME_PERMISSION_DAY";

    /**
     * 域名切换所用的请求头
     */
    String BARSURL_BANG_HEADER = "BANG_HEADER";
    /**
     * Each _INSERVICE value is the matching key with Domain-Name: in front, forming a whole header
     * line; for example, the one below is Domain-Name:BANG_HEADER. Each repeats the literal
     * instead of referencing the key, so the key and its header must be edited together.
     */
    String BARSURL_BANG_HEADER_INSERVICE = "Domain-Name:"+"BANG_HEADER";
    String BARSURL_SSX_HEADER = "BARSURL_SSX_HEADER";
    String BARSURL_SSX_HEADER_INSERVICE = "Domain-Name:"+"BARSURL_SSX_HEADER";
    String BARSURL_KETANG_HEADER = "KETANG_HEADER";
    String BARSURL_KETANG_HEADER_INSERVICE = "Domain-Name:"+"KETANG_HEADER";
    String BARSURL_GUIDE_API="BARSURL_GUIDE_API";
    String BARSURL_GUIDE_API_INSERVICE = "Domain-Name:"+"BARSURL_GUIDE_API";

    //BANG：正式
    String BANG_SERVER_URL = "https://bang.service.example/api/";
    //BANG：测试
    String BANG_SERVER_URL_TEST = "http://bang.test.service.example/api/";
    //BANG：预发布
    String BANG_SERVER_URL_READY = "https://bang.rd.service.example/api/";

    //课堂
    //课堂：正式
    String DUIAKETANG_URL="https://ketang.api.service.example/";
    //课堂：测试
    String DUIAKETANG_URL_TEST = "http://ketang.api.test.service.example/";
    //课堂：预发布
    String DUIAKETANG_URL_RDTEST = "http://ketang.api.rd.service.example/";



    //SSX
    //SSX：正式
    String DUIASSX_URL="http://ssxyp.api.service.example/";
    //SSX：测试
    String DUIASSX_URL_TEST="http://ssxyp.api.test.service.example/";
    //SSX：预发布
    String DUIASSX_RDTEST="http://ssxyp.api.rd.service.example/";

    //TU
    //TU：正式
    String API_SERVER_TU_URL="http://tu.service.example/";
    //TU：测试
    String API_SERVER_URL_TU_TEST="http://tu.test.service.example/";
    //TU：预发布
    String API_SERVER_URL_TU_READY="http://tu.rd.service.example/";
    //引导页
    //正式
    String GUIDE_API_URL="https://guide.api.service.example/";
    //测试
    String GUIDE_API_URL_TEST="http://guide.api.test.service.example/";
    //ready
    String GUIDE_API_URL_READY="http://guide.api.rd.service.example/";

    //题库 Action
    String ACTION_QBANK = "com.evdanix.qbankbase.xqph";

    //重要通知
    String ACTION_IMPORTNOTICE = "com.evdanix.duiba.notice";

    //视频广播Action
    String ACTION_VIDEO = ".videoReceiver.action";

    // 通用的整形数据
    String EXTRA_INT_DATA = "EXTRA_INT_DATA";
    // 通用的长整形数据
    String EXTRA_LONG_DATA = "EXTRA_LONG_DATA";
    // 通用的String数据
    String EXTRA_STRING_DATA = "EXTRA_STRING_DATA";
    // 通用的Parcelable数据
    String EXTRA_PARCELABLE_DATA = "EXTRA_PARCELABLE_DATA";
    /**
     * This is the generic boolean extra key, matching the int, long, String and Parcelable keys
     * above.
     */
    String EXTRA_BOOLEAN_DATA="EXTRA_BOOLEAN_DATA";
    //帖子列表每页显示的条目
    int PER_PAGE_SIZE=10;
}
