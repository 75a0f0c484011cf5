package com.evdanix.qbank_transfer.bean;

/**
 * Sticky EventBus event telling the question-bank home what to do: type 1 reload for the current
 * subject, 2 scroll to the top, 3 re-read the consultant switch.
 */
public class QbankHomePageStateChangeEventVo {
    private int type;

    public QbankHomePageStateChangeEventVo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
