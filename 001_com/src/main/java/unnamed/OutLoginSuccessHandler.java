package unnamed;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * What the app does for a logout besides its events (PersonalInfoActivity's log-off), the counterpart of
 * LoginSuccessHandler: the crash reports stop carrying the user who signed out.
 */
public class OutLoginSuccessHandler {

    public void onOutLoginSuccess(Context context) {
        CrashReport.setUserId(String.valueOf(UserInfoHelper.getUserId()));
    }
}
