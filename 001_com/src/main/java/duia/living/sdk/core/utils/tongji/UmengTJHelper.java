/*
 * Sends custom analytics events to Umeng by calling MobclickAgent.onEvent(Context, String, Map)
 * through reflection, using the application context. Any reflection failure is logged and
 * swallowed, so callers never see an exception.
 */
package duia.living.sdk.core.utils.tongji;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import duia.living.sdk.core.helper.common.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder5;

public class UmengTJHelper {

    public static void UmengEvent(String eventId, Map<String, String> map) {
        // Returns early only when both arguments are null; either one alone is still passed on.
        if (eventId == null && map == null) {
            return;
        }
        Application application = AppContextHolder5.context();
        try {
            Class<?> streamClass = MobclickAgent.class;
            Method method = streamClass.getMethod("onEvent", Context.class, String.class, Map.class);
            if (method == null) {
                return;
            }
            // onEvent is static, so the receiver argument is ignored; an exception thrown inside
            // onEvent arrives as InvocationTargetException and is only logged.
            method.invoke(streamClass, application, eventId, map);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Logger.X.e("Umeng:" + e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Logger.X.e("Umeng:" + e.getLocalizedMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            Logger.X.e("Umeng:" + e.getLocalizedMessage());
        }
    }

    /**
     * Records the "living_float_window" event with a single key and value.
     */
    public static void tjShowFloatWindow() {
        Map<String,String> maps = new HashMap<>();
        maps.put("show_float_window_success","直播退出展示小窗口");
        UmengEvent("living_float_window",maps);
    }
}
