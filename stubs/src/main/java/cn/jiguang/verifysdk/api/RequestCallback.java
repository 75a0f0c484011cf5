// Stand-in for JVerification (JiGuang one-key login) (cn.jiguang.verifysdk.api.RequestCallback; the SDK is not served
// here): the result of an SDK call.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T result);
}
