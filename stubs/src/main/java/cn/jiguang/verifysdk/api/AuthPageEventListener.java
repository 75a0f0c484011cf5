// Stand-in for JVerification (JiGuang one-key login) (cn.jiguang.verifysdk.api.AuthPageEventListener): events of the
// SDK's login page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {

    public abstract void onEvent(int cmd, String msg);
}
