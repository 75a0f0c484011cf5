package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * 下载中页面之间的 EventBus 事件，state 表示动作（编辑、完成、全选、取消全选等）。
 */
public class DownloadingEventBean {

    private int state;
    // The tab the event is meant for (CacheEventQf); 0 when the sender names none.
    private int source;

    public DownloadingEventBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
