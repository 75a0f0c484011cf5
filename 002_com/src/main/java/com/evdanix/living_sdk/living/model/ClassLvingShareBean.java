package com.evdanix.living_sdk.living.model;

import com.evdanix.living_sdk.core.waplogin.WapLoginFree;
import com.evdanix.living_sdk.core.waplogin.WapLoginFreeUser;
import com.evdanix.living_sdk.living.api.Constants;
import com.evdanix.living_sdk.living.api.Encrypt;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.google.gson.Gson;

/**
 * The two query values of the class share save (sso mobile/autoLogin/?u=...&amp;p=...): u the
 * logged-in user, p the save-share page (urlType 26, as IntentUtils.getSaveLiving names it) for
 * the class; each JSON DES-encrypted with the live SDK's key.
 */
public class ClassLvingShareBean {

    public static String getClassLivingU() {
        int id = LVDataTransfer.getInstance().getLvData().userID;
        String password = LVDataTransfer.getInstance().getLvData().userPassWord;
        WapLoginFreeUser user = password == null || password.isEmpty()
                ? new WapLoginFreeUser(0, "", "") : new WapLoginFreeUser(id, password, "");
        return Encrypt.encryptBasedDes(new Gson().toJson(user), Constants.DES_KEY);
    }

    public static String getClassLivingP(String classId, String scheduleId, String courseId) {
        WapLoginFree page = new WapLoginFree();
        page.setUrlType("26");
        page.setAppType(1);
        page.setClassId(classId);
        page.setScheduleId(scheduleId);
        page.setCourseId(courseId);
        return Encrypt.encryptBasedDes(new Gson().toJson(page), Constants.DES_KEY);
    }
}
