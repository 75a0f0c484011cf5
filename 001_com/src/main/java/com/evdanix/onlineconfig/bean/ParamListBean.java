/*
 * Mutable string pair with no checks; the key or value stays null until set, and two instances are
 * equal only by reference.
 */
package com.evdanix.onlineconfig.bean;

/**
 * 一个在线参数。
 */
public class ParamListBean {

    private String paramKey;
    private String paramValue;

    public String getParamKey() {
        return paramKey;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
