package com.evdanix.qbank.bean;

/**
 * Sticky EventBus event from the answer video page: the seconds it was in the foreground.
 */
public class QbankVideoTimerEvent {

    private int senconds;

    public QbankVideoTimerEvent(int senconds) {
        this.senconds = senconds;
    }

    public int getSenconds() {
        return senconds;
    }
}
