/*
 * Stores a push-ID deadline as an absolute boot-clock time in "sp_mz_info", together with the boot
 * count when it was written. savePushIdExpireTime computes and saves both; isPushIdExpired
 * compares the current SystemClock.elapsedRealtime against the deadline, treating a different boot
 * count as expired because that clock restarts at boot.
 */
package com.evdanix.push.alliance.meizu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;

import com.tencent.mars.xlog.Log;

public class MeZuSpUtils {
    private static final String MZ_PUSH_ID_EXPIRE_TIME = "push_id_expire_time";
    //保存过期时间时的开机次数
    private static final String MZ_SAVE_BOOT_COUNT = "save_boot_count";
    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("sp_mz_info", Context.MODE_PRIVATE);
    }

    private static int getBootCount(Context context){
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
    }

    /**
     * A missing key (-1) counts as not expired, so a push ID with no saved deadline is kept. The
     * deadline is a boot-clock value, so after a reboot (a changed boot count) it counts as
     * expired.
     */
    public static boolean isPushIdExpired(Context context){
        long eTime = getSP(context).getLong(MZ_PUSH_ID_EXPIRE_TIME, -1);
        if(eTime == -1){
            Log.d("PushAlliance", "MeiZuPushAdapter eTime=" + eTime);
            return false;
        }

        if (getSP(context).getInt(MZ_SAVE_BOOT_COUNT, -1) != getBootCount(context)) {
            Log.d("PushAlliance", "MeiZuPushAdapter boot count changed, push id is expired");
            return true;
        }
        long cTime = SystemClock.elapsedRealtime();
        // Strict comparison: at exactly the deadline the push ID still counts as valid.
        boolean e = cTime > eTime;

        Log.d("PushAlliance", "MeiZuPushAdapter cTime=" + cTime + ",eTime=" + eTime + ",e=" + e);

        return e;
    }

    public static void savePushIdExpireTime(Context context,int expireTime){
        SharedPreferences sp = getSP(context);
        SharedPreferences.Editor edit = sp.edit();
        //过期时间用开机时间的毫秒数
        long t = expireTime * 1000L + SystemClock.elapsedRealtime();
        edit.putLong(MZ_PUSH_ID_EXPIRE_TIME, t);
        edit.putInt(MZ_SAVE_BOOT_COUNT, getBootCount(context));
        edit.apply();
        Log.d("PushAlliance", "MeiZuPushAdapter save expireTime=" + expireTime + ",t=" + t);
    }
}
