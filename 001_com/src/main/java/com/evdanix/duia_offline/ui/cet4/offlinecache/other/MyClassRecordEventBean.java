/*
 * Carries one int action code that cannot change after construction; subscribers read it with
 * getState.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * 离线缓存页面之间的 EventBus 事件，state 表示动作（编辑、完成、全选、取消全选等）。
 */
public class MyClassRecordEventBean {

    private int state;

    public MyClassRecordEventBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
