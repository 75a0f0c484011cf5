/*
 * Keeps one access token in the "sp_hw_info" preferences with the boot-clock time it was saved,
 * the device boot count then, and its lifetime in milliseconds. saveToken writes all of these,
 * getAuthTokenBean rebuilds the token, and isTokenExpired compares the saved time plus a share of
 * the lifetime against SystemClock.elapsedRealtime. That clock restarts at every boot, so a
 * changed boot count marks the token expired before any time is compared. cleanToken blanks the
 * token, so later reads return null and report it expired.
 */
package com.evdanix.push.alliance.huawei.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.evdanix.push.alliance.huawei.beans.AuthTokenBean;
import com.tencent.mars.xlog.Log;

public class HwSpUtils {
    private static final String SAVE_CURR_TIME = "save_curr_time";
    //保存token时的开机次数
    private static final String SAVE_BOOT_COUNT = "save_boot_count";
    private static final String EXPIRES_IN = "expires_in";
    private static final String ACCESS_TOKEN = "access_token";

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("sp_hw_info", Context.MODE_PRIVATE);
    }

    /**
     * Returns -1 where the global setting is absent; two such reads then match, so the reboot
     * check cannot tell those boots apart.
     */
    private static int getBootCount(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
    }

    /**
     * token是否过期
     *
     * @return true = 过期，false = 未过期
     */
    public static boolean isTokenExpired(Context context) {
        return isTokenExpired(context, 1.0);
    }

    /**
     * 测试是否过期
     *
     * @param needTime 有效期所乘的比例
     * @return true 过期，false 未过期
     */
    private static boolean isTokenExpired(Context context, double needTime) {
        AuthTokenBean authTokenBean = HwSpUtils.getAuthTokenBean(context);
        //为 null ，表示过期
        if (authTokenBean == null) {
            return true;
        }

        long saveTime = getSP(context).getLong(SAVE_CURR_TIME, 0);
        //为 0 ，表示过期
        if (saveTime == 0) {
            return true;
        }

        // elapsedRealtime counts from the current boot, so a time saved in another boot cannot be
        // compared; any mismatch, including a missing key (read as -1) against a real count, ends
        // the token.
        if (getSP(context).getInt(SAVE_BOOT_COUNT, -1) != getBootCount(context)) {
            Log.d("PushAlliance", "HwSpUtils boot count changed，access_token is expired！");
            return true;
        }
        long currTime = SystemClock.elapsedRealtime();
        Log.d("PushAlliance", "HwSpUtils currTime=" + currTime + ",saveTime=" + saveTime);

        //当前开机时间 小于等于保存的开机时间 ，过期
        if (currTime <= saveTime) {
            Log.d("PushAlliance", "HwSpUtils 开机时间<=保存时间，access_token is expired！");
            return true;
        }

        // The stored lifetime is already in milliseconds and adds directly to the boot-clock save
        // time: a 3600 s token saved at 10,000 ms gives 3,610,000 with needTime 1.0, or 10,000 +
        // 1,080,000 = 1,090,000 with 0.3.
        long time = saveTime + (long) ((authTokenBean.getExpires_in() * needTime));
        //当前开机时间 大于 保存的开机时间+过期时间 ，过期
        if (currTime > time) {
            Log.d("PushAlliance", "HwSpUtils access_token is expired！");
            return true;
        }

        Log.d("PushAlliance", "HwSpUtils access_token not expired！");
        return false;
    }

    /**
     * 保存后经过的时间是否超过 token 有效期的 30%
     *
     * @return 超过 => true，未超过 => false
     */
    public static boolean isTokenExpiredS3(Context context) {
        return isTokenExpired(context, 0.3);
    }

    /**
     * 保存token到sp
     */
    public static void saveToken(Context context, AuthTokenBean authTokenBean) {
        // A null bean, empty token or zero lifetime returns early and leaves the earlier stored
        // values untouched.
        if (authTokenBean == null || TextUtils.isEmpty(authTokenBean.getAccess_token()) || authTokenBean.getExpires_in() == 0) {
            Log.d("PushAlliance", "HwSpUtils save access_token is null！bean=" + authTokenBean);
            return;
        }

        SharedPreferences sp = getSP(context);
        SharedPreferences.Editor edit = sp.edit();
        //时间用开机时间
        edit.putLong(SAVE_CURR_TIME, SystemClock.elapsedRealtime());
        // Saved with the time so isTokenExpired can tell whether the boot-clock value belongs to
        // this boot.
        edit.putInt(SAVE_BOOT_COUNT, getBootCount(context));
        edit.putString(ACCESS_TOKEN, authTokenBean.getAccess_token());
        //保存的是 毫秒 毫秒 毫秒
        edit.putLong(EXPIRES_IN, authTokenBean.getExpires_in() * 1000);
        edit.apply();
    }

    /**
     * 清除token
     */
    public static void cleanToken(Context context) {
        SharedPreferences sp = getSP(context);
        SharedPreferences.Editor edit = sp.edit();
        // The boot count is left in place; the emptied token alone makes getAuthTokenBean return
        // null, which isTokenExpired treats as expired.
        edit.putLong(SAVE_CURR_TIME, 0);
        edit.putString(ACCESS_TOKEN, "");
        edit.putLong(EXPIRES_IN, 0);
        edit.apply();
        Log.d("PushAlliance", "HwSpUtils cleanToken！");
    }

    /**
     * 从 sp 中获取 AuthTokenBean
     *
     * @return AuthTokenBean
     */
    public static AuthTokenBean getAuthTokenBean(Context context) {
        SharedPreferences sp = getSP(context);
        String access_token = sp.getString(ACCESS_TOKEN, "");
        if (TextUtils.isEmpty(access_token)) {
            Log.d("PushAlliance", "HwSpUtils get access_token is null！");
            return null;
        }

        long expires_in = sp.getLong(EXPIRES_IN, 0);
        // The value read back is the milliseconds saveToken stored, 1000 times the lifetime it was
        // given, so the returned bean carries milliseconds.
        if (expires_in == 0) {
            Log.d("PushAlliance", "HwSpUtils get expires_in is 0！");
            return null;
        }

        return new AuthTokenBean(access_token, expires_in, "Bearer");
    }
}
