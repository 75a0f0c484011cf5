/*
 * Holds one class-enrollment entry for a student. It carries ids, start and stop times, status
 * flags, payment-term details, next and today course data, customer-service settings and a teacher
 * list. The object moves between Android components through Parcelable: writeToParcel flattens the
 * fields in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR
 * connects the constructor to the framework. Most String getters turn null into "", and the
 * teacher-list getter turns null into an empty list. equals and hashCode are both computed from
 * the toString text, so that method also decides identity.
 */
package com.evdanix.ai_class.frame;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable bean whose setters store values without checks. Because it is Parcelable, the write
 * method, the Parcel constructor and CREATOR must be kept in step whenever a field is added,
 * removed or retyped.
 */
public class ClassListBean implements Parcelable {
    //学生id
    private long userId;
    //classstduentId
    private int classStudentId;
    //是否关闭
    private int close;
    /**
     * An int flag with no comment. No code here reads it beyond its getter and setter, so its
     * values are not checked.
     */
    private int isShow;
    //客服链接
    private String cs;
    //订单id
    private int orderId;
    //支付时间
    private long payTime;
    //商品id
    private int skuId;
    //班级id
    private int classId;
    //班级编号
    private String classNo;
    //班级开始啊时间
    private long classStartTime;
    //班级结束时间
    private long classStopTime;
    /**
     * Paired with classStudentStopTime below. Both are longs that are copied through unchanged;
     * nothing here checks that start comes before stop.
     */
    private long classStudentStartTime;
    //classStudent结束时间
    private long classStudentStopTime;
    //是否过期
    private int tempClass;
    //类型: 1.期首 2.期中
    private int type;
    //试剧次数
    private int apCount;
    //试剧比例
    private int apStatus;
    //和所有课做权限
    private int hasAllCourseStatus;
    //课程类型
    private int courseType;
    //班制id
    private int classTypeId;
    //进度
    private int process = -1;
    //是否暂停(休学)
    private int suspend;
    //班制名称
    private String classTypeTitle;
    /**
     * Kept as a raw String. Its getter returns "" instead of null.
     */
    private String classTypeCoverAppUrl;
    //待保存
    private int scheduleTime;
    //是否有直播
    private String hasLiveInterview;
    //是否有模考
    private String certExam;
    //是否有论坛
    private String classForum;

    /**
     * Together with the three String fields after it, this is copied through the Parcel in
     * declaration order. The Strings may be null until they are set.
     */
    private int classScheduleId;
    private String classroomType;
    private String liveRoomType;
    private String liveRoomId;

    /**
     * The fields from here to nextLiveType mix ints, Strings, longs and booleans. Each boolean is
     * flattened as one byte, not as an int.
     */
    private int dropoutStatus;
    private String dropOutEndDate;
    private int payTermsStatus;
    private boolean needPayNextTerms;
    private String payTerms;
    private long payTermsDate;
    private boolean needWaitFinanceAudit;
    private int nextLiveType;

    /**
     * The today/next course group below pairs each has* boolean with its times, id and name. No
     * code here ties the booleans to the other values, so times can be non-zero while the matching
     * flag is false.
     */
    private int todayCourseStatus;
    private boolean hasNextCourseStartTime;
    private long nextCourseStartTime;
    private long nextCourseEndTime;
    private long nextCourseId;
    private String nextCourseName;
    private boolean hasTodayCourse;
    private long todayCourseStartTime;
    private long todayCourseEndTime;
    private int todayCourseId;
    private String todayCourseName;
    private boolean classroomIsBig;
    private boolean handler;

    /**
     * A nested Parcelable that may be null. Unlike the String fields, its getter returns it as-is,
     * so callers must handle null.
     */
    private SobotBean sobot;

    /**
     * Plain ints and Strings with no meaning applied in the shown code. The Strings follow the
     * same null-to-"" getter rule as the earlier text fields.
     */
    private int hasService;
    private String sobotConfig;
    private int agreementStatus;
    private int agreementType;
    private int serviceStatus;
    private String teachers;
    private int isStandardClass;
    private String baseScheduleUuid;

    /**
     * May stay null after the no-arg constructor or after a Parcel that carried a null list. The
     * getter hides that from callers.
     */
    private List<TeacherInfoBean> teacherInfo;
    private int classCourseType;
    private int redpackNotice;

    /**
     * These notice fields, classTypeCoverWebUrl and the fields below are flattened after the
     * teacher list, in this declaration order.
     */
    private int classOpenNoticeStatus;
    private int classOpenNoticeTemplateId;
    private long classOpenNoticeTime;
    private String classTypeCoverWebUrl;
    //保险单Id
    private int insuranceId;
    private int signStatus;//签到状态

    private int isTop; //是否置顶 1是   2否

    private int classChat; //是否有班级群聊 1有 0无

    /**
     * Leaves every field at its Java default, except process, which starts at -1. Strings, sobot
     * and teacherInfo start as null.
     */
    public ClassListBean() {
    }


    /**
     * Rebuilds a bean by reading fields in exactly the order writeToParcel wrote them. A Parcel
     * holds no field names, so one skipped, added or reordered read shifts every later value. For
     * example, an extra readInt before cs would make readString consume bytes meant for other
     * fields and garble the rest of the object.
     */
    protected ClassListBean(Parcel in) {
        userId = in.readLong();
        classStudentId = in.readInt();
        close = in.readInt();
        isShow = in.readInt();
        // readString returns null when the writer wrote null, so String fields can come back null
        // even though their getters never return null.
        cs = in.readString();
        orderId = in.readInt();
        payTime = in.readLong();
        skuId = in.readInt();
        classId = in.readInt();
        classNo = in.readString();
        classStartTime = in.readLong();
        classStopTime = in.readLong();
        classStudentStartTime = in.readLong();
        classStudentStopTime = in.readLong();
        tempClass = in.readInt();
        type = in.readInt();
        apCount = in.readInt();
        apStatus = in.readInt();
        hasAllCourseStatus = in.readInt();
        courseType = in.readInt();
        classTypeId = in.readInt();
        // This replaces the -1 default with the value that was sent.
        process = in.readInt();
        suspend = in.readInt();
        classTypeTitle = in.readString();
        classTypeCoverAppUrl = in.readString();
        scheduleTime = in.readInt();
        hasLiveInterview = in.readString();
        certExam = in.readString();
        classForum = in.readString();
        classScheduleId = in.readInt();
        classroomType = in.readString();
        liveRoomType = in.readString();
        liveRoomId = in.readString();
        dropoutStatus = in.readInt();
        dropOutEndDate = in.readString();
        payTermsStatus = in.readInt();
        // A boolean comes back by testing the single byte for non-zero. writeToParcel only ever
        // writes 0 or 1, so true and false both round-trip exactly.
        needPayNextTerms = in.readByte() != 0;
        payTerms = in.readString();
        payTermsDate = in.readLong();
        needWaitFinanceAudit = in.readByte() != 0;
        nextLiveType = in.readInt();
        todayCourseStatus = in.readInt();
        hasNextCourseStartTime = in.readByte() != 0;
        nextCourseStartTime = in.readLong();
        nextCourseEndTime = in.readLong();
        nextCourseId = in.readLong();
        nextCourseName = in.readString();
        hasTodayCourse = in.readByte() != 0;
        todayCourseStartTime = in.readLong();
        todayCourseEndTime = in.readLong();
        todayCourseId = in.readInt();
        todayCourseName = in.readString();
        classroomIsBig = in.readByte() != 0;
        handler = in.readByte() != 0;
        // SobotBean's class loader is passed so the framework can find and build that type from
        // the class name stored by writeParcelable. A null written value reads back as null.
        sobot = in.readParcelable(SobotBean.class.getClassLoader());
        hasService = in.readInt();
        sobotConfig = in.readString();
        agreementStatus = in.readInt();
        agreementType = in.readInt();
        serviceStatus = in.readInt();
        teachers = in.readString();
        isStandardClass = in.readInt();
        baseScheduleUuid = in.readString();
        // Pairs with writeTypedList. The elements are rebuilt through TeacherInfoBean.CREATOR, and
        // a null list written as a -1 count comes back as null, not as an empty list.
        teacherInfo = in.createTypedArrayList(TeacherInfoBean.CREATOR);
        classCourseType = in.readInt();
        redpackNotice = in.readInt();
        classOpenNoticeStatus = in.readInt();
        classOpenNoticeTemplateId = in.readInt();
        classOpenNoticeTime = in.readLong();
        classTypeCoverWebUrl = in.readString();
        insuranceId = in.readInt();
        signStatus = in.readInt();
        isTop = in.readInt();
        // This is the last read. A new field must be read here and written at the matching end of
        // writeToParcel, or the two sides fall out of step.
        classChat = in.readInt();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getClassStudentId() {
        return classStudentId;
    }

    public void setClassStudentId(int classStudentId) {
        this.classStudentId = classStudentId;
    }

    /**
     * Returns "" when the field is null. The setter still stores null, so toString and equals see
     * the raw null, not "".
     */
    public String getCs() {
        return cs == null ? "" : cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * Follows the same null-to-"" rule. For example, after setClassNo(null), getClassNo() returns
     * "" while toString shows classNo='null'.
     */
    public String getClassNo() {
        return classNo == null ? "" : classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public long getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(long classStartTime) {
        this.classStartTime = classStartTime;
    }

    public long getClassStopTime() {
        return classStopTime;
    }

    public void setClassStopTime(long classStopTime) {
        this.classStopTime = classStopTime;
    }

    public long getClassStudentStartTime() {
        return classStudentStartTime;
    }

    public void setClassStudentStartTime(long classStudentStartTime) {
        this.classStudentStartTime = classStudentStartTime;
    }

    public long getClassStudentStopTime() {
        return classStudentStopTime;
    }

    public void setClassStudentStopTime(long classStudentStopTime) {
        this.classStudentStopTime = classStudentStopTime;
    }

    public int getTempClass() {
        return tempClass;
    }

    public void setTempClass(int tempClass) {
        this.tempClass = tempClass;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getApCount() {
        return apCount;
    }

    public void setApCount(int apCount) {
        this.apCount = apCount;
    }

    public int getApStatus() {
        return apStatus;
    }

    public void setApStatus(int apStatus) {
        this.apStatus = apStatus;
    }

    public int getHasAllCourseStatus() {
        return hasAllCourseStatus;
    }

    public void setHasAllCourseStatus(int hasAllCourseStatus) {
        this.hasAllCourseStatus = hasAllCourseStatus;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    /**
     * Returns -1 for a bean built with the no-arg constructor and never set. Otherwise it returns
     * the set or parcelled value.
     */
    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public String getClassTypeTitle() {
        return classTypeTitle == null ? "" : classTypeTitle;
    }

    public void setClassTypeTitle(String classTypeTitle) {
        this.classTypeTitle = classTypeTitle;
    }

    public String getClassTypeCoverAppUrl() {
        return classTypeCoverAppUrl == null ? "" : classTypeCoverAppUrl;
    }

    public void setClassTypeCoverAppUrl(String classTypeCoverAppUrl) {
        this.classTypeCoverAppUrl = classTypeCoverAppUrl;
    }

    public int getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(int scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    /**
     * Although the name suggests a yes/no flag, the value is a String, passed through unchanged
     * apart from null becoming "".
     */
    public String getHasLiveInterview() {
        return hasLiveInterview == null ? "" : hasLiveInterview;
    }

    public void setHasLiveInterview(String hasLiveInterview) {
        this.hasLiveInterview = hasLiveInterview;
    }

    public String getCertExam() {
        return certExam == null ? "" : certExam;
    }

    public void setCertExam(String certExam) {
        this.certExam = certExam;
    }

    public String getClassForum() {
        return classForum == null ? "" : classForum;
    }

    public void setClassForum(String classForum) {
        this.classForum = classForum;
    }

    public int getClassScheduleId() {
        return classScheduleId;
    }

    public void setClassScheduleId(int classScheduleId) {
        this.classScheduleId = classScheduleId;
    }

    public String getLiveRoomType() {
        return liveRoomType == null ? "" : liveRoomType;
    }

    public void setLiveRoomType(String liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    public String getLiveRoomId() {
        return liveRoomId == null ? "" : liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public int getDropoutStatus() {
        return dropoutStatus;
    }

    public void setDropoutStatus(int dropoutStatus) {
        this.dropoutStatus = dropoutStatus;
    }

    public String getDropOutEndDate() {
        return dropOutEndDate == null ? "" : dropOutEndDate;
    }

    public void setDropOutEndDate(String dropOutEndDate) {
        this.dropOutEndDate = dropOutEndDate;
    }

    public int getPayTermsStatus() {
        return payTermsStatus;
    }

    public void setPayTermsStatus(int payTermsStatus) {
        this.payTermsStatus = payTermsStatus;
    }

    /**
     * Boolean fields use is-prefixed getters. Each one is flattened as a single byte.
     */
    public boolean isNeedPayNextTerms() {
        return needPayNextTerms;
    }

    public void setNeedPayNextTerms(boolean needPayNextTerms) {
        this.needPayNextTerms = needPayNextTerms;
    }

    public String getPayTerms() {
        return payTerms == null ? "" : payTerms;
    }

    public void setPayTerms(String payTerms) {
        this.payTerms = payTerms;
    }

    public long getPayTermsDate() {
        return payTermsDate;
    }

    public void setPayTermsDate(long payTermsDate) {
        this.payTermsDate = payTermsDate;
    }

    public boolean isNeedWaitFinanceAudit() {
        return needWaitFinanceAudit;
    }

    public void setNeedWaitFinanceAudit(boolean needWaitFinanceAudit) {
        this.needWaitFinanceAudit = needWaitFinanceAudit;
    }

    public int getNextLiveType() {
        return nextLiveType;
    }

    public void setNextLiveType(int nextLiveType) {
        this.nextLiveType = nextLiveType;
    }

    public int getTodayCourseStatus() {
        return todayCourseStatus;
    }

    public void setTodayCourseStatus(int todayCourseStatus) {
        this.todayCourseStatus = todayCourseStatus;
    }

    public boolean isHasNextCourseStartTime() {
        return hasNextCourseStartTime;
    }

    public void setHasNextCourseStartTime(boolean hasNextCourseStartTime) {
        this.hasNextCourseStartTime = hasNextCourseStartTime;
    }

    public long getNextCourseStartTime() {
        return nextCourseStartTime;
    }

    public void setNextCourseStartTime(long nextCourseStartTime) {
        this.nextCourseStartTime = nextCourseStartTime;
    }

    public long getNextCourseEndTime() {
        return nextCourseEndTime;
    }

    public void setNextCourseEndTime(long nextCourseEndTime) {
        this.nextCourseEndTime = nextCourseEndTime;
    }

    public long getNextCourseId() {
        return nextCourseId;
    }

    public void setNextCourseId(long nextCourseId) {
        this.nextCourseId = nextCourseId;
    }

    public String getNextCourseName() {
        return nextCourseName == null ? "" : nextCourseName;
    }

    public void setNextCourseName(String nextCourseName) {
        this.nextCourseName = nextCourseName;
    }

    public boolean isHasTodayCourse() {
        return hasTodayCourse;
    }

    public void setHasTodayCourse(boolean hasTodayCourse) {
        this.hasTodayCourse = hasTodayCourse;
    }

    public long getTodayCourseStartTime() {
        return todayCourseStartTime;
    }

    public void setTodayCourseStartTime(long todayCourseStartTime) {
        this.todayCourseStartTime = todayCourseStartTime;
    }

    public long getTodayCourseEndTime() {
        return todayCourseEndTime;
    }

    public void setTodayCourseEndTime(long todayCourseEndTime) {
        this.todayCourseEndTime = todayCourseEndTime;
    }

    public int getTodayCourseId() {
        return todayCourseId;
    }

    public void setTodayCourseId(int todayCourseId) {
        this.todayCourseId = todayCourseId;
    }

    public String getTodayCourseName() {
        return todayCourseName == null ? "" : todayCourseName;
    }

    public void setTodayCourseName(String todayCourseName) {
        this.todayCourseName = todayCourseName;
    }

    public boolean isClassroomIsBig() {
        return classroomIsBig;
    }

    public void setClassroomIsBig(boolean classroomIsBig) {
        this.classroomIsBig = classroomIsBig;
    }

    public boolean isHandler() {
        return handler;
    }

    public void setHandler(boolean handler) {
        this.handler = handler;
    }

    /**
     * No null guard here. It returns null when sobot was never set or arrived as null from a
     * Parcel.
     */
    public SobotBean getSobot() {
        return sobot;
    }

    public void setSobot(SobotBean sobot) {
        this.sobot = sobot;
    }

    public int getHasService() {
        return hasService;
    }

    public void setHasService(int hasService) {
        this.hasService = hasService;
    }

    public String getSobotConfig() {
        return sobotConfig == null ? "" : sobotConfig;
    }

    public void setSobotConfig(String sobotConfig) {
        this.sobotConfig = sobotConfig;
    }

    public int getAgreementStatus() {
        return agreementStatus;
    }

    public void setAgreementStatus(int agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public int getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getTeachers() {
        return teachers == null ? "" : teachers;
    }

    public void setTeachers(String teachers) {
        this.teachers = teachers;
    }

    public int getIsStandardClass() {
        return isStandardClass;
    }

    public void setIsStandardClass(int isStandardClass) {
        this.isStandardClass = isStandardClass;
    }

    public String getBaseScheduleUuid() {
        return baseScheduleUuid == null ? "" : baseScheduleUuid;
    }

    public void setBaseScheduleUuid(String baseScheduleUuid) {
        this.baseScheduleUuid = baseScheduleUuid;
    }

    public List<TeacherInfoBean> getTeacherInfo() {
        // When the field is null, a new empty ArrayList is built on every call and is not stored,
        // so items added to it are lost. When the field is set, the stored list itself is
        // returned, so changes to it alter this bean.
        return teacherInfo == null ? new ArrayList<TeacherInfoBean>() : teacherInfo;
    }

    public void setTeacherInfo(List<TeacherInfoBean> teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    /**
     * Declared next to liveRoomType in the field list, but its accessors sit here. It follows the
     * same null-to-"" rule.
     */
    public String getClassroomType() {
        return classroomType == null ? "" : classroomType;
    }

    public void setClassroomType(String classroomType) {
        this.classroomType = classroomType;
    }

    public int getClassCourseType() {
        return classCourseType;
    }

    public void setClassCourseType(int classCourseType) {
        this.classCourseType = classCourseType;
    }

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public int getClassOpenNoticeStatus() {
        return classOpenNoticeStatus;
    }

    public void setClassOpenNoticeStatus(int classOpenNoticeStatus) {
        this.classOpenNoticeStatus = classOpenNoticeStatus;
    }

    public int getClassOpenNoticeTemplateId() {
        return classOpenNoticeTemplateId;
    }

    public void setClassOpenNoticeTemplateId(int classOpenNoticeTemplateId) {
        this.classOpenNoticeTemplateId = classOpenNoticeTemplateId;
    }

    public long getClassOpenNoticeTime() {
        return classOpenNoticeTime;
    }

    public void setClassOpenNoticeTime(long classOpenNoticeTime) {
        this.classOpenNoticeTime = classOpenNoticeTime;
    }

    public String getClassTypeCoverWebUrl() {
        return classTypeCoverWebUrl;
    }

    public void setClassTypeCoverWebUrl(String classTypeCoverWebUrl) {
        this.classTypeCoverWebUrl = classTypeCoverWebUrl;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    @Override
    public boolean equals(Object o) {
        boolean toReturn = false;
        // instanceof is false for null and for unrelated types, so those inputs return false
        // without calling toString.
        if (o instanceof ClassListBean) {
            ClassListBean b = ((ClassListBean) o);
            toReturn = this.toString().equals(b.toString());
        }
        return toReturn;
    }

    @Override
    public int hashCode() {
        // Built from the same string as equals, so equal beans always get equal hash codes.
        // Changing any rendered field changes the hash, so a bean must not be modified while it is
        // a HashSet element or HashMap key.
        return toString().hashCode();
    }

    public int getSuspend() {
        return suspend;
    }

    public void setSuspend(int suspend) {
        this.suspend = suspend;
    }

    public int isTop() {
        return isTop;
    }

    public void setTop(int top) {
        isTop = top;
    }

    public int getClassChat() {
        return classChat;
    }

    public void setClassChat(int classChat) {
        this.classChat = classChat;
    }

    @Override
    public String toString() {
        // This text is also the key for equals and hashCode. Adding, removing or reformatting an
        // entry changes which beans compare equal. Nested objects are rendered through their own
        // toString, and null references print as null.
        return "ClassListBean{" +
                "userId=" + userId +
                ", classStudentId=" + classStudentId +
                ", close=" + close +
                ", isShow=" + isShow +
                ", cs='" + cs + '\'' +
                ", orderId=" + orderId +
                ", payTime=" + payTime +
                ", skuId=" + skuId +
                ", classId=" + classId +
                ", classNo='" + classNo + '\'' +
                ", classStartTime=" + classStartTime +
                ", classStopTime=" + classStopTime +
                ", classStudentStartTime=" + classStudentStartTime +
                ", classStudentStopTime=" + classStudentStopTime +
                ", tempClass=" + tempClass +
                ", type=" + type +
                ", apCount=" + apCount +
                ", apStatus=" + apStatus +
                ", hasAllCourseStatus=" + hasAllCourseStatus +
                ", courseType=" + courseType +
                ", classTypeId=" + classTypeId +
                ", process=" + process +
                ", suspend=" + suspend +
                ", classTypeTitle='" + classTypeTitle + '\'' +
                ", classTypeCoverAppUrl='" + classTypeCoverAppUrl + '\'' +
                ", scheduleTime=" + scheduleTime +
                ", hasLiveInterview='" + hasLiveInterview + '\'' +
                ", certExam='" + certExam + '\'' +
                ", classForum='" + classForum + '\'' +
                ", classScheduleId=" + classScheduleId +
                ", classroomType='" + classroomType + '\'' +
                ", liveRoomType='" + liveRoomType + '\'' +
                ", liveRoomId='" + liveRoomId + '\'' +
                ", dropoutStatus=" + dropoutStatus +
                ", dropOutEndDate='" + dropOutEndDate + '\'' +
                ", payTermsStatus=" + payTermsStatus +
                ", needPayNextTerms=" + needPayNextTerms +
                ", payTerms='" + payTerms + '\'' +
                ", payTermsDate=" + payTermsDate +
                ", needWaitFinanceAudit=" + needWaitFinanceAudit +
                ", nextLiveType=" + nextLiveType +
                ", todayCourseStatus=" + todayCourseStatus +
                ", hasNextCourseStartTime=" + hasNextCourseStartTime +
                ", nextCourseStartTime=" + nextCourseStartTime +
                ", nextCourseEndTime=" + nextCourseEndTime +
                ", nextCourseId=" + nextCourseId +
                ", nextCourseName='" + nextCourseName + '\'' +
                ", hasTodayCourse=" + hasTodayCourse +
                ", todayCourseStartTime=" + todayCourseStartTime +
                ", todayCourseEndTime=" + todayCourseEndTime +
                ", todayCourseId=" + todayCourseId +
                ", todayCourseName='" + todayCourseName + '\'' +
                ", classroomIsBig=" + classroomIsBig +
                ", handler=" + handler +
                ", sobot=" + sobot +
                ", hasService=" + hasService +
                ", sobotConfig='" + sobotConfig + '\'' +
                ", agreementStatus=" + agreementStatus +
                ", agreementType=" + agreementType +
                ", serviceStatus=" + serviceStatus +
                ", teachers='" + teachers + '\'' +
                ", isStandardClass=" + isStandardClass +
                ", baseScheduleUuid='" + baseScheduleUuid + '\'' +
                ", teacherInfo=" + teacherInfo +
                ", classCourseType=" + classCourseType +
                ", redpackNotice=" + redpackNotice +
                ", classOpenNoticeStatus=" + classOpenNoticeStatus +
                ", classOpenNoticeTime=" + classOpenNoticeTime +
                ", classTypeCoverWebUrl=" + classTypeCoverWebUrl +
                ", insuranceId=" + insuranceId +
                ", signStatus=" + signStatus +
                ", classChat=" + classChat +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each field in a fixed sequence that the Parcel constructor reads back
        // one-for-one. Types must also match on both sides: a long written here must be read with
        // readLong, or the bytes that follow are misread.
        dest.writeLong(userId);
        dest.writeInt(classStudentId);
        dest.writeInt(close);
        dest.writeInt(isShow);
        // writeString accepts null and records it so that readString can return null.
        dest.writeString(cs);
        dest.writeInt(orderId);
        dest.writeLong(payTime);
        dest.writeInt(skuId);
        dest.writeInt(classId);
        dest.writeString(classNo);
        dest.writeLong(classStartTime);
        dest.writeLong(classStopTime);
        dest.writeLong(classStudentStartTime);
        dest.writeLong(classStudentStopTime);
        dest.writeInt(tempClass);
        dest.writeInt(type);
        dest.writeInt(apCount);
        dest.writeInt(apStatus);
        dest.writeInt(hasAllCourseStatus);
        dest.writeInt(courseType);
        dest.writeInt(classTypeId);
        dest.writeInt(process);
        dest.writeInt(suspend);
        dest.writeString(classTypeTitle);
        dest.writeString(classTypeCoverAppUrl);
        dest.writeInt(scheduleTime);
        dest.writeString(hasLiveInterview);
        dest.writeString(certExam);
        dest.writeString(classForum);
        dest.writeInt(classScheduleId);
        dest.writeString(classroomType);
        dest.writeString(liveRoomType);
        dest.writeString(liveRoomId);
        dest.writeInt(dropoutStatus);
        dest.writeString(dropOutEndDate);
        dest.writeInt(payTermsStatus);
        // A boolean is written as byte 1 or 0, because the constructor restores it with a non-zero
        // test on one byte.
        dest.writeByte((byte) (needPayNextTerms ? 1 : 0));
        dest.writeString(payTerms);
        dest.writeLong(payTermsDate);
        dest.writeByte((byte) (needWaitFinanceAudit ? 1 : 0));
        dest.writeInt(nextLiveType);
        dest.writeInt(todayCourseStatus);
        dest.writeByte((byte) (hasNextCourseStartTime ? 1 : 0));
        dest.writeLong(nextCourseStartTime);
        dest.writeLong(nextCourseEndTime);
        dest.writeLong(nextCourseId);
        dest.writeString(nextCourseName);
        dest.writeByte((byte) (hasTodayCourse ? 1 : 0));
        dest.writeLong(todayCourseStartTime);
        dest.writeLong(todayCourseEndTime);
        dest.writeInt(todayCourseId);
        dest.writeString(todayCourseName);
        dest.writeByte((byte) (classroomIsBig ? 1 : 0));
        dest.writeByte((byte) (handler ? 1 : 0));
        // writeParcelable stores the class name before the contents and handles a null sobot. The
        // flags are passed through unchanged.
        dest.writeParcelable(sobot, flags);
        dest.writeInt(hasService);
        dest.writeString(sobotConfig);
        dest.writeInt(agreementStatus);
        dest.writeInt(agreementType);
        dest.writeInt(serviceStatus);
        dest.writeString(teachers);
        dest.writeInt(isStandardClass);
        dest.writeString(baseScheduleUuid);
        // writeTypedList writes the element count and then each element without its class name.
        // That is why the reader must name TeacherInfoBean.CREATOR. A null list is written as a
        // count of -1.
        dest.writeTypedList(teacherInfo);
        dest.writeInt(classCourseType);
        dest.writeInt(redpackNotice);
        dest.writeInt(classOpenNoticeStatus);
        dest.writeInt(classOpenNoticeTemplateId);
        dest.writeLong(classOpenNoticeTime);
        dest.writeString(classTypeCoverWebUrl);
        dest.writeInt(insuranceId);
        dest.writeInt(signStatus);
        // isTop and classChat close the sequence, mirroring the last two reads in the constructor.
        dest.writeInt(isTop);
        dest.writeInt(classChat);
    }

    /**
     * Parcelable requires a public static field named CREATOR. The framework calls it to rebuild
     * beans, including when this type is read from an Intent or Bundle.
     */
    public static final Creator<ClassListBean> CREATOR = new Creator<ClassListBean>() {
        @Override
        public ClassListBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, so all reading logic stays in one place.
            return new ClassListBean(in);
        }

        @Override
        public ClassListBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for use when the
            // framework reads arrays of this type.
            return new ClassListBean[size];
        }
    };
}
