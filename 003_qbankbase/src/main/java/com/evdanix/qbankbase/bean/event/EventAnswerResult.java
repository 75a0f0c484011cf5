/*
 * Carries an answer's event code and title id, both 0 until set.
 */
package com.evdanix.qbankbase.bean.event;

public class EventAnswerResult {
    public int eventCode = 0;
    public int titleId = 0;

    public EventAnswerResult() {
    }

    public EventAnswerResult(int eventCode, int titleId) {
        this.eventCode = eventCode;
        this.titleId = titleId;
    }
}
