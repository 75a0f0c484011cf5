/*
 * Immutable: the constructor fixes the flag and afterwards it is only read back.
 */
package com.evdanix.onlineconfig.bean;

/**
 * 内测弹窗的结果（粘性事件）：isInternal 为用户参加了内测。
 */
public class OnlineEvent {

    private final boolean isInternal;

    public OnlineEvent(boolean isInternal) {
        this.isInternal = isInternal;
    }

    public boolean isInternal() {
        return isInternal;
    }
}
