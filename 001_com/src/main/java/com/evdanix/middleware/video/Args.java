/*
 * Holds the string keys for the user, course, video-name and dicCode values of the video module.
 */
package com.evdanix.middleware.video;

public class Args {

    public static final String USER_ID = "userId";

    public static final String COURSE_ID = "courseId";

    public static final String VIDEO_NAME = "videoName";

    public static final String DIC_CODE = "dicCode";

}
