/*
 * Generic, serializable holder for one response envelope: a numeric state, a message and a payload
 * of type T, which BaseObserver reads to choose between success and failure. toString prints all
 * three fields for logging.
 */
package com.evdanix.tool_core.net;

import java.io.Serializable;

/**
 * 接口返回的统一结构：state 为 0 表示成功，stateInfo 为说明，resInfo 为数据。
 */
public class BaseModel<T> implements Serializable {

    private int state;
    private String stateInfo;
    private T resInfo;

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

    public T getResInfo() {
        return resInfo;
    }

    public void setResInfo(T resInfo) {
        this.resInfo = resInfo;
    }

    @Override
    public String toString() {
        return "BaseModel{state=" + state + ", stateInfo='" + stateInfo + "', resInfo=" + resInfo + '}';
    }
}
