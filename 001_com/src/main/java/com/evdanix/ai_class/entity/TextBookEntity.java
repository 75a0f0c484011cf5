/*
 * A greenDAO table row for TEXT_BOOK_ENTITY, with DAO columns that follow these fields. The
 * primary key is the server's own textbook id rather than a generated one, so storing a book again
 * with the same id reaches the same row.
 */
package com.evdanix.ai_class.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A textbook of a class type as the server lists it, cached so the list shows offline.
 */
@Entity(nameInDb = "TEXT_BOOK_ENTITY")
public class TextBookEntity {

    /**
     * A primitive long, so the key can never be null; an unset id holds 0.
     */
    @Id
    private long id; // textbook id from the server
    private String title;
    private String chiefEditor;
    private String coverUrl;
    private String fileUrl;
    private int packId;
    /**
     * A String flag: test it with "1".equals(courseUnlock), which treats null as not locked.
     */
    private String courseUnlock; // "1" locked until shared
    /**
     * This is also a String while packId is an int; filter cached rows by this value to get the
     * list for one class type.
     */
    private String classesTypeId; // class type the list was fetched for
    private String skuId;
    /**
     * An int with two meaningful values; a row built without setting it has 0, which is neither.
     */
    private int readStatus; // 1 downloaded, 2 not

    public TextBookEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public String getCourseUnlock() {
        return courseUnlock;
    }

    public void setCourseUnlock(String courseUnlock) {
        this.courseUnlock = courseUnlock;
    }

    public String getClassesTypeId() {
        return classesTypeId;
    }

    public void setClassesTypeId(String classesTypeId) {
        this.classesTypeId = classesTypeId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

}
