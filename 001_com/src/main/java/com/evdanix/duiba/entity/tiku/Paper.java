/*
 * Maps one row of the ti_paper table through xUtils annotations, and instances can also be passed
 * around by Java serialization. Each field is tied to the column string in its @Column, which is
 * not always the field name, so the Java name and the stored name can change independently.
 * Objects are filled either by the twenty-argument constructor or by the default constructor plus
 * setters, and are read back through getters. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding or changing fields stops older serialized instances from
 * being read back.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 试卷model
 *
 */
@Table(name = "ti_paper")
public class Paper implements Serializable{

    /**
     * name starts as an empty string, so a default-constructed Paper returns "" rather than null
     * from getName; passing null to the constructor or to setName still stores null.
     */
    @Column(column = "name")
    private String name = "";

    @Column(column = "id")
    @NoAutoIncrement
    private int id;

    @Column(column = "type")
    private int type;

    @Column(column = "sku_code")
    private int sku_code;

    @Column(column = "subject_code")
    private int subject_code;

    @Column(column = "chapter_code")
    private int chapter_code;

    @Column(column = "status")
    private int status;

    /**
     * updateTime, checkTime, start_time and answer_time are stored as raw strings, and nothing
     * here parses or checks their format, so every caller must use the same format.
     */
    @Column(column = "update_time")
    private String updateTime;

    /**
     * updator and checker are kept as numbers, while their display names live separately in
     * updatorUserName and checkerUserName; setting one does not update the other.
     */
    @Column(column = "updator")
    private int updator;

    @Column(column = "checker")
    private int checker;

    @Column(column = "check_time")
    private String checkTime;

    @Column(column = "updator_username")
    private String updatorUserName;

    @Column(column = "checker_username")
    private String checkerUserName;

    /**
     * totalcount is the only boxed numeric field, so it can be null, unlike the int columns, which
     * default to 0, and it must be checked before unboxing into an int.
     */
    @Column(column = "totalcount")
    private Integer totalcount;

    @Column(column = "start_time")
    private String start_time;

    @Column(column = "duiba_group_id")
    private int duiba_group_id;

    /**
     * answer_date is an int while answer_time is a string, so the two are stored in different
     * forms, and this class never combines them.
     */
    @Column(column = "answer_date")
    private int answer_date;

    @Column(column = "answer_time")
    private String answer_time;

    @Column(column = "paper_order")
    private int paper_order;

    @Column(column = "total_score")
    private int total_score;

    public Paper() {
    }

    /**
     * The arguments start with id and then name, which is the reverse of the field order, and most
     * neighbouring arguments are int, so swapping two of them still compiles; check each position
     * against this signature when calling.
     */
    public Paper(int id, String name, int type, int sku_code, int subject_code, int chapter_code, int status, String updateTime, int updator, int checker, String checkTime, String updatorUserName, String checkerUserName, Integer totalcount, String start_time, int duiba_group_id, int answer_date, String answer_time, int paper_order, int total_score) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.sku_code = sku_code;
        this.subject_code = subject_code;
        this.chapter_code = chapter_code;
        this.status = status;
        this.updateTime = updateTime;
        this.updator = updator;
        this.checker = checker;
        this.checkTime = checkTime;
        this.updatorUserName = updatorUserName;
        this.checkerUserName = checkerUserName;
        this.totalcount = totalcount;
        this.start_time = start_time;
        this.duiba_group_id = duiba_group_id;
        this.answer_date = answer_date;
        this.answer_time = answer_time;
        this.paper_order = paper_order;
        this.total_score = total_score;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSku_code() {
        return sku_code;
    }

    public void setSku_code(int sku_code) {
        this.sku_code = sku_code;
    }

    public int getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(int subject_code) {
        this.subject_code = subject_code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUpdator() {
        return updator;
    }

    public void setUpdator(int updator) {
        this.updator = updator;
    }

    public int getChecker() {
        return checker;
    }

    public void setChecker(int checker) {
        this.checker = checker;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getUpdatorUserName() {
        return updatorUserName;
    }

    public void setUpdatorUserName(String updatorUserName) {
        this.updatorUserName = updatorUserName;
    }

    public String getCheckerUserName() {
        return checkerUserName;
    }

    public void setCheckerUserName(String checkerUserName) {
        this.checkerUserName = checkerUserName;
    }

    public Integer getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(Integer totalcount) {
        this.totalcount = totalcount;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getDuiba_group_id() {
        return duiba_group_id;
    }

    public void setDuiba_group_id(int duiba_group_id) {
        this.duiba_group_id = duiba_group_id;
    }

    public int getAnswer_date() {
        return answer_date;
    }

    public void setAnswer_date(int answer_date) {
        this.answer_date = answer_date;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public int getPaper_order() {
        return paper_order;
    }

    public void setPaper_order(int paper_order) {
        this.paper_order = paper_order;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getChapter_code() {
        return chapter_code;
    }

    public void setChapter_code(int chapter_code) {
        this.chapter_code = chapter_code;
    }

    /**
     * String fields are wrapped in single quotes and numbers are not, and a null string prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "Paper{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", sku_code=" + sku_code +
                ", subject_code=" + subject_code +
                ", chapter_code=" + chapter_code +
                ", status=" + status +
                ", updateTime='" + updateTime + '\'' +
                ", updator=" + updator +
                ", checker=" + checker +
                ", checkTime='" + checkTime + '\'' +
                ", updatorUserName='" + updatorUserName + '\'' +
                ", checkerUserName='" + checkerUserName + '\'' +
                ", totalcount=" + totalcount +
                ", start_time='" + start_time + '\'' +
                ", duiba_group_id=" + duiba_group_id +
                ", answer_date=" + answer_date +
                ", answer_time='" + answer_time + '\'' +
                ", paper_order=" + paper_order +
                ", total_score=" + total_score +
                '}';
    }
}
