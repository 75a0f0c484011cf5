/*
 * Maps one chapter paper row to the ChapterList table through xUtils column annotations, with
 * field names matching column names exactly, including sku_id and diffculty_level as spelled.
 * Instances come either from the empty constructor, filled through the setters, or from the
 * twelve-argument constructor, which sets every column at once. toString renders all twelve fields
 * for logging and quotes the String ones.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 
 * @ClassName: ChapterList
 * @Description: 章节列表的信息
 * 
 */
@Table(name = "ChapterList")
public class ChapterList {
    @Column(column = "paper_id")
    private int paper_id;
    @Column(column = "sku_id")
    private int sku_id;
    @Column(column = "subject")
    private String subject;
    @Column(column = "subject_code")
    private int subject_code;
    @Column(column = "chapter_code")
    private int chapter_code;
    @Column(column = "chapter_name")
    private String chapter_name;
    @Column(column = "chapter_status")
    private int chapter_status;
    @Column(column = "paper_name")
    private String paper_name;
    @Column(column = "updator_username")
    private String updator_username;

    /**
     * Leaves the ints at 0, get_score at 0.0 and the Strings at null until the setters run.
     */
    public ChapterList() {
    }

    /**
     * Parameters follow column order, with status, get_score and diffculty_level last, matching
     * where those fields are declared at the end of the class. Swapping two arguments of the same
     * type, such as subject_code and chapter_code, compiles without complaint and stores each
     * value in the other's column.
     */
    public ChapterList(int paper_id, int sku_id, String subject, int subject_code, int chapter_code,
                       String chapter_name, int chapter_status, String paper_name, String updator_username,
                       int status, double get_score, int diffculty_level) {
        this.paper_id = paper_id;
        this.sku_id = sku_id;
        this.subject = subject;
        this.subject_code = subject_code;
        this.chapter_code = chapter_code;
        this.chapter_name = chapter_name;
        this.chapter_status = chapter_status;
        this.paper_name = paper_name;
        this.updator_username = updator_username;
        this.status = status;
        this.get_score = get_score;
        this.diffculty_level = diffculty_level;
    }

    /**
     * String fields are wrapped in single quotes, so a null subject appears as 'null' while
     * numeric fields print bare.
     */
    @Override
    public String toString() {
        return "ChapterList{" +
                "paper_id=" + paper_id +
                ", sku_id=" + sku_id +
                ", subject='" + subject + '\'' +
                ", subject_code=" + subject_code +
                ", chapter_code=" + chapter_code +
                ", chapter_name='" + chapter_name + '\'' +
                ", chapter_status=" + chapter_status +
                ", paper_name='" + paper_name + '\'' +
                ", updator_username='" + updator_username + '\'' +
                ", status=" + status +
                ", get_score=" + get_score +
                ", diffculty_level=" + diffculty_level +
                '}';
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(int subject_code) {
        this.subject_code = subject_code;
    }

    public int getChapter_code() {
        return chapter_code;
    }

    public void setChapter_code(int chapter_code) {
        this.chapter_code = chapter_code;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public int getChapter_status() {
        return chapter_status;
    }

    public void setChapter_status(int chapter_status) {
        this.chapter_status = chapter_status;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getUpdator_username() {
        return updator_username;
    }

    public void setUpdator_username(String updator_username) {
        this.updator_username = updator_username;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * get_score is a double, so a fractional score such as 7.5 is kept as is and toString prints
     * it as 7.5.
     */
    public double getGet_score() {
        return get_score;
    }

    public void setGet_score(double get_score) {
        this.get_score = get_score;
    }

    public int getDiffculty_level() {
        return diffculty_level;
    }

    public void setDiffculty_level(int diffculty_level) {
        this.diffculty_level = diffculty_level;
    }
    /**
     * These three columns are declared after the accessors but are mapped like the others, and the
     * full constructor sets them.
     */
    @Column(column = "status")
    private int status;
    @Column(column = "get_score")
    private double get_score;
    @Column(column = "diffculty_level")
    private int diffculty_level;
}
