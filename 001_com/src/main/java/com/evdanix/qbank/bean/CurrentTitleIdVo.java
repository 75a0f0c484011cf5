package com.evdanix.qbank.bean;

/**
 * Sticky EventBus event: the id of the title the answer pager moved to, for the material pager
 * to follow.
 */
public class CurrentTitleIdVo {

    private long titleId;

    public CurrentTitleIdVo(long titleId) {
        this.titleId = titleId;
    }

    public long getTitleId() {
        return titleId;
    }
}
