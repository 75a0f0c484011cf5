/*
 * Extends OpenLive with one extra integer, redpackNotice, exposed through a getter and setter.
 */
package com.evdanix.bang.ui.home.bean;

import com.evdanix.openlive.bean.OpenLive;

public class LiveBean extends OpenLive {
    private int redpackNotice;

    public int getRedpackNotice() {
        return redpackNotice;
    }

    public void setRedpackNotice(int redpackNotice) {
        this.redpackNotice = redpackNotice;
    }
}
