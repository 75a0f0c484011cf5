// Stand-in for the LeCloud SDK's ResultJson (com.lecloud.base.net.json.ResultJson; the SDK's binary is not served here): the parsed result
// of a response, as the SDK's parsers hand it to their callbacks.
package com.lecloud.base.net.json;

public class ResultJson<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
