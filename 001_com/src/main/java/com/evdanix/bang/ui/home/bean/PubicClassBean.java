/*
 * Models one public class for listing. It reports course type 103 when isGroup is set and 100
 * otherwise, and stores the class's schedule and ids. It also offers helpers for ordering.
 * sortByClock adds the time of day from startTime to the millisecond value startDate to get a
 * start instant. compare orders two beans by startDate and then by endTime. sortByTimeStamp and
 * sortByStatus return small rank values rather than comparator results.
 */
package com.evdanix.bang.ui.home.bean;

import java.io.Serializable;
import java.util.Comparator;

//获取公开课实体类

public class PubicClassBean extends BaseCourseBean implements Serializable,Comparator<PubicClassBean> {



    /**
     * These constants match the codes held in states, which are the same codes sortByStatus ranks.
     */
    public static final int CLASS_STATE_IN_CLASS = 1; //正在直播
    public static final int CLASS_STATE_NOT_STARTED = 0; //未开始
    public static final int CLASS_STATE_FINISHED = 2; //已结束
    /**
     * Set by callers; nothing in this class reads it apart from its getter.
     */
    private boolean istoday=false;


    @Override
    public int getMyCourseType() {
        // isGroup is a public field that callers may set directly; its default of false yields
        // 100.
        if (isGroup){
            return COURSE_TYPE_OPEN_GROUP;
        }
        return COURSE_TYPE_OPEN;
    }

    /**
     * 是否为小组 默认为false
     */
    public boolean isGroup = false;


    private int id;
    private String title;
    private int subscribeNum;//订阅人数
    private String teacherId;
    private String teacherName;//老师名称
    private String teacherOriImg;//老师图片
    private String livePicUrl;
    private String startTime;//开始时间
    private String endTime;//结束时间
    private int states; // 0;//状态未开始 ; 1 直播中 ; 2 已结束
    private String liveId;
    private String authorityUserId;
    private String recordRoomId;
    private String paperId;
    private long startDate;//开始日期
    private Object hasQuizz;
    /**
     * Separate from states; this class only stores and returns it, and none of the ordering
     * helpers use it.
     */
    private int state;
    /**
     * 课程录播的id
     */
    private String ccPlaybackId;
    /**
     * 课程直播间id
     */
    private String ccliveId;
    private int operatorCompany;
    /**
     * 只用来判断是否发红包
     */
    private int redpackNotice;


    public boolean isIstoday() {
        return istoday;
    }

    public void setIstoday(boolean istoday) {
        this.istoday = istoday;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }

    public int getOperatorCompany() {
        return operatorCompany;
    }

    public void setOperatorCompany(int operatorCompany) {
        this.operatorCompany = operatorCompany;
    }

    public String getCcliveId() {
        return ccliveId;
    }

    public String getCcPlaybackId() {
        return ccPlaybackId;
    }

    public void setCcliveId(String ccliveId) {
        this.ccliveId = ccliveId;
    }

    public void setCcPlaybackId(String ccPlaybackId) {
        this.ccPlaybackId = ccPlaybackId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherOriImg(String teacherOriImg) {
        this.teacherOriImg = teacherOriImg;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setAuthorityUserId(String authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public void setRecordRoomId(String recordRoomId) {
        this.recordRoomId = recordRoomId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setHasQuizz(Object hasQuizz) {
        this.hasQuizz = hasQuizz;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherOriImg() {
        return teacherOriImg;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStates() {
        return states;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getAuthorityUserId() {
        return authorityUserId;
    }

    public String getRecordRoomId() {
        return recordRoomId;
    }

    public String getPaperId() {
        return paperId;
    }

    public long getStartDate() {
        return startDate;
    }


    public Object getHasQuizz() {
        return hasQuizz;
    }

    /**
     * Converts an "HH:mm" clock string into milliseconds since midnight. For example, "09:30"
     * gives 9*3,600,000 + 30*60,000 = 34,200,000. Input without a colon yields 0, and anything
     * after the second field, such as seconds, is ignored. Non-numeric parts make Integer.parseInt
     * throw NumberFormatException.
     */
    public long getMillSecondsInDay(String startTime) {
        String[] ts = startTime.split(":");
        int h = 0;
        int min = 0;
        if (ts.length > 1) {
            h = Integer.parseInt(ts[0]);
            min = Integer.parseInt(ts[1]);
        }
        return h * 3600 * 1000 + min * 60 * 1000;
    }

    /**
     * Ranks this class against a timestamp: 2 when time is later than startDate, 0 when equal, and
     * 1 when earlier. Only startDate is used, not the time of day.
     */
    public int sortByTimeStamp(long time) {
        if (time > startDate) {
            return 2;
        } else if (time == startDate) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Returns the absolute distance in milliseconds between now and the class's start instant, so
     * the result is never negative and does not tell past from future. Example: startDate
     * 1,000,000 with startTime "01:00" gives a start of 4,600,000; at now = 5,000,000 the result
     * is 400,000.
     */
    public long sortByClock() {
        long time = System.currentTimeMillis();
        long startTime = startDate + getMillSecondsInDay(this.startTime);
        if (startTime > time) {
            return startTime - time;
        } else if (startTime == time) {
            return 0;
        } else {
            return time - startTime;
        }
    }

    /**
     * Maps states to a rank that puts live classes first: 1 (live) gives 0, 0 (not started) gives
     * 1, and every other value, including 2 (finished), gives 2.
     */
    public int sortByStatus() {
        if (getStates() == 1) {
            return 0;
        } else if (getStates() == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Orders by startDate ascending. On a tie, each endTime has its colons stripped and is read as
     * an integer, so "18:30" becomes 1830 and "9:05" becomes 905, and the smaller one comes first.
     * It uses only the two arguments, never this instance's fields. An endTime that is null, or
     * that leaves non-digits after stripping, makes this throw.
     */
    @Override
    public int compare(PubicClassBean pubicClassBean1, PubicClassBean pubicClassBean2) {
        long pubicClassTime1 = pubicClassBean1.getStartDate();
        long pubicClassTime2 = pubicClassBean2.getStartDate();

        if (pubicClassTime1 < pubicClassTime2) {
            return -1;
        } else if (pubicClassTime1 > pubicClassTime2) {
            return 1;
        } else {
            int end1 = Integer.valueOf(pubicClassBean1.getEndTime().replace(":", ""));
            int end2 = Integer.valueOf(pubicClassBean2.getEndTime().replace(":", ""));
            if (end1 < end2) {
                return -1;
            } else if (end1 > end2) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
