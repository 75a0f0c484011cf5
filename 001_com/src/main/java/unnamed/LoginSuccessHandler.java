package unnamed;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * What the app does for a login besides its events: the crash reports carry the signed-in user
 * from then on (the delegate's Bugly set-up attaches the user only when one is signed in at start).
 */
public class LoginSuccessHandler {

    public void onLoginSuccess(Context context) {
        if (UserInfoHelper.isLogin()) {
            CrashReport.setUserId(String.valueOf(UserInfoHelper.getUserId()));
        }
    }
}
