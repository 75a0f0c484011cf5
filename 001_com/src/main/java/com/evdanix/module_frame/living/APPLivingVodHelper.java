/*
 * Opens live or replay playback by reflection. Each public method names a static method of a class
 * found by name at run time, and passes the bean to it as one Gson JSON string.
 */
package com.evdanix.module_frame.living;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Method;

/**
 * APP 跳转直播与回放：数据转成 json 交给直播 SDK 的 LivingVodHelper（按类名反射，不直接依赖直播模块）。
 */
public class APPLivingVodHelper {

    private static final String LIVING_VOD_HELPER = "duia.living.sdk.core.helper.jump.LivingVodHelper";

    /**
     * 跳转直播
     */
    public static void jumpLivingSDK(APPLivingVodBean bean) {
        invoke("jumpLivingSDK", bean);
    }

    /**
     * 跳转回放
     */
    public static void jumpLivingHuiFang(APPLivingVodBean bean) {
        invoke("jumpLivingHuiFang", bean);
    }

    /**
     * A failed lookup or call is only logged, as in APPReflect.
     */
    private static void invoke(String methodName, APPLivingVodBean bean) {
        try {
            Class<?> clazz = Class.forName(LIVING_VOD_HELPER);
            // The target must be a public method that takes exactly one String. Any other
            // signature fails the lookup and ends up in the log.
            Method method = clazz.getMethod(methodName, String.class);
            // The Class object is passed as the receiver, which reflection ignores when the method
            // is static.
            method.invoke(clazz, new Gson().toJson(bean));
        } catch (Exception e) {
            Log.e("APPLivingVodHelper", "(" + methodName + ") --->><><><><><><跳转失败><><><><><");
            e.printStackTrace();
        }
    }
}
