/*
 * Builds login-free web URLs by serializing a user object and a WapLoginFree request to JSON with
 * Gson and passing both strings to DevelopHelper.getWapLoginFreeUrl.
 */
package com.evdanix.living_sdk.core.waplogin;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import duia.duiaapp.login.core.helper.ApplicationsHelper;
import com.evdanix.living_sdk.core.helper.DevelopHelper;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.google.gson.Gson;

public class IntentUtils {

    /**
     * Sets the URL type and app type 1 on vo before serializing it, so the caller's object carries
     * these values afterwards.
     */
    public static String getWapUrl(String url_type,WapLoginFree vo){
        TelephonyManager tm = (TelephonyManager) ApplicationsHelper.context()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        vo.setUrlType(url_type);
        vo.setAppType(1);
        Gson gson = new Gson();
        WapLoginFreeUser user;
        int id = LVDataTransfer.getInstance().getLvData().userID;
        String passoword = LVDataTransfer.getInstance().getLvData().userPassWord;
        // A null or empty password sends an anonymous user with id 0 and an empty password, but
        // the device id is still included.
        if(!TextUtils.isEmpty(passoword)) {
             user = new WapLoginFreeUser(id, passoword,imei);
        }else{
            user = new WapLoginFreeUser(0, "",imei);
        }

        String dEncodeUrl = gson.toJson(user);
        String youhuibaoEncodeUrl = gson.toJson(vo);
        String url = DevelopHelper.getWapLoginFreeUrl(dEncodeUrl,youhuibaoEncodeUrl);
        return url;
    }

    /**
     * Unlike getWapUrl, it skips the telephony lookup and the logged-in user, always sending id 0
     * with an empty password and device id, under URL type 25.
     */
    public static String getClassShareUrl(String productId,String chatId,String vId){
        WapLoginFree vo = new WapLoginFree();
        vo.setClassId( productId );
        vo.setScheduleId(chatId);
        vo.setCourseId(vId);
        vo.setUrlType("25");
        vo.setAppType(1);
        Gson gson = new Gson();
        return DevelopHelper.getWapLoginFreeUrl(gson.toJson(new WapLoginFreeUser(0, "", "")), gson.toJson(vo));
    }

    public static String getSaveLiving(Context mContext,String productId,String chatId,String vId){
        WapLoginFree vo = new WapLoginFree();
        vo.setClassId( productId );
        vo.setScheduleId(chatId);
        vo.setCourseId(vId);
        return getWapUrl("26", vo);
    }


}
