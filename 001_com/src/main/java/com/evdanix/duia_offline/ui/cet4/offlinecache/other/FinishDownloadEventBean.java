/*
 * Carries one int action code, fixed in the constructor and read with getState.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * 已下载页面收到的 EventBus 事件，state 表示离线缓存页发来的动作。
 */
public class FinishDownloadEventBean {

    private int state;

    public FinishDownloadEventBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
