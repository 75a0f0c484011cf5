// Stand-in for JVerification (JiGuang one-key login) (cn.jiguang.verifysdk.api.PreLoginListener): the result of
// fetching the phone number ahead of login.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {

    void onResult(int code, String message);
}
