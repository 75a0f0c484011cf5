/*
 * Represents one lesson both as a greenDAO table row and as an object that Java serialization can
 * write. Fields without @Transient map to columns and are filled either by the full constructor or
 * by the no-argument constructor followed by setters. The @Transient download fields at the end
 * are never stored. bigClassDataList is the only non-scalar column and goes through a converter to
 * text. The class declares no serialVersionUID, so its serialization id is computed from the class
 * structure and changes whenever fields or methods change.
 */
package com.evdanix.ai_class.entity;

import com.evdanix.ai_class.hepler.CourseBean_Convert;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * One lesson of a class, stored in table COURSE_BEAN_NEW (see CourseBeanDao, whose column order
 * the full constructor follows). The l/r/v/m watch fields have accessors in both spellings
 * (getLWatchTime and getlWatchTime) because callers use both.
 */
@Entity(nameInDb = "COURSE_BEAN_NEW")
public class CourseBean implements Serializable {
    /**
     * A boxed Long so it can be null: on insert, greenDAO treats a null id as a new row, assigns
     * the next key and then writes that key back into this field.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * greenDAO derives each column name from its field name, so renaming a stored field here
     * changes the column it maps to; classId and courseId are primitive ints, so they read 0
     * rather than null when never set.
     */
    private int classId;
    private int courseId;
    private String courseName;
    private String courseDate;
    private String courseStartTime;
    private String courseEndTime;
    /**
     * type, playType and playerType are separate ints, and nothing here enforces any relation
     * between them; each is 0 until set.
     */
    private int type;
    private int playType;
    private int lectureId;
    /**
     * Primitive booleans such as this one default to false, so an unset flag looks the same as an
     * explicit false.
     */
    private boolean hasPdf;
    private int pdfClassDataId;
    private String pdfClassDataFilename;
    private String pdfUrl;
    private String classroomType;
    /**
     * courseStatus and homeworkStatus are bare ints; the class gives their values no meaning and
     * checks no range.
     */
    private int courseStatus;
    private int homeworkStatus;
    private String videoLength;
    private int chapterId;
    private boolean chapterIsBuy;
    private String chapterName;
    private String fileName;
    private String filePath;
    private int playerType;
    private int exampointStatus;
    private String examPoints;
    private int examPointsNum;
    private int aiStatus;
    private int recite;
    private boolean cclassroomIsBig;
    private String courseUUID;
    /**
     * homeworkTime is an int while the lesson date and times above are Strings, so the two cannot
     * be compared directly.
     */
    private int homeworkTime;
    private int chapterOrder;
    private int classOrder;
    private boolean courseIsBuy;
    /**
     * baseClassScheduleCourseId and courseId are distinct ints; nothing here ties one to the
     * other.
     */
    private int baseClassScheduleCourseId;
    /**
     * Stored as text here, while CourseListBean carries courseUnlock as an int, so building a
     * CourseBean from it needs a conversion; for example, String.valueOf(1) gives "1".
     */
    private String courseUnlock;
    /**
     * accuracy, watchProgress and the test-paper fields are Strings, so any numeric value is kept
     * as text and parsed by the reader.
     */
    private String accuracy;
    private String watchProgress;
    private String testPaperId;
    private String doTestPaperStatus;
    private String doTestPaperId;
    private String courseVideoId;
    /**
     * A boxed Boolean, unlike the other flags, so it can be null; passing a null from its getter
     * straight into an if or a boolean variable throws NullPointerException.
     */
    private Boolean hasBigClassData;
    private String liveRoomId;
    /**
     * The converter turns the list into one text value for the column and rebuilds it on load. The
     * list is held by reference, and Java serialization of this bean also writes the list's
     * elements, which must then be Serializable themselves.
     */
    @Convert(converter = CourseBean_Convert.class, columnType = String.class)
    private List<CoursewareDownloadEntity> bigClassDataList;
    private boolean hasReplayCourseVideo;
    private boolean hasAuxMaterial;
    private String extra;
    /**
     * The plain watch fields and the l/r/v/m variants are all Strings, so percentages and times
     * are stored as text with no conversion or range check here.
     */
    private String watchPercentage;
    private String watchTime;
    private String videoTime;
    private String lWatchPercentage;
    private String lWatchTime;
    private String rWatchPercentage;
    private String rWatchTime;
    private String vWatchPercentage;
    private String vWatchTime;
    private String mWatchPercentage;
    private String mWatchTime;
    /**
     * The full constructor takes the stored fields in exactly this declaration order, ending here,
     * so a stored field added to the class needs a parameter at the matching position.
     */
    private String oldDataStatus;

    /**
     * Leaves every field at its Java default: id null, ints 0, primitive booleans false, and
     * hasBigClassData, the strings and the list null.
     */
    public CourseBean() {
    }

    public CourseBean(Long id,
            int classId,
            int courseId,
            String courseName,
            String courseDate,
            String courseStartTime,
            String courseEndTime,
            int type,
            int playType,
            int lectureId,
            boolean hasPdf,
            int pdfClassDataId,
            String pdfClassDataFilename,
            String pdfUrl,
            String classroomType,
            int courseStatus,
            int homeworkStatus,
            String videoLength,
            int chapterId,
            boolean chapterIsBuy,
            String chapterName,
            String fileName,
            String filePath,
            int playerType,
            int exampointStatus,
            String examPoints,
            int examPointsNum,
            int aiStatus,
            int recite,
            boolean cclassroomIsBig,
            String courseUUID,
            int homeworkTime,
            int chapterOrder,
            int classOrder,
            boolean courseIsBuy,
            int baseClassScheduleCourseId,
            String courseUnlock,
            String accuracy,
            String watchProgress,
            String testPaperId,
            String doTestPaperStatus,
            String doTestPaperId,
            String courseVideoId,
            Boolean hasBigClassData,
            String liveRoomId,
            List<CoursewareDownloadEntity> bigClassDataList,
            boolean hasReplayCourseVideo,
            boolean hasAuxMaterial,
            String extra,
            String watchPercentage,
            String watchTime,
            String videoTime,
            String lWatchPercentage,
            String lWatchTime,
            String rWatchPercentage,
            String rWatchTime,
            String vWatchPercentage,
            String vWatchTime,
            String mWatchPercentage,
            String mWatchTime,
            String oldDataStatus) {
        // The id is taken as given, so passing null here makes the row look new to greenDAO when
        // it is inserted.
        this.id = id;
        this.classId = classId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseDate = courseDate;
        this.courseStartTime = courseStartTime;
        this.courseEndTime = courseEndTime;
        this.type = type;
        this.playType = playType;
        this.lectureId = lectureId;
        this.hasPdf = hasPdf;
        this.pdfClassDataId = pdfClassDataId;
        this.pdfClassDataFilename = pdfClassDataFilename;
        this.pdfUrl = pdfUrl;
        this.classroomType = classroomType;
        this.courseStatus = courseStatus;
        this.homeworkStatus = homeworkStatus;
        this.videoLength = videoLength;
        this.chapterId = chapterId;
        this.chapterIsBuy = chapterIsBuy;
        this.chapterName = chapterName;
        this.fileName = fileName;
        this.filePath = filePath;
        this.playerType = playerType;
        this.exampointStatus = exampointStatus;
        this.examPoints = examPoints;
        this.examPointsNum = examPointsNum;
        this.aiStatus = aiStatus;
        this.recite = recite;
        this.cclassroomIsBig = cclassroomIsBig;
        this.courseUUID = courseUUID;
        this.homeworkTime = homeworkTime;
        this.chapterOrder = chapterOrder;
        this.classOrder = classOrder;
        this.courseIsBuy = courseIsBuy;
        this.baseClassScheduleCourseId = baseClassScheduleCourseId;
        this.courseUnlock = courseUnlock;
        this.accuracy = accuracy;
        this.watchProgress = watchProgress;
        this.testPaperId = testPaperId;
        this.doTestPaperStatus = doTestPaperStatus;
        this.doTestPaperId = doTestPaperId;
        this.courseVideoId = courseVideoId;
        this.hasBigClassData = hasBigClassData;
        this.liveRoomId = liveRoomId;
        this.bigClassDataList = bigClassDataList;
        this.hasReplayCourseVideo = hasReplayCourseVideo;
        this.hasAuxMaterial = hasAuxMaterial;
        this.extra = extra;
        this.watchPercentage = watchPercentage;
        this.watchTime = watchTime;
        this.videoTime = videoTime;
        this.lWatchPercentage = lWatchPercentage;
        this.lWatchTime = lWatchTime;
        this.rWatchPercentage = rWatchPercentage;
        this.rWatchTime = rWatchTime;
        this.vWatchPercentage = vWatchPercentage;
        this.vWatchTime = vWatchTime;
        this.mWatchPercentage = mWatchPercentage;
        this.mWatchTime = mWatchTime;
        this.oldDataStatus = oldDataStatus;
    }

    /**
     * Null on a bean built with the no-argument constructor until setId or an insert fills it.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getLectureId() {
        return lectureId;
    }

    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    /**
     * Boolean getters here use the get prefix (getHasPdf), while CourseListBean uses is
     * (isHasPdf), so code that copies between the two must pair the differently named accessors.
     */
    public boolean getHasPdf() {
        return hasPdf;
    }

    public void setHasPdf(boolean hasPdf) {
        this.hasPdf = hasPdf;
    }

    public int getPdfClassDataId() {
        return pdfClassDataId;
    }

    public void setPdfClassDataId(int pdfClassDataId) {
        this.pdfClassDataId = pdfClassDataId;
    }

    public String getPdfClassDataFilename() {
        return pdfClassDataFilename;
    }

    public void setPdfClassDataFilename(String pdfClassDataFilename) {
        this.pdfClassDataFilename = pdfClassDataFilename;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getClassroomType() {
        return classroomType;
    }

    public void setClassroomType(String classroomType) {
        this.classroomType = classroomType;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(int homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public boolean getChapterIsBuy() {
        return chapterIsBuy;
    }

    public void setChapterIsBuy(boolean chapterIsBuy) {
        this.chapterIsBuy = chapterIsBuy;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public int getExampointStatus() {
        return exampointStatus;
    }

    public void setExampointStatus(int exampointStatus) {
        this.exampointStatus = exampointStatus;
    }

    public String getExamPoints() {
        return examPoints;
    }

    public void setExamPoints(String examPoints) {
        this.examPoints = examPoints;
    }

    public int getExamPointsNum() {
        return examPointsNum;
    }

    public void setExamPointsNum(int examPointsNum) {
        this.examPointsNum = examPointsNum;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public int getRecite() {
        return recite;
    }

    public void setRecite(int recite) {
        this.recite = recite;
    }

    public boolean getCclassroomIsBig() {
        return cclassroomIsBig;
    }

    public void setCclassroomIsBig(boolean cclassroomIsBig) {
        this.cclassroomIsBig = cclassroomIsBig;
    }

    public String getCourseUUID() {
        return courseUUID;
    }

    public void setCourseUUID(String courseUUID) {
        this.courseUUID = courseUUID;
    }

    public int getHomeworkTime() {
        return homeworkTime;
    }

    public void setHomeworkTime(int homeworkTime) {
        this.homeworkTime = homeworkTime;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public int getClassOrder() {
        return classOrder;
    }

    public void setClassOrder(int classOrder) {
        this.classOrder = classOrder;
    }

    public boolean getCourseIsBuy() {
        return courseIsBuy;
    }

    public void setCourseIsBuy(boolean courseIsBuy) {
        this.courseIsBuy = courseIsBuy;
    }

    public int getBaseClassScheduleCourseId() {
        return baseClassScheduleCourseId;
    }

    public void setBaseClassScheduleCourseId(int baseClassScheduleCourseId) {
        this.baseClassScheduleCourseId = baseClassScheduleCourseId;
    }

    public String getCourseUnlock() {
        return courseUnlock;
    }

    public void setCourseUnlock(String courseUnlock) {
        this.courseUnlock = courseUnlock;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getWatchProgress() {
        return watchProgress;
    }

    public void setWatchProgress(String watchProgress) {
        this.watchProgress = watchProgress;
    }

    public String getTestPaperId() {
        return testPaperId;
    }

    public void setTestPaperId(String testPaperId) {
        this.testPaperId = testPaperId;
    }

    public String getDoTestPaperStatus() {
        return doTestPaperStatus;
    }

    public void setDoTestPaperStatus(String doTestPaperStatus) {
        this.doTestPaperStatus = doTestPaperStatus;
    }

    public String getDoTestPaperId() {
        return doTestPaperId;
    }

    public void setDoTestPaperId(String doTestPaperId) {
        this.doTestPaperId = doTestPaperId;
    }

    public String getCourseVideoId() {
        return courseVideoId;
    }

    public void setCourseVideoId(String courseVideoId) {
        this.courseVideoId = courseVideoId;
    }

    /**
     * Returns the boxed value as it is, so a null from the column or from an unset bean reaches
     * the caller unchanged.
     */
    public Boolean getHasBigClassData() {
        return hasBigClassData;
    }

    public void setHasBigClassData(Boolean hasBigClassData) {
        this.hasBigClassData = hasBigClassData;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * bean's data; greenDAO stores the change only when the bean is written back.
     */
    public List<CoursewareDownloadEntity> getBigClassDataList() {
        return bigClassDataList;
    }

    public void setBigClassDataList(List<CoursewareDownloadEntity> bigClassDataList) {
        this.bigClassDataList = bigClassDataList;
    }

    public boolean getHasReplayCourseVideo() {
        return hasReplayCourseVideo;
    }

    public void setHasReplayCourseVideo(boolean hasReplayCourseVideo) {
        this.hasReplayCourseVideo = hasReplayCourseVideo;
    }

    public boolean getHasAuxMaterial() {
        return hasAuxMaterial;
    }

    public void setHasAuxMaterial(boolean hasAuxMaterial) {
        this.hasAuxMaterial = hasAuxMaterial;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Getters for the text watch fields return the string exactly as stored, null included, so
     * readers must parse it and check for null before doing arithmetic.
     */
    public String getWatchPercentage() {
        return watchPercentage;
    }

    public void setWatchPercentage(String watchPercentage) {
        this.watchPercentage = watchPercentage;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * This pair and getlWatchPercentage/setlWatchPercentage read and write one field, so a value
     * set through either spelling is returned by both.
     */
    public String getLWatchPercentage() {
        return lWatchPercentage;
    }

    public void setLWatchPercentage(String lWatchPercentage) {
        this.lWatchPercentage = lWatchPercentage;
    }

    public String getlWatchPercentage() {
        return lWatchPercentage;
    }

    public void setlWatchPercentage(String lWatchPercentage) {
        this.lWatchPercentage = lWatchPercentage;
    }

    /**
     * This pair shares a field with getlWatchTime/setlWatchTime below; each spelling sees what the
     * other writes.
     */
    public String getLWatchTime() {
        return lWatchTime;
    }

    public void setLWatchTime(String lWatchTime) {
        this.lWatchTime = lWatchTime;
    }

    public String getlWatchTime() {
        return lWatchTime;
    }

    public void setlWatchTime(String lWatchTime) {
        this.lWatchTime = lWatchTime;
    }

    /**
     * The R, V and M groups below follow the same rule: each capitalised accessor and its
     * lower-case twin share one field.
     */
    public String getRWatchPercentage() {
        return rWatchPercentage;
    }

    public void setRWatchPercentage(String rWatchPercentage) {
        this.rWatchPercentage = rWatchPercentage;
    }

    public String getrWatchPercentage() {
        return rWatchPercentage;
    }

    public void setrWatchPercentage(String rWatchPercentage) {
        this.rWatchPercentage = rWatchPercentage;
    }

    public String getRWatchTime() {
        return rWatchTime;
    }

    public void setRWatchTime(String rWatchTime) {
        this.rWatchTime = rWatchTime;
    }

    public String getrWatchTime() {
        return rWatchTime;
    }

    public void setrWatchTime(String rWatchTime) {
        this.rWatchTime = rWatchTime;
    }

    public String getVWatchPercentage() {
        return vWatchPercentage;
    }

    public void setVWatchPercentage(String vWatchPercentage) {
        this.vWatchPercentage = vWatchPercentage;
    }

    public String getvWatchPercentage() {
        return vWatchPercentage;
    }

    public void setvWatchPercentage(String vWatchPercentage) {
        this.vWatchPercentage = vWatchPercentage;
    }

    public String getVWatchTime() {
        return vWatchTime;
    }

    public void setVWatchTime(String vWatchTime) {
        this.vWatchTime = vWatchTime;
    }

    public String getvWatchTime() {
        return vWatchTime;
    }

    public void setvWatchTime(String vWatchTime) {
        this.vWatchTime = vWatchTime;
    }

    public String getMWatchPercentage() {
        return mWatchPercentage;
    }

    public void setMWatchPercentage(String mWatchPercentage) {
        this.mWatchPercentage = mWatchPercentage;
    }

    public String getmWatchPercentage() {
        return mWatchPercentage;
    }

    public void setmWatchPercentage(String mWatchPercentage) {
        this.mWatchPercentage = mWatchPercentage;
    }

    public String getMWatchTime() {
        return mWatchTime;
    }

    public void setMWatchTime(String mWatchTime) {
        this.mWatchTime = mWatchTime;
    }

    public String getmWatchTime() {
        return mWatchTime;
    }

    public void setmWatchTime(String mWatchTime) {
        this.mWatchTime = mWatchTime;
    }

    public String getOldDataStatus() {
        return oldDataStatus;
    }

    public void setOldDataStatus(String oldDataStatus) {
        this.oldDataStatus = oldDataStatus;
    }

    /** Download state of the lesson's video, from the download tasks (not stored). */
    @Transient
    private int down_state;
    /** Download state of the lesson's courseware PDF, from the download tasks (not stored). */
    @Transient
    private int pdf_down_state;
    /** The group id of the lesson's download task, and the centre that teaches it (1 and 3 play the next lesson in the class; from the server). Not stored. */
    @Transient
    private String groupId;
    @Transient
    private int center;

    /**
     * groupId has no stored column behind it, so a bean newly built from a row returns null here.
     */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * center has this getter but no setter, so no method of the class writes it; it reads 0 unless
     * the field is filled directly.
     */
    public int getCenter() {
        return center;
    }

    /** Address and local file of the lesson's downloaded courseware PDF, from its download record (not stored). */
    @Transient
    private String pdf_down_url;
    /**
     * pdf_down_url and pdf_file_path are plain Strings with no link to pdfUrl or filePath, so
     * setting one does not change the other.
     */
    @Transient
    private String pdf_file_path;

    public String getPdf_down_url() {
        return pdf_down_url;
    }

    public void setPdf_down_url(String pdf_down_url) {
        this.pdf_down_url = pdf_down_url;
    }

    public String getPdf_file_path() {
        return pdf_file_path;
    }

    public void setPdf_file_path(String pdf_file_path) {
        this.pdf_file_path = pdf_file_path;
    }

    /**
     * Returns 0 for a bean newly built from a row, because the field is not stored; the same holds
     * for getPdf_down_state.
     */
    public int getDown_state() {
        return down_state;
    }

    public void setDown_state(int down_state) {
        this.down_state = down_state;
    }

    public int getPdf_down_state() {
        return pdf_down_state;
    }

    /**
     * Like setDown_state, this changes only this object; nothing is written to the table.
     */
    public void setPdf_down_state(int pdf_down_state) {
        this.pdf_down_state = pdf_down_state;
    }
}
