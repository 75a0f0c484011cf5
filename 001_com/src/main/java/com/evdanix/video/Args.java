package com.evdanix.video;

/**
 * 文件描述：参数名称
 */
public class Args {
    /**
     * 课程id
     */
    public static final String COURSE_ID = "courseId";

    /**
     * 用户id
     */
    public static final String USER_ID = "userId";

    /**
     * 字典code
     */
    public static final String DIC_CODE = "dicCode";
    /**
     * 视频名称
     */
    public static final String VIDEO_NAME = "videoName";
}
