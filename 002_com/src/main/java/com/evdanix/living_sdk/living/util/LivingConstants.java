/*
 * Holds shared constants for the living module: string keys for passing values between components,
 * integer codes for message types and play states, and base addresses for several server
 * environments. Every value is a literal. FACETYPE is the one field that is not final, so any code
 * can change it at run time.
 */
package com.evdanix.living_sdk.living.util;

public class LivingConstants {

    /**
     * These keys work by their text, so a literal must only be changed together with every place
     * that reads or writes the same key.
     */
    public static final String STUDENT_ID = "STUDENT_ID";
    public static final String RECORD_LESSION = "record_lession";
    public static final String RECORD_LESSION_KEY = "record_lession_key";
    public static final String URL_ADDRESS = "URL_ADDRESS";
    public static final String COURSEID = "CourseId";
    public static final String REMOVEPPT = "removePPT";
    public static final String REMOVEMACK = "removeMack";
    public static final String All = "All";

    public static final String CURRENTLIVEID = "CurrentLiveId";
    public static final String WHEREFROM = "wherefrom";
    public static final String TITLE = "TITLE";
    public static final String ZMGX = "zmgx";
    public static final String CLASS_ID = "CLASS_ID";
    public static final String CLASS_LIVING_COUNT = "CLASS_LIVING_COUNT";
    public static final String CLASS_LIVING_USERID = "CLASS_LIVING_USERID";
    public static final String CLASS_LIVING_ISSHARE = "CLASSLIVINGISSHARE";
    public static final String CLASS_LIVING_SHAREDATE = "CLASSLIVINGSHAREDATE";
    public static final String CLASSLIVINGSHARE = "CLASSLIVINGSHARE";

    /**
     * The field is a double set from a float literal; 1.0f converts exactly to 1.0.
     */
    public static double FACETYPE = 1.0f;

    public static final String PARAMS = "params";

    public static final String TEACHER_KJZCB_QQ = "100000001";

    public static final String VODPALY_URL = "record_playurl";
    public static final String VODPOSTCHAT_ID = "recordRoomId";


    /**
     * LivingUtils.login writes this extra name as its own literal, so the two texts must stay
     * equal.
     */
    public static final String RECEIVER_OPERATOR = "receiver_operator";
    /**
     * This is the value that LivingUtils.login puts under the receiver_operator extra.
     */
    public static final int LOGIN_RECEIVER = 0;           //用户登录的广播接收方式



    public static final int CHATNOTY = 2;

    /**
     * Codes 11 to 21 name view and action types. 17 is not assigned in this class, so each code
     * here stays distinct.
     */
    public static final int COUNTVIEW_TYPE = 11;	//人数
    public static final int PROGRESSVIEW_TYPE = 12;	//进度条
    public static final int SENDTEACHERMSG_TYPE = 13;	//发送消息给老师
    public static final int TOAST_TYPE = 14;	// Toast异常
    public static final int RESTORE_TYPE = 15; //缩小方法
    public static final int FINISH_TYPE = 16; //结束播放
    public static final int RESTORE_FIT_VIEW_TYPE = 18; //恢复默认播放位置（视频位置）
    public static final int RESTORE_FIT_CHAT_VIEW_TYPE = 19; //恢复默认播放位置（聊天室位置）
    public static final int COUPON_TYPE = 20; //跳转优惠券
    public static final int COLLECT_INFORMATION_TYPE = 21; //信息收集


    /**
     * Two orientation codes. They share int values with other code groups in this class, such as
     * RECORDPLAY_ALREADY, so they should only be compared within their own group.
     */
    public static final int ORIENTATION_HB_L        = 3; //横播横放（正横屏）
    public static final int ORIENTATION_HB_P        = 4; //横播竖放（反横屏）


    /**
     * 点播 - 暖场动画状态
     */
    public static final int RECORDPLAY_NONE = 1;
    /**
     * Together with RECORDPLAY_NONE, these make three play states numbered 1 to 3.
     */
    public static final int RECORDPLAY_ING = 2;
    public static final int RECORDPLAY_ALREADY = 3;
    public static final String TIP_SHOW = "tip_to_change_ppt";



    public static final String SKU_NAME = "skuName";
    public static final String SKU_ID = "skuId";
    public static final String CLASS_NAME = "ClassName";

    /**
     * Release-environment base addresses. Each ends with a slash, so a relative path can be
     * appended directly.
     */
    public final static String URL = "http://api.platform.example/duiaApp/";
    public final static String CacheUrl = "http://api.platform.example/chatApp/";
    public final static String EUrl = "http://api.platform.example/";
    public final static String SSO_RELEASE = "http://sso.platform.example/";

    /**
     * Test-environment set. The Local set below repeats these exact values, so choosing Local
     * reaches the same servers as test.
     */
    public final static String URL_TEST = "http://api.sectest.platform.example/duiaApp/";
    public final static String CacheUrl_TEST = "http://api.sectest.platform.example/chatApp/";
    public final static String EUrl_TEST = "http://api.sectest.platform.example/";
    public final static String SSO_Test = "http://sso.so.platform.example/";

    /**
     * RD-environment set, with the same four roles as the release and test sets.
     */
    public final static String URL_RD = "http://api.rd.platform.example/duiaApp/";
    public final static String CacheUrl_RD = "http://api.rd.platform.example/chatApp/";
    public final static String EUrl_RD = "http://api.rd.platform.example/";
    public final static String SSO_RD = "http://sso.rd.platform.example/";

    public final static String URL_Local = "http://api.sectest.platform.example/duiaApp/";
    public final static String CacheUrl_Local = "http://api.sectest.platform.example/chatApp/";
    public final static String EUrl_Local = "http://api.sectest.platform.example/";
    public final static String SSO_LOCAL = "http://sso.so.platform.example/";

    /**
     * Classroom base addresses per environment; DUIA_RELEASE is the only one on https.
     */
    public final static String DUIA_RDTEST = "http://classroom.api.rd.platform.example/";
    public final static String DUIA_TEST = "http://classroom.api.test.platform.example/"; //测试
    public final static String DUIA_RELEASE = "https://classroom.api.platform.example/";
    public final static String DUIA_LOCAL = ""; //本地


    /**
     * String values, matching the String that LivingUtils.getCCLoginType returns.
     */
    public static final String CC_LOGIN_OLD = "1";  // CC视频登录：原来登录。
    public static final String CC_LOGIN_NEW = "2";  // CC视频登录：2版登录（加密码）。

    /**
     * String values, matching the String that LivingUtils.getDuiaChatVersion returns.
     */
    public static final String CHAT_VERSION_NEW = "v_new";
    public static final String CHAT_VERSION_OLD = "v_old";

    /**
     * File host for release and for test, with the same trailing-slash form as the other bases.
     */
    public final static String FILE_URL = "http://img.platform.example/";
    public final static String FILE_URL_TEST = "http://img.so.platform.example/";


    public final static String LIVEID = "LIVEID";
    public static final String SP_KEY_GUILD = "SP_KEY_GUILD_CHATFILTER"; //过滤消息引导图


    public static final String SP_NAME_CHAT = "SP_NAME_CHAT";

    public static final String ROOMJOIN_USERID = "JOIN_ROOM_USER_ID";
}
