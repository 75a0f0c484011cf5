/*
 * A greenDAO entity: its fields map to columns, the annotations give the table name and key, and
 * the class holds no logic beyond getters and setters. Its one transient field carries a download
 * callback that lives only in memory. A task read back from the database therefore has no listener
 * until one is set again.
 */
package com.evdanix.textdown.download.courseware;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import unnamed.DownloadListener2;

/**
 * One courseware / textbook download task, stored in table TEXT_DOWN_TASK_INFO (see TextDownTaskInfoDao,
 * whose column order the full constructor follows). stateInte is the task state; readLength and
 * countLength the bytes read and the file size. The listener is not stored.
 */
@Entity(nameInDb = "TEXT_DOWN_TASK_INFO")
public class TextDownTaskInfo {
    /**
     * With autoincrement, a task saved with a null id gets the next id from the database, and
     * greenDAO writes that id back into this field.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Primitive numeric fields start at 0 on a new object and can never be null; only the boxed id
     * and skuId can.
     */
    private long courseId;
    private int classtype;
    private int classId;
    private String classname;
    private String classImg;
    private String downUrl;
    private int downType;
    private String chapterName;
    private int chapterOrder;
    private String courseName;
    private String courseOrder;
    private String filepath;
    /**
     * An int starting at 0, so an unset page and a stored 0 look the same.
     */
    private int currentReadPageNum;
    private String title;
    private String chiefEditor;
    private String coverUrl;
    private long countLength;
    private long readLength;
    private int stateInte;
    /**
     * Boxed, so a task without a SKU can store null here while the other numbers fall back to 0.
     */
    private Long skuId;
    private String skuName;
    /**
     * Free text stored as it is given; nothing in this class parses it.
     */
    private String customJson;
    @Transient
    private DownloadListener2 listener;

    /**
     * Used when the fields are filled through the setters; every field starts at null or 0.
     */
    public TextDownTaskInfo() {
    }

    /**
     * Takes every stored field, the listener excepted. Swapping two neighbouring parameters of the
     * same type, such as classname and classImg, still compiles but stores the values in the wrong
     * columns.
     */
    public TextDownTaskInfo(Long id,
            long courseId,
            int classtype,
            int classId,
            String classname,
            String classImg,
            String downUrl,
            int downType,
            String chapterName,
            int chapterOrder,
            String courseName,
            String courseOrder,
            String filepath,
            int currentReadPageNum,
            String title,
            String chiefEditor,
            String coverUrl,
            long countLength,
            long readLength,
            int stateInte,
            Long skuId,
            String skuName,
            String customJson) {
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
        this.currentReadPageNum = currentReadPageNum;
        this.title = title;
        this.chiefEditor = chiefEditor;
        this.coverUrl = coverUrl;
        this.countLength = countLength;
        this.readLength = readLength;
        this.stateInte = stateInte;
        this.skuId = skuId;
        this.skuName = skuName;
        this.customJson = customJson;
    }

    public Long getId() {
        return id;
    }

    /**
     * greenDAO also sets this after an insert, when the database assigns the key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public int getClasstype() {
        return classtype;
    }

    public void setClasstype(int classtype) {
        this.classtype = classtype;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseOrder() {
        return courseOrder;
    }

    public void setCourseOrder(String courseOrder) {
        this.courseOrder = courseOrder;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getCurrentReadPageNum() {
        return currentReadPageNum;
    }

    public void setCurrentReadPageNum(int currentReadPageNum) {
        this.currentReadPageNum = currentReadPageNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChiefEditor() {
        return chiefEditor;
    }

    public void setChiefEditor(String chiefEditor) {
        this.chiefEditor = chiefEditor;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public int getStateInte() {
        return stateInte;
    }

    /**
     * Changes only this object; the table sees the new state only when the task is saved again.
     */
    public void setStateInte(int stateInte) {
        this.stateInte = stateInte;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getCustomJson() {
        return customJson;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    public DownloadListener2 getListener() {
        return listener;
    }

    /**
     * Not stored; it must be set again on every instance loaded from the database.
     */
    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }
}
