package com.evdanix.bang.ui.home.bean;

/**
 * 关注公众号/小程序接口的返回：code 为 200 表示成功，data 为结果（公众号 id 或是否已关注）。
 */
public class WXUserNew<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
