/*
 * Holds one class session record: identifiers, names, times stored both as long timestamps and as
 * strings, live and recorded room ids, and several int status flags. Instances are filled through
 * setters or copied field by field from another instance. toString renders all 31 fields in
 * declaration order, and equality is built on that rendering, so two beans are equal exactly when
 * every field prints the same.
 */
package com.evdanix.ai_class.entity;

/**
 * Mutable with no synchronization: every field can change through its setter at any time,
 * including after the bean has been copied or compared.
 */
public class TeacherDialogueBean {

    private int id; //主键
    private int classId; //课程id
    private String name; //课程名称
    private int paperId; //paperId
    /**
     * The exam start and end are separate long values, and no check keeps the start before the end
     * or either of them above zero.
     */
    private long examStartTime; //考试开始时间，时间戳
    private long examEndTime; //考试结束时间，时间戳
    /**
     * Held as a long, while the class start and end times below are strings, so the date and the
     * times of day come in different forms.
     */
    private long classDate; //上课日期
    private String classStartTime; //上课开始时间
    private String classEndTime; //上课结束时间
    private long reportTime; //开课时间，时间戳
    private int authorityUserId;
    private int type; //直播类型
    private String genseeId; // 展示网直播id
    private String ccRoomId;
    private String videoId; // cc录播video
    private String playPass; // cc录播play
    private String pptUrl;
    private String teacherName; // 老师名字
    private String liveRoomSignature; // 保利威直播认证
    /**
     * The L-suffixed start and end fields are separate strings from classStartTime and
     * classEndTime, and nothing here keeps the two pairs in step.
     */
    private String classStartTimeL;
    private String classEndTimeL;
    private String openMockExamId; // 模考id
    private String talkType; // 直播方式
    private int states; //是否结束
    private String ccLiveId;
    private String recordRoomId;//保利威直播间录播版ID
    private int subscribeStatus;//保利威直播间是否开启预约直播
    private int subscribCount;//预约保利威直播人数
    private String smallImg;//封面图
    private int statePdf; //显示调查问卷的状态
    private int redpackNotice;//领红包通知

    /**
     * Leaves every int and long at 0 and every String at null until a setter is called.
     */
    public TeacherDialogueBean(){}

    /**
     * Copies all 31 fields through the source's getters, so a subclass that overrides a getter
     * changes what is copied. Strings are shared references rather than new objects, and a null
     * source throws NullPointerException at the first getter call.
     */
    public TeacherDialogueBean(TeacherDialogueBean bean){
        id = bean.getId();
        classId = bean.getClassId();
        name = bean.getName();
        paperId = bean.getPaperId();
        examStartTime = bean.getExamStartTime();
        examEndTime = bean.getExamEndTime();
        classDate = bean.getClassDate();
        classStartTime = bean.getClassStartTime();
        classEndTime = bean.getClassEndTime();
        reportTime = bean.getReportTime();
        authorityUserId = bean.getAuthorityUserId();
        type = bean.getType();
        genseeId = bean.getGenseeId();
        ccRoomId = bean.getCcRoomId();
        videoId = bean.getVideoId();
        playPass = bean.getPlayPass();
        pptUrl = bean.getPptUrl();
        teacherName = bean.getTeacherName();
        liveRoomSignature = bean.getLiveRoomSignature();
        classStartTimeL = bean.getClassStartTimeL();
        classEndTimeL = bean.getClassEndTimeL();
        openMockExamId = bean.getOpenMockExamId();
        talkType = bean.getTalkType();
        states = bean.getStates();
        ccLiveId = bean.getCcLiveId();
        recordRoomId = bean.getRecordRoomId();
        subscribeStatus = bean.getSubscribeStatus();
        subscribCount = bean.getSubscribCount();
        smallImg = bean.getSmallImg();
        statePdf = bean.getStatePdf();
        redpackNotice = bean.getRedpackNotice();
    }

    /**
     * The accessors below store and return values unchanged, with no range or null checks; e.g.
     * setType(-1) is kept and later shows in toString as type=-1 and counts in equals.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public long getExamStartTime() {
        return examStartTime;
    }

    public void setExamStartTime(long examStartTime) {
        this.examStartTime = examStartTime;
    }

    public long getExamEndTime() {
        return examEndTime;
    }

    public void setExamEndTime(long examEndTime) {
        this.examEndTime = examEndTime;
    }

    public long getClassDate() {
        return classDate;
    }

    public void setClassDate(long classDate) {
        this.classDate = classDate;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public String getClassEndTime() {
        return classEndTime;
    }

    public void setClassEndTime(String classEndTime) {
        this.classEndTime = classEndTime;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public int getAuthorityUserId() {
        return authorityUserId;
    }

    public void setAuthorityUserId(int authorityUserId) {
        this.authorityUserId = authorityUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGenseeId() {
        return genseeId;
    }

    public void setGenseeId(String genseeId) {
        this.genseeId = genseeId;
    }

    public String getCcRoomId() {
        return ccRoomId;
    }

    public void setCcRoomId(String ccRoomId) {
        this.ccRoomId = ccRoomId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPlayPass() {
        return playPass;
    }

    public void setPlayPass(String playPass) {
        this.playPass = playPass;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getLiveRoomSignature() {
        return liveRoomSignature;
    }

    public void setLiveRoomSignature(String liveRoomSignature) {
        this.liveRoomSignature = liveRoomSignature;
    }

    public String getClassStartTimeL() {
        return classStartTimeL;
    }

    public void setClassStartTimeL(String classStartTimeL) {
        this.classStartTimeL = classStartTimeL;
    }

    public String getClassEndTimeL() {
        return classEndTimeL;
    }

    public void setClassEndTimeL(String classEndTimeL) {
        this.classEndTimeL = classEndTimeL;
    }

    public String getOpenMockExamId() {
        return openMockExamId;
    }

    public void setOpenMockExamId(String openMockExamId) {
        this.openMockExamId = openMockExamId;
    }

    public String getTalkType() {
        return talkType;
    }

    public void setTalkType(String talkType) {
        this.talkType = talkType;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getCcLiveId() {
        return ccLiveId;
    }

    public void setCcLiveId(String ccLiveId) {
        this.ccLiveId = ccLiveId;
    }

    public String getRecordRoomId() {
        return recordRoomId;
    }

    public void setRecordRoomId(String recordRoomId) {
        this.recordRoomId = recordRoomId;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    /**
     * The getter and setter keep the field's spelling subscribCount, which is also the key
     * toString prints for it.
     */
    public int getSubscribCount() {
        return subscribCount;
    }

    public void setSubscribCount(int subscribCount) {
        this.subscribCount = subscribCount;
    }

    /**
     * These accessor pairs come in a different order from the field declarations, but toString and
     * the copy constructor both follow the declaration order.
     */
    public int getStatePdf() {
        return statePdf;
    }

    public void setStatePdf(int statePdf) {
        this.statePdf = statePdf;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are printed bare, so a null name prints
        // as name='null'; e.g. a bean with id 5 and name Math, other fields unset, starts as
        // TeacherDialogueBean{id=5, classId=0, name='Math', paperId=0.
        return "TeacherDialogueBean{" +
                "id=" + id +
                ", classId=" + classId +
                ", name='" + name + '\'' +
                ", paperId=" + paperId +
                ", examStartTime=" + examStartTime +
                ", examEndTime=" + examEndTime +
                ", classDate=" + classDate +
                ", classStartTime='" + classStartTime + '\'' +
                ", classEndTime='" + classEndTime + '\'' +
                ", reportTime=" + reportTime +
                ", authorityUserId=" + authorityUserId +
                ", type=" + type +
                ", genseeId='" + genseeId + '\'' +
                ", ccRoomId='" + ccRoomId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", playPass='" + playPass + '\'' +
                ", pptUrl='" + pptUrl + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", liveRoomSignature='" + liveRoomSignature + '\'' +
                ", classStartTimeL='" + classStartTimeL + '\'' +
                ", classEndTimeL='" + classEndTimeL + '\'' +
                ", openMockExamId='" + openMockExamId + '\'' +
                ", talkType='" + talkType + '\'' +
                ", states=" + states +
                ", ccLiveId='" + ccLiveId + '\'' +
                ", recordRoomId='" + recordRoomId + '\'' +
                ", subscribeStatus=" + subscribeStatus +
                ", subscribCount=" + subscribCount +
                ", smallImg='" + smallImg + '\'' +
                ", statePdf=" + statePdf +
                ", redpackNotice=" + redpackNotice +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once, without building either string.
        if(this == obj) return true;
        // A null argument or any non-bean fails here. A subclass instance passes, and its
        // toString, if overridden, takes part in the comparison.
        if(!(obj instanceof TeacherDialogueBean)) return false;
        TeacherDialogueBean bean = (TeacherDialogueBean) obj;
        // Builds both full strings on every call and compares them, so each of the 31 fields
        // counts. A null string field matches one holding the text null, since both print as
        // 'null'.
        return toString().equals(bean.toString());
    }
}
