package com.evdanix.livebundle;

/**
 * Bundle 传递参数
 */
public class Args {
    public  static String CLASS_ID ="classID";//课程ID
    public  static String USER_ID="userID"; //用户ID
    public  static String TEACHER_ID="teacher_id";//老师ID
    public  static String TEACHER_NAME ="teacher_name";//老师名字
    public  static String STUDENT_ID= "studentId";//学生 ID
    public  static String PAPER_ID ="paper_id";//试卷id
    public  static String COURDER_ID= "courder_id";//科目ID
    public  static String CLASS_NO="classNo";//班级号
    public  static String VOD_PLAY_URL= "vodPlayUrl";//返回播放地址
    public  static String VOD_POST_CHAT_ID= "vodPostChatID";//seccesID or liveID（用于交互），vodccLiveId(回放时为直播编号)
    public  static String VOD_CC_LIVE_ID= "vodccLiveId";//直播编号
    public  static String BACK_ID= "back_id";//回放编号
    public  static String SKU_ID= "skuID";//skuID
    public  static String SKU_NAME="skuName";//skuName
    public  static String USER_NAME = "userName";//用户名字
    public  static String TITLE="title";//标题
    public  static String START_TIME = "startTime";//直播开始时间
    public  static String END_TIME="endTime";//直播结束时间
    public  static String LIVE_TYPE = "liveType";//直播类型
    public static String ENV = "env";  //多环境
    public static String CHAPTER_NAME ="chapterName" ;//章节名字
    public static String COURSE_NAME ="courseName";//课程名称
    public static String LAST_PROGRESS ="lastProgress ";//最后播放进度
    public static String CLASS_TYPE_ID ="classTypeId";//定制的课程类型id

    public  static String IS_VIP ="isVip";  //是否是vip用户
    public  static String LAST_MAX_PROGRESS  ="lastMaxProgress"; //最大进度
    public  static String LAST_VIDEO_LENGTH  ="lastVideoLength"; //视频总时长

    public static String CLASS_NAME = "className";
    public static String PREFIX_ICON = "picUrl";
    public static String CLASS_SCHEDULE_ID ="classScheduleId ";

    public static String scene = "liveg_index";// 统计 scene 参数
}
