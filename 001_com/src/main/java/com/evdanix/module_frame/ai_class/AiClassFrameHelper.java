/*
 * Acts as a process-wide bridge between the frame code and the class module. Its instance methods
 * forward feature queries and navigation to whichever host callback `init` registered, preferring
 * `homeCallBack` over `customCallBack`; when neither is set they show a toast and return a fixed
 * default. It keeps the user's class lists in memory and restores them from `DesClassListStore`
 * when the combined list is empty; lookups such as `findClassById` and `hasSysClassBySku` answer
 * from that cache. Class-module helpers are reached by reflection on class names, with every
 * failure caught and logged. It also fills `APPLivingVodBean` objects for live and replay playback
 * and hands them to `APPLivingVodHelper`.
 */
package com.evdanix.module_frame.ai_class;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.ai_class.entity.VideoRecordingBean;
import com.evdanix.ai_class.frame.ClassListFinishEvent;
import com.evdanix.ai_class.frame.ClassTabTipBean;
import com.evdanix.ai_class.frame.TabIndexChangeEvent;
import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.module_frame.living.APPLivingVodHelper;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DateTimeUtils;
import unnamed.MemberInfoFacade;
import unnamed.ConfigFacade;
import unnamed.CommonUtils2;
import unnamed.ShareLoadingView;
import unnamed.DesClassListStore;
import unnamed.ToastUtils;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.ApiUrls;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.AppContextHolder5;
import unnamed.ClassListCallback;
import unnamed.UserInfoHelper;
import unnamed.ClassTipStateHelper;
import com.evdanix.ai_class.entity.RollCardInfoEntity;
import com.evdanix.ai_class.frame.CourseExtraInfoBean;

/**
 * Instance methods reach the callbacks through the static `mInstance` rather than `this`, so they
 * always act on whatever singleton is current; `init` must run on that same instance for the
 * forwarding methods to find a callback.
 */
public class AiClassFrameHelper {
    /* 班级模块的类：本类只按类名反射调用它们（模块不在时调用失败，记日志后返回默认值） */
    private static final String AI_CLASS_HELPER = "com.evdanix.ai_class.hepler.AiClassHelper";
    /**
     * Holder of the static `delRecord`, `uploadRecord` and `getPdfRecordById` methods that the
     * courseware-record wrappers below look up by name.
     */
    private static final String COURSE_WARE_RECORD_HELPER = "com.evdanix.ai_class.hepler.CourseWareRecordHelper";
    /**
     * Holder of the static class-list requests `getClassesByNet`, `getClassesByNetOld` and
     * `getPastList`, each taking a single callback argument.
     */
    private static final String REUSE_AI_CLASS_API = "com.evdanix.ai_class.api.ReuseAiClassApi";
    private static final String SOBOT_HELPER = "com.evdanix.ai_class.hepler.SobotHelper";
    /**
     * `volatile` is what lets the double-checked lock in `getInstance` publish a fully constructed
     * object to other threads.
     */
    private static volatile AiClassFrameHelper mInstance;
    /**
     * Preferred callback: every forwarding method tries it first, and several methods
     * (`isSkuHasBaoban`, `isClassFragmentShow`, `setUserAdminRole`, `isAdapterFirstItemBgWrite`,
     * `notifyListDataRefresh`, `resetImmersionBar`, `getClassListAdPosition`,
     * `handleClassHomeTip`) consult only this one.
     */
    private AiClassHomeCallBack homeCallBack;
    /**
     * Used only when `homeCallBack` is null; it is also the only source of a custom class-list
     * fragment path in `getClassListFragment`.
     */
    private CustomHomeCallBack customCallBack;
    /*课程置顶接口返回值*/
    private List<Integer> classTopIds;

    /**
     * Entries from the `_work` store key, or, in the legacy split inside `getClassList`, entries
     * whose type is not 6.
     */
    private List<ClassListBean> workLists;
    /**
     * Entries from the `_past` store key, or, in the legacy split, type-6 entries with course type
     * 0.
     */
    private List<ClassListBean> pastLists;
    /**
     * Combined list that every lookup reads through `getClassList`; an empty or null value makes
     * `getClassList` fall back to the store on the next call.
     */
    private List<ClassListBean> classLists;
    private int classListTabIndex;//选项卡选中

    /**
     * Plain flag that this class only stores and returns; nothing here reads it to change
     * behaviour.
     */
    private boolean hasSepecialExit;

    public boolean isHasSepecialExit() {
        return hasSepecialExit;
    }

    public void setHasSepecialExit(boolean hasSepecialExit) {
        this.hasSepecialExit = hasSepecialExit;
    }

    public void setClassListTabIndex(int classListTabIndex) {
        this.classListTabIndex = classListTabIndex;
    }

    public List<ClassListBean> getWorkLists() {
        return workLists;
    }

    public void setWorkLists(List<ClassListBean> workLists) {
        this.workLists = workLists;
    }

    public List<ClassListBean> getPastLists() {
        return pastLists;
    }

    public void setPastLists(List<ClassListBean> pastLists) {
        this.pastLists = pastLists;
    }

    public List<ClassListBean> getClassLists() {
        return classLists;
    }

    /**
     * Rebuilds the combined list as the work entries followed by the past entries, always as a new
     * list even when both are empty; for example, 2 work and 1 past entries give 3 entries with
     * the work ones first.
     */
    public void setClassLists() {
        classLists = new ArrayList<>();
        if (CommonUtils2.checkList(workLists)) {
            classLists.addAll(workLists);
        }
        if (CommonUtils2.checkList(pastLists)) {
            classLists.addAll(pastLists);
        }
    }

    /**
     * The `getClassList` call may itself reload the lists from the store before the comparison; an
     * equal non-empty list returns early, so neither the store nor `classLists` is touched.
     */
    public void setClassListsByCustomImpl(List<ClassListBean> all) {
        if (CommonUtils2.checkList(all)) {
            List<ClassListBean> def = getClassList();
            if (CommonUtils2.checkList(def) && def.equals(all)) {
                return;
            }
            // Persists under the same suffix argument that `getClassList` reads in its legacy
            // fallback, so a later cold start can rebuild from this JSON.
            DesClassListStore.setDESData(AppContextHolder5.context(), new Gson().toJson(all), "");
        } else {
            // Null or empty input clears the stored data, and the field is set to null so the next
            // `getClassList` goes back to the store.
            DesClassListStore.delData(AppContextHolder5.context());
            all = null;
        }
        classLists = all;
    }

    /**
     * Replaces the combined list in memory only; unlike `setClassListsByCustomImpl` nothing is
     * persisted.
     */
    public void setClassLists(List<ClassListBean> classLists) {
        this.classLists = classLists;
    }

    public int getClassListTabIndex() {
        return classListTabIndex;
    }

    public List<Integer> getClassTopIds() {
        return classTopIds;
    }

    /**
     * The raw value, null included, is persisted first; only the in-memory copy swaps null for an
     * empty list, so `getClassTopIds` returns non-null after this setter but may still return null
     * after `init` if storage holds none.
     */
    public void setClassTopIds(List<Integer> classTopIds) {
        ClassTipStateHelper.setClassesTopIds(classTopIds);
        this.classTopIds = classTopIds == null ? new ArrayList<>() : classTopIds;
    }

    private AiClassFrameHelper() {
    }

    /**
     * Double-checked locking: the unsynchronised check avoids taking the lock once the instance
     * exists, and the second check inside stops two racing threads from each creating one.
     */
    public static AiClassFrameHelper getInstance() {
        if (mInstance == null) {
            synchronized (AiClassFrameHelper.class) {
                if (mInstance == null) {
                    mInstance = new AiClassFrameHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * The callback is stored before the rank notice is restored because `setClassReportRankNotice`
     * returns early with a toast when no callback is set; this overload also reloads the pinned
     * ids from storage.
     */
    public void init(AiClassHomeCallBack homeCallBack) {
        this.homeCallBack = homeCallBack;
        classTopIds = ClassTipStateHelper.getClassesTopIds();
        if (ClassTipStateHelper.getClassReportRankJpush()) {
            //还原学情排名推送通知
            mInstance.setClassReportRankNotice();
        }
    }

    /**
     * Unlike the other overload this one leaves `classTopIds` untouched; if both overloads are
     * called, `homeCallBack` still wins in every forwarding method.
     */
    public void init(CustomHomeCallBack customCallBack) {
        this.customCallBack = customCallBack;
        if (ClassTipStateHelper.getClassReportRankJpush()) {
            //还原学情排名推送通知
            mInstance.setClassReportRankNotice();
        }
    }

    /**
     * Both partial lists are nulled before `setClassLists` runs, so the combined list ends up
     * empty rather than stale; the rank-push flag is switched off so a later `init` does not
     * restore the notice for the next user.
     */
    public static void appLoginOut() {
        getInstance().setWorkLists(null);
        getInstance().setPastLists(null);
        getInstance().setClassLists();
        DesClassListStore.delData(AppContextHolder5.context());
        ClassTipStateHelper.setClassReportRankJpush(false);
    }

    /**
     * After this, `getInstance` creates a fresh object with no callbacks and no cached lists, so
     * `init` has to be called again before any forwarding method.
     */
    public static void destroy() {
        if (mInstance != null) {
            mInstance.homeCallBack = null;
            mInstance.customCallBack = null;
            mInstance = null;
        }
    }

    /**
     * 是否展示班级视频
     */
    public boolean isShowClassVideo() {
        // Dispatch pattern shared by the forwarding methods: with no callback a toast is shown and
        // a fixed default returned (true here), otherwise `homeCallBack` answers if set and
        // `customCallBack` only when it is null.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return true;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowClassVideo();
        }
        return mInstance.customCallBack.isShowClassVideo();
    }

    /**
     * 指定sku是否支持zx
     */
    public boolean isSkuHasZx(long skuId) {
        // With no callback registered every sku is reported as lacking Zx; the playback builders
        // rely on this to drop the 2048 action.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasZx(skuId);
        }
        return mInstance.customCallBack.isSkuHasZx(skuId);
    }

    /**
     * 是否展示考勤
     */
    public boolean isShowClassCheck() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return true;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowClassCheck();
        }
        return mInstance.customCallBack.isShowClassCheck();
    }

    /**
     * 是否支持Baoban
     */
    public boolean isSkuHasBaoban() {
        // Only `homeCallBack` is asked; with just a `customCallBack` registered this shows the
        // toast and returns false.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        }
        return mInstance.homeCallBack.isSkuHasBaoban();
    }

    /**
     * 是否支持 学情报告
     */
    public boolean isShowLearnReport() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return true;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowLearnReport();
        }
        return mInstance.customCallBack.isShowLearnReport();
    }

    /**
     * 是否展示班级题库
     */
    public boolean isShowClassQBank() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return true;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowClassQBank();
        }
        return mInstance.customCallBack.isShowClassQBank();
    }

    /**
     * 是否展示导出题库
     */
    public boolean isShowExportQBank() {
        // Default false here, while the neighbouring display checks default to true.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowExportQBank();
        }
        return mInstance.customCallBack.isShowExportQBank();
    }

    /**
     * sku指定是否展示积分
     */
    public boolean isSkuHasJF(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasJF(skuId);
        }
        return mInstance.customCallBack.isSkuHasJF(skuId);
    }

    /**
     * 是否展示课程协议
     */
    public boolean isShowAgreement() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return true;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShowAgreement();
        }
        return mInstance.customCallBack.isShowAgreement();
    }

    /**
     * 指定sku是否支持BJGG
     */
    public boolean isSkuHasBJGG(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasBJGG(skuId);
        }
        return mInstance.customCallBack.isSkuHasBJGG(skuId);
    }

    /**
     * 指定sku是否支持题库
     */
    public boolean isSkuHasTK(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasTK(skuId);
        }
        return mInstance.customCallBack.isSkuHasTK(skuId);
    }

    /**
     * 指定sku是否支持SP
     */
    public boolean isSkuHasSP(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasSP(skuId);
        }
        return mInstance.customCallBack.isSkuHasSP(skuId);
    }

    /**
     * 指定sku是否支持BDC
     */
    public boolean isSkuHasBDC(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isSkuHasBDC(skuId);
        }
        return mInstance.customCallBack.isSkuHasBDC(skuId);
    }

    /**
     * 是否需要刷新服务
     */
    private boolean isNeedrefreshCHService;

    public boolean isNeedrefreshCHService() {
        return isNeedrefreshCHService;
    }

    public void setNeedrefreshCHService(boolean needrefreshCHService) {
        isNeedrefreshCHService = needrefreshCHService;
    }

    /**
     * 班级页面是否展示
     */
    public boolean isClassFragmentShow() {
        // Reads only `homeCallBack`, so a custom-callback setup always gets the toast and false.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        }
        return mInstance.homeCallBack.isClassFragmentShow();
    }

    /**
     * 是否展示518微信公众号
     */
    public boolean isShow518WXGZH() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.isShow518WXGZH();
        }
        return mInstance.customCallBack.isShow518WXGZH();
    }

    /**
     * 微信公众号绑定跳转
     */
    public void jumpWxGZHBindAction() {
        // Void forwarders return right after the `homeCallBack` call so the custom callback is
        // never invoked as well.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpWxGZHBindAction();
            return;
        }
        mInstance.customCallBack.jumpWxGZHBindAction();
    }

    /**
     * 微信提醒跳转
     */
    public void jumpWxRemindAction() {

        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpWxRemindAction();
            return;
        }
        mInstance.customCallBack.jumpWxRemindAction();
    }

    /**
     * 跳转积分首页
     */
    public void jumpIntegralHomeAction() {

        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpIntegralHomeAction();
            return;
        }
        mInstance.customCallBack.jumpIntegralHomeAction();
    }

    /**
     * 跳转题库首页
     */
    public void jumpToQbankHome(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpToQbankHome(skuId);
            return;
        }
        mInstance.customCallBack.jumpToQbankHome(skuId);
    }

    /**
     * 跳转视频列表
     */
    public void jumpToVideoList(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpToVideoList(skuId);
            return;
        }
        mInstance.customCallBack.jumpToVideoList(skuId);
    }

    /**
     * 设置用户管理员角色
     */
    public void setUserAdminRole() {
        // Only `homeCallBack` can perform this; with a custom callback alone the call is dropped
        // after the toast.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        mInstance.homeCallBack.setUserAdminRole();
    }

    /**
     * 列表首项背景是否为白色
     */
    public boolean isAdapterFirstItemBgWrite() {
        // `homeCallBack`-only query; the default when it is missing is false.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        }
        return mInstance.homeCallBack.isAdapterFirstItemBgWrite();
    }

    /**
     * 通知列表数据刷新
     */
    public void notifyListDataRefresh() {
        // Only `homeCallBack` is notified; a custom-callback setup gets a toast and no refresh.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        mInstance.homeCallBack.notifyListDataRefresh();
    }

    /**
     * 重置状态栏颜色
     */
    public void resetImmersionBar(@ColorRes int barColor) {
        // The colour is a resource id passed through unchanged to `homeCallBack`, the only
        // callback consulted.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        mInstance.homeCallBack.resetImmersionBar(barColor);
    }

    /**
     * 获取指定sku名称
     */
    public String getSkuNameById(long skuId) {
        // Returns an empty string when uninitialised; the playback builders use this name, and
        // `playOciLiving` and `playOciRecord` set VIP or Zx flags only when it is non-empty.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return "";
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getSkuNameById(skuId);
        }
        return mInstance.customCallBack.getSkuNameById(skuId);
    }

    /**
     * 获取有效班级id
     */
    public List<Integer> getValidClassId() {
        // Can return null when no callback is registered, unlike `getRepetitionClassId`, which
        // always returns a list.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return null;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getValidClassId();
        }
        return mInstance.customCallBack.getValidClassId();
    }

    /**
     * 请求学员id
     */
    public void getStduentIdByNet(ClassListCallback callback) {
        // The result arrives through the callback; when no callback is registered it is never
        // called.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.getStduentIdByNet(callback);
            return;
        }
        mInstance.customCallBack.getStduentIdByNet(callback);
    }

    /**
     * 为音频flutter注册bugly
     */
    public void registerBuglyForAudioFlutter(Object action) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.registerBuglyForAudioFlutter(action);
            return;
        }
        mInstance.customCallBack.registerBuglyForAudioFlutter(action);
    }

    /**
     * 重置题库sku信息
     */
    public void resetTkSkuInfo(int skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.resetTkSkuInfo(skuId);
            return;
        }
        mInstance.customCallBack.resetTkSkuInfo(skuId);
    }

    /**
     * 获取班级列表广告位id
     */
    public int getClassListAdPosition() {
        // Only `homeCallBack` is asked; without it the fixed value 11 is returned.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return 11;
        }
        return mInstance.homeCallBack.getClassListAdPosition();
    }

    /**
     * 获取班级首页广告位id
     */
    public int getCourseHomeAdPosition() {
        // Both callbacks are consulted here; when neither is set the fixed value 19 is returned.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return 19;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getCourseHomeAdPosition();
        }
        return mInstance.customCallBack.getCourseHomeAdPosition();
    }

    /**
     * 处理班级首页提示
     */
    public void handleClassHomeTip() {
        // Only `homeCallBack` handles the tip; otherwise the call ends at the toast.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        mInstance.homeCallBack.handleClassHomeTip();
    }

    /**
     * 更新用户名
     */
    public void updateUserName(String userNames) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.updateUserName(userNames);
            return;
        }
        mInstance.customCallBack.updateUserName(userNames);
    }

    /**
     * 获取微信 openId
     */
    public String getWxOpenID() {
        // When uninitialised a fixed literal string is returned instead of a value from a
        // callback.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return "YOUR_WX_APP_ID";
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getWxOpenID();
        }
        return mInstance.customCallBack.getWxOpenID();
    }

    /**
     * 获取字体
     */
    public Typeface getFontStyle(String fontFamily, String packName) {
        // A null `Typeface` comes back when uninitialised, so callers must handle it.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return null;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getFontStyle(fontFamily, packName);
        }
        return mInstance.customCallBack.getFontStyle(fontFamily, packName);
    }


    /**
     * 初始化音频播放器
     */
    public void initAudioPlayer() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.initAudioPlayer();
            return;
        }
        mInstance.customCallBack.initAudioPlayer();
    }

    /**
     * 设置音频数据
     */
    public void setAudioData(AudioAllBean bean) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.setAudioData(bean);
            return;
        }
        mInstance.customCallBack.setAudioData(bean);
    }

    /**
     * 获取音频数据
     */
    public AudioAllBean getAudioData() {
        // Null when no callback is registered.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return null;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getAudioData();
        }
        return mInstance.customCallBack.getAudioData();
    }

    /**
     * 跳转音频页面
     */
    public void jumpAudioPage(Context context) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.jumpAudioPage(context);
            return;
        }
        mInstance.customCallBack.jumpAudioPage(context);
    }

    /**
     * 获取sku设置的menuid
     */
    public long getMenuIdBySkuId(long skuId) {
        // Returns 0 when no callback is registered.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return 0;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.getMenuIdBySkuId(skuId);
        }
        return mInstance.customCallBack.getMenuIdBySkuId(skuId);
    }

    /**
     * 重置题库科目数据
     */
    public void resetTkSubjectData(int skuId, String Sn, int index) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.resetTkSubjectData(skuId, Sn, index);
            return;
        }
        mInstance.customCallBack.resetTkSubjectData(skuId, Sn, index);
    }

    /**
     * 同步sku信息
     */
    public void syncSkuInfo(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.syncSkuInfo(skuId);
            return;
        }
        mInstance.customCallBack.syncSkuInfo(skuId);
    }

    /**
     * 处理定制班级列表
     */
    public List<ClassListBean> handleCustomClassList(List<ClassListBean> beans) {
        // Returns null, not the input list, when no callback is registered.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return null;
        }
        if (mInstance.homeCallBack != null) {
            return mInstance.homeCallBack.handleCustomClassList(beans);
        }
        return mInstance.customCallBack.handleCustomClassList(beans);
    }

    /**
     * 跳转答题页
     */
    public void toAnswerPage(int source, int state, String id, String userPaperId, long examId, int mockType,
                             int classId, HashMap<String, Object> classInfo, String classifyId, long examGameEndTime,
                             String paperName, int workClass) {
        // All twelve arguments are packed into one map keyed by their parameter names, so each
        // callback receives a single `HashMap`; the map is built before the init check and
        // discarded if no callback exists.
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("state", state);
        params.put("id", id);
        params.put("userPaperId", userPaperId);
        params.put("examId", examId);
        params.put("mockType", mockType);
        params.put("classId", classId);
        params.put("classInfo", classInfo);
        params.put("classifyId", classifyId);
        params.put("examGameEndTime", examGameEndTime);
        params.put("paperName", paperName);
        params.put("workClass", workClass);
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.toAnswerPage(params);
            return;
        }
        mInstance.customCallBack.toAnswerPage(params);
    }

    /**
     * 更新RollCard信息
     */
    public void updateUseByRollCardInfo(RollCardInfoEntity entity) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        if (mInstance.homeCallBack != null) {
            mInstance.homeCallBack.updateUseByRollCardInfo(entity);
            return;
        }
        mInstance.customCallBack.updateUseByRollCardInfo(entity);
    }

    /**
     * 设置学情排名推送通知
     */
    public void setClassReportRankNotice() {
        // The key is built even when it is not passed on; for user id 42 it is
        // `learn_report_praise_42`, or `learn_report_praise_42_dev` when `ApiUrls.testOrRelease()`
        // is true.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return;
        }
        String key = "learn_report_praise_" + UserInfoHelper.getUserId();
        if (ApiUrls.testOrRelease()) {
            key = key + "_dev";
        }
        if (mInstance.homeCallBack != null) {
            // A key is passed only when the stored rank-push flag is on and a user is logged in;
            // otherwise null is sent.
            if (ClassTipStateHelper.getClassReportRankJpush() && UserInfoHelper.isLogin()) {
                mInstance.homeCallBack.setClassReportRankNotice(key);
            } else {
                mInstance.homeCallBack.setClassReportRankNotice(null);
            }
        } else {
            if (ClassTipStateHelper.getClassReportRankJpush() && UserInfoHelper.isLogin()) {
                mInstance.customCallBack.setClassReportRankNotice(key);
            } else {
                mInstance.customCallBack.setClassReportRankNotice(null);
            }
        }
    }

    /**
     * 发送课程刷新提示事件
     */
    public static void handleCourseRefreshTip() {
        // `newInstance` needs an accessible no-argument constructor on the event class; any
        // failure, including a missing class, is caught and logged, and no event is posted.
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.ui.aiclass.other.NoticeClassEvent");
            EventBusHelper.post(clazz.newInstance());
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射初始化错误：handleCourseRefreshTip---" + error.getMessage());
        }
    }

    /**
     * 获取课程时间提示
     */
    public static TimeMangerEntity handleCourseTimeTip(long skuId) {
        TimeMangerEntity timeMangerEntity = null;
        try {
            // `getMethod` finds only public methods with exactly these parameter types (primitive
            // `long` here), and `invoke(null, …)` requires the target to be static.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("handleCourseTimeTip", long.class);
            timeMangerEntity = (TimeMangerEntity) method.invoke(null, skuId);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射handleCourseTimeTip失败:" + error.getMessage());
        }
        // Null when reflection fails, so callers must null-check.
        return timeMangerEntity;
    }

    /**
     * 处理课程记录广播
     */
    public static void handleCourseRecordReceiver(Intent intent) {
        try {
            // Forwards the broadcast `Intent` unchanged; a lookup or invocation failure is only
            // logged.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("handleCourseRecordReceiver", Intent.class);
            method.invoke(null, intent);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射handleCourseRecordReceiver失败:" + error.getMessage());
        }
    }

    /**
     * 同步课程记录
     */
    public static void syncCourseRecord() {
        try {
            // No arguments; the sync happens entirely inside the reflected static method.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("syncCourseRecord");
            method.invoke(null);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射syncCourseRecord失败:" + error.getMessage());
        }
    }

    /**
     * 跳转查询结果
     */
    public static void toQueryResult(int skuId, int orderId) {
        try {
            // Both ids are sent as primitive `int` and must match an `(int, int)` signature
            // exactly.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("toQueryResult", int.class, int.class);
            method.invoke(null, skuId, orderId);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射toQueryResult失败:" + error.getMessage());
        }
    }

    /**
     * 更新本地视频记录
     */
    public static void updateRecord(List<VideoRecordingBean> beanList) {
        try {
            // The list is sent as a Gson JSON string, so the target takes a `String`; a null list
            // serialises to the text `null`.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("updateRecord", String.class);
            method.invoke(null, new Gson().toJson(beanList));
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射updateRecord失败:" + error.getMessage());
        }
    }

    /**
     * 删除课件记录
     */
    public static void delRecord(String classIds, int courseId, int studentId, String courseName, String courseKey) {
        try {
            // The target must declare exactly `(String, int, int, String, String)` in that order.
            Method method = Class.forName(COURSE_WARE_RECORD_HELPER).getMethod("delRecord", String.class, int.class, int.class
                    , String.class, String.class);
            method.invoke(null, classIds, courseId, studentId, courseName, courseKey);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射delRecord失败:" + error.getMessage());
        }
    }

    /**
     * 上传pdf记录
     */
    public static void uploadPdfRecord(int stateType, CoursewareUploadEntity entity, String fileUrl, String filePath) {
        try {
            // The reflected method is named `uploadRecord`, not `uploadPdfRecord`, and its second
            // parameter type must be exactly `CoursewareUploadEntity`.
            Method method = Class.forName(COURSE_WARE_RECORD_HELPER).getMethod("uploadRecord", int.class, CoursewareUploadEntity.class, String.class, String.class);
            method.invoke(null, stateType, entity, fileUrl, filePath);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射uploadPdfRecord失败:" + error.getMessage());
        }
    }

    /**
     * 获取pdf记录
     */
    public static CoursewareRecordBean getPdfRecordById(int classId, int courseId, int studentId) {
        CoursewareRecordBean coursewareRecordBean = null;
        try {
            Method method = Class.forName(COURSE_WARE_RECORD_HELPER).getMethod("getPdfRecordById", int.class, int.class, int.class);
            String json = (String) method.invoke(null, classId, courseId, studentId);
            // The record comes back as JSON and is decoded here; Gson returns null for a null
            // string, so a missing record and a failed call both yield null.
            coursewareRecordBean = new Gson().fromJson(json, CoursewareRecordBean.class);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射getPdfRecordById失败:" + error.getMessage());
        }
        return coursewareRecordBean;
    }

    /**
     * 获取视频播放记录
     */
    public static VideoRecordingBean getVideoRecordById(int classId, long courseId, int studentId) {
        VideoRecordingBean videoRecordingBean = null;
        try {
            // Note the mixed parameter types `(int, long, int)`; passing an `int` course id from
            // elsewhere would not match this lookup.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("getVideoRecordById", int.class, long.class, int.class);
            String json = (String) method.invoke(null, classId, courseId, studentId);
            videoRecordingBean = new Gson().fromJson(json, VideoRecordingBean.class);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射getVideoRecordById失败:" + error.getMessage());
        }
        return videoRecordingBean;
    }

    /**
     * 请求班级列表
     */
    public static void getClassListByNet(ClassListCallback callback) {
        try {
            // On failure only a log line is written and the callback is never invoked, so callers
            // waiting on it get no reply.
            Method method = Class.forName(REUSE_AI_CLASS_API).getMethod("getClassesByNet", ClassListCallback.class);
            method.invoke(null, callback);
        } catch (Throwable error) {
            Log.e("AiClassFrameHelper--", "getClassListByNet反射失败");
        }
    }

    /**
     * 请求班级列表-old
     */
    public static void getClassListByNet(MVPModelCallbacks callbacks) {
        try {
            // Same shape as the overload above, but it calls `getClassesByNetOld` with
            // `MVPModelCallbacks`.
            Method method = Class.forName(REUSE_AI_CLASS_API).getMethod("getClassesByNetOld", MVPModelCallbacks.class);
            method.invoke(null, callbacks);
        } catch (Throwable error) {
            Log.e("AiClassFrameHelper--", "跳转AI班级首页反射失败");
        }
    }

    /**
     * 请求往期班级列表
     */
    public static void getPastClassListByNet(MVPModelCallbacks callbacks) {
        try {
            // Requests the past-class list through the class module; on failure the callbacks
            // receive nothing.
            Method method = Class.forName(REUSE_AI_CLASS_API).getMethod("getPastList", MVPModelCallbacks.class);
            method.invoke(null, callbacks);
        } catch (Throwable error) {
            Log.e("AiClassFrameHelper--", "getPastList反射失败");
        }
    }

    /**
     * 获取班级列表fragment路径，类不存在时使用默认fragment
     */
    public static String getClassListFragment() {
        // Works even before `init`, since `mInstance` is checked for null. The order is: custom
        // path if non-empty, else the class-module fragment; whichever is chosen is then tested
        // with `Class.forName`, and a failure falls back to the frame's own default fragment.
        String fragmentPath = null;
        if (mInstance != null && mInstance.customCallBack != null) {
            fragmentPath = mInstance.customCallBack.getClassListFragment();
        }
        if (!CommonUtils2.checkString(fragmentPath)) {
            fragmentPath = "com.evdanix.ai_class.ui.home.ClassListNewFragment";
        }
        try {
            Class.forName(fragmentPath);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射fragment：path = " + fragmentPath + " --- " + error.getMessage());
            fragmentPath = "com.evdanix.module_frame.ai_class.AiDefClassListFragment";
        }
        return fragmentPath;
    }

    /**
     * 请求课程附加信息
     */
    public static void getCourseExtraInfo(int classId, int courseId, int studentId, MVPModelCallbacks callbacks) {
        // `RxSchedulers.compose()` applies the project's thread switching; each `BaseObserver`
        // outcome is forwarded to `callbacks` after the base handling runs, so `callbacks` must be
        // non-null.
        ServiceGenerator.getService(AiFrameApi.class).getCourseExtraInfo(classId, courseId, studentId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CourseExtraInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callbacks.onException(model);
                    }

                    @Override
                    protected void onSuccess(CourseExtraInfoBean bean) {
                        callbacks.onSuccess(bean);
                    }
                });
    }

    /**
     * 返回可展示的班级列表
     */
    public static List<ClassListBean> getClassListNormal() {
        // Drops only entries whose `isShow` is exactly 1; for values 0, 1 and 2 the 0 and 2
        // entries remain. It returns null, not an empty list, when there are no classes at all.
        List<ClassListBean> normal = null;
        List<ClassListBean> all = getClassList();
        if (CommonUtils2.checkList(all)) {
            normal = new ArrayList<>();
            for (ClassListBean bean : all) {
                if (bean.getIsShow() != 1) {
                    normal.add(bean);
                }
            }
        }
        return normal;
    }

    /**
     * 发送班级列表完成事件
     */
    public static void handleClassListFinishEvent() {
        // Posts a payload-free event; subscribers learn only that the class list finished.
        EventBusHelper.post(new ClassListFinishEvent());
    }

    /**
     * 发送选项卡切换事件
     */
    public static void handleClassListReSetTabEvent() {
        // Posts a payload-free event; the tab index itself lives in `classListTabIndex`.
        EventBusHelper.post(new TabIndexChangeEvent());
    }

    /**
     * 根据课程id播放视频
     */
    public static void playCourseVideoByCourseId(int courseId) {
        try {
            // The course id is sent as a primitive `int`.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("playCourseVideoByCourseId", int.class);
            method.invoke(null, courseId);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射playCourseVideoByCourseId失败:" + error.getMessage());
        }
    }

    /**
     * 播放缓存音频
     */
    public static void playAudioCache(ClassDownedBean entity) {
        try {
            // The downloaded-item bean is passed as an object, so both modules must share the
            // `ClassDownedBean` type.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("playAudioCache", ClassDownedBean.class);
            method.invoke(null, entity);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射playAudioCache失败:" + error.getMessage());
        }
    }

    /**
     * 构建课程回放数据
     */
    public static APPLivingVodBean getCourseRecordData(boolean isLinshi, int linshiClassId, int realClassId,
                                                       int courseId, String title, String chaptername, String coursetitle,
                                                       String contentName, String receiveTime, String Groupid, boolean openZhubo,
                                                       int isLive, boolean isOffline, String path, CourseExtraInfoBean bean,
                                                       int skuId, String nextTitle) {
        // Builds the bean without launching it; `playCourseRecord` launches it. Action values
        // accumulate on the bean as they are added, so later `setAction` calls add to 1024 rather
        // than replace it.
        APPLivingVodBean vodBean = new APPLivingVodBean();
        // The cached-class lookup uses the real class id even when `isLinshi` is true.
        ClassListBean classListBean = findClassById(realClassId);
        vodBean.setAction(1024);
        // In the `isLinshi` case `classID` takes the linshi id and no group fields are set;
        // otherwise group data is applied only when `Groupid` is non-empty.
        if (isLinshi) {
            vodBean.classID = linshiClassId;
            vodBean.setAction(8);
        } else {
            vodBean.classID = realClassId;
            if (CommonUtils2.checkString(Groupid)) {
                //设置直播分组状态
                vodBean.groupId = Groupid;
                vodBean.groupSwitch = openZhubo;
            } else {
                vodBean.groupSwitch = false;
            }
        }
        // `defaultClassId` is the real class id in both branches.
        vodBean.defaultClassId = realClassId;
        vodBean.className = title;
        vodBean.courseId = courseId;
        vodBean.id = courseId;
        if (CommonUtils2.checkString(nextTitle)) {
            vodBean.nextTitle = nextTitle;
        }
        // Start and end times come from the arguments when non-empty and fall back to the
        // extra-info bean; with neither they stay unset.
        if (CommonUtils2.checkString(contentName)) {
            vodBean.startTime = contentName;
        } else if (bean != null) {
            vodBean.startTime = bean.getStartTime();
        }
        if (CommonUtils2.checkString(receiveTime)) {
            vodBean.endTime = receiveTime;
        } else if (bean != null) {
            vodBean.endTime = bean.getEndTime();
        }
        vodBean.chapterName = chaptername;
        vodBean.courseName = coursetitle;
        vodBean.title = coursetitle;
        //直播回看传-1或传当前sku值
        vodBean.skuID = skuId;
        // Zero or negative sku ids are replaced by the member's current sku; `skuName` is looked
        // up with the `skuId` argument as passed, not the replaced value.
        if (skuId <= 0) {
            vodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        vodBean.skuName = getInstance().getSkuNameById(skuId);
        // `isLive == 1` maps the bean's live room id to `vodPlayUrl` and its video id to
        // `vodccRecordId`; the other branch does the reverse, using the video id as `vodPlayUrl`
        // and the live room id as the chat id.
        if (isLive == 1) {
            // Offline playback adds 256 and the local `filePath` instead of the online pair 64 and
            // 16.
            if (isOffline) {
                vodBean.setAction(256);
                vodBean.filePath = path;
            } else {
                vodBean.setAction(64, 16);
            }
            if (bean != null) {
                vodBean.vodPlayUrl = bean.getLiveRoomId();
                vodBean.vodccLiveId = bean.getCcLiveId();
                vodBean.vodccRecordId = bean.getVideoId();
            }
        } else {
            if (isOffline) {
                // Offline adds 128 with the file path, online adds 32 and 16.
                vodBean.setAction(128);
                vodBean.filePath = path;
            } else {
                vodBean.setAction(32, 16);
            }
            if (bean != null) {
                vodBean.vodPlayUrl = bean.getVideoId();
                vodBean.vodPostChatID = bean.getLiveRoomId();
            }
        }
        // The display name prefers the student name and falls back to the account user name; the
        // ids are narrowed to `int`.
        if (UserInfoHelper.isLogin()) {
            vodBean.picUrl = UserInfoHelper.getUserPic();
            vodBean.username = CommonUtils2.checkString(UserInfoHelper.getStudentName()) ? UserInfoHelper.getStudentName() : UserInfoHelper.getUserName();
            vodBean.userID = (int) UserInfoHelper.getUserId();
            vodBean.studentId = (int) UserInfoHelper.getStudentId();
            vodBean.isLogin = true;
        } else {
            vodBean.isLogin = false;
        }
        // The class title argument wins; the cached class type title is used only when `title` is
        // empty.
        if (classListBean != null) {
            vodBean.courseKind = classListBean.getClassCourseType();
            vodBean.classStudentId = classListBean.getClassStudentId();
            vodBean.classScheduleId = classListBean.getClassScheduleId();
            vodBean.classTypeId = classListBean.getClassTypeId();
            vodBean.classNo = classListBean.getClassNo();
            if (!CommonUtils2.checkString(vodBean.className)) {
                vodBean.className = classListBean.getClassTypeTitle();
            }
        }
        /**视频播放进度存储*/
        VideoRecordingBean videoRecordingBean = getVideoRecordById(vodBean.classID, vodBean.courseId, vodBean.studentId);
        // The progress lookup uses the chosen `classID` (the linshi id in that case) together with
        // the student id set just above.
        if (videoRecordingBean != null) {
            vodBean.lastProgress = videoRecordingBean.getProgress();
            vodBean.lastMaxProgress = videoRecordingBean.getMaxProgress();
            vodBean.lastVideoLength = videoRecordingBean.getVideoLength();
        }
        if (bean != null) {
            vodBean.teacherName = bean.getTeacherName();
            vodBean.teacherId = bean.getAuthorityUserId() + "";
            vodBean.liveRoomSignature = bean.getLiveRoomSignature();
            vodBean.scheduleUuid = bean.getScheduleUuid();
            vodBean.scheduleLectureUuid = bean.getScheduleLectureUuid();
            // A base schedule id of -1 or 0 marks a class as non-standard (2); any other value,
            // such as 57, gives 1.
            if (bean.getBaseScheduleId() == -1 || bean.getBaseScheduleId() == 0) {
                vodBean.isStandardClass = 2;
            } else {
                vodBean.isStandardClass = 1;
            }
            vodBean.orderId = bean.getOrderId();

            // Every space is stripped from the string form of the exam-point result before it is
            // stored.
            vodBean.pointOfAI = VideoPollingPost.getExamPointId_Old(bean.getExamPoints()).toString().replaceAll(" ", "");
            vodBean.step = bean.getDataTransmissionDuration();
            vodBean.transNum = bean.getTransNum();
            // Only `ai == 1` gives 1; any other value, including 0, gives 2.
            if (bean.ai == 1) {
                vodBean.courseOfAI = 1;
            } else {
                vodBean.courseOfAI = 2;
            }
            vodBean.baseScheduleId = bean.getBaseScheduleId();
            vodBean.baseScheduleChapterId = bean.getBaseScheduleChapterId();
            vodBean.baseScheduleLectureId = bean.getBaseScheduleLectureId();
            vodBean.scheduleId = bean.getScheduleId();
            vodBean.scheduleChapterId = bean.getScheduleChapterId();
        }
        // Runs last, so its VIP and Zx decisions override any 512 or 2048 flags set earlier.
        setLivingZx(vodBean, classListBean, skuId);
        return vodBean;
    }

    /**
     * 初始化 APPLivingVodBean,启动直播回放
     */
    public static void playCourseRecord(boolean isLinshi, int linshiClassId, int realClassId,
                                        int courseId, String title, String chaptername, String coursetitle, String contentName,
                                        String receiveTime, String Groupid, boolean openZhubo, int isLive, boolean isOffline,
                                        String path, CourseExtraInfoBean bean, int skuId, String nextTitle) {
        // Same build as `getCourseRecordData`, then it opens the replay player through
        // `jumpLivingHuiFang`.
        APPLivingVodBean vodBean = getCourseRecordData(isLinshi, linshiClassId, realClassId, courseId, title, chaptername,
                coursetitle, contentName, receiveTime, Groupid, openZhubo, isLive, isOffline, path, bean, skuId, nextTitle);
        APPLivingVodHelper.jumpLivingHuiFang(vodBean);
    }


    /**
     * 初始化 APPLivingVodBean, 启动模考直播
     */
    public static void playMockLiving(String contentName, String receiveTime, int linshiClassId,
                                      long roomId, int videoPcltype, String vodccLiveId, String vodPlayPwd,
                                      String vodPlayUrl, String title, int teacherId, String
                                              teacherName, String liveRoomSignature, int talkType, boolean isLinshi, int showRedpacket,
                                      int skuId) {
        // A positive linshi class id selects the first flag set and any other value the second;
        // `isLinshi` independently adds 2097152.
        APPLivingVodBean vodBean = new APPLivingVodBean();
        if (linshiClassId > 0) {
            vodBean.setAction(65536,
                    2,
                    1024,
                    8192
                    , 32768);
        } else {
            vodBean.setAction(262144,
                    524288,
                    1024,
                    8192,
                    32768);
        }
        if (isLinshi) {
            vodBean.setAction(2097152);
        }
        // `videoPcltype` 1 takes the CC live id plus password; any other value uses `vodPlayUrl`
        // as the live id.
        if (1 == videoPcltype) {
            vodBean.setAction(64);
            vodBean.liveId = vodccLiveId;
            vodBean.play_pass = vodPlayPwd;
        } else {
            vodBean.setAction(32);
            vodBean.liveId = vodPlayUrl;
        }
        vodBean.startTime = contentName;
        vodBean.endTime = receiveTime;
        vodBean.courseId = roomId;
        // `courseId` keeps the full `long` room id, but `id` is narrowed to `int`, so room ids
        // above `Integer.MAX_VALUE` wrap.
        vodBean.id = (int) roomId;
        vodBean.title = title;
        vodBean.className = title;
        vodBean.showRedpacket = showRedpacket;
        vodBean.skuID = skuId;
        if (skuId <= 0) {
            vodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        vodBean.skuName = getInstance().getSkuNameById(skuId);
        if (UserInfoHelper.isLogin()) {
            vodBean.picUrl = UserInfoHelper.getUserPic();
            vodBean.username = CommonUtils2.checkString(UserInfoHelper.getStudentName()) ? UserInfoHelper.getStudentName() : UserInfoHelper.getUserName();
            vodBean.userID = (int) UserInfoHelper.getUserId();
            vodBean.studentId = (int) UserInfoHelper.getStudentId();
            vodBean.isLogin = true;
        } else {
            vodBean.isLogin = false;
        }
        // Looked up even for non-positive ids; the class fields are copied only when the id is
        // positive, but the bean found still feeds `setLivingZx`.
        ClassListBean classListBean = findClassById(linshiClassId);
        if (linshiClassId > 0) {
            vodBean.classID = linshiClassId;
            vodBean.defaultClassId = linshiClassId;
            if (classListBean != null) {
                vodBean.courseKind = classListBean.getClassCourseType();
                vodBean.classStudentId = classListBean.getClassStudentId();
                // Unlike the course builders, `orderId` here comes from the cached class rather
                // than from extra info.
                vodBean.orderId = classListBean.getOrderId() + "";
                vodBean.classScheduleId = classListBean.getClassScheduleId();
                vodBean.classTypeId = classListBean.getClassTypeId();
                vodBean.classNo = classListBean.getClassNo();
            }
        } else {
            // -1 marks a mock with no class attached.
            vodBean.classID = -1;
            vodBean.defaultClassId = -1;
        }
        // The purchased value 1 is forced when a class id is given or the resolved sku has any
        // visible class; otherwise the caller's `talkType` is kept.
        if (linshiClassId > 0 || hasClassBySku(vodBean.skuID)) {
            vodBean.talkType = 1;//已购买
        } else {
            vodBean.talkType = talkType;
        }
        vodBean.teacherId = teacherId + "";
        vodBean.teacherName = teacherName;
        vodBean.liveRoomSignature = liveRoomSignature;
        setLivingZx(vodBean, classListBean, skuId);
        // Live sessions go to `jumpLivingSDK`, while the replay builders use `jumpLivingHuiFang`.
        APPLivingVodHelper.jumpLivingSDK(vodBean);
    }

    /**
     * 初始化 APPLivingVodBean,启动mockRecord
     */
    public static void playMockRecord(String contentName, String receiveTime, int linshiClassId, long roomId, int
            videoPcltype, String vodPlayUrl, String vodccRecordId, String vodccLiveId, String vodPlayPwd, String
                                              vodPostChatID, String title, int teacherId, String teacherName, String liveRoomSignature, boolean
                                              isLinshi, int skuId, boolean isOffLine, String path) {
        APPLivingVodBean vodBean = new APPLivingVodBean();

        // Uses the same class-id split as `playMockLiving`, but the second flag differs (16 versus
        // 2 and 1048576 versus 524288).
        if (linshiClassId > 0) {
            vodBean.setAction(65536,
                    16,
                    1024,
                    8192,
                    32768);
        } else {
            vodBean.setAction(262144,
                    1048576,
                    1024,
                    8192,
                    32768);
        }
        if (isLinshi) {
            vodBean.setAction(2097152);
        }
        // For `videoPcltype` 1 all four CC fields are copied as given; otherwise the record id
        // becomes `vodPlayUrl` and the `vodPlayUrl` argument is ignored.
        if (1 == videoPcltype) {
            // Offline mode adds 256 or 128 with the local path; online mode adds 64 or 32 instead.
            if (isOffLine) {
                vodBean.setAction(256);
                vodBean.filePath = path;
            } else {
                vodBean.setAction(64);
            }
            vodBean.vodPlayUrl = vodPlayUrl;
            vodBean.vodccRecordId = vodccRecordId;
            vodBean.vodccLiveId = vodccLiveId;
            vodBean.play_pass = vodPlayPwd;
        } else {
            if (isOffLine) {
                vodBean.setAction(128);
                vodBean.filePath = path;
            } else {
                vodBean.setAction(32);
            }
            vodBean.vodPlayUrl = vodccRecordId;
            vodBean.vodPostChatID = vodPostChatID;
        }
        vodBean.startTime = contentName;
        vodBean.endTime = receiveTime;
        vodBean.courseId = roomId;
        vodBean.id = (int) roomId;
        vodBean.title = title;
        vodBean.className = title;
        vodBean.skuID = skuId;
        if (skuId <= 0) {
            vodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        vodBean.skuName = getInstance().getSkuNameById(skuId);
        if (UserInfoHelper.isLogin()) {
            vodBean.picUrl = UserInfoHelper.getUserPic();
            vodBean.username = CommonUtils2.checkString(UserInfoHelper.getStudentName()) ? UserInfoHelper.getStudentName() : UserInfoHelper.getUserName();
            vodBean.userID = (int) UserInfoHelper.getUserId();
            vodBean.studentId = (int) UserInfoHelper.getStudentId();
            vodBean.isLogin = true;
        } else {
            vodBean.isLogin = false;
        }
        ClassListBean classListBean = findClassById(linshiClassId);
        if (linshiClassId > 0) {
            vodBean.classID = linshiClassId;
            vodBean.defaultClassId = linshiClassId;
            if (classListBean != null) {
                vodBean.courseKind = classListBean.getClassCourseType();
                vodBean.classStudentId = classListBean.getClassStudentId();
                vodBean.orderId = classListBean.getOrderId() + "";
                vodBean.classScheduleId = classListBean.getClassScheduleId();
                vodBean.classTypeId = classListBean.getClassTypeId();
                vodBean.classNo = classListBean.getClassNo();
                /**视频播放进度存储*/
                VideoRecordingBean videoRecordingBean = getVideoRecordById(vodBean.classID, vodBean.courseId, vodBean.studentId);
                // Saved progress is restored only when a positive class id matches a cached class,
                // unlike the course builders, which look it up every time.
                if (videoRecordingBean != null) {
                    vodBean.lastProgress = videoRecordingBean.getProgress();
                    vodBean.lastMaxProgress = videoRecordingBean.getMaxProgress();
                    vodBean.lastVideoLength = videoRecordingBean.getVideoLength();
                }
            }
        } else {
            vodBean.classID = -1;
            vodBean.defaultClassId = -1;
        }

        vodBean.teacherId = teacherId + "";
        vodBean.teacherName = teacherName;
        vodBean.liveRoomSignature = liveRoomSignature;
        // The flag override runs after all fields are set and just before launching the replay.
        setLivingZx(vodBean, classListBean, skuId);
        APPLivingVodHelper.jumpLivingHuiFang(vodBean);
    }

    /**
     * 模考转回放
     */
    public static void handleMockToRecord(APPLivingVodBean vodBean) {
        try {
            // The whole bean is passed as an object, so the class module must accept
            // `APPLivingVodBean` itself.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("handleMockToRecord", APPLivingVodBean.class);
            method.invoke(null, vodBean);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射handleMockToRecord失败:" + error.getMessage());
        }
    }

    /**
     * 初始化 APPLivingVodBean,启动oci
     */
    public static void playOciLiving(OpenClassesEntity entity) {
        // The base action is 1; `operatorCompany` 1 picks the CC live id with 64, and any other
        // value picks `liveId` with 32.
        APPLivingVodBean vodBean = new APPLivingVodBean();
        vodBean.isLogin = UserInfoHelper.isLogin();
        vodBean.setAction(1);
        String liveid;
        if (1 == entity.getOperatorCompany()) {
            vodBean.setAction(64);
            liveid = entity.getCcliveId();
        } else {
            vodBean.setAction(32);
            liveid = entity.getLiveId();
        }
        vodBean.liveId = liveid;
        if (UserInfoHelper.isLogin()) {
            vodBean.picUrl = UserInfoHelper.getUserPic();
            vodBean.username = UserInfoHelper.getUserName();
            vodBean.userID = (int) UserInfoHelper.getUserId();
            vodBean.userPassWord = UserInfoHelper.getPassWord();
        }
        // `parseInt` on the id's decimal text throws `NumberFormatException` for ids outside the
        // `int` range; that exception is not caught here.
        vodBean.classID = Integer.parseInt(entity.getId() + "");
        vodBean.title = entity.getTitle();
        vodBean.id = (int) entity.getId();
        vodBean.courseId = entity.getId();
        vodBean.teacherName = entity.getTeacherName();
        vodBean.showRedpacket = entity.getRedpackNotice();
        vodBean.teacherId = entity.getAuthorityUserId();
        vodBean.paperId = entity.getPaperId();
        vodBean.skuID = (int) entity.getSkuId();
        if (vodBean.skuID <= 0) {
            vodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        vodBean.skuName = getInstance().getSkuNameById(vodBean.skuID);
        // No flags are added when the sku has no name. A logged-in VIP of the sku gets 512, and
        // only those without 512 get 2048 when the sku has Zx, so the two are never both set.
        if (CommonUtils2.checkString(vodBean.skuName)) {
            if (vodBean.isLogin && UserInfoHelper.isSkuVip(vodBean.skuID)) {
                vodBean.setAction(512);
            }
            if (!vodBean.containAction(512) && getInstance().isSkuHasZx(vodBean.skuID)) {
                vodBean.setAction(2048);
            }
        }
        APPLivingVodHelper.jumpLivingSDK(vodBean);
    }

    /**
     * 初始化 APPLivingVodBean,启动oci回放
     */
    public static void playOciRecord(OpenClassesEntity entity) {
        APPLivingVodBean vodBean = new APPLivingVodBean();
        vodBean.isLogin = UserInfoHelper.isLogin();
        // Starts from 4 and 1024. This method does not call `setLivingZx`; VIP and Zx depend only
        // on the sku checks below.
        vodBean.setAction(4, 1024);
        vodBean.classID = Integer.parseInt(entity.getId() + "");
        vodBean.id = (int) entity.getId();
        vodBean.startTime = entity.getStartTime();
        vodBean.endTime = entity.getEndTime();
        vodBean.title = entity.getTitle();
        vodBean.courseId = entity.getId();
        vodBean.teacherId = entity.getAuthorityUserId();
        vodBean.paperId = entity.getPaperId();
        vodBean.skuID = (int) entity.getSkuId();
        if (vodBean.skuID <= 0) {
            vodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        vodBean.skuName = getInstance().getSkuNameById(vodBean.skuID);
        String liveid;
        // `operatorCompany` 1 uses the CC live id as the play URL with the record room and
        // playback ids; other values use the record room id as the URL and the live id for chat.
        if (1 == entity.getOperatorCompany()) {
            vodBean.setAction(64);
            liveid = entity.getCcliveId();
            vodBean.vodPlayUrl = liveid;
            vodBean.vodccLiveId = entity.getRecordRoomId();
            vodBean.vodccRecordId = entity.getCcPlaybackId();
        } else {
            vodBean.setAction(32);
            liveid = entity.getRecordRoomId();
            vodBean.vodPlayUrl = liveid;
            vodBean.vodPostChatID = entity.getLiveId();
        }
        if (UserInfoHelper.isLogin()) {
            vodBean.picUrl = UserInfoHelper.getUserPic();
            vodBean.username = UserInfoHelper.getUserName();
            vodBean.userID = (int) UserInfoHelper.getUserId();
        }
        if (CommonUtils2.checkString(vodBean.skuName)) {
            if (vodBean.isLogin && UserInfoHelper.isSkuVip(vodBean.skuID)) {
                vodBean.setAction(512);
            }
            if (!vodBean.containAction(512) && getInstance().isSkuHasZx(vodBean.skuID)) {
                vodBean.setAction(2048);
            }
        }
        vodBean.teacherName = entity.getTeacherName();
        APPLivingVodHelper.jumpLivingHuiFang(vodBean);
    }

    /**
     * 初始化 APPLivingVodBean,启动正式课直播
     */
    public static void playCourseLiving(boolean isLinshi, int linshiClassId, int realClassId,
                                        int courseId, String title, String chaptername, String coursetitle, String contentName,
                                        String receiveTime, String Groupid, boolean openZhubo, int showRedpacket, int
                                                classKind, CourseExtraInfoBean bean, int skuId) {
        APPLivingVodBean vodBean = new APPLivingVodBean();
        ClassListBean classListBean = findClassById(realClassId);
        // Starts from 2 and 1024; the linshi branch adds 8 just as in `getCourseRecordData`.
        vodBean.setAction(2, 1024);
        if (isLinshi) {
            vodBean.classID = linshiClassId;
            vodBean.setAction(8);
        } else {
            vodBean.classID = realClassId;
            if (CommonUtils2.checkString(Groupid)) {
                //设置直播分组状态
                vodBean.groupId = Groupid;
                vodBean.groupSwitch = openZhubo;
            } else {
                vodBean.groupSwitch = false;
            }
        }
        vodBean.defaultClassId = realClassId;
        vodBean.className = title;
        vodBean.courseId = courseId;
        vodBean.showRedpacket = showRedpacket;
        vodBean.id = courseId;

        if (CommonUtils2.checkString(contentName)) {
            vodBean.startTime = contentName;
        } else if (bean != null) {
            vodBean.startTime = bean.getStartTime();
        }
        if (CommonUtils2.checkString(receiveTime)) {
            vodBean.endTime = receiveTime;
        } else if (bean != null) {
            vodBean.endTime = bean.getEndTime();
        }

        vodBean.chapterName = chaptername;
        vodBean.courseName = coursetitle;
        vodBean.title = coursetitle;
        //直播回看传-1或传当前sku值
        vodBean.skuID = skuId;
        if (skuId <= 0) {
            vodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        vodBean.skuName = getInstance().getSkuNameById(skuId);
        // `classKind` 1 adds 64, any other value 32; the live id is set only when extra info is
        // present.
        if (1 == classKind) {
            vodBean.setAction(64);
        } else {
            vodBean.setAction(32);
        }
        if (bean != null) {
            vodBean.liveId = bean.getLiveRoomId();
        }

        // Unlike the replay builder, this also passes the account password to the live bean.
        if (UserInfoHelper.isLogin()) {
            vodBean.picUrl = UserInfoHelper.getUserPic();
            vodBean.username = CommonUtils2.checkString(UserInfoHelper.getStudentName()) ? UserInfoHelper.getStudentName() : UserInfoHelper.getUserName();
            vodBean.userID = (int) UserInfoHelper.getUserId();
            vodBean.studentId = (int) UserInfoHelper.getStudentId();
            vodBean.userPassWord = UserInfoHelper.getPassWord();
            vodBean.isLogin = true;
        } else {
            vodBean.isLogin = false;
        }
        if (classListBean != null) {
            vodBean.courseKind = classListBean.getClassCourseType();
            vodBean.classStudentId = classListBean.getClassStudentId();
            vodBean.classScheduleId = classListBean.getClassScheduleId();
            vodBean.classTypeId = classListBean.getClassTypeId();
            vodBean.classNo = classListBean.getClassNo();
            if (!CommonUtils2.checkString(vodBean.className)) {
                vodBean.className = classListBean.getClassTypeTitle();
            }
        }
        /**视频播放进度存储*/
        VideoRecordingBean videoRecordingBean = getVideoRecordById(vodBean.classID, vodBean.courseId, vodBean.studentId);
        // Restores saved progress for the chosen class, course and student.
        if (videoRecordingBean != null) {
            vodBean.lastProgress = videoRecordingBean.getProgress();
            vodBean.lastMaxProgress = videoRecordingBean.getMaxProgress();
            vodBean.lastVideoLength = videoRecordingBean.getVideoLength();
        }
        if (bean != null) {
            vodBean.teacherName = bean.getTeacherName();
            vodBean.teacherId = bean.getAuthorityUserId() + "";
            vodBean.liveRoomSignature = bean.getLiveRoomSignature();
            vodBean.scheduleUuid = bean.getScheduleUuid();
            vodBean.scheduleLectureUuid = bean.getScheduleLectureUuid();
            // Non-standard when the base schedule id is -1 or 0, standard otherwise.
            if (bean.getBaseScheduleId() == -1 || bean.getBaseScheduleId() == 0) {
                vodBean.isStandardClass = 2;
            } else {
                vodBean.isStandardClass = 1;
            }
            vodBean.orderId = bean.getOrderId();
            vodBean.pointOfAI = VideoPollingPost.getExamPointId_Old(bean.getExamPoints()).toString().replaceAll(" ", "");
            vodBean.step = bean.getDataTransmissionDuration();
            vodBean.transNum = bean.getTransNum();
            if (bean.ai == 1) {
                vodBean.courseOfAI = 1;
            } else {
                vodBean.courseOfAI = 2;
            }
            vodBean.baseScheduleId = bean.getBaseScheduleId();
            vodBean.baseScheduleChapterId = bean.getBaseScheduleChapterId();
            vodBean.baseScheduleLectureId = bean.getBaseScheduleLectureId();
            vodBean.scheduleId = bean.getScheduleId();
            vodBean.scheduleChapterId = bean.getScheduleChapterId();
        }
        // Applied last so its 512 and 2048 decisions win over any earlier flags.
        setLivingZx(vodBean, classListBean, skuId);
        APPLivingVodHelper.jumpLivingSDK(vodBean);
    }

    /**
     * 根据登录状态、班级类型及sku设置直播的vip与zx标记
     */
    private static void setLivingZx(APPLivingVodBean vodBean, ClassListBean classListBean,
                                    int skuId) {
        // All decisions use the resolved `vodBean.skuID`. A logged-in user with a system class for
        // that sku gets 512; everyone else gets 2048, and the other flag is cleared, so exactly
        // one of them is set.
        if (UserInfoHelper.isLogin()) {
            if (hasSysClassBySku(vodBean.skuID)) {
                vodBean.setAction(512);
                vodBean.clearAction(2048);
            } else {
                vodBean.setAction(2048);
                vodBean.clearAction(512);
            }
        } else {
            vodBean.setAction(2048);
            vodBean.clearAction(512);
        }
        // Course type 1 only adds 16384 and keeps the 512/2048 choice; course type 0 forces 512
        // even for a logged-out user.
        if (classListBean != null) {
            if (classListBean.getCourseType() == 1) {
                //自学班
                vodBean.setAction(16384);
            } else if (classListBean.getCourseType() == 0) {
                // For example, a logged-out user in a course-type-0 class ends with 512 and
                // without 2048.
                vodBean.setAction(512);
                vodBean.clearAction(2048);
            }
        }
        //sku不支持zx时清除zx标记
        if (!getInstance().isSkuHasZx(vodBean.skuID)) {
            // Final pass: without Zx support 2048 is removed, which can leave neither flag set.
            vodBean.clearAction(2048);
        }
    }

    /**
     * 获取指定ID班级信息
     */
    public static ClassListBean findClassById(int classId) {
        // A linear scan over the full cached list, hidden classes included, returning the first id
        // match; null when nothing matches or no list exists.
        List<ClassListBean> classLists = getClassList();
        if (CommonUtils2.checkList(classLists)) {
            for (ClassListBean bean : classLists) {
                if (bean.getClassId() == classId) {
                    return bean;
                }
            }
        }
        return null;
    }


    /**
     * 重修班级: the ids of the user's classes in their restudy period (every course at status 2).
     */
    public List<Integer> getRepetitionClassId() {
        // Always returns a list, empty when nothing matches, in the order of the cached class
        // list.
        List<Integer> ids = new java.util.ArrayList<>();
        List<ClassListBean> classLists = getClassList();
        if (CommonUtils2.checkList(classLists)) {
            for (ClassListBean bean : classLists) {
                if (bean.getHasAllCourseStatus() == 2) {
                    ids.add(bean.getClassId());
                }
            }
        }
        return ids;
    }

    /**
     * 获取指定普通ID班级信息
     */
    public static ClassListBean findNormalClassById(int classId) {
        // Same scan as `findClassById`, restricted to classes whose `isShow` is not 1.
        List<ClassListBean> classLists = getClassListNormal();
        if (CommonUtils2.checkList(classLists)) {
            for (ClassListBean bean : classLists) {
                if (bean.getClassId() == classId) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 返回所有班级列表
     */
    @Nullable
    public static List<ClassListBean> getClassList() {
        List<ClassListBean> classList = getInstance().getClassLists();
        // The store is read only when the in-memory combined list fails `CommonUtils2.checkList`;
        // otherwise the cached list is returned as is.
        if (!CommonUtils2.checkList(classList)) {
            //取出数据
            String work = DesClassListStore.getDESData(AppContextHolder5.context(), "_work");
            //取出数据
            String past = DesClassListStore.getDESData(AppContextHolder5.context(), "_past");
            // These start empty so later checks and the legacy split can use them even when
            // nothing was stored.
            List<ClassListBean> workLists = new ArrayList<>();
            List<ClassListBean> pastLists = new ArrayList<>();
            Gson gson = new Gson();
            if (CommonUtils2.checkString(work)) {
                workLists = gson.fromJson(work, new TypeToken<List<ClassListBean>>() {
                }.getType());
            }
            if (CommonUtils2.checkString(past)) {
                pastLists = gson.fromJson(past, new TypeToken<List<ClassListBean>>() {
                }.getType());
            }
            // The legacy key is read only when the split `_work` and `_past` entries both decode
            // to nothing; a non-empty past list also cancels it.
            boolean setOld = !CommonUtils2.checkList(workLists);
            if (!setOld) {
                // These setters fill the partial lists only; the combined list is rebuilt at the
                // app-type check or in the legacy branch.
                getInstance().setWorkLists(workLists);
            }
            if (CommonUtils2.checkList(pastLists)) {
                getInstance().setPastLists(pastLists);
                setOld = false;
            }
            if (setOld) {
                //兼容最初缓存逻辑
                String json = DesClassListStore.getDESData(AppContextHolder5.context(), "");
                if (CommonUtils2.checkString(json)) {
                    List<ClassListBean> beans = gson.fromJson(json, new TypeToken<List<ClassListBean>>() {
                    }.getType());
                    if (CommonUtils2.checkList(beans)) {
                        // The lists are cleared before the split so decoded split data is not
                        // mixed with legacy data.
                        workLists.clear();
                        pastLists.clear();
                        for (ClassListBean bean : beans) {
                            // Type other than 6 goes to work; type 6 goes to past only when course
                            // type is 0. Type 6 with course type 1 stays only in the combined
                            // list, which is set to all decoded beans.
                            if (bean.getType() != 6) {
                                workLists.add(bean);
                            } else if (bean.getCourseType() == 0) {
                                pastLists.add(bean);
                            }
                        }
                        getInstance().setWorkLists(workLists);
                        getInstance().setPastLists(pastLists);
                        getInstance().setClassLists(beans);
                    }
                }
            }
            //定制类型时由在读与往期列表重新组合
            if (ConfigFacade.getAppType() == 1) {
                getInstance().setClassLists();
            }
            // Re-read from the singleton so the result reflects whatever the steps above stored,
            // possibly still empty.
            classList = getInstance().getClassLists();
        }
        return classList;
    }

    /**
     * 是否存在系统班。
     */
    public static boolean hasSysClass() {
        // True as soon as any class, hidden ones included, has course type 0.
        boolean hasSysClass = false;
        List<ClassListBean> classLists = getClassList();
        if (CommonUtils2.checkList(classLists)) {
            for (ClassListBean bean : classLists) {
                if (bean.getCourseType() == 0) {
                    hasSysClass = true;
                    break;
                }
            }
        }
        return hasSysClass;
    }

    /**
     * 检查对应sku是否存在系统班。
     */
    public static boolean hasSysClassBySku(long skuId) {
        // Requires both the sku match and course type 0 on the same class; `setLivingZx` uses this
        // to choose 512.
        boolean hasSysClass = false;
        List<ClassListBean> classLists = getClassList();
        if (CommonUtils2.checkList(classLists)) {
            for (ClassListBean bean : classLists) {
                if (bean.getSkuId() == skuId && bean.getCourseType() == 0) {
                    hasSysClass = true;
                    break;
                }
            }
        }
        return hasSysClass;
    }

    /**
     * 检查所有班级列表是否已过期。
     */
    public static boolean isAllClassEnding() {
        // An empty or missing list counts as all ended. A stop time equal to the current
        // server-adjusted time still counts as running.
        boolean isEnding = true;
        List<ClassListBean> classLists = getClassList();
        if (CommonUtils2.checkList(classLists)) {
            long nowTime = SystemTimeHelper.currentTimeMillis();
            for (ClassListBean bean : classLists) {
                if (bean.getClassStudentStopTime() >= nowTime) {
                    isEnding = false;
                    break;
                }
            }
        }
        return isEnding;
    }

    /**
     * 检查对应sku是否存在班级
     */
    public static boolean hasClassBySku(long skuId) {
        // Searches only visible classes (`isShow` not 1) and accepts any course type, unlike
        // `hasSysClassBySku`.
        boolean hasClass = false;
        List<ClassListBean> classLists = getClassListNormal();
        if (CommonUtils2.checkList(classLists)) {
            for (ClassListBean bean : classLists) {
                if (bean.getSkuId() == skuId) {
                    hasClass = true;
                    break;
                }
            }
        }
        return hasClass;
    }

    /**
     * 跳转ai管理页面
     */
    public static void jumpAiAdminActivity() {
        // Navigation goes by a numeric route id, with no extras bundle.
        ActivityNavigator.startActivity(61560, null);
    }

    /**
     * 跳转自学课程首页
     */
    public static void jumpFreeCourseHomeActivity(@NonNull ClassListBean classBean) {
        // The class travels as a `Parcelable` under the key `classBean`.
        Bundle bundle = new Bundle();
        bundle.putParcelable("classBean", classBean);
        ActivityNavigator.startActivity(61555, bundle);
    }

    /**
     * 跳转系统课程首页
     */
    public static void jumpSysCourseHomeActivity(@NonNull ClassListBean classBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("classBean", classBean);
        // Type 6 classes open one route and all other types another; both receive the same bundle.
        ActivityNavigator.startActivity(classBean.getType() == 6 ? 61545 : 61554, bundle);
    }

    /**
     * 跳转保险页面
     */
    public static void jumpBaoxianActivity() {
        try {
            // No arguments; the class-module helper decides what to open.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("jumpBaoxianActivity");
            method.invoke(null);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射getInterviewTag失败:" + error.getMessage());
        }
    }

    /**
     * 跳转保险视频页面
     */
    public static void jumpInsuranceVideoActivity(String url, String title) {
        try {
            // Both strings are passed through unchanged, and either may be null.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("jumpInsuranceVideoActivity", String.class, String.class);
            method.invoke(null, url, title);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射jumpInsuranceVideoActivity失败:" + error.getMessage());
        }
    }

    /**
     * 获取面试班标记
     */
    public static int getInterviewTag(ClassListBean bean) {
        try {
            // The bean is passed as JSON. A null return fails the `int` unboxing; that exception
            // is caught like any other, so the result is 0.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("getInterviewTag", String.class);
            return (int) method.invoke(null, new Gson().toJson(bean));
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射getInterviewTag失败:" + error.getMessage());
        }
        return 0;
    }

    /**
     * 跳转消息中心
     */
    public static void jumpMyNewsActivity() {
        try {
            // No arguments are passed; a lookup failure is only logged.
            Method method = Class.forName(AI_CLASS_HELPER).getMethod("jumpMyNewsActivity");
            method.invoke(null);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射jumpMyNewsActivity失败:" + error.getMessage());
        }
    }

    /**
     * 跳转换班页面
     */
    public static void jumpClassChangeActivity(Context context) {
        try {
            // `getDeclaredMethod` finds only methods declared on that class itself, not inherited
            // ones; since accessibility is not changed, a non-public target still fails when
            // invoked and lands in the catch.
            Method method = Class.forName(AI_CLASS_HELPER).getDeclaredMethod("jumpClassChangeActivity", Context.class);
            method.invoke(null, context);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射jumpClassChangeActivity失败:" + error.getMessage());
        }
    }

    /**
     * 跳转AI班级页面，班级信息以json传递
     */
    public static void jumpAiClassActivity(Context context, ClassListBean classListBean) {
        try {
            // Serialising inside the `try` means a Gson failure is also caught and logged.
            String json = new Gson().toJson(classListBean);
            Method method = Class.forName(AI_CLASS_HELPER).getDeclaredMethod("jumpAiClassActivity", Context.class, String.class);
            method.invoke(null, context, json);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射jumpAiClassActivity失败:" + error.getMessage());
        }
    }

    /**
     * 请求客服服务
     */
    public static void serviceByNet(Context context, int serviceType, long skuId, ShareLoadingView loadingView,
                                    String extra) {
        try {
            // Parameter classes must match the declared signature exactly, though the
            // `loadingView` passed may be a subclass instance.
            Method method = Class.forName(SOBOT_HELPER).getMethod("serviceByNet", Context.class, int.class, long.class,
                    ShareLoadingView.class, String.class);
            method.invoke(null, context, serviceType, skuId, loadingView, extra);
        } catch (Throwable error) {
            error.printStackTrace();
            Log.e("LG", "反射serviceByNet失败:" + error.getMessage());
        }
    }

    /**
     * 生成班级选项卡提示数据
     */
    public static List<ClassTabTipBean> handleTabTipData(@Nullable List<ClassListBean> beans) {
        // Always returns a list. Null or empty input falls back to the visible classes, and if
        // those are also empty the result is empty.
        List<ClassTabTipBean> tabTipList = new ArrayList<>();
        if (!CommonUtils2.checkList(beans)) {
            beans = getClassListNormal();
        }
        if (CommonUtils2.checkList(beans)) {
            for (ClassListBean bean : beans) {
                // The loop stops at the first class whose type is not 1, so only a leading run of
                // type-1 classes can produce tips; type-1 classes after that point are never
                // examined.
                if (bean.getType() == 1) {
                    // Only classes with a course today whose status is 1 or 2 get a tip; the tip's
                    // validity time is the course start time.
                    if (bean.isHasTodayCourse() && (bean.getTodayCourseStatus() == 2
                            || bean.getTodayCourseStatus() == 1)) {
                        ClassTabTipBean tipBean = new ClassTabTipBean();
                        tipBean.setClassId(bean.getClassId());
                        tipBean.setValidityTime(bean.getTodayCourseStartTime());
                        // Status 2 gives the in-class text; status 1 gives a text with today's
                        // start time formatted as `HH:mm`.
                        if (bean.getTodayCourseStatus() == 2) {
                            tipBean.setTipContent("正在上课中");
                        } else if (bean.getTodayCourseStatus() == 1) {
                            tipBean.setTipContent("今日 " + DateTimeUtils.getFormatDate(bean.getTodayCourseStartTime(), "HH:mm") + " 有课");
                        }
                        // Tab 1 by default; class course type 12 gives tab 3 and is checked first,
                        // so a class with course type 12 and course type 1 goes to tab 3, not 2.
                        int tabIndex = 1;
                        if (bean.getClassCourseType() == 12) {
                            tabIndex = 3;
                        } else if (bean.getCourseType() == 1) {
                            tabIndex = 2;
                        }
                        tipBean.setTabIndex(tabIndex);
                        // Duplicates are skipped according to whatever `equals` `ClassTabTipBean`
                        // defines.
                        if (!tabTipList.contains(tipBean)) {
                            tabTipList.add(tipBean);
                        }
                    }
                } else {
                    break;
                }
            }
        }
        return tabTipList;
    }
}
