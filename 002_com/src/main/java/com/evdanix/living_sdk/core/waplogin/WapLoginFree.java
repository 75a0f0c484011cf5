package com.evdanix.living_sdk.core.waplogin;

/**
 * The page part of a no-login wap address: which page (urlType), the app, and the class
 * (classId, scheduleId, courseId); IntentUtils sends it as JSON.
 */
public class WapLoginFree {
    private String urlType;
    private int appType;
    private String classId;
    private String scheduleId;
    private String courseId;

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
