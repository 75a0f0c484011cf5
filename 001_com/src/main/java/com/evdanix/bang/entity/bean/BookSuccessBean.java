package com.evdanix.bang.entity.bean;

/**
 * RxBus event of a finished booking; the study tab reloads its data when it tells success.
 */
public class BookSuccessBean {

    private boolean success;

    public BookSuccessBean(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
