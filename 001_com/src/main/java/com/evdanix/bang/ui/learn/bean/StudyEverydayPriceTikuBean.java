package com.evdanix.bang.ui.learn.bean;

/**
 * 每日一练的题库试卷（服务端字段名为单字母）：a 试卷 id，c 考试 id，d 试卷名，g 作答状态（"100" 为已交卷），h 用户试卷 id，k 已完成人数。
 */
public class StudyEverydayPriceTikuBean {

    private long a;
    private int c;
    private String d;
    private String g;
    private long h;
    private int k;

    public long getA() {
        return a;
    }

    public int getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getG() {
        return g;
    }

    public long getH() {
        return h;
    }

    public int getK() {
        return k;
    }
}
