/*
 * Opens the login or registration screen and, after a LoginInSuccessMsg event, calls back into the
 * requesting object by reflection. The called methods are those declared on its class with a
 * SuccessLoginAfter annotation whose loginPosition equals the posTag given at launch. Target,
 * bundle and tag live in static fields, and a new request replaces the previous one. The
 * dispatcher unregisters after the first success event, so one login fires the callbacks once.
 */
package duia.duiaapp.login.core.helper;

import android.os.Bundle;

import duia.duiaapp.login.ui.userlogin.login.event.LoginInSuccessMsg;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import com.evdanix.tool_core.helper.EventBusHelper;

public class LoginProxyDispatcher {
    private static volatile LoginProxyDispatcher loginProxyDispatcher;
    /**
     * Holds a strong static reference to the requester until a later request replaces it.
     */
    private static Object targetObject;
    private static Bundle bundle;

    static String posTag;


    private static void initProxyDispatcher(Object object,Bundle bundle,String posTag){

        targetObject = object;
        LoginProxyDispatcher.bundle = bundle;
        LoginProxyDispatcher.posTag = posTag;
        // Unregisters the earlier dispatcher first, so a pending earlier request cannot also react
        // to the next success event.
        if(loginProxyDispatcher != null){
            EventBusHelper.unregister(loginProxyDispatcher);
            loginProxyDispatcher = null;
        }
        loginProxyDispatcher = new LoginProxyDispatcher();
        EventBusHelper.register(loginProxyDispatcher);
    }


    //进入登录
    public static void toLogin(Object object, Bundle bundle, String posTag){
        initProxyDispatcher(object,bundle,posTag);
        ActivityNavigator.startActivity(61591, LoginProxyDispatcher.bundle);
    }


    //进入注册
    public static void toRegister(Object object, Bundle bundle,String posTag){
        initProxyDispatcher(object,bundle,posTag);
        ActivityNavigator.startActivity(61561, LoginProxyDispatcher.bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCallBackEvent(LoginInSuccessMsg entity) {

        // Once the dispatcher has been cleared after a handled event, later success events are
        // ignored.
        if(targetObject != null && loginProxyDispatcher!=null ){
            try {
                try {
                    // Only methods declared on the target's own class are searched, not inherited
                    // ones. setAccessible lets private methods be called. Each matching method is
                    // invoked with the tag as its single argument, so a method with any other
                    // signature throws. That exception is caught and printed, and the remaining
                    // methods are then skipped.
                    Method[] methods = targetObject.getClass().getDeclaredMethods();
                    for (int i = 0; i <methods.length ; i++) {
                        methods[i].setAccessible(true);
                        if(methods[i].isAnnotationPresent(SuccessLoginAfter.class)){
                            SuccessLoginAfter loginListener = methods[i].getAnnotation(SuccessLoginAfter.class);
                            String way = loginListener.loginPosition();
                            if(posTag.equals(way)){
                                methods[i].invoke(targetObject,way);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Unregisters even when a callback failed, so a failed delivery is not retried on the
            // next login.
            EventBusHelper.unregister(this);
            loginProxyDispatcher = null;

        }
    }


}
