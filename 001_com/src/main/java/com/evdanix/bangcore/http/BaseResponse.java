/*
 * Holds one parsed reply; it has no setters, so fields start at their defaults, and a reply
 * without state reads as 0, which isOk treats as success.
 */
package com.evdanix.bangcore.http;

/**
 * 接口返回：state 为 0 表示成功，stateInfo 为说明，resInfo 为数据。
 */
public class BaseResponse<T> {

    private int state;
    private String stateInfo;
    private T resInfo;

    public boolean isOk() {
        return state == 0;
    }

    public int getState() {
        return state;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public T getResInfo() {
        return resInfo;
    }
}
