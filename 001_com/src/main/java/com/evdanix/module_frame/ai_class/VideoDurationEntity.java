package com.evdanix.module_frame.ai_class;

/**
 * One watch-time report of a class video (VideoPollingPost fills it and turns it into the request): which
 * schedule, chapter and lecture, of which user, class and order, the knowledge points, the seconds since the last
 * report (step) and the playing position. -1 stands for "none" in the id fields.
 */
public class VideoDurationEntity {
    public String serialNumber;
    public String scheduleSerialNum;
    public int standardScheduleId;
    public int standardChapterId;
    public int standardLectureId;
    public int currentScheduleId;
    public int currentChapterId;
    public int currentLectureId;
    public String lectureSerialNum;
    public int isStandardClass;
    public long userId;
    public long studentId;
    public int courseKind;
    public int studentClassId;
    public String orderId;
    public int workClass;
    public int defaultClassId;
    public int attendClassId;
    public int isAttend;
    public String classSource;
    public int liveType;
    public String version;
    public int appType;
    public int platform;
    public String channel;
    public String pointOfAI;
    public int courseOfAI;
    public int step;
    public int playType;
    public String roomId;
    public String videoId;
    public int videoType;
    public long videoProgress;
    public long videoTime;
    public int beginSign;
}
