/*
 * Sends login and registration outcome events to Umeng analytics through reflection, so the SDK is
 * looked up only at run time. Each tj method builds a two-entry map and passes it with an event
 * name to UmengEvent, which logs and swallows any reflection failure.
 */
package duia.duiaapp.login.core.helper;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder5;
import unnamed.AppLogger;

public class UmengTJHelper {
    public static void UmengEvent(String str, Map<String, String> map) {
        // Returns only when both arguments are null; an event with just one null argument is still
        // sent.
        if (str == null) {
            if (map == null) {
                return;
            }
        }
        Application context = AppContextHolder5.context();
        try {
            // Looks up the public static MobclickAgent.onEvent(Context, String, Map); the null
            // receiver below works because the method is static.
            Method declaredMethod = Class.forName("com.umeng.analytics.MobclickAgent").getMethod("onEvent", new Class[]{Context.class, String.class, Map.class});
            if (declaredMethod != null) {
                declaredMethod.invoke(null, new Object[]{context, str, map});
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            AppLogger.logger.e("Umeng:" + e.getLocalizedMessage());
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
            AppLogger.logger.e("Umeng:" + e2.getLocalizedMessage());
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
            AppLogger.logger.e("Umeng:" + e3.getLocalizedMessage());
        } catch (InvocationTargetException e4) {
            e4.printStackTrace();
            AppLogger.logger.e("Umeng:" + e4.getLocalizedMessage());
        }
    }

    public static void tjLoginErrorUmg(@Nullable String type) {
        // The type may be null and is stored as a null map value.
        HashMap hashMap = new HashMap();
        hashMap.put("v4_0_login_fail_all", "登录失败全部类型");
        hashMap.put("v4_0_login_fail_type", type);
        UmengEvent("v4_0_login_fail", hashMap);
    }

    public static void tjLoginSuccessUmg(@Nullable String type) {
        HashMap hashMap = new HashMap();
        hashMap.put("v4_0_login_success", "登录成功全部类型");
        hashMap.put("v4_0_login_success_type", type);
        UmengEvent("v4_0_login_success", hashMap);
    }

    public static void tjRegisterErrorUmg(@Nullable String type) {
        HashMap hashMap = new HashMap();
        hashMap.put("v4_0_register_fail", "注册失败全部类型");
        hashMap.put("v4_0_register_fail_type", type);
        UmengEvent("v4_0_register_fail", hashMap);
    }

    public static void tjRegisterSuccessUmg(@Nullable String type) {
        HashMap hashMap = new HashMap();
        hashMap.put("v4_0_register_success_all", "注册成功全部类型");
        hashMap.put("v4_0_register_success_type", type);
        UmengEvent("v4_0_register_success", hashMap);
    }
}
