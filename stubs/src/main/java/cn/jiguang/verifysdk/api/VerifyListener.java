// Stand-in for JVerification (JiGuang one-key login) (cn.jiguang.verifysdk.api.VerifyListener): the result of a login
// (code 6000 with the login token on success).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
