/*
 * Item in the downloading list: a download task plus the flag that marks it as selected while the
 * list is edited.
 */
package com.evdanix.duiavideomiddle.bean;

import com.evdanix.textdown.DownTaskEntity;

/**
 * 下载中列表的一项：下载任务（DownTaskEntity）加上编辑时是否选中。
 */
public class DownloadTask extends DownTaskEntity {

    private boolean check;

    public boolean getCheck() {
        return check;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
