/*
 * Shared constant pool for the living SDK: string keys for intents, bundles, preferences and
 * analytics, numeric codes for states and message types, and base addresses for each server
 * environment. Nearly every field is a compile-time constant, so Java copies its value into each
 * caller, and changing one here means rebuilding every class that uses it. FACETYPE and
 * XIAONENG_ONLINE_PARAM are plain static fields that can be written, so they act as global state
 * shared by any class that reads them.
 */
package com.evdanix.living_sdk.living;

public class LivingConstants {
    public static final int CHATNOTY = 2;
    /**
     * Not final: any class may reassign it and every later reader sees the new value. For example,
     * after one writer sets 2.0, all reads return 2.0.
     */
    public static double FACETYPE = 1.0D;
    public static final String LIVEID = "LIVEID";
    public static final String WHEREFROM = "wherefrom";
    public static final String WHEREFROM_OPENLUBO = "openlubo";
    public static final String LOCAL_LIVEID = "LOCAL_LIVEID";
    public static final String LIVE_PLAY_COMPLETE = "LIVE_PLAY_COMPLETE";
    public static final String RECOMMEND_LESSON_POSITION = "recommend_lesson_position";
    public static final String SKU_ID="skuId";
    public static final String SKU_NAME="skuName";
    public static final String RECORE_OFFLINE = "record_offline";
    public static final String RECORD_ONLINE = "record_online";
    public static final String PACKAGE_OTHER = "other_package";
    public static final String RECORD_LESSION = "record_lession";
    public static final String PACKAGE_DIFF = "diff_pacage";
    public static final String PLAYMSG = "record_playurl";
    public static final String LIVING_FREE = "cast_free";
    public static final String LIVING_CLASS = "living_class";
    public static final String LIVING_OTHERCLASS = "living_otherclass";
    public static final String UMENG_FEEDBACK = "umeng_feedback";
    public static final String RECORD_RECOMMENT="record_recomment";
    public static final String ZMGX="zmgx";
    public static final String CONTROL_ZIXUN_VISIBLE="CONTROL_ZIXUN_VISIBLE";
    public static final String STUDENT_ID="STUDENT_ID";
    public static final String TEACHER_ID="TEACHER_ID";
    public static final String TEACHER_IMG="TEACHER_IMG";
    /**
     * Same value, 1, as ORIENTATION and RECORDPLAY_NONE, so these codes only mean something within
     * the group they are compared against.
     */
    public static final int XIAONENG_RECEIVER = 0x00000001;
    public static final String QQ_NUMBER="qq_number";

    public static final String REALVIP="REALVIP";
    public static final String JPUSH_ID="JPUSH_ID";
    public static final String ISVIP="ISVIP";
    public static final String URL_ADDRESS="URL_ADDRESS";
    public static final String USERINFO="USERINFO";
    /**
     * Class types are kept as strings, so a numeric type has to become a String before an equals
     * check. For example, the int 2 only matches FORMAL_CLASS_TYPE after String.valueOf.
     */
    public static final String FORMAL_CLASS_TYPE="2";
    public static final String PUBLIC_CLASS_TYPE="1";
    public static final String PUBLIC_CLASS_TYPE_NEW="3";
    public static final String COURSE_ID="COURSE_ID";
    public static final String CLASS_ID="CLASS_ID";
    public static final String CLASS_TYPE="CLASS_TYPE";
    public static final String TEACHER_KJZCB_QQ="800000000";
    public static final String BEFINISH="befinish";
    public static final String IFTOSHARE="iftoshare";
    /**
     * The stored text differs from the constant's name: USERID writes under livinguserId, so code
     * that uses the raw key must use that spelling.
     */
    public static final String USERID="livinguserId";
    public static final String REMOVEPPT="removePPT";
    public static final String REMOVEMACK="removeMack";
    public static final String REMOVENONE="removeNONE";
    public static final String SKUID="skuid";
    public static final String DUIASHARE="duiaShare";
    public static final String LESSON_LESSONESCAPE="lesson_lessonescape";
    public static final String CIRCLE="CIRCLE";
    public static final String DIVIDE="DIVIDE";
    public static final String All="All";
    public static final String JOIN="DUIA_JOIN";
    public static final String PEN="PEN";
    public static final String CHANGEOTHER="CHANGEOTHER";
    public static final String CLASS_NAME="ClassName";
    public static final String ISBANG="ISBANG";
    public static final String ISLOGINED="islogin";
    public static final String TIP_SHOW="tip_to_change_ppt";
    public static final String XIAONENG_GROUP="XIAONENG_GROUP";
    public static final String XIAONENG_ID="XIAONENG_ID";
    public static final String XIAONENG_ID_KJZC="YOUR_XIAONENG_SETTING_ID_KJZC";
    public static final String XIAONENG_ID_KJZ="YOUR_XIAONENG_SETTING_ID_KJZ";
    public static final String XIAONENG_ID_JS="YOUR_XIAONENG_SETTING_ID_JS";
    public static final String QQ_NUM="QQ_NUM";
    public static final String ROOMJOIN_USERID="JOIN_ROOM_USER_ID";
    /**
     * URL, URL_RD, URL_TEST and URL_Local share one API path and differ only in host, one per
     * environment. Switching environment means picking the matching member of each group below.
     */
    public static final String URL="http://api.liveschool.example/duiaApp/";
    public static final String URL_RD="http://api.rd.liveschool.example/duiaApp/";
    public static final String URL_TEST="http://api.sectest.liveschool.example/duiaApp/";
    public static final String URL_Local="http://api.test.liveschool.example/duiaApp/";
    /**
     * The CacheUrl variants follow the same four-host pattern with a different path, and the EUrl
     * variants are the bare host roots. Adding an environment means adding one member to each
     * group with the same suffix.
     */
    public static final String CacheUrl="http://api.liveschool.example/chatApp/";
    public static final String CacheUrl_RD="http://api.rd.liveschool.example/chatApp/";
    public static final String CacheUrl_TEST="http://api.sectest.liveschool.example/chatApp/";
    public static final String CacheUrl_Local="http://api.test.liveschool.example/chatApp/";
    public static final String EUrl= "http://api.liveschool.example/";
    public static final String EUrl_RD= "http://api.rd.liveschool.example/";
    public static final String EUrl_TEST= "http://api.sectest.liveschool.example/";
    public static final String EUrl_Local= "http://api.test.liveschool.example/";
    /**
     * File addresses use their own host and come in only two variants, with no RD or Local member.
     */
    public static final String FILE_URL= "http://tu.liveschool.example/";
    public static final String FILE_URL_TEST= "http://tu.so.liveschool.example/";




    public static final String bgimgUrl="bgurl";
    public static final String screenHeight="margintop";
    public static final String TITLE="TITLE";

    public static final String LESSONID="lessonId";
    public static final String RECORDROOMID="recordRoomId";
    public static final String RECOMMENTLIST="recommendList";
    public static final String RECORD_LESSION_KEY ="record_lession_key";
    public static final String VODMSG="record_vodmsg";
    /**
     * Also not final, unlike the keys around it, so its value can change at run time.
     */
    public static String XIAONENG_ONLINE_PARAM="XIAONENG";

    public static final String ACTION="action";
    public static final String PARAMS="params";
    public static final int LOGIN_RECEIVER = 0;
    /**
     * the state of no record tape
     */
    public static final int RECORDPLAY_NONE = 1;
    /**
     * the state of record tape playing
     */
    public static final int RECORDPLAY_ING = 2;
    /**
     * the state of record tape already
     */
    public static final int RECORDPLAY_ALREADY = 3;


    public static final String FUNCTIONSTRING = "funcstring";

    public static final String RECEIVER_OPERATOR="receiver_operator";
    public static final int ORIENTATION=1;
    /**
     * EventBradaBexMsg types read by LivingRecomentFragment.onEventMainThread, which stops its
     * HBControl on 3 and starts it on 4.
     */
    public static final int ORIENTATION_HB_L=3;
    public static final int ORIENTATION_HB_P=4;
    /**
     * Codes 11 to 21 are message types. No constant here holds 17, so the range is not contiguous,
     * and a new type must take a value that no other code in its group uses.
     */
    public static final int COUNTVIEW_TYPE=11;
    public static final int PROGRESSVIEW_TYPE=12;
    public static final int SENDTEACHERMSG_TYPE=13;
    public static final int TOAST_TYPE=14;
    public static final int RESTORE_TYPE=15;
    public static final int FINISH_TYPE=16;
    public static final int RESTORE_FIT_VIEW_TYPE=18;
    public static final int RESTORE_FIT_CHAT_VIEW_TYPE=19;
    public static final int COUPON_TYPE=20;
    public static final int COLLECT_INFORMATION_TYPE=21;

}
