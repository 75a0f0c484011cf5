/*
 * Bridges the app to live-streaming modules purely through reflection, so the app holds no
 * compile-time reference to their classes. Each static method loads one class by its fully
 * qualified name, looks up one method by its exact name and parameter types, and invokes it with
 * the caller's arguments. Any Exception along the way is logged and swallowed, whether it is a
 * missing class, a missing method or an exception thrown by the target. Callers therefore get no
 * failure signal, apart from the null or empty string returned by the two methods that return
 * values. The class keeps no state of its own.
 */
package com.evdanix.living_export;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

/***
 * 描述： app 内反射跳转直播
 *
 */
public class APPReflect {

    /***
     * 反射至直播创建类
     * @param map
     */
    public static void initLivingCreater(HashMap<String, Object> map) {
        // Class.forName throws ClassNotFoundException when the named class is not on the
        // classpath, and the catch below turns that into a log line, so the caller carries on
        // without the module.
        try {
            //反射至直播的LivingCreater类
            Class aClass = Class.forName("duia.living.sdk.core.helper.init.LivingCreater");
            // getDeclaredMethod matches parameter types exactly, so the target must declare
            // reflectInit with a HashMap parameter; one declared as taking Map would not be found.
            Method method = aClass.getDeclaredMethod("reflectInit",HashMap.class);
            // Passing the Class object as the receiver works because Method.invoke ignores the
            // receiver for a static method; the map is handed over as is.
            method.invoke(aClass, map);
        } catch (Exception e) {
            // The line number logged here comes from element 2 of the current thread's stack
            // trace, and every catch in this class uses the same pattern.
            Log.e("APPReflect", "(initLivingCreater:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><大班初始化失败><><><><><");
            e.printStackTrace();
        }
    }

    /***
     * 反射至小班创建类
     * @param roomId
     * @param userName
     */
    public static void initMNLivingCreater(String roomId,String userName) {
        try {
            //反射至小班的CCMNInitializer类
            Class aClass = Class.forName("com.bokecc.room.ui.bean.CCMNInitializer");
            Method method = aClass.getDeclaredMethod("initMNClass",String.class,String.class);
            // Both strings pass through unchanged in roomId, userName order, matching
            // initMNClass(String, String).
            method.invoke(aClass, roomId, userName);
        } catch (Exception e) {
            Log.e("APPReflect", "(initMNLivingCreater:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><小班初始化失败><><><><><");
            e.printStackTrace();
        }
    }

    /***
     * 直播生命周期反射
     * @param context
     * @param privilegeReceiver
     */
    public static void initLivingLifecycle(Application context,BroadcastReceiver privilegeReceiver) {
        // The activity simple names are joined with commas into one string, and PayWebViewActivity
        // also appears separately as the third argument below.
        String classNames = "PayWebViewActivity,QbankAnswerActivity,QbankVideoActivity,VideoPlayActivity,ForumHomeActivity,RecordActivity";
        try {
            Class aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            // The four parameter types must match the target declaration in this order:
            // Application, BroadcastReceiver, String, String.
            Method method = aClass.getDeclaredMethod("reflectInit",Application.class,BroadcastReceiver.class,String.class,String.class);
            method.invoke(aClass, context,privilegeReceiver,"PayWebViewActivity",classNames);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingLifecycle:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><直播周期反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /***
     * 直播生命周期反射
     * @param privilegeReceiver
     */
    public static void initLivingLifecycle(BroadcastReceiver privilegeReceiver) {
        // Delegates with a null Application, so the target receives null as its first argument and
        // has to cope with it.
        initLivingLifecycle(null,privilegeReceiver);
    }


    /***
     * 直播   通知栏关闭 界面反射
     */
    public static void shutLivingActivity() {
        try {
            Class aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            // No parameter types are given, so only a no-argument shutLivingActivity matches.
            Method method = aClass.getDeclaredMethod("shutLivingActivity");
            method.invoke(aClass);
        } catch (Exception e) {
            Log.e("APPReflect", "(shutLivingActivity:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><关闭失败><><><><><");
            e.printStackTrace();
        }
    }

    /***
     * 关闭直播和回放 (before another player starts, e.g. the question bank's audio)
     */
    public static void closeLivingAndRecord() {
        try {
            Class aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method method = aClass.getDeclaredMethod("closeLivingAndRecord");
            method.invoke(aClass);
        } catch (Exception e) {
            Log.e("APPReflect", "(closeLivingAndRecord:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><直播回放关闭失败><><><><><");
            e.printStackTrace();
        }
    }

    /***
     * 直播 全局启动页初始化权限
     * @param activity
     */
    public static void initLivingSplash(Activity activity) {
        try {
            Class aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            // The splash Activity is passed through unchanged, null included.
            Method method = aClass.getDeclaredMethod("reflectSplashInit",Activity.class);
            method.invoke(aClass, activity);
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingSplash:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><直播初始化失败><><><><><");
            e.printStackTrace();
        }
    }

    /***
     * 直播绑定生命周期
     * @param tag
     */
    public static Application.ActivityLifecycleCallbacks initLivingCycle(String tag) {
        try {
            // Logged at error level on every call, before the lookup, even when binding then
            // succeeds.
            Log.e("APPReflect", "(initLivingCycle:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") ---> 绷定生命周期");
            Class<?> aClass = Class.forName("duia.living.sdk.core.utils.LivingJumpAppUtils");
            Method method = aClass.getDeclaredMethod("reflectAppLifecycle",String.class);
            Object o = method.invoke(aClass, tag);
            // A null result stays null; a result of another type throws ClassCastException, which
            // the catch turns into a null return, so callers must check for null before using it.
            return (Application.ActivityLifecycleCallbacks)o;
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingCycle:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><直播绑定生命周期失败><><><><><");
            e.printStackTrace();
            return null;
        }
    }

    /***
     * 礼物初始化
     */
    public static void initLivingGift() {
        try {
            Class<?> aclass = Class.forName("duia.living.sdk.core.helper.init.chain.interceptor.ChatEmojiInterceptor");

            // getDeclaredConstructors returns every constructor regardless of visibility, and the
            // bulk setAccessible call opens them all in one step.
            Constructor<?>[] constructors = aclass.getDeclaredConstructors();
            AccessibleObject.setAccessible(constructors,true);

            for (Constructor<?> constructor : constructors) {
                //遍历所有构造器，找到可见的构造器
                if(constructor.isAccessible()){
                    Object res = constructor.newInstance();
                    // getMethod finds only public methods, inherited ones included, and
                    // reflectInit is then called on the new instance rather than statically.
                    Method method = aclass.getMethod("reflectInit");
                    method.invoke(res);
                }
            }
        } catch (Exception e) {
            Log.e("APPReflect", "(initLivingGift:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><礼物初始化失败><><><><><");
            e.printStackTrace();
        }
    }

    /***
     * 直播登录后广播
     */
    public static void livingLoginReceiver(Intent intent,boolean flag,int classId,String source_url,String fromAct) {
        try {
            Class<?> aclass = Class.forName("duia.living.sdk.core.helper.common.LivingLoginHelper");
            // boolean.class and int.class select primitive parameters, and invoke unboxes flag and
            // classId to fit them; the target and arguments are the same as in the Intent overload
            // of livingToLoginSuccess.
            Method method = aclass.getDeclaredMethod("livingToLoginSuccess",Intent.class,boolean.class,int.class,String.class,String.class);
            method.invoke(aclass,intent,flag,classId,source_url,fromAct);
        } catch (Exception e) {
            Log.e("APPReflect", "(livingLoginReceiver:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><登陆广播反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /***
     * 直播分享反射
     * @param activity
     */
    public static void onLivingShare(Intent intent,String activity) {
        try {
            Class<?> aclass = Class.forName("duia.living.sdk.core.share.LivingShareContentUtils");
            Method method = aclass.getDeclaredMethod("reflectLivingShare",Intent.class,String.class);
            method.invoke(aclass,intent,activity);
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 继续分享小程序
     * @param intent
     * @param activity
     * @param iShareWachat
     */
    public static void onLivingShareXCX(Intent intent, String activity, IShareWachat iShareWachat) {
        try {
            Class<?> aclass = Class.forName("duia.living.sdk.core.share.LivingShareContentUtils");
            // This looks up onLivingShare, not reflectLivingShare, and its third parameter type is
            // this class's own nested IShareWachat, so the target must declare exactly that type.
            Method method = aclass.getDeclaredMethod("onLivingShare", Intent.class, String.class, IShareWachat.class);
            method.invoke(aclass, intent, activity, iShareWachat);
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /***
     * 小程序回调
     */
    public interface IShareWachat {
        /**
         * Passed unchanged to the reflected share method by onLivingShareXCX; nothing in this
         * class calls it.
         */
        void onShreWachat(String weixinbg,String weixinTitle,String url);
    }

    /***
     * 获取 大班和小班共有的登录来源
     * @param activity
     */
    public static String getLivingToLoginPos(String activity) {
        // Returned when the lookup or call fails; a null returned by the target itself passes
        // through as null.
        String pos = "";
        try {
            Class<?> aclass = Class.forName("duia.living.sdk.core.utils.tongji.LivingTongjiUtil");
            Method method = aclass.getDeclaredMethod("getLivingToLoginPos",String.class);
            pos = (String) method.invoke(aclass,activity);
        } catch (Exception e) {
            Log.e("APPReflect", "(getLivingToLoginPos:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
        return pos;
    }

    /***
     * 大班小班再次登录
     * @param intent
     * @param flag
     * @param classId
     * @param source_url
     * @param fromAct
     */
    public static void livingToLoginSuccess(Intent intent,boolean flag,int classId,String source_url,String fromAct) {
        try {
            Class<?> aclass = Class.forName("duia.living.sdk.core.helper.common.LivingLoginHelper");
            Method method = aclass.getDeclaredMethod("livingToLoginSuccess",Intent.class,boolean.class,int.class,String.class,String.class);
            method.invoke(aclass,intent,flag,classId,source_url,fromAct);
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }


    /***
     * 大班小班再次登录 （mqtt）
     */
    public static void livingToLoginSuccess(boolean isAdd, String originalClassId,boolean flag,int classId,String source_url,String fromAct) {
        try {
            Class<?> aclass = Class.forName("duia.living.sdk.core.helper.common.LivingLoginHelper");
            // These six parameter types pick the overload without an Intent; the primitive types
            // must line up with isAdd, flag and classId.
            Method method = aclass.getDeclaredMethod("livingToLoginSuccess",boolean.class,String.class,boolean.class,int.class,String.class,String.class);
            method.invoke(aclass,isAdd,originalClassId,flag,classId,source_url,fromAct);
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }


    /***
     * 直播小窗口开启申请权限
     */
    public static void livingShowFloatWindow(LivingFloatWindowListener listener) {
        try {
            Class<?> aclass = Class.forName("duia.living.sdk.core.helper.common.LivingUtils");
            Method method = aclass.getDeclaredMethod("showLivingFloatWindow",LivingFloatWindowListener.class);
            // The listener is passed through as is; whether onSkip gets called is decided by the
            // target.
            method.invoke(aclass,listener);
        } catch (Exception e) {
            Log.e("APPReflect", "(livingShowFloatWindow:"+ Thread.currentThread().getStackTrace()[2].getLineNumber() +") --->><><><><><><小窗口权限申请反射失败><><><><><");
            e.printStackTrace();
        }
    }
}
