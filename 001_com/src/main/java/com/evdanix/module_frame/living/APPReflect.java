/*
 * Bridges the app to the living SDK classes by looking up their methods by name with reflection
 * and invoking them statically, so startup, login, sharing, lifecycle and shutdown calls all go
 * through one place. Every reflective call sits in a try/catch: a missing or renamed method, or an
 * exception thrown inside it, is logged under the APPReflect tag and swallowed. Methods with a
 * result then return "" or null. The class also holds two static listeners that let the app hand
 * the next item to play to the player: the setters register them, playTheNext and readyTheNextData
 * call them if they are set, and the release methods clear them.
 */
package com.evdanix.module_frame.living;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.util.Log;

import duia.living.sdk.core.helper.common.LivingLoginHelper;
import duia.living.sdk.core.helper.init.LivingCreater;
import duia.living.sdk.core.helper.init.chain.interceptor.ChatEmojiInterceptor;
import duia.living.sdk.core.share.LivingShareContentUtils;
import duia.living.sdk.core.utils.LivingJumpAppUtils;
import duia.living.sdk.core.utils.tongji.LivingTongjiUtil;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * APP入口反射调用
 */
public class APPReflect {

    /**
     * 反射关闭方法
     */
    public static void closeLivingAndRecord(){
        try {
            boolean tickOver = LivingJumpAppUtils.tickOver;
            // Method.invoke ignores the receiver for a static target, so passing the Class object
            // works only while closeLivingAndRecord stays static. If it became an instance method,
            // invoke would throw, and the failure would only be logged here.
            Method sp = LivingJumpAppUtils.class.getDeclaredMethod("closeLivingAndRecord");
            Object invoke = sp.invoke(LivingJumpAppUtils.class);
        }catch (Exception e){
            Log.e("APPReflect", "(initLivingSplash:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播回放关闭失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 反射获取跳转登录pos
     */
    public static String getLivingToLoginPos(String pos){
        try {
            String r_xzbsmzc_livegregister = LivingTongjiUtil.r_xzbsmzc_livegregister;
            Method spr_pos = LivingTongjiUtil.class.getDeclaredMethod("getLivingToLoginPos", String.class);
            Object invoke = spr_pos.invoke(LivingTongjiUtil.class,pos);
            // The cast happens inside the try, so a non-String result is logged and turns into "".
            // A null result from the target is returned as null, not "".
            return (String) invoke;
        }catch (Exception e){
            Log.e("APPReflect", "(getLivingToLoginPos:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 直播初始化
     * @param map 参数
     */
    public static void initLivingCreater(HashMap<String, Object> map){
        try {
            // getDeclaredMethod also finds non-public methods, but invoke runs without
            // setAccessible, so a private reflectInit fails with IllegalAccessException and is
            // only logged.
            Method spr_vv = LivingCreater.class.getDeclaredMethod("reflectInit", HashMap.class);
            spr_vv.invoke(LivingCreater.class,map);
        }catch (Exception e){
            Log.e("APPReflect", "(initLivingCreater:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><大班初始化失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 直播周期反射
     * @param app applicationId
     */
    public static Application.ActivityLifecycleCallbacks initLivingCycle(String app){
        try {
            Log.e("APPReflect", "(initLivingCycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") ---> 绑定生命周期");
            boolean tickOver = LivingJumpAppUtils.tickOver;
            Method spr_pos = LivingJumpAppUtils.class.getDeclaredMethod("reflectAppLifecycle", String.class);
            Object invoke = spr_pos.invoke(LivingJumpAppUtils.class,app);
            // Null comes back when the target returns null and whenever anything fails, including
            // a result that is not an ActivityLifecycleCallbacks, because the cast is inside the
            // try. Callers should check for null before registering it.
            return (Application.ActivityLifecycleCallbacks) invoke ;
        }catch (Exception e){
            Log.e("APPReflect", "(initLivingCycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播绑定生命周期失败><><><><><");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 拦截器初始化
     */
    public static  void initLivingGift(){
        try {
            Class<?> aClass = ChatEmojiInterceptor.class;
            Constructor<?>[] cs = aClass.getDeclaredConstructors();
            // Makes every declared constructor usable, private ones included, so isAccessible on
            // the next check is true for all of them.
            AccessibleObject.setAccessible(cs, true);
            for (Constructor<?> c : cs) {
                if (c.isAccessible()) {
                    // newInstance() passes no arguments, so a constructor that takes parameters
                    // throws here and the catch ends the loop. Each no-argument constructor yields
                    // a fresh instance, and reflectInit runs on it.
                    Object o = c.newInstance();
                    // getMethod sees only public methods, inherited ones included, unlike the
                    // getDeclaredMethod lookups elsewhere in this class.
                    Method  mp = aClass.getMethod("reflectInit");
                    Object invoke = mp.invoke(o);
                }
            }
        }catch (Exception e){
            Log.e("APPReflect", "(initLivingGift:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><礼物初始化失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 直播生命周期+快速点击反射
     * @param app application参数
     * @param br 广播
     */
    public static void initLivingLifecycle(Application app, BroadcastReceiver br){
        try {
            boolean tickOver = LivingJumpAppUtils.tickOver;
            // The lookup lists four parameter types, so the target must declare exactly
            // Application, BroadcastReceiver, String and String, in that order.
            Method spr_ = LivingJumpAppUtils.class.getDeclaredMethod("reflectInit", Application.class, BroadcastReceiver.class, String.class,String.class);
            // The two strings are passed verbatim: one activity name, then a comma-separated list
            // of six activity names.
            spr_.invoke(LivingJumpAppUtils.class,
                  app, br, "PayWebViewActivity",  //接受广播的，需要放弃直播的pos
                    "PayWebViewActivity,QbankAnswerActivity,QbankVideoActivity,VideoPlayActivity,ForumHomeActivity,RecordActivity");  //查询不能跳转的
        }catch (Exception e){
            Log.e("APPReflect", "(initLivingLifecycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播周期反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 直播分享回调接口
     * @param livingShareListener 回调
     */
    public static void initLivingShareListener(LivingShareListener livingShareListener){
        try {
            boolean tickOver = LivingJumpAppUtils.tickOver;
            // LivingShareListener is this package's own type, so the SDK method must declare that
            // exact parameter type for the lookup to succeed.
            Method spr_ = LivingJumpAppUtils.class.getDeclaredMethod("initLivingShareListener", LivingShareListener.class);
            spr_.invoke(LivingJumpAppUtils.class, livingShareListener);
        }catch (Exception e){
            Log.e("APPReflect", "(initLivingLifecycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播统计回调设置反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 分享到微信的回调
     */
    public interface IShareWachat{
        /**
         * This is a single-method callback. onLivingShareXCX passes an instance of it into the
         * share SDK, which is why that lookup names this nested type.
         */
        void onShreWachat(String title, String msg, String webPageUrl);
    }

    /**
     * 直播初始化界面检测
     * @param ac 初始化界面
     */
    public static void initLivingSplash(Activity ac){
        try {
            boolean tickOver = LivingJumpAppUtils.tickOver;
            Method spr_ = LivingJumpAppUtils.class.getDeclaredMethod("reflectSplashInit", Activity.class);
            spr_.invoke(LivingJumpAppUtils.class, ac);
        }catch (Exception e){
            Log.e("APPReflect", "(initLivingSplash:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播初始化失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 直播统计回调设置
     * @param listener tj回调
     */
    public static void initLivingTjListener(LivingTJListener listener){
        try {
            boolean tickOver = LivingJumpAppUtils.tickOver;
            Method spr_ = LivingJumpAppUtils.class.getDeclaredMethod("initLivingTjListener", LivingTJListener.class);
            spr_.invoke(LivingJumpAppUtils.class, listener);
        }catch (Exception e){
            Log.e("APPReflect", "(initLivingLifecycle:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><直播统计回调设置反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 小班初始化
     * @param merchantid merchantid
     * @param liveroom_apiKey apikey
     */
    public static void initMNLivingCreater(String merchantid , String liveroom_apiKey){
        try {
            // The class is named only as a string, so there is no compile-time reference to it. If
            // it is absent at runtime, forName throws ClassNotFoundException, which is logged and
            // swallowed.
            Class<?> clazz = Class.forName("com.bokecc.room.ui.bean.CCMNInitializer");
            Method spr_ = clazz.getDeclaredMethod("initMNClass", String.class,String.class);
            // Passing clazz as the receiver relies on initMNClass being static, as with the other
            // invocations here.
            spr_.invoke(clazz,merchantid,liveroom_apiKey);
        }catch (Exception e){
            Log.e("APPReflect", "(initMNLivingCreater:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><小班初始化失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 登录更新拦截器+广播反射
     * @param intent 广播
     * @param useType 用户类型
     * @param token token
     * @param ccUserId 保利威用户id
     * @param ccMnUserId 盯吧用户id
     */
    public static void livingLoginReceiver(Intent intent,boolean useType, int token, String ccUserId , String ccMnUserId){
        try {
            // boolean.class and int.class must match primitive parameters in the target, and
            // invoke unboxes useType and token from their wrappers.
            Method spr_ = LivingLoginHelper.class.getDeclaredMethod("livingToLoginSuccess", Intent.class,boolean.class, int.class,String.class,String.class);
            spr_.invoke(LivingLoginHelper.class, intent,useType,token,ccUserId,ccMnUserId);
        }catch (Exception e){
            Log.e("APPReflect", "(livingLoginReceiver:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><登录广播反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 新的登录更新拦截器+广播反射
     * @param intent 广播
     * @param useType 用户类型 true 老师
     * @param token token
     * @param ccUserId 保利威用户id
     * @param ccMnUserId 盯吧用户id
     */
    public static void livingToLoginSuccess(Intent intent, boolean useType, int token, String ccUserId, String ccMnUserId) {
        try {
            // Same method, same parameter types and same arguments as livingLoginReceiver, so the
            // two calls behave identically.
            Method spr_ = LivingLoginHelper.class.getDeclaredMethod("livingToLoginSuccess",Intent.class,boolean.class, int.class,String.class,String.class);
            spr_.invoke(LivingLoginHelper.class,intent,useType,token,ccUserId,ccMnUserId);
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 新的登录更新拦截器+广播反射
     * @param useType 用户类型 true 老师
     * @param userName 用户名称
     * @param isToast 是否弹toast
     * @param token token
     * @param userId 用户id
     * @param userRealName 用户真实姓名
     */
    public static void livingToLoginSuccess(boolean useType, String userName, boolean isToast, int token, String userId, String userRealName) {
        try {
            // A different overload of livingToLoginSuccess is chosen by the six parameter types
            // listed here. The order boolean, String, boolean, int, String, String has to match
            // the target.
            Method spr_ = LivingLoginHelper.class.getDeclaredMethod("livingToLoginSuccess",boolean.class, String.class,boolean.class, int.class,String.class,String.class);
            spr_.invoke(LivingLoginHelper.class,useType,userName,isToast,token,userId,userRealName);
        } catch (Exception e) {
            Log.e("APPReflect", "(onLivingShare:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 分享反射
     * @param intent intent
     * @param shareUrl 分享url
     */
    public static void onLivingShare(Intent intent,String shareUrl){
        try {
            //静态常量
            int share_type = LivingShareContentUtils.SHARE_TYPE_ID_GKK_LIVING;
            // This looks up reflectLivingShare, a different name from the onLivingShare method
            // that onLivingShareXCX invokes on the same class.
            Method spr_vv = LivingShareContentUtils.class.getDeclaredMethod("reflectLivingShare", Intent.class,String.class);
            spr_vv.invoke(LivingShareContentUtils.class,intent,shareUrl);
        }catch (Exception e){
            Log.e("APPReflect", "(onLivingShare:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 直播分享反射
     * @param intent intent
     * @param shareUrl 分享的地址
     * @param shreWachat 分享回调
     */
    public static void onLivingShareXCX(Intent intent,String shareUrl,IShareWachat shreWachat){
        try {
            int share_type = LivingShareContentUtils.SHARE_TYPE_ID_GKK_LIVING;
            // The third parameter type is APPReflect.IShareWachat, so the SDK method must declare
            // this nested interface for the lookup to find it.
            Method spr_vv = LivingShareContentUtils.class.getDeclaredMethod("onLivingShare", Intent.class,String.class,IShareWachat.class);
            spr_vv.invoke(LivingShareContentUtils.class,intent,shareUrl,shreWachat);
        }catch (Exception e){
            Log.e("APPReflect", "(onLivingShare:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><分享反射失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * 大班销毁方法
     */
    public static void onTerminate(){
        try {
            // A static no-argument teardown on LivingCreater, the same class that
            // initLivingCreater sets up through reflectInit.
            Method spr_vv = LivingCreater.class.getDeclaredMethod("onTerminate");
            spr_vv.invoke(LivingCreater.class);
        }catch (Exception e){
            Log.e("APPReflect", "(onTerminate:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><大班销毁失败><><><><><");
            e.printStackTrace();
        }
    }

    /**
     * Static, so one listener of each kind exists per process. A new set call replaces the old
     * one, and each stays referenced until the matching release method clears it.
     */
    static PlayTheNextListener playTheNextListener;
    static ReadyTheNextDataListener readyTheNextDataListener;

    /**
     * 播放下一条数据
     */
    public static void playTheNext(){
        // With no listener registered, the call does nothing.
        if(null != playTheNextListener){
            playTheNextListener.nexePlayNext();
        }
    }

    /**
     * app做异步加载后串播回调解耦
     * @param data 数据
     * @param state 结果state
     */
    public static void readyTheNextData(APPLivingVodBean data , TheNextDataState state){
        // The data and state reach the listener unchanged; with none registered, they are dropped
        // without notice.
        if(null != readyTheNextDataListener){
            readyTheNextDataListener.theNextData(data, state);
        }
    }

    /**
     * 播放下一条监听器
     * @param playTheNextListener 播放监听器
     */
    public static void setPlayTheNextListener(PlayTheNextListener playTheNextListener) {
        APPReflect.playTheNextListener = playTheNextListener;
    }

    /**
     * 下一条播放数据监听器
     * @param readyTheNextDataListener 下一条播放监听器
     */
    public static void setReadyTheNextDataListener(ReadyTheNextDataListener readyTheNextDataListener) {
        APPReflect.readyTheNextDataListener = readyTheNextDataListener;
    }

    /**
     * 下一条结果状态
     */
    public enum TheNextDataState{
        SUCCESS,//成功拿去了网络数据,
        ERROR//加载出错
    }

    /**
     * 下一条视频加载释放
     */
    public static void releaseReadyTheNextDataListener() {
        // After this, readyTheNextData does nothing until a listener is set again.
        APPReflect.readyTheNextDataListener = null;
    }

    /**
     * 串播加载数据变化监听器
     */
    public static void releasePlayTheNextListener() {
        // After this, playTheNext does nothing until a listener is set again.
        APPReflect.playTheNextListener = null;
    }

    /**
     * 直播反射强制关闭
     */
    public static void shutLivingActivity(){
        try {
            boolean tickOver = LivingJumpAppUtils.tickOver;
            // Like closeLivingAndRecord, this is a no-argument static call on LivingJumpAppUtils,
            // and any failure only reaches the log.
            Method spr_pos = LivingJumpAppUtils.class.getDeclaredMethod("shutLivingActivity");
            Object invoke = spr_pos.invoke(LivingJumpAppUtils.class);
        }catch (Exception e){
            Log.e("APPReflect", "(shutLivingActivity:" + Thread.currentThread().getStackTrace()[2].getLineNumber() + ") --->><><><><><><关闭失败><><><><><");
            e.printStackTrace();
        }
    }
}
