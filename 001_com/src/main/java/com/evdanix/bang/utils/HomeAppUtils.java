/*
 * Opens home-module screens through reflection on HomeNavigation, so callers need only a Context.
 * Each method looks up a public method by name and exact parameter types and invokes it with
 * HomeNavigation.class as receiver. It catches every exception and logs one line with the Tag
 * field. Callers get no return value or error signal, so a renamed or removed target method shows
 * up only in the log.
 */
package com.evdanix.bang.utils;

import android.content.Context;
import android.util.Log;

import com.evdanix.openlive.bean.OpenLive;

import java.lang.reflect.Method;

import unnamed.HomeNavigation;

public class HomeAppUtils {
    /**
     * Log tag shared with the forum helper, so these failures appear under LunTanAppUtils in
     * logcat.
     */
    private static String Tag = "LunTanAppUtils";

    public static void jump2Reply(Context mContext, OpenLive mOpenLive) {
        try {
            // The receiver passed to invoke is the Class object, so the call works only when the
            // target is static; an instance method would raise IllegalArgumentException, which the
            // catch swallows. Exceptions thrown inside the target arrive wrapped in
            // InvocationTargetException and are swallowed as well.
            Method mGetReplyList = HomeNavigation.class.getMethod("jump2Reply", Context.class, OpenLive.class);
            mGetReplyList.invoke(HomeNavigation.class,
                    new Object[]{mContext,mOpenLive});
        } catch (Exception e) {
            Log.e(Tag, "jump2Reply fail");
        }
    }

    public static void jumpParticipateActivity(Context mContext) {
        try {
            // getMethod matches parameter types exactly, so HomeNavigation must declare this
            // parameter as Context. A declaration taking Activity would not be found.
            Method mGetReplyList = HomeNavigation.class.getMethod("jumpParticipateActivity", Context.class);
            mGetReplyList.invoke(HomeNavigation.class,
                    new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "jumpParticipateActivity fail");
        }
    }

    public static void jumpPersonalInfoActivity(Context mContext) {
        try {
            Method mGetReplyList = HomeNavigation.class.getMethod("jumpPersonalInfoActivity", Context.class);
            mGetReplyList.invoke(HomeNavigation.class,
                    new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "jumpPersonalInfoActivity fail");
        }
    }

    public static void jumpRankMoreActivity(Context mContext) {
        try {
            Method mGetReplyList = HomeNavigation.class.getMethod("jumpRankMoreActivity", Context.class);
            mGetReplyList.invoke(HomeNavigation.class,
                    new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "jumpRankMoreActivity fail");
        }
    }

    public static void jumpScoreExchangeActivity(Context mContext) {
        try {
            Method mGetReplyList = HomeNavigation.class.getMethod("jumpScoreExchangeActivity", Context.class);
            mGetReplyList.invoke(HomeNavigation.class,
                    new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "jumpScoreExchangeActivity fail");
        }
    }

    public static void jumpScoreTaskActivity(Context mContext) {
        try {
            Method mGetReplyList = HomeNavigation.class.getMethod("jumpScoreTaskActivity", Context.class);
            mGetReplyList.invoke(HomeNavigation.class,
                    new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "jumpScoreTaskActivity fail");
        }
    }

    public static void jumpSettingActivity(Context mContext) {
        try {
            Method mGetReplyList = HomeNavigation.class.getMethod("jumpSettingActivity", Context.class);
            mGetReplyList.invoke(HomeNavigation.class,
                    new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "jumpSettingActivity fail");
        }
    }

    public static void startZhiBoListActivity(Context mContext) {
        try {
            // The reflected name is jumpZhiBoListActivity, which differs from this wrapper's name.
            // Renaming the target requires changing this string.
            Method mIsUseBackActivity = HomeNavigation.class.getMethod("jumpZhiBoListActivity", Context.class);
            mIsUseBackActivity.invoke(HomeNavigation.class,
                    new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "startZhiBoListActivity fail");
        }
    }

}
