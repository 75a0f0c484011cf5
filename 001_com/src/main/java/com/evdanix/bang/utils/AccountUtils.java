/*
 * Keeps per-user coupon state in the default SharedPreferences: the last coupon received for each
 * sku, stored as Gson JSON, and the day the coupon dialog was last recorded. Each method first
 * reads the logged-in user id from LoginUserInfoHelper and treats 0 or -1 as no user. Keys include
 * that id, so users on one device keep separate entries. Day checks use local midnight of the
 * current day.
 */
package com.evdanix.bang.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.evdanix.duiba.duiabang_core.bean.CouponInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import java.util.Calendar;

public class AccountUtils {
    //	ssx_isEntryShop
    public static final String SSX_Is_ENTRYSHOP = "ssx_isEntryShop";
    //記錄弹出框
    private static final String SSX_CURRENT_COUPON_DIALOG = "ssx_current_coupon_dialog";
    /**
     * This is the base of the coupon key. setCoupon and getCoupon append "userId", the id, "sku"
     * and the sku, so user 42 with sku 7 gives "ssx_current_couponuserId42sku7".
     */
    private static final String SSX_CURRENT_COUPON = "ssx_current_coupon";

    /**
     * 获取最近一次领取的优惠码
     */
    public static CouponInfo getCoupon(Context context, String sku) {
        // When no user is logged in there is no key to look up, so null is returned.
        int userId = LoginUserInfoHelper.getInstance().getUserId();
        if (userId == 0 || userId == -1) {
            return null;
        }
        SharedPreferences sp = getSharedPreferences(context);
        String couponInfo = sp.getString(SSX_CURRENT_COUPON + "userId" + userId + "sku" + sku, "");
        if (TextUtils.isEmpty(couponInfo)) {
            return null;
        }
        // Midnight today is the cutoff. A coupon whose end date falls before midnight today counts
        // as expired, while one that ends later today is still returned.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);  //设置为0时
        calendar.set(Calendar.MINUTE, 0);     //设置为0分
        calendar.set(Calendar.SECOND, 0);     //设置为0秒
        calendar.set(Calendar.MILLISECOND, 0);    //设置为0毫秒

        Gson gson = new GsonBuilder().create();
        CouponInfo mCouponInfo = gson.fromJson(couponInfo, CouponInfo.class);
        // An expired coupon is also removed from storage, so the next call returns null at the
        // empty-string check.
        if (mCouponInfo.getEndDate() < calendar.getTimeInMillis()) {
            sp.edit().remove(SSX_CURRENT_COUPON + "userId" + userId + "sku" + sku).apply();
            return null;
        }
        return mCouponInfo;
    }

    /**
     * Reports whether the dialog was recorded for today. With no user it returns true, so callers
     * treat the dialog as already shown. The default of 0 never equals a current midnight.
     */
    public static boolean getCouponDialog(Context context) {
        int userId = LoginUserInfoHelper.getInstance().getUserId();
        if (userId == 0 || userId == -1) {
            return true;
        }
        SharedPreferences sp = getSharedPreferences(context);
        Long l = sp.getLong(SSX_CURRENT_COUPON_DIALOG + userId, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);  //设置为0时
        calendar.set(Calendar.MINUTE, 0);     //设置为0分
        calendar.set(Calendar.SECOND, 0);     //设置为0秒
        calendar.set(Calendar.MILLISECOND, 0);    //设置为0毫秒

        // The stored value counts only if it equals today's midnight, so a record from yesterday
        // stops matching once the local day changes.
        return l == calendar.getTimeInMillis();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 保存最近一次领取的优惠码
     */
    public static void setCoupon(Context context, String sku, CouponInfo couponInfo) {
        // Without a user id nothing is stored, and getCoupon then returns null for that user as
        // well.
        int userId = LoginUserInfoHelper.getInstance().getUserId();
        if (userId == 0 || userId == -1) {
            return;
        }
        SharedPreferences sp = getSharedPreferences(context);
        Gson gson = new GsonBuilder().create();
        // The whole CouponInfo is stored as JSON under the per-user, per-sku key, replacing any
        // earlier coupon. apply writes it asynchronously.
        sp.edit().putString(SSX_CURRENT_COUPON + "userId" + userId + "sku" + sku, gson.toJson(couponInfo)).apply();
    }

    /**
     * Stores today's midnight instead of the current time, so getCouponDialog can match it with a
     * plain equality check for the rest of the day.
     */
    public static void setCouponDialog(Context context) {
        int userId = LoginUserInfoHelper.getInstance().getUserId();
        if (userId == 0 || userId == -1) {
            return;
        }
        SharedPreferences sp = getSharedPreferences(context);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);  //设置为0时
        calendar.set(Calendar.MINUTE, 0);     //设置为0分
        calendar.set(Calendar.SECOND, 0);     //设置为0秒
        calendar.set(Calendar.MILLISECOND, 0);    //设置为0毫秒
        sp.edit().putLong(SSX_CURRENT_COUPON_DIALOG + userId, calendar.getTimeInMillis()).apply();
    }

}
