/*
 * Holds the status part of an API response as plain getters and setters. ThrowableExt attaches one
 * to a failed request's Throwable, and ApiObserver checks state against success.
 */
package com.evdanix.duiba.base_core.http;

/**
 * 接口返回的状态部分：state 为 0（ResponseCode.STATE_SUCCESS）表示成功，stateInfo 为说明。
 */
public class BaseModleNoinfo {

    private int state;
    private String stateInfo;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }
}
