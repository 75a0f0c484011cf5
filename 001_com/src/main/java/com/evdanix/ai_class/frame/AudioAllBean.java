/*
 * Holds the context of the current course audio as a singleton reached through getInstance: course
 * and class ids, order numbers, the AI switch, the audit flag, and schedule, chapter and lecture
 * identifiers. getInstance creates the instance lazily with double-checked locking on the class
 * object. setInstance can swap in another instance or null, and after null the next getInstance
 * call creates a fresh one. The per-instance fields are reached through plain getters and setters,
 * but the audio info list is static and so is shared by every instance.
 */
package com.evdanix.ai_class.frame;

import com.evdanix.module_frame.ai_class.AudioInfo;

import java.util.ArrayList;
import java.util.List;

public class AudioAllBean {

    /**
     * The cached shared instance; it stays null until the first getInstance call or a setInstance
     * call.
     */
    private static AudioAllBean mAudioAllBean;

    /**
     * Static, so replacing the singleton through setInstance does not reset it. It starts as an
     * empty ArrayList, and setInfo replaces the list itself, so passing null makes getInfo return
     * null.
     */
    private static List<AudioInfo> info = new ArrayList<>();
    /**
     * Reads 0 until setCourseId is called, as do the other int fields.
     */
    private int courseId = 0;
    private int classId;

    /**
     * 订单号
     */
    public String orderId;
    /**
     * 交易流水号
     */
    public String transNum;

    /**
     * ai开关
     */
    private int aiStatus;

    /**
     * 审班标识
     */
    private int auditClassId;

    /**
     * 课程位置
     */
    private int classCourseType;

    /**
     * 学生班级
     */
    private int classStudentId;

    /**
     * 学生班级id
     */
    public long studentClassId;

    /**
     * 是否缓存
     */
    private boolean isCache;

    /**
     * 课程类型
     */
    private int courseType;

    /**
     * 当前视频的uuid
     */
    public String scheduleLectureUuid;
    /**
     * 当前进度的课程id
     */
    public int scheduleId;
    public int baseScheduleId;
    /**
     * Null until set; getScheduleChapterName returns it as stored, with no empty-string
     * substitution.
     */
    public String scheduleChapterName;
    public String scheduleUuid;

    /**
     * 备课进度的课程id
     */
    public int baseScheduleLectureId;

    /**
     * 备课进度的章节id
     */
    public int baseScheduleChapterId;

    /**
     * 章节id /大纲板块
     */
    public int scheduleChapterId;

    /**
     * 课程名称
     */
    public String scheduleLectureName;

    /**
     * 知识点
     */
    public String examPoints;



    /**
     * The outer null check skips locking once the instance exists. The inner check, inside the
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static AudioAllBean getInstance() {
        if (mAudioAllBean == null) {
            synchronized (AudioAllBean.class) {
                if (mAudioAllBean == null) {
                    mAudioAllBean = new AudioAllBean();
                }
            }
        }
        return mAudioAllBean;
    }

    /**
     * Protected rather than private, so code in this package or a subclass can build separate
     * instances, which setInstance can then install.
     */
    protected AudioAllBean() {
    }

    /**
     * Replaces the shared instance outright, without locking. Passing null makes the next
     * getInstance build a new empty bean, but the static info list keeps its contents.
     */
    public static void setInstance(AudioAllBean mAudioAllBean) {
        AudioAllBean.mAudioAllBean = mAudioAllBean;
    }

    public List<AudioInfo> getInfo() {
        return info;
    }

    /**
     * Writes the static field even though it is called on an instance, so the new list is seen
     * through every AudioAllBean.
     */
    public void setInfo(List<AudioInfo> info) {
        AudioAllBean.info = info;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getTransNum() {
        return transNum;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public int getAuditClassId() {
        return auditClassId;
    }

    public void setAuditClassId(int auditClassId) {
        this.auditClassId = auditClassId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }


    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getBaseScheduleId() {
        return baseScheduleId;
    }

    public void setBaseScheduleId(int baseScheduleId) {
        this.baseScheduleId = baseScheduleId;
    }

    public String getScheduleUuid() {
        return scheduleUuid;
    }

    public void setScheduleUuid(String scheduleUuid) {
        this.scheduleUuid = scheduleUuid;
    }

    public String getScheduleLectureUuid() {
        return scheduleLectureUuid;
    }

    public void setScheduleLectureUuid(String scheduleLectureUuid) {
        this.scheduleLectureUuid = scheduleLectureUuid;
    }

    public int getScheduleChapterId() {
        return scheduleChapterId;
    }

    public void setScheduleChapterId(int scheduleChapterId) {
        this.scheduleChapterId = scheduleChapterId;
    }

    public int getClassCourseType() {
        return classCourseType;
    }

    public void setClassCourseType(int classCourseType) {
        this.classCourseType = classCourseType;
    }

    public int getClassStudentId() {
        return classStudentId;
    }

    public void setClassStudentId(int classStudentId) {
        this.classStudentId = classStudentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getBaseScheduleChapterId() {
        return baseScheduleChapterId;
    }

    public void setBaseScheduleChapterId(int baseScheduleChapterId) {
        this.baseScheduleChapterId = baseScheduleChapterId;
    }

    public String getScheduleChapterName() {
        return scheduleChapterName;
    }

    public void setScheduleChapterName(String scheduleChapterName) {
        this.scheduleChapterName = scheduleChapterName;
    }

    public int getBaseScheduleLectureId() {
        return baseScheduleLectureId;
    }

    public void setBaseScheduleLectureId(int baseScheduleLectureId) {
        this.baseScheduleLectureId = baseScheduleLectureId;
    }

    public String getScheduleLectureName() {
        return scheduleLectureName;
    }

    public void setScheduleLectureName(String scheduleLectureName) {
        this.scheduleLectureName = scheduleLectureName;
    }

    public String getExamPoints() {
        return examPoints;
    }

    public void setExamPoints(String examPoints) {
        this.examPoints = examPoints;
    }

    /**
     * studentClassId (long) and classStudentId (int) are separate fields; setting one does not
     * update the other.
     */
    public long getStudentClassId() {
        return studentClassId;
    }

    public void setStudentClassId(long studentClassId) {
        this.studentClassId = studentClassId;
    }
}
