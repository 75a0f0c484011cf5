package unnamed;

import android.content.Context;

import com.evdanix.duiba.base_core.api.logupload.LogUpLoadApi;
import com.evdanix.logupload.UpLoadLog;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

/**
 * Sends the app's logs with the user's feedback (the side menu's feedback and the live room's
 * feedback action): the log upload is set up for this app's log folder, then the log, the
 * preferences and the databases go up in one zip named after the user.
 */
public class LogUploader {

    public void upLoadLog(Context context) {
        LogUpLoadApi.INSTANCE.init(context);
        // No database list: the zip takes the whole databases folder.
        UpLoadLog.getInstance().uploadLogToOss(null, userName());
    }

    private static String userName() {
        LoginUserInfoHelper helper = LoginUserInfoHelper.getInstance();
        if (helper.isLogin()) {
            return String.valueOf(helper.getUserId());
        }
        return "nologin";
    }
}
