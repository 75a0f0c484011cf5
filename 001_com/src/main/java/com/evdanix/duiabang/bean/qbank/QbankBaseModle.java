package com.evdanix.duiabang.bean.qbank;

/**
 * The question bank server's answer: its data (for the subject list a {@link QbankASList} of
 * {@link QbankSubject}s).
 */
public class QbankBaseModle<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
