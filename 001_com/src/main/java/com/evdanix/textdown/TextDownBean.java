/*
 * Mutable record for a downloadable document, holding class, course and chapter labels, file
 * location, reading-progress page numbers, title, chief editor, cover, and read and total lengths.
 * It can be built empty, from a TextDownTaskInfo, or with an all-arguments constructor; chapterId
 * and chapterNameSource are set only through their setters. equals and hashCode are not
 * overridden, so two beans compare by identity and toString serves only for printing.
 */
package com.evdanix.textdown;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

public class TextDownBean {

    /**
     * Boxed Long that stays null unless it is set through the all-arguments constructor or setId;
     * the info constructor does not copy one.
     */
    private Long id;
    private long courseId;
    private int classtype;
    private int classId;
    private String classname;
    private String classImg;
    //下载文件的url
    private String downUrl;
    //下载类型
    private int downType;
    private String chapterName;
    private int chapterOrder;
    private String courseName;
    /**
     * courseOrder is held as a String, unlike the int chapterOrder beside it, and is copied as a
     * String from the info object.
     */
    private String courseOrder;
    private String filepath;
    /**
     * Page numbers are stored exactly as the setters and constructor give them; nothing here ties
     * maxReadPageNum or lastReadPageNum to totalPageNum.
     */
    private int maxReadPageNum;//最大阅读页码
    private int lastReadPageNum;//最后一次阅读的页码
    private int totalPageNum;//总页数
    private String title;//显示标题
    private String chiefEditor;//主编
    private String coverUrl;//封面
    private int onCheck; // 是否选中
    private int downState;
    private int packId;
    /**
     * countLength, readLength and skuId are boxed and may be null; unboxing one into a long, for
     * example to divide readLength by countLength, throws NullPointerException when it is null.
     */
    private Long countLength;//总长度
    private Long readLength;//已读长度
    private Long skuId;
    private String skuName;
    private String customJson;

    /**
     * Neither filled constructor sets it, so it stays 0 until setChapterId is called;
     * chapterNameSource likewise stays null until its setter runs.
     */
    private int chapterId;
    private String chapterNameSource;

    public TextDownBean() {
    }

    /**
     * With a null info nothing is copied and the bean keeps its zero and null defaults, downState
     * included. Otherwise it copies the course, class, chapter, file, title, cover, length and sku
     * fields. id, the three page numbers, onCheck, packId, chapterId and chapterNameSource are not
     * copied and stay at their defaults.
     */
    public TextDownBean(TextDownTaskInfo info) {
        if (info != null) {
            this.courseId = info.getCourseId();
            this.classtype = info.getClasstype();
            this.classId = info.getClassId();
            this.classname = info.getClassname();
            this.classImg = info.getClassImg();
            this.downUrl = info.getDownUrl();
            this.downType = info.getDownType();
            this.chapterName = info.getChapterName();
            this.chapterOrder = info.getChapterOrder();
            this.courseName = info.getCourseName();
            this.courseOrder = info.getCourseOrder();
            this.filepath = info.getFilepath();
            this.title = info.getTitle();
            this.chiefEditor = info.getChiefEditor();
            this.coverUrl = info.getCoverUrl();
            // downState is set to the constant 1 rather than copied from info.
            this.downState = 1;
            this.countLength = info.getCountLength();
            this.readLength = info.getReadLength();
            this.skuId = info.getSkuId();
            this.skuName = info.getSkuName();
            this.customJson = info.getCustomJson();
        }
    }

    /**
     * Takes 27 values by position and sets every field except chapterId and chapterNameSource,
     * which keep 0 and null. Neighbouring parameters often share a type, such as the run of int
     * page numbers or the Long lengths and skuId, so swapping two of them still compiles and
     * stores the values in the wrong fields.
     */
    public TextDownBean(Long id, long courseId, int classtype, int classId, String classname, String classImg, String downUrl, int downType, String chapterName, int chapterOrder, String courseName, String courseOrder, String filepath, int maxReadPageNum, int lastReadPageNum, int totalPageNum, String title, String chiefEditor, String coverUrl, int onCheck, int downState, int packId, Long countLength, Long readLength, Long skuId, String skuName, String customJson) {
        this.id = id;
        this.courseId = courseId;
        this.classtype = classtype;
        this.classId = classId;
        this.classname = classname;
        this.classImg = classImg;
        this.downUrl = downUrl;
        this.downType = downType;
        this.chapterName = chapterName;
        this.chapterOrder = chapterOrder;
        this.courseName = courseName;
        this.courseOrder = courseOrder;
        this.filepath = filepath;
        this.maxReadPageNum = maxReadPageNum;
        this.lastReadPageNum = lastReadPageNum;
        this.totalPageNum = totalPageNum;
        this.title = title;
        this.chiefEditor = chiefEditor;
        this.coverUrl = coverUrl;
        this.onCheck = onCheck;
        this.downState = downState;
        this.packId = packId;
        this.countLength = countLength;
        this.readLength = readLength;
        this.skuId = skuId;
        this.skuName = skuName;
        this.customJson = customJson;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterNameSource() {
        return chapterNameSource;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public String getChiefEditor() {
        return chiefEditor;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassImg() {
        return classImg;
    }

    public String getClassname() {
        return classname;
    }

    public int getClasstype() {
        return classtype;
    }

    public Long getCountLength() {
        return countLength;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseOrder() {
        return courseOrder;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCustomJson() {
        return customJson;
    }

    public int getDownState() {
        return downState;
    }

    public int getDownType() {
        return downType;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getFilepath() {
        return filepath;
    }

    public Long getId() {
        return id;
    }

    public int getLastReadPageNum() {
        return lastReadPageNum;
    }

    public int getMaxReadPageNum() {
        return maxReadPageNum;
    }

    public int getOnCheck() {
        return onCheck;
    }

    public int getPackId() {
        return packId;
    }

    public Long getReadLength() {
        return readLength;
    }

    public Long getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterNameSource(String chapterNameSource) {
        this.chapterNameSource = chapterNameSource;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public void setChiefEditor(String chiefEditor) {
        this.chiefEditor = chiefEditor;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setClasstype(int classtype) {
        this.classtype = classtype;
    }

    public void setCountLength(Long countLength) {
        this.countLength = countLength;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseOrder(String courseOrder) {
        this.courseOrder = courseOrder;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastReadPageNum(int lastReadPageNum) {
        this.lastReadPageNum = lastReadPageNum;
    }

    public void setMaxReadPageNum(int maxReadPageNum) {
        this.maxReadPageNum = maxReadPageNum;
    }

    public void setOnCheck(int onCheck) {
        this.onCheck = onCheck;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public void setReadLength(Long readLength) {
        this.readLength = readLength;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    @Override
    public String toString() {
        // skuId is printed inside quotes although it is a Long, so a null skuId appears as 'null'
        // and a value such as 5 as '5'.
        return "TextDownBean{" +
                "chapterId=" + chapterId +
                ", chapterNameSource='" + chapterNameSource + '\'' +
                ", id=" + id +
                ", courseId=" + courseId +
                ", classtype=" + classtype +
                ", classId=" + classId +
                ", classname='" + classname + '\'' +
                ", classImg='" + classImg + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", downType=" + downType +
                ", chapterName='" + chapterName + '\'' +
                ", chapterOrder=" + chapterOrder +
                ", courseName='" + courseName + '\'' +
                ", courseOrder='" + courseOrder + '\'' +
                ", filepath='" + filepath + '\'' +
                ", maxReadPageNum=" + maxReadPageNum +
                ", lastReadPageNum=" + lastReadPageNum +
                ", totalPageNum=" + totalPageNum +
                ", title='" + title + '\'' +
                ", chiefEditor='" + chiefEditor + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", onCheck=" + onCheck +
                ", downState=" + downState +
                ", packId=" + packId +
                ", countLength=" + countLength +
                ", readLength=" + readLength +
                ", skuId='" + skuId + '\'' +
                ", skuName='" + skuName + '\'' +
                ", customJson='" + customJson + '\'' +
                '}';
    }
}
