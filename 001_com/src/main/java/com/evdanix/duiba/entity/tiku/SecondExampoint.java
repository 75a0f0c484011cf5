/*
 * Maps one row of the second_exampoint table through xUtils annotations, holding an exam point's
 * ids, parent id, name, owner, sku and subject data, plus two further numbers. The eight-argument
 * constructor fills the descriptive columns, while id and diffculty_level are set only through
 * setters. SecondExampointLianTiModle extends this class, so any field added here also becomes a
 * field of that subclass.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 知识点 二级考点
 *
 */
@Table(name = "second_exampoint")
public class SecondExampoint {

    /**
     * The column name keeps the spelling diffculty_level, so queries must use that exact string;
     * the constructor never sets it, so it stays 0 until setDiffculty_level runs.
     */
    @Column(column = "diffculty_level")
    private int diffculty_level;

    @Column(column = "id")
    private int id;

    @Column(column = "exampoint_id")
    private int exampoint_id;

    @Column(column = "exampoint_parentid")
    private int exampoint_parentid;

    @Column(column = "exampoint_name")
    private String exampoint_name;

    @Column(column = "userid")
    private int userid;

    @Column(column = "sku_id")
    private int sku_id;

    /**
     * subject and subject_code are stored separately, one as text and one as a number, and setting
     * one does not update the other.
     */
    @Column(column = "subject")
    private String subject;

    @Column(column = "subject_code")
    private int subject_code;

    @Column(column = "diamond_number")
    private int diamond_number;

    public SecondExampoint() {
    }

    /**
     * Takes eight of the ten columns, so id and diffculty_level keep their default of 0 and must
     * be set afterwards when needed.
     */
    public SecondExampoint( int exampoint_id, int exampoint_parentid, String exampoint_name, int userid, int sku_id, String subject, int subject_code, int diamond_number) {
        this.exampoint_id = exampoint_id;
        this.exampoint_parentid = exampoint_parentid;
        this.exampoint_name = exampoint_name;
        this.userid = userid;
        this.sku_id = sku_id;
        this.subject = subject;
        this.subject_code = subject_code;
        this.diamond_number = diamond_number;
    }

    /**
     * Prints all ten fields in an order that differs from the declarations, with id first and
     * diffculty_level near the end.
     */
    @Override
    public String toString() {
        return "SecondExampoint{" +
                "id=" + id +
                ", exampoint_id=" + exampoint_id +
                ", exampoint_parentid=" + exampoint_parentid +
                ", exampoint_name='" + exampoint_name + '\'' +
                ", userid=" + userid +
                ", sku_id=" + sku_id +
                ", subject='" + subject + '\'' +
                ", subject_code=" + subject_code +
                ", diffculty_level=" + diffculty_level +
                ", diamond_number=" + diamond_number +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExampoint_id() {
        return exampoint_id;
    }

    public void setExampoint_id(int exampoint_id) {
        this.exampoint_id = exampoint_id;
    }

    public int getExampoint_parentid() {
        return exampoint_parentid;
    }

    public void setExampoint_parentid(int exampoint_parentid) {
        this.exampoint_parentid = exampoint_parentid;
    }

    public String getExampoint_name() {
        return exampoint_name;
    }

    public void setExampoint_name(String exampoint_name) {
        this.exampoint_name = exampoint_name;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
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

    public int getDiffculty_level() {
        return diffculty_level;
    }

    public void setDiffculty_level(int diffculty_level) {
        this.diffculty_level = diffculty_level;
    }

    public int getDiamond_number() {
        return diamond_number;
    }

    public void setDiamond_number(int diamond_number) {
        this.diamond_number = diamond_number;
    }
}
