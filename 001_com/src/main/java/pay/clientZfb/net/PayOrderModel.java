/*
 * Generic response envelope in which code carries the status and getData the payload, whose type
 * the caller picks; toString prints both for logs.
 */
package pay.clientZfb.net;

import java.io.Serializable;

/**
 * 下单接口返回的结构：code 为 200 表示成功，data 为数据。
 */
public class PayOrderModel<T> implements Serializable {

    public int code;
    private T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PayOrderModel{code=" + code + ", data=" + data + '}';
    }
}
