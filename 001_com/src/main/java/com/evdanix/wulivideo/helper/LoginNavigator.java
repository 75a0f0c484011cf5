package com.evdanix.wulivideo.helper;

import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.tool_core.helper.AppContextHelper;

/** Opens the app's login page from the T-speak pages, with the scene and position it is counted under. */
public class LoginNavigator {

    public static void goLogin(String crmScene, String crmPosition) {
        UserHelper.INSTANCE.startDuiaLoginActivity(AppContextHelper.context(), crmScene, crmPosition, null);
    }
}
