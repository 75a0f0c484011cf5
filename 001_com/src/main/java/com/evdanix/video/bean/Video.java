/*
 * Models course content as one outer aggregate plus three nested ORMLite tables. Video pairs a
 * top-level Course with lists of the package's top-level Chapters and Lecture types. The nested
 * Chapters, Course and Lecture classes map each annotated field to a column of the same name.
 * ORMLite fills the nested classes by setting their fields through reflection, so the getters and
 * setters serve other code and are not on the database path. Rows of the three tables match up
 * only through shared values such as dicCodeId and courseId, since no field is declared as an
 * ORMLite foreign field.
 */
package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Aggregate of one course with its chapters and lectures, mapped as an ORMLite table, although
 * only the course field is persisted; the two lists are plain fields without a column annotation
 * and are never written by ORMLite. Course, chapters and lectures are the greenDAO entities of this package, which
 * VideoListDao stores and reads; the nested classes are the ORMLite-era forms some older callers still name.
 */
@DatabaseTable(tableName = "Video")
public class Video {
    /**
     * Written with its full package name because inside Video the simple name Course resolves to
     * the nested Video.Course declared below, which is a different class; the same holds for the
     * two list types that follow.
     */
    @DatabaseField
    public com.evdanix.video.bean.Course course;
    /**
     * Null after the no-argument constructor; reading it through getChapters instead of directly
     * gives an empty list in place of null.
     */
    public List<com.evdanix.video.bean.Chapters> chapters;
    /**
     * Neither constructor sets this, and getLectures returns it as is, so it stays null until
     * setLectures is called.
     */
    public List<com.evdanix.video.bean.Lecture> lectures;
    /**
     * Returns the field as is, so it is null for a Video built with the no-argument constructor
     * until setCourse runs.
     */
    public com.evdanix.video.bean.Course getCourse() {
        return course;
    }

    /**
     * Stores the caller's reference itself, so later changes to that Course object show through
     * this Video.
     */
    public void setCourse(com.evdanix.video.bean.Course course) {
        this.course = course;
    }

    /**
     * When the field is null this returns a new empty ArrayList on every call without storing it.
     * Elements added to that result are lost, and the next call yields another empty list; attach
     * a list with setChapters for changes to stay. A non-null field is returned itself, so edits
     * to it change this Video.
     */
    public List<com.evdanix.video.bean.Chapters> getChapters() {
        if (chapters==null){
            return new ArrayList();
        }
        return chapters;
    }




    /**
     * Replaces the list reference outright; passing null brings back the empty-list fallback in
     * getChapters.
     */
    public void setChapters(List<com.evdanix.video.bean.Chapters> chapters) {
        this.chapters = chapters;
    }

    /**
     * Can return null, unlike getChapters: a Video from either constructor has no lectures until
     * setLectures is called, so callers that iterate the result must test for null first.
     */
    public List<com.evdanix.video.bean.Lecture> getLectures() {
        return lectures;
    }

    /**
     * Replaces the reference outright; passing null makes getLectures return null again.
     */
    public void setLectures(List<com.evdanix.video.bean.Lecture> lectures) {
        this.lectures = lectures;
    }
    /**
     * Keeps both arguments by reference and leaves lectures null. Example: after new Video(list,
     * course), getChapters() returns list itself and getLectures() returns null.
     */
    public Video(List<com.evdanix.video.bean.Chapters> chapters,com.evdanix.video.bean.Course course) {
        this.chapters = chapters;
        this.course = course;
    }

    /**
     * ORMLite builds row objects through a no-argument constructor, and declaring the two-argument
     * constructor removes Java's implicit one, so without this Video would have none. Every field
     * starts null.
     */
    public Video() {

    }

    /**
     * One chapter row keyed by id. The four columns id, dicCodeId, courseId and chapterOrder carry
     * the same indexName, which ORMLite combines into a single composite index named
     * index_chapters rather than four separate ones. The lectures list has no annotation, so it is
     * never stored and is null for every chapter read back.
     */
    @DatabaseTable(tableName = "Chapters")
    public static class Chapters{
        /**
         * A primary key the caller supplies; nothing generates it. A chapter never given an id
         * keeps the int default 0, so two such chapters share key 0 and a plain create of the
         * second fails on the primary key.
         */
        @DatabaseField(id = true,indexName = "index_chapters")
        public int id;
        @DatabaseField(indexName = "index_chapters")
        public int dicCodeId;
        /**
         * Setting index = true alongside indexName puts the column in the shared index_chapters
         * index rather than in one of its own, because ORMLite uses the given name when both are
         * set.
         */
        @DatabaseField(index=true,indexName="index_chapters")
        public int courseId;

        /**
         * 章节排序
         */
        @DatabaseField(index=true,indexName = "index_chapters")
        public int chapterOrder;
        /**
         * 章节名称
         */
        @DatabaseField
        public String chapterName;
        /**
         * 本章讲数
         */
        @DatabaseField
        public String lectureNum;
        /**
         * 本章简介
         */
        @DatabaseField
        public String chapterDesc;
        /**
         * 本章测试题
         */
        @DatabaseField
        public String questions;

        /**
         * Inside Video the unqualified name Lecture means the nested Video.Lecture. This list
         * therefore holds a different type from Video.lectures, which holds the top-level Lecture,
         * and moving elements between the two needs a conversion. Not a column, so callers fill it
         * after loading.
         */
        public List<Lecture> lectures;

        public int getDicCodeId() {
            return dicCodeId;
        }

        public void setDicCodeId(int dicCodeId) {
            this.dicCodeId = dicCodeId;
        }

        /**
         * The course this chapter belongs to is recorded only as this int; nothing checks that a
         * Course row with it exists.
         */
        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        /**
         * Returns the stored value only; nothing in this class sorts chapters, so callers that
         * show chapters in order sort by this value themselves.
         */
        public int getChapterOrder() {
            return chapterOrder;
        }

        public void setChapterOrder(int chapterOrder) {
            this.chapterOrder = chapterOrder;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        /**
         * The count is a String, so a caller needing a number must parse it and handle null or
         * non-numeric text.
         */
        public String getLectureNum() {
            return lectureNum;
        }

        public void setLectureNum(String lectureNum) {
            this.lectureNum = lectureNum;
        }

        public String getChapterDesc() {
            return chapterDesc;
        }

        public void setChapterDesc(String chapterDesc) {
            this.chapterDesc = chapterDesc;
        }

        public String getQuestions() {
            return questions;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public int getId() {
            return id;
        }

        /**
         * Changing id on an object already stored makes ORMLite address a different row on the
         * next update or delete, since the id selects the row.
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the field itself, which may be null; there is no empty-list fallback like the
         * one in Video.getChapters.
         */
        public List<Lecture> getLectures() {
            return lectures;
        }

        public void setLectures(List<Lecture> lectures) {
            this.lectures = lectures;
        }
    }

    /**
     * One course row keyed by id. Only id and dicCodeId share indexName index_course, forming one
     * composite index over those two columns. Every other annotated field is a plain column named
     * after the field, as none sets columnName. Money and counts mix representations: price and
     * lectureNum are Strings, tempPrice is a float, and studentsNum and scoreNum are ints.
     */
    @DatabaseTable(tableName = "Course")
    public static class Course{
        /**
         * A primary key the caller supplies, not generated; a Course never given one keeps the int
         * default 0.
         */
        @DatabaseField(id = true,indexName = "index_course")
        public int id;
        /**
         * 课程ID
         */
        @DatabaseField(indexName = "index_course")
        public int dicCodeId;
        /**
         * 系列课ID
         */
        @DatabaseField
        public int dicCode;
        /**
         * 系列课1:是系列课 0：否
         */
        @DatabaseField
        public int type;
        /**
         * 分类
         */
        @DatabaseField
        public int level;
        /**
         * 标价
         */
        @DatabaseField
        public String price;
        /**
         * 科目分类
         */
        @DatabaseField
        public  int category ;
        /**
         * 分类名称
         */
        @DatabaseField
        public  String categoryName ;
        /**
         * 课程名称
         */
        @DatabaseField
        public String title ;
        /**
         * 课程名
         */
        @DatabaseField
        public String dicName;
        /**
         * 作者名
         */
        @DatabaseField
        public String authorName;
        /**
         * 课程价格
         */
        @DatabaseField
        public float  tempPrice;
        /**
         * 上架状态
         */
        @DatabaseField
        public int publishState;
        /**
         * 课程邦定字段
         */
        @DatabaseField
        public  String lectureid;
        /**
         * 系列课类型
         */
        @DatabaseField
        public int series;
        /**
         * 系列课缩写
         */
        @DatabaseField
        public String dicShort;
        /**
         * 课程封面
         */
        @DatabaseField
        public String image;
        @DatabaseField
        public String coverUrl;
        /**
         * 下载课程封面
         */
        @DatabaseField
        public String coverUrlDownlaod;
        /**
         * 课程介绍
         */
        @DatabaseField
        public String summary;
        /**
         * 老师id
         */
        @DatabaseField
        public int userid;
        /**
         * 学生数
         */
        @DatabaseField
        public int studentsNum;
        /**
         * 问答配置
         */
        @DatabaseField
        public String qqKey;
        /**
         * 课程得分
         */
        @DatabaseField
        public int score;
        /**
         * 作者头衔
         */
        @DatabaseField
        public String authorHeadline;
        /**
         * 作者头像
         */
        @DatabaseField
        public String authorPic;
        /**
         * 视频ID
         */
        @DatabaseField
        public String videoId;
        /**
         * 课程发布时间
         */
        @DatabaseField
        public String publishTime;
        /**
         * 视频地址
         */
        @DatabaseField
        public String videoUrl;
        /**
         * 分数
         */
        @DatabaseField
        public int scoreNum;
        /**
         * 上线日期
         */
        @DatabaseField
        public String updateDate;
        /**
         * 章数
         */
        @DatabaseField
        public String lectureNum;
        /**
         * 友盟广告条链接
         */
        @DatabaseField
        public String adHref;
        /**
         * 友盟广告条图片
         */
        @DatabaseField
        public String adPicture;
        /**
         * 课程子标题
         */
        @DatabaseField
        public String subtitle;

        /**
         * 课程搜索关键字
         */
        @DatabaseField
        public String keywords;

        /**
         * 课程排序
         */
        @DatabaseField
        public String orderIndex;

        /**
         * 下架时间
         */
        @DatabaseField
        public String publishCancelTime;
        /**
         * 课程建立日期
         */
        @DatabaseField
        public String createDate;
        // 分享
        @DatabaseField
        public String qqTitle;
        // 分享
        @DatabaseField
        public String qqImgUrl;
        // 分享
        @DatabaseField
        public String qqDescribe;
        // 微信分享
        @DatabaseField
        public String weixinImgUrl;
        // 课程前三条，首页推荐
        @DatabaseField
        public String isSelect;
        // 首页排序
        @DatabaseField
        public String sortSummary;

        /**
         * ORMLite names the column after the field, isAllowDownLoad including its is prefix,
         * because no columnName is given; renaming the field would change the column it reads and
         * writes.
         */
        @DatabaseField
        public boolean isAllowDownLoad;

        /**
         * A second download flag, independent of isAllowDownLoad; both default to false and
         * neither setter touches the other.
         */
        @DatabaseField
        public boolean loginOfDownload;

        public boolean isLoginOfDownload() {
            return loginOfDownload;
        }

        public void setLoginOfDownload(boolean loginOfDownload) {
            this.loginOfDownload = loginOfDownload;
        }

        /**
         * Returns the raw field, so a Course on which the setter was never called reports false,
         * the boolean default.
         */
        public boolean isAllowDownLoad() {
            return isAllowDownLoad;
        }

        public void setIsAllowDownLoad(boolean allowDownLoad) {
            isAllowDownLoad = allowDownLoad;
        }

        public String getCoverUrlDownlaod() {
            return coverUrlDownlaod;
        }

        public void setCoverUrlDownlaod(String coverUrlDownlaod) {
            this.coverUrlDownlaod = coverUrlDownlaod;
        }

        public int getDicCodeId() {
            return dicCodeId;
        }

        public void setDicCodeId(int dicCodeId) {
            this.dicCodeId = dicCodeId;
        }

        /**
         * dicCode and dicCodeId are separate int columns; setting one leaves the other unchanged,
         * and only dicCodeId belongs to index_course.
         */
        public int getDicCode() {
            return dicCode;
        }

        public void setDicCode(int dicCode) {
            this.dicCode = dicCode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Kept as text exactly as given; the numeric tempPrice is a separate column and is not
         * derived from this, so the two can differ.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDicName() {
            return dicName;
        }

        public void setDicName(String dicName) {
            this.dicName = dicName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        /**
         * A float, so a decimal amount such as 0.1 is held as the nearest binary value and sums of
         * such values can pick up rounding error; compare with a tolerance rather than ==.
         */
        public float getTempPrice() {
            return tempPrice;
        }

        public void setTempPrice(float tempPrice) {
            this.tempPrice = tempPrice;
        }

        public int getPublishState() {
            return publishState;
        }

        public void setPublishState(int publishState) {
            this.publishState = publishState;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getStudentsNum() {
            return studentsNum;
        }

        public void setStudentsNum(int studentsNum) {
            this.studentsNum = studentsNum;
        }

        public String getQqKey() {
            return qqKey;
        }

        public void setQqKey(String qqKey) {
            this.qqKey = qqKey;
        }

        public int getSeries() {
            return series;
        }

        public void setSeries(int series) {
            this.series = series;
        }

        public String getDicShort() {
            return dicShort;
        }

        public void setDicShort(String dicShort) {
            this.dicShort = dicShort;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getAuthorHeadline() {
            return authorHeadline;
        }

        public void setAuthorHeadline(String authorHeadline) {
            this.authorHeadline = authorHeadline;
        }

        public String getAuthorPic() {
            return authorPic;
        }

        public void setAuthorPic(String authorPic) {
            this.authorPic = authorPic;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getScoreNum() {
            return scoreNum;
        }

        public void setScoreNum(int scoreNum) {
            this.scoreNum = scoreNum;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getLectureNum() {
            return lectureNum;
        }

        public void setLectureNum(String lectureNum) {
            this.lectureNum = lectureNum;
        }

        public String getLectureid() {
            return lectureid;
        }

        public void setLectureid(String lectureid) {
            this.lectureid = lectureid;
        }

        public String getAdHref() {
            return adHref;
        }

        public void setAdHref(String adHref) {
            this.adHref = adHref;
        }

        public String getAdPicture() {
            return adPicture;
        }

        public void setAdPicture(String adPicture) {
            this.adPicture = adPicture;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(String orderIndex) {
            this.orderIndex = orderIndex;
        }

        public String getPublishCancelTime() {
            return publishCancelTime;
        }

        public void setPublishCancelTime(String publishCancelTime) {
            this.publishCancelTime = publishCancelTime;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getQqTitle() {
            return qqTitle;
        }

        public void setQqTitle(String qqTitle) {
            this.qqTitle = qqTitle;
        }

        public String getQqImgUrl() {
            return qqImgUrl;
        }

        public void setQqImgUrl(String qqImgUrl) {
            this.qqImgUrl = qqImgUrl;
        }

        public String getQqDescribe() {
            return qqDescribe;
        }

        public void setQqDescribe(String qqDescribe) {
            this.qqDescribe = qqDescribe;
        }

        public String getWeixinImgUrl() {
            return weixinImgUrl;
        }

        public void setWeixinImgUrl(String weixinImgUrl) {
            this.weixinImgUrl = weixinImgUrl;
        }

        /**
         * The field is a String rather than a boolean, so callers compare its text themselves; a
         * Course never given a value returns null.
         */
        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getSortSummary() {
            return sortSummary;
        }

        public void setSortSummary(String sortSummary) {
            this.sortSummary = sortSummary;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * One lecture row keyed by id. The six fields id, dicCodeId, userId, courseId, chapterId and
     * videoId share indexName index_lecture, forming one composite index. items is the only field
     * without an annotation, so it never reaches the database. Several fields have no accessor and
     * are reached through the public field only: lectureDesc, lectureContentType, lectureVideoUrl,
     * lectureMaterialUrl, videoOtherUrl, lecturePptPagenum and quizNum.
     */
    @DatabaseTable(tableName = "Lecture")
    public static class Lecture{
        /**
         * id
         */
        @DatabaseField(id = true,indexName = "index_lecture")
        public int id;
        /**
         * 课程ID
         */
        @DatabaseField(indexName = "index_lecture")
        public int dicCodeId;
        /**
         * 用户id
         */
        @DatabaseField(indexName = "index_lecture")
        public int userId;
        /**
         * 章ID
         */
        @DatabaseField(indexName = "index_lecture")
        public int courseId;
        /**
         * 节ID
         */
        @DatabaseField(indexName = "index_lecture")
        public int chapterId;
        /**
         * 视频id
         */
        @DatabaseField(indexName = "index_lecture")
        public String videoId;
        /**
         * 节名称
         */
        @DatabaseField
        public String lectureName;
        /**
         * 0：未学习 1：学习中 2：已学习
         */
        @DatabaseField
        public int studyState;
        /**
         * 0 没有老师问答试卷，1有老师问答试卷
         */
        @DatabaseField
        public int lectureType;
        /**
         * 试卷list
         */
        public List items;
        /**
         * 在线视频地址
         */
        @DatabaseField
        public String videoUrl;
        /**
         * 视频大小
         */
        @DatabaseField
        public String videoSize;
        /**
         * 视频时长
         */
        @DatabaseField
        public String videoLength;
        /**
         * ppt地址
         */
        @DatabaseField
        public String pptUrl;
        /**
         * 便于排序
         */
        @DatabaseField
        public int lectureOrder;
        /**
         * lectureDesc
         */
        @DatabaseField
        public String lectureDesc;
        /**
         * 视频类型 热门、速递、直播、视频、音频、文档
         */
        @DatabaseField
        public int lectureContentType;
        /**
         * lectureVideoUrl
         */
        @DatabaseField
        public String lectureVideoUrl;
        /**
         * lecturePptUrl
         */
        @DatabaseField
        public String lecturePptUrl;
        /**
         * lectureConverswfUrl
         */
        @DatabaseField
        public String lectureConverswfUrl;
        /**
         * lectureMaterialUrl
         */
        @DatabaseField
        public String lectureMaterialUrl;
        /**
         * fileTitle
         */
        @DatabaseField
        public String fileTitle;
        /**
         * videoOtherUrl
         */
        @DatabaseField
        public String videoOtherUrl;
        /**
         * lecturePptPagenum
         */
        @DatabaseField
        public String lecturePptPagenum;
        /**
         * quizNum
         */
        @DatabaseField
        public String quizNum;
        /**
         * studyNum
         */
        @DatabaseField
        public int studyNum;
        /**
         * converFailNum
         */
        @DatabaseField
        public String converFailNum;
        /**
         * converTime
         */
        @DatabaseField
        public String converTime;
        /**
         * lsUuId
         */
        @DatabaseField
        public String lsUuId;
        /**
         * lsVideoId
         */
        @DatabaseField
        public String lsVideoId;
        /**
         * ccvideoID
         */
        @DatabaseField
        public String ccVideoId;
        /**
         * 发布时间
         */
        @DatabaseField
        public String publishDate;
        /**
         * 0：免费 1：收费
         */
        @DatabaseField
        public int costType;

        /**
         * Private, unlike most fields here, so outside code reaches it only through its getter and
         * setter; ORMLite still reads and writes it, as it accesses fields through reflection
         * regardless of visibility.
         */
        @DatabaseField
        private String lectureHandoutsUrl;

        /**
         * Also private, and a column of its own apart from lectureType and lectureContentType;
         * getType and setType are the only access path from outside the class.
         */
        @DatabaseField
        private int type;

        /**
         * 断点
         */
        @DatabaseField
        public long videoPosition;

        /**
         * One of several video identifiers on a lecture, along with videoId, lsVideoId and lsUuId;
         * each is its own column, and setting one leaves the others as they were.
         */
        public String getCcVideoId() {
            return ccVideoId;
        }

        public void setCcVideoId(String ccVideoId) {
            this.ccVideoId = ccVideoId;
        }

        /**
         * Reads progress, which is declared just below its accessors; Java resolves field names
         * across the whole class body, so the order does not matter. A lecture never given a value
         * reports 0.
         */
        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
        @DatabaseField
        public int progress;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDicCodeId() {
            return dicCodeId;
        }

        public void setDicCodeId(int dicCodeId) {
            this.dicCodeId = dicCodeId;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Reads publishState, which is also declared after its accessors; an unset lecture reports
         * 0.
         */
        public int getPublishState() {
            return publishState;
        }

        public void setPublishState(int publishState) {
            this.publishState = publishState;
        }

        /**
         * 0：未上架 1：已上架
         */
        @DatabaseField
        public int publishState;

        /**
         * chapterId, courseId and dicCodeId are independent ints; nothing here checks that they
         * point at existing rows.
         */
        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public String getLectureName() {
            return lectureName;
        }

        public void setLectureName(String lectureName) {
            this.lectureName = lectureName;
        }

        /**
         * videoId is a String column and part of the composite index_lecture, unlike ccVideoId and
         * lsVideoId.
         */
        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getPptUrl() {
            return pptUrl;
        }

        public void setPptUrl(String pptUrl) {
            this.pptUrl = pptUrl;
        }

        public int getStudyState() {
            return studyState;
        }

        public void setStudyState(int studyState) {
            this.studyState = studyState;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Length is kept as a String, as is videoSize, so any arithmetic on either needs the
         * caller to parse it first.
         */
        public String getVideoLength() {
            return videoLength;
        }

        public void setVideoLength(String videoLength) {
            this.videoLength = videoLength;
        }

        public String getLecturePptUrl() {
            return lecturePptUrl;
        }

        public void setLecturePptUrl(String lecturePptUrl) {
            this.lecturePptUrl = lecturePptUrl;
        }

        /**
         * A String, so callers needing the count as a number parse it and handle null.
         */
        public String getConverFailNum() {
            return converFailNum;
        }

        public void setConverFailNum(String converFailNum) {
            this.converFailNum = converFailNum;
        }

        public int getLectureType() {
            return lectureType;
        }

        public void setLectureType(int lectureType) {
            this.lectureType = lectureType;
        }

        /**
         * A raw List, so callers cast each element themselves. items carries no annotation, so for
         * a lecture read from the database this returns null until setItems is called.
         */
        public List getItems() {
            return items;
        }

        public void setItems(List items) {
            this.items = items;
        }

        /**
         * An int ordering key; as with chapterOrder, nothing in this class sorts by it.
         */
        public int getLectureOrder() {
            return lectureOrder;
        }

        public void setLectureOrder(int lectureOrder) {
            this.lectureOrder = lectureOrder;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(int studyNum) {
            this.studyNum = studyNum;
        }

        public String getVideoSize() {
            return videoSize;
        }

        public void setVideoSize(String videoSize) {
            this.videoSize = videoSize;
        }

        public int getCostType() {
            return costType;
        }

        public void setCostType(int costType) {
            this.costType = costType;
        }


        public String getFileTitle() {
            return fileTitle;
        }

        public void setFileTitle(String fileTitle) {
            this.fileTitle = fileTitle;
        }

        public String getLectureConverswfUrl() {
            return lectureConverswfUrl;
        }

        public void setLectureConverswfUrl(String lectureConverswfUrl) {
            this.lectureConverswfUrl = lectureConverswfUrl;
        }

        public String getConverTime() {
            return converTime;
        }

        public void setConverTime(String converTime) {
            this.converTime = converTime;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getLsVideoId() {
            return lsVideoId;
        }

        public void setLsVideoId(String lsVideoId) {
            this.lsVideoId = lsVideoId;
        }

        public String getLsUuId() {
            return lsUuId;
        }

        public void setLsUuId(String lsUuId) {
            this.lsUuId = lsUuId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLectureHandoutsUrl() {
            return lectureHandoutsUrl;
        }

        public void setLectureHandoutsUrl(String lectureHandoutsUrl) {
            this.lectureHandoutsUrl = lectureHandoutsUrl;
        }

        /**
         * Annotated, unlike items, so a saved position comes back with the row; a new lecture
         * starts at 0.
         */
        public long getVideoPosition() {
            return videoPosition;
        }

        public void setVideoPosition(long videoPosition) {
            this.videoPosition = videoPosition;
        }
    }
}
