/*
 * Wraps one ClassShortInfo for posting; the constructor keeps the reference as given and the
 * getter returns it unchanged.
 */
package com.evdanix.ai_class.event;

import com.evdanix.ai_class.entity.ClassShortInfo;

/**
 * 班期短信息到达后发出，作业页据此显示分享解锁。
 */
public class ShareSaleLockViewEvent {

    private ClassShortInfo classDateInfo;

    public ShareSaleLockViewEvent(ClassShortInfo classDateInfo) {
        this.classDateInfo = classDateInfo;
    }

    public ClassShortInfo getClassDateInfo() {
        return classDateInfo;
    }
}
