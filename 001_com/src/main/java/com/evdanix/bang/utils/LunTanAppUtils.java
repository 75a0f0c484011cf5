/*
 * Reaches forum and daily-question screens, fragments and data streams through reflection on
 * ForumNavigation and PriseNavigation, so callers compile only against these wrappers. Each method
 * resolves a public method by name and exact parameter types. It invokes that method with the
 * navigation Class object as receiver and catches every exception. The Fragment and Observable
 * factories return null on any failure, so callers must check the result; the void launchers only
 * log. Nothing is cached, so each call repeats the lookup.
 */
package com.evdanix.bang.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

import io.reactivex.Observable;

import unnamed.ForumNavigation;
import unnamed.PriseNavigation;

public class LunTanAppUtils {
    /**
     * Log tag for failures. createLabelDetailFragment logs under dev instead.
     */
    private static String Tag = "LunTanAppUtils";

    /**
     * 获取论坛首页的Fragment
     */
    public static Fragment createForumHomePageFragment() {
        try {
            // The empty argument array matches the zero-parameter lookup. The cast to Fragment
            // sits inside the try, so a target returning another type yields null here rather than
            // a ClassCastException.
            Method mGetReplyList = ForumNavigation.class.getMethod("createForumHomePageFragment");
            return (Fragment) mGetReplyList.invoke(ForumNavigation.class,
                    new Object[]{});
        } catch (Exception e) {
            Log.e(Tag, "createForumHomePageFragment失败");
            return null;
        }
    }

    /**
     * 获取话题列表和标签分类的Fragment
     *
     * @param labelId       标签id
     * @param labelType     标签类型
     * @param labelTypeName 标签名字
     */
    public static Fragment createLabelDetailFragment(Integer labelId, Long labelType, String labelTypeName) {
        try {
            // Boxed types are matched exactly, so ForumNavigation must declare Integer, Long and
            // String parameters, not int or long. Null arguments pass straight through to the
            // target.
            Method mGetReplyList = ForumNavigation.class.getMethod("createLabelDetailFragment",
                    Integer.class, Long.class, String.class);
            return (Fragment) mGetReplyList.invoke(ForumNavigation.class,
                    new Object[]{labelId, labelType, labelTypeName});
        } catch (Exception e) {
            // This logs under tag dev and includes the exception message. For an
            // InvocationTargetException that message is typically null, and the real failure is in
            // getCause.
            Log.e("dev","createLabelDetailFragment失败 : "+e.getMessage());
            return null;
        }
    }

    /**
     * 我的回复的列表
     */
    public static Fragment createMyReplyFragment() {
        try {
            // Returns null on any failure, including an exception thrown while the target builds
            // the fragment.
            Method mGetReplyList = ForumNavigation.class.getMethod("createMyReplyFragment");
            return (Fragment) mGetReplyList.invoke(ForumNavigation.class,
                    new Object[]{});
        } catch (Exception e) {
            Log.e(Tag, "createMyReplyFragment失败");
            return null;
        }
    }

    /**
     * 我提问的列表
     */
    public static Fragment createPostFragment() {
        try {
            Method mGetReplyList = ForumNavigation.class.getMethod("createPostFragment");
            return (Fragment) mGetReplyList.invoke(ForumNavigation.class,
                    new Object[]{});
        } catch (Exception e) {
            Log.e(Tag, "createPostFragment");
            return null;
        }
    }

    /**
     * 收藏筛选 - 话题
     */
    public static Fragment createCollectNewsFragment() {
        try {
            // The four collect fragments (news, exercise, radio and post) follow the same pattern
            // and differ only in the reflected name.
            Method mGetReplyList = ForumNavigation.class.getMethod("createCollectNewsFragment");
            return (Fragment) mGetReplyList.invoke(ForumNavigation.class,
                    new Object[]{});
        } catch (Exception e) {
            Log.e(Tag, "createCollectNewsFragment失败");
            return null;
        }
    }

    /**
     * 收藏筛选 - 习题
     */
    public static Fragment createCollectExerciseFragment() {
        try {
            Method mGetReplyList = ForumNavigation.class.getMethod("createCollectExerciseFragment");
            return (Fragment) mGetReplyList.invoke(ForumNavigation.class,
                    new Object[]{});
        } catch (Exception e) {
            Log.e(Tag, "createCollectExerciseFragment失败");
            return null;
        }
    }

    /**
     * 收藏筛选 - 电台
     */
    public static Fragment createCollectRadioFragment() {
        try {
            Method mGetReplyList = ForumNavigation.class.getMethod("createCollectRadioFragment");
            return (Fragment) mGetReplyList.invoke(ForumNavigation.class,
                    new Object[]{});
        } catch (Exception e) {
            Log.e(Tag, "createCollectRadioFragment失败");
            return null;
        }
    }

    /**
     * 收藏筛选 - 帖子
     */
    public static Fragment createCollectPostFragment() {
        try {
            Method mGetReplyList = ForumNavigation.class.getMethod("createCollectPostFragment");
            return (Fragment) mGetReplyList.invoke(ForumNavigation.class,
                    new Object[]{});
        } catch (Exception e) {
            Log.e(Tag, "createCollectPostFragment失败");
            return null;
        }
    }

    /**
     * 设置电台的url
     */
    public static void setVoicePlayUrl(String url) {
        try {
            // Reflects on setCurrentUrl with one String. The failure log reuses the
            // startVoicePlayActivity message, as setPlayingId does.
            Method testActivity = ForumNavigation.class.getMethod("setCurrentUrl", String.class);
            testActivity.invoke(ForumNavigation.class,
                    new Object[]{url});
        } catch (Exception e) {
            Log.e(Tag, "startVoicePlayActivity失败");
        }
    }

    /**
     * 设置电台正在播放的id
     */
    public static void setPlayingId(String url) {
        try {
            // The reflected name is setPLAYING_ID, taking one String, and the name must match
            // ForumNavigation exactly.
            Method testActivity = ForumNavigation.class.getMethod("setPLAYING_ID", String.class);
            testActivity.invoke(ForumNavigation.class,
                    new Object[]{url});
        } catch (Exception e) {
            Log.e(Tag, "startVoicePlayActivity失败");
        }
    }

    //启动我的回复页面
    public static void startMyReplyActivity(Context mContext) {
        try {
            // startMyReplyActivity and jumpMyReplyActivity resolve to different ForumNavigation
            // methods, and neither delegates to the other here.
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("startMyReplyActivity", Context.class);
            mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "startMyReplyActivity失败");
        }
    }

    //启动我的帖子的页面
    public static void startMyPostTopicActivity(Context mContext) {
        try {
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("startMyPostTopicActivity", Context.class);
            mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "startMyPostTopicActivity失败");
        }
    }

    public static void initApplication(Application mApplication){
        try {
            // Looks up ininApplication with a Context parameter. The Application is passed as that
            // Context, which invoke accepts because Application is a Context subclass.
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("ininApplication", Context.class);
            mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{mApplication});
        } catch (Exception e) {
            Log.e(Tag, "initApplication失败");
        }
    }

    public static void jumpMyPostTopicActivity(Context mContext) {
        try {
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("jumpMyPostTopicActivity", Context.class);
            mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "jumpMyPostTopicActivity fail");
        }
    }

    public static void jumpMyReplyActivity(Context mContext) {
        try {
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("jumpMyReplyActivity", Context.class);
            mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "jumpMyReplyActivity fail");
        }
    }

    public static void jumpCollectActivity(Context mContext) {
        try {
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("jumpCollectActivity", Context.class);
            mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "jumpCollectActivity fail");
        }
    }

    public static void jumpToWebActivity(Context mContext,String url){
        try{
            Method m = ForumNavigation.class.getMethod("jumpToWebActivity", Context.class,String.class);
            // Failure to open the page is only logged, so the caller cannot tell whether the web
            // screen started.
            m.invoke(ForumNavigation.class,new Object[]{mContext,url});
        }catch (Exception e){
            Log.e(Tag,"jumpToWebActivity失败");
        }
    }

    public static void jumpToPromotionWebviewActivity(Context mContext,String url){
        try{
            Method m = ForumNavigation.class.getMethod("jumpToPromotionWebviewActivity", Context.class,String.class);
            m.invoke(ForumNavigation.class,new Object[]{mContext,url});
        }catch (Exception e){
            Log.e(Tag,"jumpToPromotionWebviewActivity失败");
        }
    }

    public static void jumpToSearchTopicActivity(Activity mActivity,int menuId){
        try {
            // menuId autoboxes to Integer, matching the Integer.class lookup. If ForumNavigation
            // declares int instead, getMethod throws NoSuchMethodException and only the log
            // records it.
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("jumpToSearchTopicActivity", Activity.class,Integer.class);
            mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{mActivity,menuId});
        } catch (Exception e) {
            Log.e(Tag, "jumpToSearchTopicActivity失败");
        }
    }

    public static void jumpToSearchTopicActivity(Activity mActivity,int menuId,Boolean isShowRadio){
        try {
            // This overload resolves a separate ForumNavigation method that also takes a Boolean.
            // A null isShowRadio is passed through as null.
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("jumpToSearchTopicActivity", Activity.class,Integer.class,Boolean.class);
            mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{mActivity,menuId,isShowRadio});
        } catch (Exception e) {
            Log.e(Tag, "jumpToSearchTopicActivity失败");
        }
    }

    public static Observable<String> getFiltrateLabel(Long labelId) {
        try {
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("getFiltrateLabel", Long.class);
            // The cast to Observable<String> is unchecked, so an Observable with another element
            // type passes here. It then fails with ClassCastException where items are used as
            // String.
            return (Observable<String>) mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{labelId});
        } catch (Exception e) {
            Log.e(Tag, "getFiltrateLabel失败");
            return null;
        }
    }

    public static Observable<String> getTop3(Long sectionId, Long topicId) {
        try {
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("getTop3", Long.class, Long.class);
            // Returns null, not an empty Observable, when the lookup or call fails. Subscribing
            // without a null check then throws NullPointerException.
            return (Observable<String>) mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{sectionId, topicId});
        } catch (Exception e) {
            Log.e(Tag, "getTop3失败");
            return null;
        }
    }

    public static void openTopicDetail(Context mContext, long topicId, String labelName){
        try{
            // The long topicId is boxed to Long by the varargs invoke, matching the Long.class
            // lookup.
            Method m = ForumNavigation.class.getMethod("openTopicDetail", Context.class,Long.class,String.class);
            m.invoke(ForumNavigation.class,mContext,topicId,labelName);
        }catch (Exception e){
            Log.e(Tag,"startMyReplyActivity失败");
        }
    }

    public static void openTopicDetail(Context mContext,
                                       Long topicId,
                                       String labelName,String labelId,
                                       Integer sectionId){
        try{
            // This overload takes labelId as a String and sectionId as an Integer, and it resolves
            // a different ForumNavigation overload than the three-argument form.
            Method m = ForumNavigation.class.getMethod("openTopicDetail", Context.class,Long.class,String.class,String.class,Integer.class);
            m.invoke(ForumNavigation.class,mContext,topicId,labelName,labelId,sectionId);
        }catch (Exception e){
            Log.e(Tag,"openTopicDetail失败");
        }
    }

    /**
     * 每日一题列表
     */
    public static void jumpEveryDayPriseListActivity(Context mContext) {
        try {
            // Uses PriseNavigation rather than ForumNavigation, with the reflected name
            // startEveryDayPriseListActivity.
            Method mIsUseBackActivity = PriseNavigation.class.getMethod("startEveryDayPriseListActivity", Context.class);
            mIsUseBackActivity.invoke(PriseNavigation.class, new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "startEveryDayPriseListActivity失败");
        }
    }
    /**
     * 点击分类中的标签
     */
    public static void startLableFilterActivity(Activity mContext, long labelId,String id,String name) {
        try {
            // The lookup uses the primitive long.class, so ForumNavigation must declare long here,
            // unlike the Long used elsewhere. invoke unboxes the boxed labelId from the array.
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("startLableFilterActivity", Activity.class,long.class,String.class,String.class);
            mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{mContext, labelId,id,name});
        } catch (Exception e) {
            Log.e(Tag, "startLableFilterActivity失败");
        }
    }

    /**
     * 跳转到xingce 电台详情
     */
    public static void startVoicePlayActivity(Context mContext,String url, String content,String imgUrl,Integer id) {
        try {
            Method testActivity = ForumNavigation.class.getMethod("startVoicePlayActivity", Context.class,String.class,String.class,String.class,Integer.class);
            testActivity.invoke(ForumNavigation.class,
                    new Object[]{mContext,url,content,imgUrl,id});
        } catch (Exception e) {
            Log.e(Tag, "startVoicePlayActivity失败");
        }
    }

    /**
     * 跳转到xingce 电台详情
     */
    public static void startVoicePlayActivityWithTopicId (Context mContext,String url, String content,String imgUrl,Integer topicId,Integer id) {
        try {
            // Same as startVoicePlayActivity with an extra Integer topicId before id. The array
            // order must follow the declared parameter order, or the call fails and is only
            // logged.
            Method testActivity = ForumNavigation.class.getMethod("startVoicePlayActivityWithTopicId", Context.class,String.class,String.class,String.class,Integer.class,Integer.class);
            testActivity.invoke(ForumNavigation.class,
                    new Object[]{mContext,url,content,imgUrl,topicId,id});
        } catch (Exception e) {
            Log.e(Tag, "startVoicePlayActivity失败");
        }
    }

    /**
     * 跳转到发帖
     */
    public static void startTopicSend(Activity mContext,String sectionId, String typeId) {
        try {
            // sectionId and typeId are passed as Strings here, unlike the numeric ids used by the
            // other forum methods.
            Method testActivity = ForumNavigation.class.getMethod("startTopicSend", Activity.class,String.class,String.class);
            testActivity.invoke(ForumNavigation.class,
                    new Object[]{mContext,sectionId,typeId});
        } catch (Exception e) {
            Log.e(Tag, "startTopicSend失败");
        }
    }

    /**
     * 跳转到论坛首页
     */
    public static void startForumHomeActivity(Context mContext) {
        try {
            // Launches through ForumNavigation.startForumHomeActivity, and as elsewhere any
            // failure is only logged.
            Method testActivity = ForumNavigation.class.getMethod("startForumHomeActivity", Context.class);
            testActivity.invoke(ForumNavigation.class,
                    new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "startForumHomeActivity失败");
        }
    }

    //启动发帖页面
    public static void startSendTopicActivity(Context mContext) {
        try {
            // Differs from startTopicSend: this resolves startSendTopicActivity with a Context and
            // no section or type ids.
            Method mIsUseBackActivity = ForumNavigation.class.getMethod("startSendTopicActivity", Context.class);
            mIsUseBackActivity.invoke(ForumNavigation.class, new Object[]{mContext});
        } catch (Exception e) {
            Log.e(Tag, "startSendTopicActivity失败");
        }
    }

}
