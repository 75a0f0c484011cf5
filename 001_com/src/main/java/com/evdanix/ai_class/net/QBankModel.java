/*
 * Plain holder of a response status code and a payload of any type T, with a getter and setter for
 * each and a toString that prints both.
 */
package com.evdanix.ai_class.net;

/**
 * 题库服务接口返回的统一结构：status 为 200 表示成功，data 为数据。
 */
public class QBankModel<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "QBankModel{status=" + status + ", data=" + data + "}";
    }
}
