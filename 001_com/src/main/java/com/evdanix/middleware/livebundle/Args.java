/*
 * Holds the string keys for the live and replay values of a lesson, such as class, schedule, user,
 * course, chapter, progress and teacher fields. Each constant is a lookup key, so code that writes
 * a value and code that reads it back must use the same constant.
 */
package com.evdanix.middleware.livebundle;

public class Args {

    public static String ENV = "env";

    public static String CLASS_ID = "classID";

    public static String START_TIME = "startTime";

    public static String END_TIME = "endTime";

    public static String VOD_PLAY_URL = "vodPlayUrl";

    public static String VOD_CC_LIVE_ID = "vodccLiveId";

    public static String VOD_POST_CHAT_ID = "vodPostChatID";

    public static String TITLE = "title";

    public static String SKU_ID = "skuID";

    public static String SKU_NAME = "skuName";

    public static String PREFIX_ICON = "picUrl";

    public static String USER_NAME = "userName";

    public static String USER_ID = "userID";

    public static String STUDENT_ID = "studentId";

    public static String COURSE_NAME = "courseName";

    public static String CHAPTER_NAME = "chapterName";

    public static String CLASS_SCHEDULE_ID = "classScheduleId ";

    public static String CLASS_TYPE_ID = "classTypeId";

    public static String CLASS_NO = "classNo";

    public static String CLASS_NAME = "className";

    public static String LAST_PROGRESS = "lastProgress ";

    public static String LAST_MAX_PROGRESS = "lastMaxProgress";

    public static String LAST_VIDEO_LENGTH = "lastVideoLength";

    public static String LIVE_TYPE = "liveType";

    public static String IS_VIP = "isVip";

    /**
     * This key and the three below it use underscore-separated names, while the keys above are
     * camel case, so each must be copied exactly as written.
     */
    public static String TEACHER_ID = "teacher_id";

    public static String TEACHER_NAME = "teacher_name";

    public static String PAPER_ID = "paper_id";

    public static String BACK_ID = "back_id";

}
