/*
 * Subclass of WapLoginFree that adds one int, xnNum, read and written through its two accessors.
 */
package com.evdanix.video.bean;

import pay.freelogin.WapLoginFree;

public class VideoWapLoginFree extends WapLoginFree {
    public int getXnNum() {
        return xnNum;
    }

    public void setXnNum(int xnNum) {
        this.xnNum = xnNum;
    }

    private int xnNum;
}
