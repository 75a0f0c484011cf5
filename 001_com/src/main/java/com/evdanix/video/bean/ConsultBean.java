package com.evdanix.video.bean;

/**
 * The consultation count of a course (HttpServer's getConsult), shown on the play page's function panel.
 */
public class ConsultBean {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
