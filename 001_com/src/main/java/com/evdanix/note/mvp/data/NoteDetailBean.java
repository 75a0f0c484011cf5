/*
 * Serializable holder for one note: its id, owning notebook, book name and cover URL, page number,
 * content, excerpt and excerpt type, and update time. Each constructor fills a different subset of
 * these fields. Fields that a constructor does not set keep their defaults: 0 for numbers and null
 * for strings. The one exception is pageNo, which starts at -1. Every field also has a plain
 * getter and setter.
 */
package com.evdanix.note.mvp.data;

import java.io.Serializable;

/**
 * 单个笔记的详细信息
 */
public class NoteDetailBean implements Serializable {
    /**
     * Only the seven-argument constructor and setId set the id, so it stays 0 for every other
     * constructor.
     */
    private long id;
    /**笔记本ID*/
    private long noteBookId;
    /**摘录创建的笔记名称或是笔记本名称*/
    private String bookName;
    /**书本的图片地址*/
    private String picUrl;
    /**当前记录的页数*/
    private int pageNo = -1;
    /**记录的内容*/
    private String content;
    /**摘录内容*/
    private String digest;
    /**标记*/
    private int digestType;
    /**笔记本摘录的更新时间*/
    private long updateTime;
    
    /**
     * Leaves every field at its default, so pageNo is -1 and all other fields are 0 or null.
     */
    public NoteDetailBean() {
    }
    
    /**
     * Sets only the picture, page and content, so both ids stay 0 and the excerpt fields stay
     * empty.
     */
    public NoteDetailBean(String picUrl, int pageNo, String content) {
        this.picUrl = picUrl;
        this.pageNo = pageNo;
        this.content = content;
    }
    
    /**
     * Fills everything except noteBookId and updateTime, which stay 0.
     */
    public NoteDetailBean(long id, String bookName, String picUrl, int pageNo, String content, String digest, int digestType) {
        this.id = id;
        this.bookName = bookName;
        this.picUrl = picUrl;
        this.pageNo = pageNo;
        this.content = content;
        this.digest = digest;
        this.digestType = digestType;
    }
    
    /**
     * Used at notebook level: pageNo stays -1 and content and digest stay null.
     */
    public NoteDetailBean(long noteBookId, String bookName, String picUrl,int digestType) {
        this.noteBookId = noteBookId;
        this.bookName = bookName;
        this.picUrl = picUrl;
        this.digestType = digestType;
    }
    
    /**
     * Like the four-argument form, but digestType also stays 0.
     */
    public NoteDetailBean(long noteBookId, String bookName, String picUrl) {
        this.noteBookId = noteBookId;
        this.bookName = bookName;
        this.picUrl = picUrl;
    }
    
    /**
     * Like the four-argument form, but also sets the excerpt text.
     */
    public NoteDetailBean(long noteBookId, String bookName, String picUrl, String digest,int digestType) {
        this.noteBookId = noteBookId;
        this.bookName = bookName;
        this.picUrl = picUrl;
        this.digest = digest;
        this.digestType = digestType;
    }
    
    public String getBookName() {
        return bookName;
    }
    
    public String getContent() {
        return content;
    }
    
    public String getDigest() {
        return digest;
    }
    
    public int getDigestType() {
        return digestType;
    }
    
    public long getId() {
        return id;
    }
    
    public long getNoteBookId() {
        return noteBookId;
    }
    
    public int getPageNo() {
        return pageNo;
    }
    
    public String getPicUrl() {
        return picUrl;
    }
    
    /**
     * No constructor sets this value. It is 0 unless setUpdateTime is called.
     */
    public long getUpdateTime() {
        return updateTime;
    }
    
    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setDigest(String digest) {
        this.digest = digest;
    }
    
    public void setDigestType(int digestType) {
        this.digestType = digestType;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    public void setNoteBookId(long noteBookId) {
        this.noteBookId = noteBookId;
    }
    
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
    
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    
    @Override
    public String toString() {
        // Prints all nine fields, but not in declaration order: updateTime comes before bookName.
        return "NoteDetailBean{" +
                "id=" + id +
                ", noteBookId=" + noteBookId +
                ", picUrl='" + picUrl + '\'' +
                ", pageNo=" + pageNo +
                ", content='" + content + '\'' +
                ", updateTime=" + updateTime +
                ", bookName='" + bookName + '\'' +
                ", digest='" + digest + '\'' +
                ", digestType=" + digestType +
                '}';
    }
}
