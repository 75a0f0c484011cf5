package com.evdanix.push.alliance.oppo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.evdanix.push.alliance.oppo.beans.AuthTokenBean;
import com.tencent.mars.xlog.Log;

/**
 * Stores the OPPO registration id and auth token in the private SharedPreferences file
 * sp_oppo_info and decides whether the cached token is expired. Saving a token also records the
 * elapsed uptime and the device boot count at that moment. The expiry checks compare both against
 * current values, so a reboot or too much uptime since saving marks the token expired without
 * relying on the wall clock.
 */
public class OppoSpUtils {
    //token创建时间
    private static final String TOKEN_CREATE_TIME = "token_create_time";
    //保存auth_token开机时间
    private static final String SAVE_CURR_TIME = "save_curr_time";
    //保存auth_token时的开机次数
    private static final String SAVE_BOOT_COUNT = "save_boot_count";
    private static final String AUTH_TOKEN = "auth_token";
    private static final String OPPO_REG_ID = "reg_id";

    private static SharedPreferences getSP(Context context){
        return context.getSharedPreferences("sp_oppo_info",Context.MODE_PRIVATE);
    }

    private static int getBootCount(Context context){
        // Returns -1 when the global boot count setting cannot be read, and two -1 readings still
        // compare equal in the expiry check.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
    }

    /**
     * 保存OppoReg信息到本地
     */
    public static void saveRegId(Context context, String reg_id){
        SharedPreferences sp = getSP(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(OPPO_REG_ID, reg_id);
        editor.apply();
    }

    /**
     * 获取Oppo Reg信息
     */
    public static String getRegId(Context context){
        SharedPreferences sp = getSP(context);
        return sp.getString(OPPO_REG_ID,null);
    }

    /**
     * 保存token信息到本地
     */
    public static void saveToken(Context context, AuthTokenBean tokenBean){
        // A bean with a null or empty token, or a null or zero create time, is only logged, and
        // any token saved earlier stays in place.
        if (tokenBean != null
                && !TextUtils.isEmpty(tokenBean.getAuth_token())
                && tokenBean.getCreate_time() != null
                && tokenBean.getCreate_time() != 0){
            SharedPreferences sp = getSP(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(AUTH_TOKEN,tokenBean.getAuth_token());
            editor.putLong(TOKEN_CREATE_TIME,
                    tokenBean.getCreate_time()!=null ? tokenBean.getCreate_time():0L);
            // elapsedRealtime counts from boot, which is why the boot count is saved next to it.
            editor.putLong(SAVE_CURR_TIME, SystemClock.elapsedRealtime());
            editor.putInt(SAVE_BOOT_COUNT, getBootCount(context));
            editor.apply();
        } else {
            Log.d("PushAlliance","OppoSpUtils save auth_token is null！bean=" + tokenBean);
        }
    }

    /**
     * 获取本地保存的token信息
     */
    public static AuthTokenBean getAuthTokenBean(Context context){
        SharedPreferences sp = getSP(context);
        // An empty token or a zero create time means nothing was saved or cleanToken ran, and
        // either case gives null.
        String auth_token = sp.getString(AUTH_TOKEN,"");
        if (TextUtils.isEmpty(auth_token)) {
            Log.d("PushAlliance", "OppoSpUtils get auth_token is null！");
            return null;
        } else {
            long create_time = sp.getLong(TOKEN_CREATE_TIME, 0);
            if (create_time == 0) {
                Log.d("PushAlliance", "OppoSpUtils get create_time is 0！");
                return null;
            }
            return new AuthTokenBean(auth_token,create_time);
        }
    }

    /**
     * 清理Token相关信息
     */
    public static void cleanToken(Context context){
        SharedPreferences sp = getSP(context);
        SharedPreferences.Editor editor = sp.edit();
        // The boot count is left as it is, because the empty token alone makes every later expiry
        // check return true.
        editor.putString(AUTH_TOKEN,"");
        editor.putLong(TOKEN_CREATE_TIME,0);
        editor.putLong(SAVE_CURR_TIME,0);
        editor.apply();
        Log.d("PushAlliance","OppoSpUtils cleanToken！");
    }

    /**
     * 本地保存的token是否过期
     * @param limitMillis token过期时间//默认1天，8小时
     */
    private static boolean isTokenExpired(Context context, long limitMillis){
        // Checks run in this order, and each counts as expired: no readable token, no save time, a
        // different boot count, uptime not past the save time, and finally an age beyond the
        // limit.
        AuthTokenBean authTokenBean = getAuthTokenBean(context);
        if (authTokenBean == null) {
            return true;
        }
        SharedPreferences sp;
        sp = getSP(context);
        long saveTime = sp.getLong(SAVE_CURR_TIME,0);
        if (saveTime == 0) {
            return true;
        }
        if (sp.getInt(SAVE_BOOT_COUNT, -1) != getBootCount(context)) {
            Log.d("PushAlliance","OppoSpUtils boot count changed，auth_token is expired！");
            return true;
        }
        long currTime = SystemClock.elapsedRealtime();
        Log.d("PushAlliance","OppoSpUtils currTime=" + currTime + ",saveTime=" + saveTime);
        if (currTime <= saveTime){//开机时间小于等于保存时间，说明重新开机，token过期
            Log.d("PushAlliance","OppoSpUtils 开机时间<=保存时间，auth_token is expired！");
            return true;
        }

        // With the 8-hour limit of 28,800,000 ms and a save at uptime 1,000,000, the token is
        // still valid at 29,800,000 and expired from 29,800,001 on.
        if (currTime > saveTime + limitMillis){//当前时间 大于 保存时间+过期时长，token过期
            Log.d("PushAlliance","OppoSpUtils auth_token is expired！");
            return true;
        } else {//token不过期
            Log.d("PushAlliance","OppoSpUtils auth_token not expired！");
            return false;
        }
    }

    /**
     * 判断本地保存的token是否过期
     */
    public static boolean isTokenExpired(Context context){
        //默认1天
        return isTokenExpired(context,1000 * 60 * 60 * 24);
    }
    /**
     * 判断本地保存的token是否过期
     */
    public static boolean isTokenExpired8H(Context context){
        //默认8小时
        return isTokenExpired(context, 1000 * 60 * 60 * 8);
    }
}
