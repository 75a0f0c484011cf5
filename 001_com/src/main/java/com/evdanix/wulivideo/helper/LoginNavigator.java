package com.evdanix.wulivideo.helper;

import com.evdanix.duiba.base_core.global.config.UserHelper;
import unnamed.AppContextHolder5;

/** Opens the app's login page from the T-speak pages, with the scene and position it is counted under. */
public class LoginNavigator {

    public static void goLogin(String crmScene, String crmPosition) {
        UserHelper.INSTANCE.startDuiaLoginActivity(AppContextHolder5.context(), crmScene, crmPosition, null);
    }
}
