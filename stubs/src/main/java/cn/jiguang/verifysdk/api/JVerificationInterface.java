// Stand-in for JVerification (JiGuang one-key login) (cn.jiguang.verifysdk.api.JVerificationInterface;
// the SDK is not served here): one-key login is never available here. checkVerifyEnable is false,
// and init, preLogin, loginAuth and dismissLoginAuthActivity report failure (code -1) on the main
// thread, so the app falls back to its other logins.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    private static final int UNAVAILABLE = -1;
    private static final String MESSAGE = "JVerification is not available";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(UNAVAILABLE, MESSAGE);
                }
            }
        });
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(UNAVAILABLE, MESSAGE);
                }
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(UNAVAILABLE, MESSAGE, null);
                }
            }
        });
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(UNAVAILABLE, MESSAGE);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
