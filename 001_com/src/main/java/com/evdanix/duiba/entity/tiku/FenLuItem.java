/*
 * Holds one bookkeeping entry line as a plain in-memory value: an id, a direction string, a
 * subject name, an amount and a free-text info field, read and written only through getters and
 * setters, with no database mapping.
 */
package com.evdanix.duiba.entity.tiku;

/**
 * 分录
 *
 */
public class FenLuItem {
    private  int id;//分录id

    private String fenlu_info;//分录信息

    private  String jieDai;//借贷情况

    private  String subjectName;//科目名称

    private double money;//金额

    public String getFenlu_info() {
        return fenlu_info;
    }

    public void setFenlu_info(String fenlu_info) {
        this.fenlu_info = fenlu_info;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJieDai() {
        return jieDai;
    }

    public void setJieDai(String jieDai) {
        this.jieDai = jieDai;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * The four-argument constructor leaves fenlu_info null, so callers that need it must call
     * setFenlu_info afterwards.
     */
    public FenLuItem(int id, String jieDai, String subjectName, double money) {
        this.id = id;
        this.jieDai = jieDai;
        this.subjectName = subjectName;
        this.money = money;
    }

    public FenLuItem() {
    }

    /**
     * fenlu_info is left out of this string, so two items that differ only in it print the same.
     */
    @Override
    public String toString() {
        return "FenLuItem{" +
                "id=" + id +
                ", jieDai='" + jieDai + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", money=" + money +
                '}';
    }
}
