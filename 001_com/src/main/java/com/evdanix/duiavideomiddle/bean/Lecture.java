/*
 * Holds one lecture section record as a plain mutable bean. It carries server-side data (course,
 * chapter, user, publish state, video, PPT and handout addresses) and local-only state for
 * downloads, playback progress, locking and selection. Values enter through the no-argument
 * constructor plus setters, through the 39-argument constructor, or by assigning the public fields
 * directly. No method computes, converts or validates anything, so a value comes back out exactly
 * as it was stored. Two fields, type and lectureHandoutsUrl, are private and can be reached only
 * through their accessors or the full constructor.
 */
package com.evdanix.duiavideomiddle.bean;

import java.util.List;

/**
 * 直播课小节列表实体
 */

public class Lecture {
    /**
     * Unlike id through downState below, this field carries no not-persisted note. The full
     * constructor fills it from its fileTitle argument.
     */
    public String fileTitle;
    /**
     * 此属性不ORM
     */
    public long id;
    /**
     * subId==0数据库所有字段基本都为0或为空字符串
     * 此属性不ORM
     */
    public String subId = "0";
    /**
     * 此属性不ORM
     */
    public long downposition;
    /**
     * 此属性不ORM
     */
    public long downvideolength;
    /**
     * 此属性不ORM
     */
    public String downPath;
    /**
     * 0为未下载，1为等待下载，2为下载中，3为下载完成
     * 此属性不ORM
     */
    public String downState = "0";
    /**
     * 控制小节是否可播放  0：不可播放  1：可播放
     */
    public int lock=0;
    /**
     * 混合播放-播放时长
     */
    public int timeProgress;
    /**
     * 是否已经学完（已完成：true）
     */
    public boolean isFinish;
    /**
     * 点播-调整attr为false
     */
    public boolean isCheck;

    /**
     * Neither constructor sets this list, and it has no getter or setter. It stays null until a
     * caller assigns the public field directly.
     */
    public List<Object> items;

    /**
     * Each accessor from here on only reads or writes its field, with no null, range or format
     * check. For example, a getter for a String such as ccVideoId returns null until something
     * stores a value.
     */
    public String getCcVideoId() {
        return ccVideoId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getConverFailNum() {
        return converFailNum;
    }

    public String getConverTime() {
        return converTime;
    }

    public int getCostType() {
        return costType;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getDicCodeId() {
        return dicCodeId;
    }

    /**
     * Returns the download state as a String code, not an int. It is "0" (not downloaded) unless a
     * setter or the full constructor replaced it, so callers must compare strings.
     */
    public String getDownState() {
        return downState;
    }

    /**
     * Defaults to 0 and, like downvideolength, is only ever copied, never derived. The full
     * constructor does not take this value, so only setDownposition or direct assignment changes
     * it.
     */
    public long getDownposition() {
        return downposition;
    }

    public long getDownvideolength() {
        return downvideolength;
    }

    public String getExamPoints() {
        return examPoints;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    /**
     * Set only by setId or by the full constructor's id argument. The no-argument constructor
     * leaves it at 0.
     */
    public long getId() {
        return id;
    }

    public int getLectureContentType() {
        return lectureContentType;
    }

    public String getLectureConverswfUrl() {
        return lectureConverswfUrl;
    }

    public String getLectureDesc() {
        return lectureDesc;
    }

    public String getLectureHandoutsUrl() {
        return lectureHandoutsUrl;
    }

    public String getLectureMaterialUrl() {
        return lectureMaterialUrl;
    }

    public String getLectureName() {
        return lectureName;
    }

    public int getLectureOrder() {
        return lectureOrder;
    }

    public String getLecturePptPagenum() {
        return lecturePptPagenum;
    }

    public String getLecturePptUrl() {
        return lecturePptUrl;
    }

    public int getLectureType() {
        return lectureType;
    }

    public String getLectureVideoUrl() {
        return lectureVideoUrl;
    }

    /**
     * Defaults to 0, which the field note reads as not playable. Neither constructor takes a lock
     * value, so only setLock or direct assignment can make the section playable.
     */
    public int getLock() {
        return lock;
    }

    public String getLsUuId() {
        return lsUuId;
    }

    public String getLsVideoId() {
        return lsVideoId;
    }

    public String getPptUrl() {
        return pptUrl;
    }

    public int getProgress() {
        return progress;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getPublishState() {
        return publishState;
    }

    public String getQuizNum() {
        return quizNum;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public int getStudyState() {
        return studyState;
    }

    /**
     * Defaults to the string "0", which per the field note marks a row whose database fields are
     * mostly 0 or empty. Neither constructor sets it.
     */
    public String getSubId() {
        return subId;
    }

    /**
     * Play time for mixed playback, held as an int. It is separate from the long videoPosition and
     * from progress, and it is not covered by the full constructor.
     */
    public int getTimeProgress() {
        return timeProgress;
    }

    /**
     * Exposes the private type field, so outside code can read it only here. The int is stored as
     * given; values outside the codes listed at the field are not rejected.
     */
    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getVideoOtherUrl() {
        return videoOtherUrl;
    }

    /**
     * Playback position as a long, set either through setVideoPosition or by the full
     * constructor's videoPosition argument.
     */
    public long getVideoPosition() {
        return videoPosition;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Bean-style getter for the boolean field isCheck. Paired with setCheck, it forms a property
     * named check rather than isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCcVideoId(String ccVideoId) {
        this.ccVideoId = ccVideoId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * The parameter is named check, but the assignment targets the field isCheck, so no this
     * qualifier is needed.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setConverFailNum(String converFailNum) {
        this.converFailNum = converFailNum;
    }

    public void setConverTime(String converTime) {
        this.converTime = converTime;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDicCodeId(int dicCodeId) {
        this.dicCodeId = dicCodeId;
    }

    /**
     * Any String is accepted, including null or codes outside 0 to 3. Code that switches on
     * downState must handle such values itself.
     */
    public void setDownState(String downState) {
        this.downState = downState;
    }

    public void setDownposition(long downposition) {
        this.downposition = downposition;
    }

    public void setDownvideolength(long downvideolength) {
        this.downvideolength = downvideolength;
    }

    public void setExamPoints(String examPoints) {
        this.examPoints = examPoints;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLectureContentType(int lectureContentType) {
        this.lectureContentType = lectureContentType;
    }

    public void setLectureConverswfUrl(String lectureConverswfUrl) {
        this.lectureConverswfUrl = lectureConverswfUrl;
    }

    public void setLectureDesc(String lectureDesc) {
        this.lectureDesc = lectureDesc;
    }

    public void setLectureHandoutsUrl(String lectureHandoutsUrl) {
        this.lectureHandoutsUrl = lectureHandoutsUrl;
    }

    public void setLectureMaterialUrl(String lectureMaterialUrl) {
        this.lectureMaterialUrl = lectureMaterialUrl;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public void setLectureOrder(int lectureOrder) {
        this.lectureOrder = lectureOrder;
    }

    public void setLecturePptPagenum(String lecturePptPagenum) {
        this.lecturePptPagenum = lecturePptPagenum;
    }

    public void setLecturePptUrl(String lecturePptUrl) {
        this.lecturePptUrl = lecturePptUrl;
    }

    public void setLectureType(int lectureType) {
        this.lectureType = lectureType;
    }

    public void setLectureVideoUrl(String lectureVideoUrl) {
        this.lectureVideoUrl = lectureVideoUrl;
    }

    /**
     * Stores the int unchanged. A value other than 0 or 1 is kept as given, and only the caller
     * decides how to treat it.
     */
    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setLsUuId(String lsUuId) {
        this.lsUuId = lsUuId;
    }

    public void setLsVideoId(String lsVideoId) {
        this.lsVideoId = lsVideoId;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublishState(int publishState) {
        this.publishState = publishState;
    }

    public void setQuizNum(String quizNum) {
        this.quizNum = quizNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public void setStudyState(int studyState) {
        this.studyState = studyState;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    /**
     * Sets only the mixed-playback duration. The progress field and videoPosition are left
     * untouched.
     */
    public void setTimeProgress(int timeProgress) {
        this.timeProgress = timeProgress;
    }

    /**
     * The only way besides the full constructor to change the private type field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public void setVideoOtherUrl(String videoOtherUrl) {
        this.videoOtherUrl = videoOtherUrl;
    }

    public void setVideoPosition(long videoPosition) {
        this.videoPosition = videoPosition;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * These fields are declared after the accessors that use them. Java resolves field names for
     * the whole class body, so this declaration order has no effect on behaviour.
     */
    public int dicCodeId;
    //课程id
    public int courseId;
    //用户id
    public int userId;
    //发布状态1是草稿2是已发布3已过期
    public int publishState;
    //章id
    public int chapterId;
    //课的名称
    public String lectureName;
    //视频ossid
    public String videoId;
    //ppt地址
    public String pptUrl;
    //是否观看过
    public int studyState;
    //视频地址
    public String videoUrl;
    //课程时长
    public String videoLength;
    //录屏转试失败次数
    public String converFailNum;
    //大分类 (1 网络公开课 2 VIP班 3 计划班)
    public int lectureType;
    //课程排序
    public int lectureOrder;
    //study_num学习人数
    public int studyNum;
    // 课件大小
    public String videoSize;
    //VIP
    public int costType;
    //(0.视频 1直播 2直播2 3lecviva)
    private int type;
    //混合视频保留字段
    private String lectureHandoutsUrl;
    //混合视频保留字段
    public int progress;
    //cc视频id
    public String ccVideoId;
    //ld回放-播放位置
    public long videoPosition;
    //是否带领学
    public int lectureContentType;
    //记录带领学的开课时间
    public String lectureDesc;
    //后端录屏课多页ppt-地址
    public String lecturePptUrl;
    //后端录屏课多页ppt-页数
    public String lecturePptPagenum;
    //卡慧数
    public String quizNum;
    //讲义地址
    public String lectureMaterialUrl;
    //视频地址
    public String lectureVideoUrl;
    //其他视频地址
    public String videoOtherUrl;
    //转化后的视频地址
    public String lectureConverswfUrl;
    //转化耗时
    public String converTime;
    //直播时间
    public String publishDate;
    //直播回放视频id
    public String lsVideoId;
    //直播回放Uuid
    public String lsUuId;
    //考试重点
    public String examPoints;

    /**
     * Leaves every field at its declared or language default: subId and downState at "0", lock at
     * 0, booleans false, other numbers 0 and references null. The object is then filled through
     * setters or direct assignment.
     */
    public Lecture() {
    }

    /**
     * Copies its 39 arguments positionally, in an order that differs from the field declaration
     * order. Many arguments share the types int, String or long, so swapping two of them still
     * compiles. It does not touch subId, downposition, downvideolength, downPath, lock,
     * timeProgress, isFinish, isCheck or items, which keep their defaults.
     */
    public Lecture(int dicCodeId, int courseId, int userId, int publishState, int chapterId, String lectureName, String videoId, String pptUrl, int studyState, String videoUrl, String videoLength, String lecturePptUrl, String converFailNum, int lectureType, int lectureOrder, int studyNum, String videoSize, int costType, int lectureContentType, String lectureDesc, String lectureMaterialUrl, String lectureVideoUrl, String lecturePptPagenum, String videoOtherUrl, String quizNum, long videoPosition, String fileTitle, String lectureConverswfUrl, String converTime, String publishDate, String lsVideoId, String lsUuId, long id, int type, String lectureHandoutsUrl, int progress, String ccVideoId, String downState, String examPoints) {
        this.dicCodeId = dicCodeId;
        this.courseId = courseId;
        this.userId = userId;
        this.publishState = publishState;
        this.chapterId = chapterId;
        this.lectureName = lectureName;
        this.videoId = videoId;
        this.pptUrl = pptUrl;
        this.studyState = studyState;
        this.videoUrl = videoUrl;
        this.videoLength = videoLength;
        this.lecturePptUrl = lecturePptUrl;
        this.converFailNum = converFailNum;
        this.lectureType = lectureType;
        this.lectureOrder = lectureOrder;
        this.studyNum = studyNum;
        this.videoSize = videoSize;
        this.costType = costType;
        this.lectureContentType = lectureContentType;
        this.lectureDesc = lectureDesc;
        this.lectureMaterialUrl = lectureMaterialUrl;
        this.lectureVideoUrl = lectureVideoUrl;
        this.lecturePptPagenum = lecturePptPagenum;
        this.videoOtherUrl = videoOtherUrl;
        this.quizNum = quizNum;
        // The long videoPosition sits between the String arguments quizNum and fileTitle. Because
        // of its type, it is the one argument in that run that cannot be swapped with a neighbour
        // by mistake.
        this.videoPosition = videoPosition;
        this.fileTitle = fileTitle;
        this.lectureConverswfUrl = lectureConverswfUrl;
        this.converTime = converTime;
        this.publishDate = publishDate;
        this.lsVideoId = lsVideoId;
        this.lsUuId = lsUuId;
        // id is the only long argument besides videoPosition, so a mistaken int argument here
        // would still widen silently.
        this.id = id;
        // The private type field is assigned only here and in setType.
        this.type = type;
        this.lectureHandoutsUrl = lectureHandoutsUrl;
        this.progress = progress;
        this.ccVideoId = ccVideoId;
        // This replaces the "0" default with the argument. Passing null leaves downState null, and
        // comparisons made on it afterwards must allow for that.
        this.downState = downState;
        // examPoints is the last argument and is stored unchanged.
        this.examPoints = examPoints;
    }
}
