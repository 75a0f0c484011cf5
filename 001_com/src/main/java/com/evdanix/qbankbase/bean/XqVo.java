package com.evdanix.qbankbase.bean;

/**
 * Written for the study-planet page (QbankXqActivity): one planet of a group, its paper number
 * ("a"), name ("b"), state ("c": 2 in progress, answered by the paper the user is doing, "f"), the
 * user's score ("e", 0 to 100, which gives its stars). Whether it can be opened is the page's own
 * reckoning (canDo), not the server's.
 */
public class XqVo {

    private String a;
    private String b;
    private int c;
    private int e;
    private String f;
    private Boolean canDo = false;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public int getC() {
        return c;
    }

    public int getE() {
        return e;
    }

    public String getF() {
        return f;
    }

    public Boolean getCanDo() {
        return canDo;
    }

    public Boolean isCanDo() {
        return canDo;
    }

    public void setCanDo(Boolean canDo) {
        this.canDo = canDo;
    }
}
