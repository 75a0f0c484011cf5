/*
 * Holds one shared instance that forwards class-list questions and actions to whichever host
 * callback was registered through init, preferring the AiClassHomeCallBack over the
 * CustomHomeCallBack, and shows a centred toast plus a fixed default when neither is set. It also
 * keeps some list-page state in memory: the class list, the pinned class ids, the tab index and
 * two flags. Its static bridges reach AiClassHelper, CourseWareRecordHelper, ClassListDataHelper
 * and SobotHelper by class name through reflection, often passing beans as Gson JSON strings, and
 * log any failure instead of throwing. The play* methods fill an APPLivingVodBean and hand it to
 * APPLivingVodHelper for live or replay playback.
 */
package com.evdanix.ai_class.frame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import unnamed.MemberInfoFacade;
import unnamed.UserInfoHelper;
import com.evdanix.module_frame.living.APPLivingVodBean;
import com.evdanix.module_frame.living.APPLivingVodHelper;
import com.evdanix.offline.frame.AudioCache;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.tool_core.entity.BannerEntity;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import unnamed.AppContextHolder5;
import unnamed.ApiUrls;
import unnamed.EventBusUtils;
import com.evdanix.tool_core.helper.ActivityHelper;
import unnamed.ClassTipStateHelper;
import unnamed.ToastUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import unnamed.DateTimeUtils;
import com.evdanix.tool_core.utils.PicUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CCRequestCallback;
import unnamed.SobotCallback;

/**
 * 描述:Ai班级的初始化类
 */
public class AiClassFrameHelper {

    /**
     * Created lazily by getInstance and cleared by destroy. It is volatile so that a thread
     * passing the unsynchronised null check in getInstance sees a fully constructed object rather
     * than one whose fields are only partly written.
     */
    private static volatile AiClassFrameHelper mInstance;
    /**
     * The preferred target for forwarded calls, set only by init(AiClassHomeCallBack). The eight
     * methods from isAdapterFirstItemBgWrite through notifyListDataRefresh consult only this field
     * and ignore customCallBack entirely.
     */
    private AiClassHomeCallBack homeCallBack;
    /**
     * The second target, used by the shared-forwarding methods only when homeCallBack is null. It
     * is also the only source of a custom fragment class name in getClassListFragment.
     */
    private CustomHomeCallBack customCallBack;
    /**
     * Kept only through setClassLists and getClassLists. Nothing in this class fills it, so it
     * stays null until some caller sets it, and it is lost when destroy replaces the instance.
     */
    private List<ClassListBean> classLists;//班级列表数据
    private boolean isNeedrefreshCHService;//客服是否需要刷新
    private int classListTabIndex;//班级列表页面tab索引
    /**
     * Loaded from ClassTipStateHelper when init(AiClassHomeCallBack) runs. Init with the custom
     * callback does not load it, so getClassTopIds can return null if setClassTopIds has not been
     * called either.
     */
    private List<Integer> classTopIds;  //置顶班级的id集合
    private boolean hasSepecialExit;//是否有特殊退出

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private AiClassFrameHelper() {
    }

    /**
     * Double-checked locking. The outer check avoids taking the class lock on every call once the
     * instance exists. The inner check stops two threads that both saw null from each creating an
     * instance.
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
     * Drops both callbacks and then the instance. The next getInstance builds a fresh object with
     * every field at its default: no callbacks, a null class list, tab index 0 and both flags
     * false. Callbacks must therefore be registered again through init.
     */
    public static void destroy() {
        if (mInstance != null) {
            mInstance.homeCallBack = null;
            mInstance.customCallBack = null;
            mInstance = null;
        }
    }

    /**
     * Registers the home callback and loads the persisted pinned ids. When ClassTipStateHelper
     * reports the report-rank push switch on, it then calls setClassReportRankNotice. That call
     * must come after the assignment, because it needs homeCallBack to be set.
     */
    public void init(AiClassHomeCallBack homeCallBack) {
        this.homeCallBack = homeCallBack;
        classTopIds = ClassTipStateHelper.getClassesTopIds();
        if (ClassTipStateHelper.getClassReportRankJpush()) {
            mInstance.setClassReportRankNotice();
        }
    }

    /**
     * Same as the other init, but for the custom callback, and it leaves classTopIds untouched. If
     * a home callback was registered earlier, that callback still wins in every forwarded call,
     * because each call checks homeCallBack first.
     */
    public void init(CustomHomeCallBack customCallBack) {
        this.customCallBack = customCallBack;
        if (ClassTipStateHelper.getClassReportRankJpush()) {
            mInstance.setClassReportRankNotice();
        }
    }

    //返回适配器中第一个item背景是否为白色
    public boolean isAdapterFirstItemBgWrite() {
        // This is the forwarding pattern used throughout: with no callback, show a centred toast
        // and return a fixed default; otherwise delegate. Here only homeCallBack counts, so a
        // setup with only a custom callback gets false and a toast.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        } else {
            return mInstance.homeCallBack.isAdapterFirstItemBgWrite();
        }
    }

    //重置沉浸式
    public void resetImmersionBar(int state) {
        // With no home callback, the toast is the only effect. The requested state is not stored
        // for later, so it has to be resent after init.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            mInstance.homeCallBack.resetImmersionBar(state);
        }
    }

    //返回考生是否有报班课程:true：有/false:没有
    public boolean isSkuHasBaoban() {
        // Returns false, meaning no such course, whenever no home callback is set, even if a
        // custom callback exists.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        } else {
            return mInstance.homeCallBack.isSkuHasBaoban();
        }
    }

    //设置用户的角色为管理员
    public void setUserAdminRole() {
        // Only the home callback can receive the admin role. With a custom callback alone, the
        // call shows the toast and does nothing else.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            mInstance.homeCallBack.setUserAdminRole();
        }
    }

    //处理班级首页提示
    public void handleClassHomeTip() {
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            mInstance.homeCallBack.handleClassHomeTip();
        }
    }

    //返回班级列表页是否展示
    public boolean isClassFragmentShow() {
        // A missing home callback reports the list page as not shown, so callers that gate work on
        // this value skip it until init.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return false;
        } else {
            return mInstance.homeCallBack.isClassFragmentShow();
        }
    }

    //获取班级列表页广告位的位置索引，未初始化时为11
    public int getClassListAdPosition() {
        // 11 is returned without a home callback. getCourseHomeAdPosition uses 19 for the same
        // case, and it also accepts the custom callback.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return 11;
        } else {
            return mInstance.homeCallBack.getClassListAdPosition();
        }
    }

    //通知刷新列表数据
    public void notifyListDataRefresh() {
        // The refresh request goes only to the home callback. This class keeps no listeners of its
        // own, so nothing else is notified.
        if (mInstance.homeCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            mInstance.homeCallBack.notifyListDataRefresh();
        }
    }

    //获得班级列表页面tabIndex
    public int getClassListTabIndex() {
        // A plain in-memory value, 0 until set. It is not persisted, so it resets when destroy
        // replaces the instance.
        return classListTabIndex;
    }

    //设置班级列表页面tabIndex
    public void setClassListTabIndex(int classListTabIndex) {
        this.classListTabIndex = classListTabIndex;
    }

    //通过网络请求获取学生id
    public void getStduentIdByNet(CCRequestCallback<Object> requestCallback) {
        // From here on, methods accept either callback: homeCallBack is tried first,
        // customCallBack only when it is null, and the toast appears only when both are null. The
        // request callback is passed straight through; with neither callback set, it is never
        // called.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.getStduentIdByNet(requestCallback);
            } else {
                mInstance.customCallBack.getStduentIdByNet(requestCallback);
            }
        }
    }

    //获取有效的班级id
    public List<Integer> getValidClassId() {
        // Returns null rather than an empty list when neither callback is set, so callers must
        // check for null before iterating.
        List<Integer> classIds;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            return null;
        } else {
            if (mInstance.homeCallBack != null) {
                classIds = mInstance.homeCallBack.getValidClassId();
            } else {
                classIds = mInstance.customCallBack.getValidClassId();
            }
        }

        return classIds;
    }

    //通过skuId返回名称
    public String getSkuNameById(long skuId) {
        String skuName;
        // Falls back to an empty string. playOciRecord and playOciLiving run their 512/2048 flag
        // step only when PicUtils.checkString accepts this name, so a missing callback skips that
        // step there.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            skuName = "";
        } else {
            if (mInstance.homeCallBack != null) {
                skuName = mInstance.homeCallBack.getSkuNameById(skuId);
            } else {
                skuName = mInstance.customCallBack.getSkuNameById(skuId);
            }
        }

        return skuName;
    }

    //判断该sku是否开通BJGG
    public boolean isSkuHasBJGG(long curSkuId) {
        boolean isHasBJGG;
        // Each isSkuHas* check defaults to false when uninitialised, so a feature is reported as
        // not opened.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isHasBJGG = false;
        } else {
            if (mInstance.homeCallBack != null) {
                isHasBJGG = mInstance.homeCallBack.isSkuHasBJGG(curSkuId);
            } else {
                isHasBJGG = mInstance.customCallBack.isSkuHasBJGG(curSkuId);
            }
        }

        return isHasBJGG;
    }

    //是否展示518关注微信公众号提示
    public boolean isShow518WXGZH() {
        boolean isShowWxGZH;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isShowWxGZH = false;
        } else {
            if (mInstance.homeCallBack != null) {
                isShowWxGZH = mInstance.homeCallBack.isShow518WXGZH();
            } else {
                isShowWxGZH = mInstance.customCallBack.isShow518WXGZH();
            }
        }

        return isShowWxGZH;
    }

    //判断该sku是否开通Zx
    public boolean isSkuHasZx(long curSkuId) {
        boolean isHasZx;
        // isSkuHasZx is also what setLivingZx and the open-course players consult to keep or add
        // flag 2048. Without a callback it returns false, so 2048 is never kept in those paths.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isHasZx = false;
        } else {
            if (mInstance.homeCallBack != null) {
                isHasZx = mInstance.homeCallBack.isSkuHasZx(curSkuId);
            } else {
                isHasZx = mInstance.customCallBack.isSkuHasZx(curSkuId);
            }
        }

        return isHasZx;
    }

    //是否展示题库导出入口
    public boolean isShowExportQBank() {
        boolean isShowExport;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isShowExport = false;
        } else {
            if (mInstance.homeCallBack != null) {
                isShowExport = mInstance.homeCallBack.isShowExportQBank();
            } else {
                isShowExport = mInstance.customCallBack.isShowExportQBank();
            }
        }

        return isShowExport;
    }

    //是否展示学习报告(默认展示)
    public boolean isShowLearnReport() {
        // Unlike the sku checks, this one returns true when no callback is registered.
        boolean isShowReport;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isShowReport = true;
        } else {
            if (mInstance.homeCallBack != null) {
                isShowReport = mInstance.homeCallBack.isShowLearnReport();
            } else {
                isShowReport = mInstance.customCallBack.isShowLearnReport();
            }
        }

        return isShowReport;
    }

    //判断该sku是否开通JF
    public boolean isSkuHasJF(long curSkuId) {
        boolean isHasJF;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isHasJF = false;
        } else {
            if (mInstance.homeCallBack != null) {
                isHasJF = mInstance.homeCallBack.isSkuHasJF(curSkuId);
            } else {
                isHasJF = mInstance.customCallBack.isSkuHasJF(curSkuId);
            }
        }

        return isHasJF;
    }

    //判断该sku是否开通BDC
    public boolean isSkuHasBDC(long curSkuId) {
        boolean isHasBDC;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isHasBDC = false;
        } else {
            if (mInstance.homeCallBack != null) {
                isHasBDC = mInstance.homeCallBack.isSkuHasBDC(curSkuId);
            } else {
                isHasBDC = mInstance.customCallBack.isSkuHasBDC(curSkuId);
            }
        }

        return isHasBDC;
    }

    //设置学习报告排名通知标签：不满足条件时传递null
    public void setClassReportRankNotice() {
        // Tag format is "learn_report_praise_" plus the user id, with "_dev" appended when
        // ApiUrls.testOrRelease() is true. For example, user 1024 in that mode gives
        // "learn_report_praise_1024_dev". The tag is built before the switch and login checks,
        // even when null will be sent instead.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            String tag = "learn_report_praise_" + UserInfoHelper.getUserId();
            if (ApiUrls.testOrRelease()) {
                tag += "_dev";
            }

            if (mInstance.homeCallBack != null) {
                // Both branches re-read the push switch and the login state at call time. Calling
                // this again after logout, or after the switch is turned off, therefore sends null
                // to the same callback that would otherwise get the tag.
                if (ClassTipStateHelper.getClassReportRankJpush() && UserInfoHelper.isLogin()) {
                    mInstance.homeCallBack.setClassReportRankNotice(tag);
                } else {
                    mInstance.homeCallBack.setClassReportRankNotice(null);
                }
            } else {
                if (ClassTipStateHelper.getClassReportRankJpush() && UserInfoHelper.isLogin()) {
                    mInstance.customCallBack.setClassReportRankNotice(tag);
                } else {
                    mInstance.customCallBack.setClassReportRankNotice(null);
                }
            }
        }
    }

    //判断该sku是否开通SP
    public boolean isSkuHasSP(long curSkuId) {
        boolean isHasSP;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isHasSP = false;
        } else {
            if (mInstance.homeCallBack != null) {
                isHasSP = mInstance.homeCallBack.isSkuHasSP(curSkuId);
            } else {
                isHasSP = mInstance.customCallBack.isSkuHasSP(curSkuId);
            }
        }

        return isHasSP;
    }

    //判断该sku是否开通TK
    public boolean isSkuHasTK(long curSkuId) {
        boolean isHasTK;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isHasTK = false;
        } else {
            if (mInstance.homeCallBack != null) {
                isHasTK = mInstance.homeCallBack.isSkuHasTK(curSkuId);
            } else {
                isHasTK = mInstance.customCallBack.isSkuHasTK(curSkuId);
            }
        }

        return isHasTK;
    }

    //同步sku信息
    public void syncSkuInfo(long curSkuId) {
        // Only the callback does the syncing. This class keeps no sku state, so nothing here
        // changes.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.syncSkuInfo(curSkuId);
            } else {
                mInstance.customCallBack.syncSkuInfo(curSkuId);
            }
        }
    }

    //通过skuId获取menuId
    public long getMenuIdBySkuId(long skuId) {
        // 0 is the menu id returned when uninitialised.
        long menuId;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            menuId = 0;
        } else {
            if (mInstance.homeCallBack != null) {
                menuId = mInstance.homeCallBack.getMenuIdBySkuId(skuId);
            } else {
                menuId = mInstance.customCallBack.getMenuIdBySkuId(skuId);
            }
        }

        return menuId;
    }

    //重置题库sku信息
    public void resetTkSkuInfo(int skuId) {
        // Takes an int sku id, while most sku methods here take long; callers holding a long must
        // narrow it themselves.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.resetTkSkuInfo(skuId);
            } else {
                mInstance.customCallBack.resetTkSkuInfo(skuId);
            }
        }
    }

    //重置题库科目数据
    public void resetTkSubjectData(int classId, String skuName, int skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.resetTkSubjectData(classId, skuName, skuId);
            } else {
                mInstance.customCallBack.resetTkSubjectData(classId, skuName, skuId);
            }
        }
    }

    //跳转到绑定微信公众号界面
    public void jumpWxGZHBindAction() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpWxGZHBindAction();
            } else {
                mInstance.customCallBack.jumpWxGZHBindAction();
            }
        }
    }

    //跳转到微信提醒界面
    public void jumpWxRemindAction() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpWxRemindAction();
            } else {
                mInstance.customCallBack.jumpWxRemindAction();
            }
        }
    }

    //跳转到积分首页
    public void jumpIntegralHomeAction() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpIntegralHomeAction();
            } else {
                mInstance.customCallBack.jumpIntegralHomeAction();
            }
        }
    }

    //跳转到题库
    public void jumpToQbankHome(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpToQbankHome(skuId);
            } else {
                mInstance.customCallBack.jumpToQbankHome(skuId);
            }
        }
    }

    //跳转到视频列表
    public void jumpToVideoList(long skuId) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpToVideoList(skuId);
            } else {
                mInstance.customCallBack.jumpToVideoList(skuId);
            }
        }
    }

    //再次处理班级列表数据
    public List<ClassListBean> handleCustomClassList(List<ClassListBean> dataList) {
        // Returns null with no callback, so the input list is not handed back unchanged in that
        // case; callers need a null check before using the result.
        List<ClassListBean> customList;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            customList = null;
        } else {
            if (mInstance.homeCallBack != null) {
                customList = mInstance.homeCallBack.handleCustomClassList(dataList);
            } else {
                customList = mInstance.customCallBack.handleCustomClassList(dataList);
            }
        }

        return customList;
    }

    //获取班级课程页广告位的位置索引，未初始化时为19
    public int getCourseHomeAdPosition() {
        // 19 is returned when neither callback is set.
        int position;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            position = 19;
        } else {
            if (mInstance.homeCallBack != null) {
                position = mInstance.homeCallBack.getCourseHomeAdPosition();
            } else {
                position = mInstance.customCallBack.getCourseHomeAdPosition();
            }
        }

        return position;
    }

    //返回微信公众号的appId
    public String getWxOpenID() {
        String appId;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            // Without a callback, a fixed literal is returned in place of an id from the host.
            appId = "YOUR_WX_APP_ID";
        } else {
            if (mInstance.homeCallBack != null) {
                appId = mInstance.homeCallBack.getWxOpenID();
            } else {
                appId = mInstance.customCallBack.getWxOpenID();
            }
        }

        return appId;
    }

    //班级广告的处理:统计参数+跳转
    public void handleClassAdJump(Context context, int classId, BannerEntity entity, String spm, boolean hasClick) {
        // PicUtils.xntongji turns spm into a string array, and its first two entries are forwarded
        // as separate arguments. An array shorter than two would throw
        // ArrayIndexOutOfBoundsException here. The conversion runs only when a callback exists.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            String[] strings = PicUtils.xntongji(spm, "");
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.handleClassAdJump(context, classId, entity, strings[0], strings[1],hasClick);
            } else {
                mInstance.customCallBack.handleClassAdJump(context, classId, entity, strings[0], strings[1],hasClick);
            }
        }
    }

    //是否展示班级题库按钮
    public boolean isShowClassQBank() {
        // The three class-button checks and isShowAgreement default to true when uninitialised,
        // the opposite of the isSkuHas* checks.
        boolean isShowQBank;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isShowQBank = true;
        } else {
            if (mInstance.homeCallBack != null) {
                isShowQBank = mInstance.homeCallBack.isShowClassQBank();
            } else {
                isShowQBank = mInstance.customCallBack.isShowClassQBank();
            }
        }

        return isShowQBank;
    }

    //是否展示班级视频按钮
    public boolean isShowClassVideo() {
        boolean isShowVideo;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isShowVideo = true;
        } else {
            if (mInstance.homeCallBack != null) {
                isShowVideo = mInstance.homeCallBack.isShowClassVideo();
            } else {
                isShowVideo = mInstance.customCallBack.isShowClassVideo();
            }
        }

        return isShowVideo;
    }

    //是否展示班级检测按钮
    public boolean isShowClassCheck() {
        boolean isShowCheck;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isShowCheck = true;
        } else {
            if (mInstance.homeCallBack != null) {
                isShowCheck = mInstance.homeCallBack.isShowClassCheck();
            } else {
                isShowCheck = mInstance.customCallBack.isShowClassCheck();
            }
        }

        return isShowCheck;
    }

    //是否展示协议
    public boolean isShowAgreement() {
        boolean isShow;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            isShow = true;
        } else {
            if (mInstance.homeCallBack != null) {
                isShow = mInstance.homeCallBack.isShowAgreement();
            } else {
                isShow = mInstance.customCallBack.isShowAgreement();
            }
        }

        return isShow;
    }

    //根据点名卡信息更新
    public void updateUseByRollCardInfo(RollCardInfoEntity rollCardInfoEntity) {
        // The roll-card entity goes straight through; no field of this class is updated from it.
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.updateUseByRollCardInfo(rollCardInfoEntity);
            } else {
                mInstance.customCallBack.updateUseByRollCardInfo(rollCardInfoEntity);
            }
        }
    }

    //更新用户名称
    public void updateUserName(String userName) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.updateUserName(userName);
            } else {
                mInstance.customCallBack.updateUserName(userName);
            }
        }
    }

    //设置音频数据
    public void setAudioData(AudioAllBean data) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.setAudioData(data);
            } else {
                mInstance.customCallBack.setAudioData(data);
            }
        }
    }

    //获取音频数据
    public AudioAllBean getAudioData() {
        // Audio data is owned by the host callback. This class keeps no copy, so it returns
        // whatever the callback currently holds, or null without one.
        AudioAllBean audioAllBean;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            audioAllBean = null;
        } else {
            if (mInstance.homeCallBack != null) {
                audioAllBean = mInstance.homeCallBack.getAudioData();
            } else {
                audioAllBean = mInstance.customCallBack.getAudioData();
            }
        }

        return audioAllBean;
    }

    //初始化音频播放器
    public void initAudioPlayer() {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.initAudioPlayer();
            } else {
                mInstance.customCallBack.initAudioPlayer();
            }
        }
    }

    //跳转到音频播放界面
    public void jumpAudioPage(Context context) {
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
        } else {
            if (mInstance.homeCallBack != null) {
                mInstance.homeCallBack.jumpAudioPage(context);
            } else {
                mInstance.customCallBack.jumpAudioPage(context);
            }
        }
    }

    /**
     * Font loading is delegated. Null comes back without a callback, so callers must handle a
     * missing Typeface.
     */
    public Typeface getFontStyle(String filePath, String fileName) {
        Typeface typeface;
        if (mInstance.homeCallBack == null && mInstance.customCallBack == null) {
            ToastUtils.showCenterMessage("请初始化！");
            typeface = null;
        } else {
            if (mInstance.homeCallBack != null) {
                typeface = mInstance.homeCallBack.getFontStyle(filePath, fileName);
            } else {
                typeface = mInstance.customCallBack.getFontStyle(filePath, fileName);
            }
        }

        return typeface;
    }

    /**
     * Reads through mInstance rather than this, as setClassLists does.
     */
    public List<ClassListBean> getClassLists() {
        return mInstance.classLists;
    }

    public void setClassLists(List<ClassListBean> classLists) {
        mInstance.classLists = classLists;
    }

    public List<Integer> getClassTopIds() {
        return classTopIds;
    }

    /**
     * The argument is persisted first, even when it is null. Only the in-memory copy replaces null
     * with a new empty list, so getClassTopIds does not return null after this call although
     * storage received null.
     */
    public void setClassTopIds(List<Integer> classTopIds) {
        ClassTipStateHelper.setClassesTopIds(classTopIds);
        if (classTopIds == null) {
            this.classTopIds = new ArrayList<>();
        } else {
            this.classTopIds = classTopIds;
        }
    }

    /**
     * Plain flag: false until set, and false again after destroy replaces the instance.
     */
    public boolean isHasSepecialExit() {
        return hasSepecialExit;
    }

    public void setHasSepecialExit(boolean hasSepecialExit) {
        this.hasSepecialExit = hasSepecialExit;
    }


    /**
     * Plain flag with the same lifetime as hasSepecialExit; this class never reads it itself.
     */
    public boolean isNeedrefreshCHService() {
        return isNeedrefreshCHService;
    }

    public void setNeedrefreshCHService(boolean isNeedrefreshCHService) {
        this.isNeedrefreshCHService = isNeedrefreshCHService;
    }

    //获取班级列表Fragment的类路径：未配置时使用默认路径，反射失败时使用AiDefClassListFragment
    public static String getClassListFragment() {
        // Static, so it works before init or after destroy. Example: with no custom callback, or
        // one returning a name PicUtils.checkString rejects, name becomes the ClassListNewFragment
        // path. If Class.forName cannot load that class, the AiDefClassListFragment path is
        // returned instead, and that fallback is not itself loaded.
        String name;
        if (mInstance != null && mInstance.customCallBack != null) {
            name = mInstance.customCallBack.getClassListFragment();
        } else {
            name = null;
        }

        if (!PicUtils.checkString(name)) {
            name = "com.evdanix.ai_class.ui.home.ClassListNewFragment";
        }
        try {
            // Loading the class only proves that it exists on the classpath; it is not checked to
            // be a Fragment subclass.
            Class.forName(name);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射fragment：path = "+name+" --- "+e.getMessage());
            name = "com.evdanix.ai_class.frame.AiDefClassListFragment";
        }

        return name;
    }

    //请求班级首页的网络数据
    public static void getClassListByNet(MVPModelCallbacks callbacks) {
        // Calling by name means this class compiles without a reference to AiClassHelper. invoke
        // gets the Class object as its target, which Method.invoke ignores for static methods, so
        // the target method must be static to succeed. On failure only a log line is written, and
        // callbacks is never told.
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("getClassListByNet", MVPModelCallbacks.class);
            method.invoke(clazz, callbacks);
        } catch (Throwable e) {

            Log.e("AiClassFrameHelper--", "跳转AI班级首页反射失败");
        }

    }

    //更新视频学习记录
    public static void updateRecord(List<VideoRecordingBean> list) {
        // The list crosses the reflection boundary as a Gson JSON string, so the target method
        // takes a String. A null list becomes the JSON text "null".
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("updateRecord", String.class);
            Gson gson=new Gson();
            String jsonToString= gson.toJson(list);
            method.invoke(clazz, jsonToString);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射updateRecord失败:"+e.getMessage());
        }
    }

    //跳转到AI班级的首页
    public static void jumpAiClassActivity(Context context, ClassListBean classBean) {
        // The bean is serialised before the method lookup, so a Gson failure is caught by the same
        // handler. getDeclaredMethod, unlike getMethod, searches only AiClassHelper itself and not
        // its superclasses.
        try {
            Gson gson = new Gson();
            String jsonToString = gson.toJson(classBean);
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getDeclaredMethod("jumpAiClassActivity", Context.class, String.class);
            method.invoke(clazz, context, jsonToString);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射jumpAiClassActivity失败:"+e.getMessage());
        }
    }

    //跳转到AI班级的查看所有班级列表页面
    public static void jumpClassChangeActivity(Context context) {
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getDeclaredMethod("jumpClassChangeActivity", Context.class);
            method.invoke(clazz, context);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射jumpClassChangeActivity失败:"+e.getMessage());
        }
    }

    //通过id查找正常的班级实体
    public static ClassListBean findNormalClassById(int classId) {
        // The helper returns JSON text that Gson turns back into a ClassListBean. A null string
        // from the helper yields null, and so does any reflection or parse failure.
        ClassListBean classListBean = null;
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("findNormalClassById", int.class);
            String jsonToString = (String) method.invoke(clazz, classId);
            Gson gson = new Gson();
            classListBean = gson.fromJson(jsonToString, ClassListBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射findNormalClassById失败:"+e.getMessage());
        }
        return classListBean;
    }

    //通过id查找班级实体
    public static ClassListBean findClassById(int classId) {
        // findClassById differs from findNormalClassById only in the helper method it calls;
        // parsing and the null result are the same.
        ClassListBean classListBean = null;
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("findClassById", int.class);
            String jsonToString = (String) method.invoke(clazz, classId);
            Gson gson = new Gson();
            classListBean = gson.fromJson(jsonToString, ClassListBean.class);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射findClassById失败:"+e.getMessage());
        }
        return classListBean;
    }

    //获取正常的班级数据
    public static List<ClassListBean> getClassListNormal() {
        // The TypeToken carries the generic List<ClassListBean> type, which a plain Class argument
        // cannot express. Null comes back on failure, not an empty list.
        List<ClassListBean> classLists = null;
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("getClassListNormal");
            String jsonToString = (String) method.invoke(clazz);
            Gson gson = new Gson();

            classLists = gson.fromJson(jsonToString, new TypeToken<List<ClassListBean>>() {
            }.getType());

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射getClassListNormal失败:"+e.getMessage());
        }

        return classLists;
    }

    //获取全部班级数据
    public static List<ClassListBean> getClassList() {
        List<ClassListBean> classLists = null;
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("getClassList");
            String jsonToString = (String) method.invoke(clazz);
            Gson gson = new Gson();

            classLists = gson.fromJson(jsonToString, new TypeToken<List<ClassListBean>>() {
            }.getType());

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射getClassList失败:"+e.getMessage());
        }

        return classLists;
    }

    //发送班级列表结束事件
    public static void handleClassListFinishEvent() {
        // Posts directly through EventBusUtils with no reflection; each call sends a new
        // ClassListFinishEvent.
        EventBusUtils.post(new ClassListFinishEvent());
    }

    //播放指定课程
    public static void playCourseVideoByCourseId(int courseId) {
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("playCourseVideoByCourseId", int.class);
            method.invoke(clazz, courseId);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射playCourseVideoByCourseId失败:"+e.getMessage());
        }
    }

    //老的跳转：APP_QueryResult
    public static void toQueryResult(int quertType, int paperId) {
        // Both ints are autoboxed by invoke and matched to the int.class, int.class signature, in
        // the order quertType, paperId.
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("toQueryResult", int.class, int.class);
            method.invoke(clazz, quertType, paperId);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射toQueryResult失败:"+e.getMessage());
        }
    }

    //同步课程学习记录
    public static void syncCourseRecord() {
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("syncCourseRecord");
            method.invoke(clazz);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射syncCourseRecord失败:"+e.getMessage());
        }
    }

    //处理课程学习记录广播
    public static void handleCourseRecordReceiver(Intent intent) {
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("handleCourseRecordReceiver", Intent.class);
            method.invoke(clazz, intent);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射handleCourseRecordReceiver失败:"+e.getMessage());
        }
    }

    //发送班级课程刷新提醒事件
    public static void handleCourseRefreshTip() {
        // The event type is loaded by name and created with newInstance, which needs an accessible
        // no-argument constructor. Any failure means no event is posted.
        try {
            Class eventClass = Class.forName("com.evdanix.ai_class.ui.aiclass.other.NoticeClassEvent");
            Object obj = eventClass.newInstance();
            EventBusUtils.post(obj);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射初始化错误：handleCourseRefreshTip---"+e.getMessage());

        }
    }

    //处理模拟课数据到学习记录
    public static void handleMockToRecord(APPLivingVodBean appLivingVodBean) {
        // The bean object itself is passed, not JSON, so the helper's parameter must be this same
        // APPLivingVodBean class.
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("handleMockToRecord", APPLivingVodBean.class);
            method.invoke(clazz, appLivingVodBean);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射handleMockToRecord失败:"+e.getMessage());
        }
    }

    //通过classBean获取该班级的interviewTag
    public static int getInterviewTag(ClassListBean classBean) {
        // The reflected result is cast to int, which unboxes an Integer. A null return throws
        // inside the try and yields 0, like any other failure.
        int interviewTag;
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("getInterviewTag", String.class);
            Gson gson=new Gson();
            String jsonToString= gson.toJson(classBean);
            interviewTag = (int) method.invoke(clazz, jsonToString);
        } catch (Throwable e) {
            e.printStackTrace();
            interviewTag = 0;
            Log.e("LG","反射getInterviewTag失败:"+e.getMessage());
        }

        return interviewTag;
    }

    //获取视频学习记录
    public static VideoRecordingBean getVideoRecordById(int classId, long courseId, int studentId) {
        VideoRecordingBean info = null;
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("getVideoRecordById", int.class, long.class, int.class);
            // The three ids select one record, returned as JSON and parsed here. The result is
            // null when the helper returns null or the call fails.
            String jsonToString=(String) method.invoke(clazz, classId,courseId,studentId);
            Gson gson=new Gson();
            info=gson.fromJson(jsonToString,VideoRecordingBean.class);

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射getVideoRecordById失败:"+e.getMessage());
        }

        return info;
    }

    //处理课程时间提醒
    public static TimeMangerEntity handleCourseTimeTip(long timeStamp) {
        // The result is cast straight to TimeMangerEntity, so the helper must return that type
        // rather than JSON. Null is returned on failure.
        TimeMangerEntity entity = null;

        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("handleCourseTimeTip", long.class);
            entity = (TimeMangerEntity) method.invoke(clazz, timeStamp);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射handleCourseTimeTip失败:" + e.getMessage());
        }

        return entity;
    }

    //跳转成绩保障说明视频页面
    public static void jumpInsuranceVideoActivity(String videoPath, String videoTitle) {
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("jumpInsuranceVideoActivity", String.class, String.class);
            method.invoke(clazz, videoPath, videoTitle);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射jumpInsuranceVideoActivity失败:"+e.getMessage());
        }
    }

    //跳转到我的消息页面
    public static void jumpMyNewsActivity() {
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("jumpMyNewsActivity");
            method.invoke(clazz);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射jumpMyNewsActivity失败:"+e.getMessage());
        }
    }

    //判断是否所有班级都已经结束
    public static boolean isAllClassEnding() {
        // Returns false when the helper cannot be reached or throws.
        boolean allClassEnding = false;

        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("isAllClassEnding");
            allClassEnding = (boolean) method.invoke(clazz);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射isAllClassEnding失败:"+e.getMessage());
        }

        return allClassEnding;
    }

    //退出登录，即清空数据
    public static void appLoginOut() {
        // Clearing the class data is left entirely to AiClassHelper.appLoginOut. The in-memory
        // fields of this class (class list, pinned ids, tab index, flags) are not touched here.
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("appLoginOut");
            method.invoke(clazz);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射delAllClassListBean失败:"+e.getMessage());
        }
    }

    //跳转到Ai班级管理的控制页面
    public static void jumpAiAdminActivity() {
        // Starts a screen through ActivityHelper by numeric route id, with no extras.
        ActivityHelper.startActivity(61560, null);
    }

    //删除本地课程资料记录信息
    public static void delRecord(String dataName, int classId, int courseId, String studentId,String userId) {
        try {
            // The CourseWareRecordHelper bridges follow the same reflective pattern. Here
            // studentId and userId are strings, while getPdfRecordById takes an int studentId.
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.CourseWareRecordHelper");
            Method method = clazz.getMethod("delRecord", String.class, int.class, int.class, String.class,String.class);
            method.invoke(clazz, dataName, classId, courseId, studentId,userId);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射delRecord失败:"+e.getMessage());
        }
    }

    //上传课程资料的记录
    public static void uploadPdfRecord(int classId, CoursewareUploadEntity upload, String path,String userId) {
        // Forwards to a method named uploadRecord. The entity is passed as an object, so the
        // helper must declare this same CoursewareUploadEntity class.
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.CourseWareRecordHelper");
            Method method = clazz.getMethod("uploadRecord", int.class, CoursewareUploadEntity.class, String.class,String.class);
            method.invoke(clazz, classId, upload, path,userId);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射uploadPdfRecord失败:"+e.getMessage());
        }
    }

    //获取本地资料数据
    public static CoursewareRecordBean getPdfRecordById(int classId, int courseId, int studentId) {
        CoursewareRecordBean pdfRecordBean = null;
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.CourseWareRecordHelper");
            Method method = clazz.getMethod("getPdfRecordById", int.class, int.class, int.class);
            // Same JSON round trip as the video record lookup. Null comes back when there is no
            // record or the call fails.
            String jsonToString = (String) method.invoke(clazz, classId, courseId, studentId);
            Gson gson = new Gson();
            pdfRecordBean = gson.fromJson(jsonToString, CoursewareRecordBean.class);

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射getPdfRecordById失败:"+e.getMessage());
        }

        return pdfRecordBean;
    }

    //老的处理知识点数据
    public static ArrayList<Integer> getExamPointId_Old(String femsPointList) {
        // The unchecked cast trusts the helper to return an ArrayList<Integer>; element types are
        // not checked until they are read. Null is returned on failure, and the course players
        // test for it.
        ArrayList<Integer> ids = null;
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.ClassListDataHelper");
            Method method = clazz.getMethod("getExamPointId_Old", String.class);
            ids = (ArrayList<Integer>) method.invoke(clazz, femsPointList);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射getExamPointId_Old失败:"+e.getMessage());
        }

        return ids;
    }

    //判断该sku是否是Vip
    public static boolean isVipSkuByClasses(int skuId) {
        // Calls a helper method named isVipSku. False on any failure; in setLivingZx, false
        // selects 2048 for a logged-in user.
        boolean isVip = false;
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.ClassListDataHelper");
            Method method = clazz.getMethod("isVipSku", int.class);
            isVip = (boolean) method.invoke(clazz, skuId);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射isVipSkuByClasses失败:"+e.getMessage());
        }

        return isVip;
    }

    //请求服务器数据，跳转在线客服
    public static void serviceByNet(Context context, int tag, long skuId, SobotCallback sobotCallback, String classType) {
        // The caller's SobotCallback is handed over as it is. This method never calls it itself,
        // even when reflection fails.
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.SobotHelper");
            Method method = clazz.getMethod("serviceByNet", Context.class, int.class, long.class, SobotCallback.class,String.class);
            method.invoke(clazz, context, tag, skuId, sobotCallback,classType);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG","反射serviceByNet失败:"+e.getMessage());
        }
    }

    //跳转到答题页面
    public static void toAnswerPage(int workType, int multipleState, String classifyId, String detailId,
                                    long userId, int answerModel, int skuId, HashMap<String, Object> businessParams,
                                    String subjectName, long questionCount, String examName, int workClass) {
        // This map is the only data passed on, so these keys are the contract with
        // QbankTransferHelper.toAnswerPage. Several keys differ from the parameter they hold:
        // userId goes under "examId", skuId under "classId", subjectName under "classifyId",
        // questionCount under "examGameEndTime", and classifyId under "id".
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", workType);
        params.put("state", multipleState);
        params.put("id", classifyId);
        params.put("userPaperId", detailId);
        params.put("examId", userId);
        params.put("mockType", answerModel);
        params.put("classId", skuId);
        params.put("classInfo", businessParams);
        params.put("classifyId", subjectName);
        params.put("examGameEndTime", questionCount);
        params.put("paperName", examName);
        params.put("workClass", workClass);

        QbankTransferHelper.toAnswerPage(params);
    }

    //跳转免费课程首页
    public static void jumpFreeCourseHomeActivity(ClassListBean classListBean) {
        // putParcelable requires ClassListBean to implement Parcelable; the bean is stored under
        // "classBean" for the started screen.
        Bundle bundle = new Bundle();
        bundle.putParcelable("classBean", classListBean);
        ActivityHelper.startActivity(61555, bundle);
    }

    //跳转体系课程首页
    public static void jumpSysCourseHomeActivity(ClassListBean classListBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("classBean", classListBean);
        ActivityHelper.startActivity(61554, bundle);
    }

    //处理tab选项卡的提示数据：遇到非type为1的班级即停止
    public static List<ClassTabTipBean> handleTabTipData(List<ClassListBean> beans) {
        // Falls back to the helper's normal class list when the argument fails PicUtils.checkList.
        // If that also fails or returns nothing, an empty list is returned.
        List<ClassTabTipBean> dataList = new ArrayList<>();
        if (!PicUtils.checkList(beans)) {
            beans = getClassListNormal();
        }

        if (PicUtils.checkList(beans)) {
            for (ClassListBean bean : beans) {
                // The scan stops at the first class whose type is not 1. For types [1, 1, 2, 1],
                // only the first two are examined.
                if (bean.getType() != 1) break;

                if (bean.isHasTodayCourse()) {//有今日课程
                    // Only statuses 1 and 2 produce a tip: 2 gives the in-class text, and 1 gives
                    // the start time formatted HH:mm. The validity time is the start time in both
                    // cases.
                    if (bean.getTodayCourseStatus() == 2 || bean.getTodayCourseStatus() == 1) {
                        ClassTabTipBean tipBean = new ClassTabTipBean();
                        tipBean.setClassId(bean.getClassId());//班级id
                        tipBean.setValidityTime(bean.getTodayCourseStartTime());//今日课程开始时间
                        if (bean.getTodayCourseStatus() == 2) {
                            tipBean.setTipContent("正在上课中");
                        } else if (bean.getTodayCourseStatus() == 1) {
                            tipBean.setTipContent("今日 "
                                    + DateTimeUtils.getFormatDate(bean.getTodayCourseStartTime(), "HH:mm") + " 有课");
                        }

                        // classCourseType 12 wins over courseType. A class with classCourseType 12
                        // and courseType 1 gets tab 3; courseType 1 alone gives 2; anything else
                        // gives 1.
                        int index;
                        if (bean.getClassCourseType() == 12) {
                            index = 3;
                        } else if (bean.getCourseType() == 1) {
                            index = 2;
                        } else {
                            index = 1;
                        }
                        tipBean.setTabIndex(index);

                        // Duplicates are dropped with List.contains, which relies on
                        // ClassTabTipBean.equals to decide what counts as the same tip.
                        if (!dataList.contains(tipBean)) {
                            dataList.add(tipBean);
                        }
                    }
                }
            }
        }

        return dataList;
    }

    //发送班级列表重置tabIndex事件
    public static void handleClassListReSetTabEvent() {
        // Posts a fresh TabIndexChangeEvent; classListTabIndex itself is not changed here.
        EventBusUtils.post(new TabIndexChangeEvent());
    }

    //播放缓存的音频
    public static void playAudioCache(AudioCache audioCache) {
        try {
            Class clazz = Class.forName("com.evdanix.ai_class.hepler.AiClassHelper");
            Method method = clazz.getMethod("playAudioCache", AudioCache.class);
            method.invoke(clazz, audioCache);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("LG", "反射playAudioCache失败:" + e.getMessage());
        }
    }

    //播放公开课回放
    public static void playOciRecord(OpenClassesEntity entity) {
        // Builds a replay bean for an open class. Flags start with 4 and 1024, then 64 or 32 is
        // added by operatorCompany. 512 or 2048 is added only when the sku name passes
        // PicUtils.checkString. Unlike the class and mock players, setLivingZx is not applied.
        APPLivingVodBean mVodBean = new APPLivingVodBean();
        mVodBean.isLogin = UserInfoHelper.isLogin();
        mVodBean.setAction(4, 1024);
        // Integer.parseInt of the id's text throws NumberFormatException when the long id is
        // outside int range, while the (int) cast on the next line would wrap instead. Neither is
        // caught here.
        mVodBean.classID = Integer.parseInt(entity.getId() + "");
        mVodBean.id = (int) entity.getId();
        mVodBean.startTime = entity.getStartTime();//开始+结束时间
        mVodBean.endTime = entity.getEndTime();
        mVodBean.title = entity.getTitle();
        mVodBean.courseId = entity.getId();
        mVodBean.teacherId = entity.getAuthorityUserId();//教师ID
        mVodBean.paperId = entity.getPaperId();//试卷ID
        mVodBean.skuID = (int) entity.getSkuId();
        // A sku of zero or below from the entity is replaced by the member's sku from
        // MemberInfoFacade. The name lookup below then uses that replaced value.
        if (mVodBean.skuID <= 0) {
            mVodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        mVodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(mVodBean.skuID);
        // The field mapping differs by provider. For operatorCompany 1, vodPlayUrl gets the cc
        // live id and the record room goes to vodccLiveId. Otherwise, vodPlayUrl gets the record
        // room and vodPostChatID gets the live id.
        if (1 == entity.getOperatorCompany()) {//直播运营商:1:cc
            mVodBean.setAction(64);
            mVodBean.vodPlayUrl = entity.getCcliveId();
            mVodBean.vodccLiveId = entity.getRecordRoomId();
            mVodBean.vodccRecordId = entity.getCcPlaybackId();
        } else {
            mVodBean.setAction(32);
            mVodBean.vodPlayUrl = entity.getRecordRoomId();
            mVodBean.vodPostChatID = entity.getLiveId();
        }
        if (UserInfoHelper.isLogin()) {//已登录：头像+用户名称
            mVodBean.picUrl = UserInfoHelper.getUserPic();
            mVodBean.username = UserInfoHelper.getUserName();
            mVodBean.userID = (int) UserInfoHelper.getUserId();
        }
        // Flag choice example: a logged-in user on a VIP sku gets 512 only. Otherwise, including a
        // logged-out user on a VIP sku, 2048 is added when isSkuHasZx is true. A rejected sku name
        // skips both.
        if (PicUtils.checkString(mVodBean.skuName)) {
            if (mVodBean.isLogin) {
                if (isVipSkuByClasses(mVodBean.skuID)) {
                    mVodBean.setAction(512);
                }
            }
            if (!mVodBean.containAction(512)) {
                if (AiClassFrameHelper.getInstance().isSkuHasZx((long) mVodBean.skuID)) {
                    mVodBean.setAction(2048);
                }
            }
        }
        mVodBean.teacherName = entity.getTeacherName();
        APPLivingVodHelper.jumpLivingHuiFang(mVodBean);
    }

    //播放公开课直播
    public static void playOciLiving(OpenClassesEntity entity) {
        // Live counterpart of playOciRecord. It starts with flag 1, sets liveId from the cc live
        // id or the platform live id by operatorCompany, and ends with jumpLivingSDK instead of
        // jumpLivingHuiFang.
        APPLivingVodBean mVodBean = new APPLivingVodBean();
        mVodBean.isLogin = UserInfoHelper.isLogin();
        mVodBean.setAction(1);
        if (1 == entity.getOperatorCompany()) {//直播运营商:1:cc
            mVodBean.setAction(64);
            mVodBean.liveId = entity.getCcliveId();
        } else {
            mVodBean.setAction(32);
            mVodBean.liveId = entity.getLiveId();
        }
        if (UserInfoHelper.isLogin()) {
            mVodBean.picUrl = UserInfoHelper.getUserPic();
            mVodBean.username = UserInfoHelper.getUserName();
            mVodBean.userID = (int) UserInfoHelper.getUserId();
            // Only this method and playCourseLiving copy the password into the bean; the replay
            // and mock paths leave it unset.
            mVodBean.userPassWord = UserInfoHelper.getPassWord();

        }

        mVodBean.classID = Integer.parseInt(entity.getId() + "");
        mVodBean.title = entity.getTitle();
        mVodBean.id = (int) entity.getId();
        mVodBean.courseId = entity.getId();//课程id
        mVodBean.teacherName = entity.getTeacherName();//老师昵称
        mVodBean.showRedpacket = entity.getRedpackNotice();//是否展示红包
        mVodBean.teacherId = entity.getAuthorityUserId();//老师uid
        mVodBean.paperId = entity.getPaperId();//试卷id
        mVodBean.skuID = (int) entity.getSkuId();
        if (mVodBean.skuID <= 0) {
            mVodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        mVodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(mVodBean.skuID);
        if (PicUtils.checkString(mVodBean.skuName)) {
            if (mVodBean.isLogin) {
                if (isVipSkuByClasses(mVodBean.skuID)) {
                    mVodBean.setAction(512);
                }
            }
            if (!mVodBean.containAction(512)) {
                if (AiClassFrameHelper.getInstance().isSkuHasZx((long) mVodBean.skuID)) {
                    mVodBean.setAction(2048);
                }
            }
        }
        APPLivingVodHelper.jumpLivingSDK(mVodBean);
    }

    //模拟课的时候直播
    public static void playMockLiving(String startTime, String endTime, int classId, long courseId,
                                      int operatorCompany, String ccLiveId, String playpass, String mLiveId,
                                      String courseName, int teacherId, String teacherName,
                                      String liveRoomSignature, int talkType, boolean zxVip, int showRedpacket,
                                      int skuId) {
        // The flag set depends on whether a class id is given. A positive classId uses 65536 and
        // 2; otherwise 262144 and 524288. Both cases add 1024, 8192 and 32768.
        APPLivingVodBean vodBean = new APPLivingVodBean();

        if (classId > 0) {
            vodBean.setAction(65536, 2, 1024, 8192, 32768);

        } else {
            vodBean.setAction(262144, 524288, 1024, 8192, 32768);
        }
        if (zxVip) {
            vodBean.setAction(2097152);
        }

        // Only the cc provider branch carries playpass; the other branch takes mLiveId as the live
        // id.
        if (1 == operatorCompany) {
            vodBean.setAction(64);
            vodBean.liveId = ccLiveId;
            vodBean.play_pass = playpass;
        } else {
            vodBean.setAction(32);
            vodBean.liveId = mLiveId;
        }
        vodBean.startTime = startTime;
        vodBean.endTime = endTime;
        vodBean.courseId = courseId;//课程id
        vodBean.id = (int) courseId;
        vodBean.title = courseName;//直播课程名称
        vodBean.className = courseName;
        vodBean.showRedpacket = showRedpacket;//直播间是否显示红包
        vodBean.skuID = skuId;

        if (vodBean.skuID <= 0) {
            vodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        // The bean may hold the fallback sku, but getSkuNameById is called with the skuId
        // parameter as passed, so a non-positive argument is looked up unchanged.
        vodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(skuId);

        if (UserInfoHelper.isLogin()) {
            vodBean.picUrl = UserInfoHelper.getUserPic();//用户头像
            // The student name is preferred over the account name whenever PicUtils.checkString
            // accepts it.
            vodBean.username = PicUtils.checkString(UserInfoHelper.getStudentName()) ?
                    UserInfoHelper.getStudentName() : UserInfoHelper.getUserName();
            vodBean.userID = (int) UserInfoHelper.getUserId();//userId
            vodBean.studentId = (int) UserInfoHelper.getStudentId();//studentId
            vodBean.isLogin = true;
        } else {
            vodBean.isLogin = false;
        }
        // findClassById runs even for classId 0 or below. Its result is used only in the positive
        // branch and by setLivingZx, which then sees whatever the helper returned for that id.
        ClassListBean classBean = AiClassFrameHelper.findClassById(classId);
        if (classId > 0) {
            vodBean.classID = classId;
            vodBean.defaultClassId = classId;
            if (classBean != null) {
                vodBean.courseKind = classBean.getClassCourseType();
                vodBean.classStudentId = classBean.getClassStudentId();
                vodBean.orderId = classBean.getOrderId() + "";
                vodBean.classScheduleId = classBean.getClassScheduleId();
                vodBean.classTypeId = classBean.getClassTypeId();
                vodBean.classNo = classBean.getClassNo();
            }
        } else {
            vodBean.classID = -1;
            vodBean.defaultClassId = -1;
        }

        //有班级时固定为1
        if (classId > 0 || AiClassFrameHelper.hasClassBySku(vodBean.skuID)) {
            // Example: classId 0, but the helper's normal list holds a class for sku 5, still
            // gives talkType 1. The caller's talkType is kept only when there is no class at all.
            vodBean.talkType = 1;
        } else {
            vodBean.talkType = talkType;
        }

        vodBean.teacherId = "" + teacherId;//老师id
        vodBean.teacherName = teacherName;
        vodBean.liveRoomSignature = liveRoomSignature;
        // Runs after every other field is set, so skuID and classBean are final when it decides
        // flags 512, 2048 and 16384.
        setLivingZx(vodBean, classBean, skuId);
        APPLivingVodHelper.jumpLivingSDK(vodBean);
    }

    //模拟课的时候回放
    public static void playMockRecord(String startTime, String endTime, int classId, long courseId,
                                      int operatorCompany, String vodPlayUrl, String ccLiveId, String liveId,
                                      String playpass, String liveMainId, String courseName, int teacherId,
                                      String teacherName, String liveRoomSignature, boolean zxVip, int skuId) {
        // Replay version of playMockLiving. A positive classId uses 65536 and 16, otherwise 262144
        // and 1048576. The provider flag is held in player and added once after the field mapping.
        APPLivingVodBean vodBean = new APPLivingVodBean();

        if (classId > 0) {
            vodBean.setAction(65536, 16, 1024, 8192, 32768);
        } else {
            vodBean.setAction(262144, 1048576, 1024, 8192, 32768);
        }
        if (zxVip) {
            vodBean.setAction(2097152);
        }
        int player;
        // For cc, vodccRecordId takes ccLiveId and vodccLiveId takes liveId. For the other
        // provider, ccLiveId becomes vodPlayUrl and liveMainId becomes the chat id.
        if (1 == operatorCompany) {//直播运营商:1:cc
            player = 64;
            vodBean.vodPlayUrl = vodPlayUrl;
            vodBean.vodccRecordId = ccLiveId;
            vodBean.vodccLiveId = liveId;
            vodBean.play_pass = playpass;//播放密码
        } else {
            player = 32;
            vodBean.vodPlayUrl = ccLiveId;
            vodBean.vodPostChatID = liveMainId;
        }

        vodBean.setAction(player);
        vodBean.startTime = startTime;
        vodBean.endTime = endTime;
        vodBean.courseId = courseId;//课程id
        vodBean.id = (int) courseId;
        vodBean.title = courseName;//直播课程名称
        vodBean.className = courseName;
        vodBean.skuID = skuId;

        if (vodBean.skuID <= 0) {
            vodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        vodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(skuId);

        if (UserInfoHelper.isLogin()) {
            vodBean.picUrl = UserInfoHelper.getUserPic();//用户头像
            vodBean.username = PicUtils.checkString(UserInfoHelper.getStudentName()) ?
                    UserInfoHelper.getStudentName() : UserInfoHelper.getUserName();
            vodBean.userID = (int) UserInfoHelper.getUserId();//userId
            vodBean.studentId = (int) UserInfoHelper.getStudentId();//studentId
            vodBean.isLogin = true;
        } else {
            vodBean.isLogin = false;
        }
        ClassListBean classBean = AiClassFrameHelper.findClassById(classId);
        if (classId > 0) {
            vodBean.classID = classId;
            vodBean.defaultClassId = classId;
            if (classBean != null) {
                vodBean.courseKind = classBean.getClassCourseType();
                vodBean.classStudentId = classBean.getClassStudentId();
                vodBean.orderId = classBean.getOrderId() + "";
                vodBean.classScheduleId = classBean.getClassScheduleId();
                vodBean.classTypeId = classBean.getClassTypeId();
                vodBean.classNo = classBean.getClassNo();
                // Saved progress is restored only when classId is positive and the class is found.
                // studentId is the logged-in student's id, or the bean's default when logged out.
                VideoRecordingBean recordingBean =
                        AiClassFrameHelper.getVideoRecordById(vodBean.classID, vodBean.courseId, vodBean.studentId);
                if (recordingBean != null) {
                    vodBean.lastProgress = recordingBean.getProgress();
                    vodBean.lastMaxProgress = recordingBean.getMaxProgress();
                    vodBean.lastVideoLength = recordingBean.getVideoLength();
                }
            }
        } else {
            vodBean.classID = -1;
            vodBean.defaultClassId = -1;
        }

        vodBean.teacherId = "" + teacherId;//老师id
        vodBean.teacherName = teacherName;
        vodBean.liveRoomSignature = liveRoomSignature;
        setLivingZx(vodBean, classBean, skuId);
        APPLivingVodHelper.jumpLivingHuiFang(vodBean);
    }

    //播放班级课程回放
    public static void playCourseRecord(boolean isSVip, int svipClassId, int classId, int courseId,
                                        String className, String chapterName, String courseName,
                                        String startTime, String endTime, String groupId, boolean groupSwitch,
                                        int tag, boolean isDownloadVideo, String downloadInfo,
                                        CourseExtraInfoBean detailBean, int skuId) {

        APPLivingVodBean mVodBean = new APPLivingVodBean();
        // The class is looked up by classId even in SVIP mode, where the bean's classID becomes
        // svipClassId. courseKind and the related fields therefore come from classId, while the
        // progress lookup below uses svipClassId.
        ClassListBean classListBean = AiClassFrameHelper.findClassById(classId);
        mVodBean.setAction(1024);
        if (isSVip) {
            mVodBean.classID = svipClassId;//班级ID
            mVodBean.setAction(8);
        } else {
            mVodBean.classID = classId;

            // Group settings apply only outside SVIP. A groupId rejected by PicUtils.checkString
            // forces groupSwitch to false, whatever was passed.
            if (PicUtils.checkString(groupId)) {
                mVodBean.groupId = groupId;
                mVodBean.groupSwitch = groupSwitch;
            } else {
                mVodBean.groupSwitch = false;
            }
        }
        mVodBean.defaultClassId = classId;
        mVodBean.className = className;
        mVodBean.courseId = courseId;
        mVodBean.id = courseId;
        // Explicit start and end times win. detailBean's times fill in only when the argument is
        // rejected, and with neither the field keeps its default.
        if (PicUtils.checkString(startTime)) {
            mVodBean.startTime = startTime;
        } else if (detailBean != null) {
            mVodBean.startTime = detailBean.getStartTime();//开始和结束时间（如果有传入，优先使用传入的）
        }
        if (PicUtils.checkString(endTime)) {
            mVodBean.endTime = endTime;
        } else if (detailBean != null) {
            mVodBean.endTime = detailBean.getEndTime();//开始和结束时间（如果有传入，优先使用传入的）
        }
        mVodBean.chapterName = chapterName;//章节名称
        mVodBean.courseName = courseName;//课程名称
        mVodBean.title = courseName;
        mVodBean.skuID = skuId;
        if (mVodBean.skuID <= 0) {
            mVodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        mVodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(skuId);
        // Four cases: cc download adds 256, cc stream adds 64 and 16, other download adds 128,
        // other stream adds 32 and 16. For downloads, filePath takes downloadInfo. detailBean's
        // video id and room id land in different fields for the two providers.
        if (1 == tag) {//直播运营商:1:cc
            if (isDownloadVideo) {
                mVodBean.setAction(256);
                mVodBean.filePath = downloadInfo;
            } else {
                mVodBean.setAction(64, 16);
            }
            if (detailBean != null) {
                mVodBean.vodPlayUrl = detailBean.getLiveRoomId();
                mVodBean.vodccLiveId = detailBean.getCcLiveId();
                mVodBean.vodccRecordId = detailBean.getVideoId();
            }
        } else {
            if (isDownloadVideo) {
                mVodBean.setAction(128);
                mVodBean.filePath = downloadInfo;
            } else {
                mVodBean.setAction(32, 16);
            }
            if (detailBean != null) {
                mVodBean.vodPlayUrl = detailBean.getVideoId();
                mVodBean.vodPostChatID = detailBean.getLiveRoomId();
            }
        }

        if (UserInfoHelper.isLogin()) {
            mVodBean.picUrl = UserInfoHelper.getUserPic();//用户头像
            mVodBean.username = PicUtils.checkString(UserInfoHelper.getStudentName()) ?
                    UserInfoHelper.getStudentName() : UserInfoHelper.getUserName();
            mVodBean.userID = (int) UserInfoHelper.getUserId();//userId
            mVodBean.studentId = (int) UserInfoHelper.getStudentId();//studentId
            mVodBean.isLogin = true;
        } else {
            mVodBean.isLogin = false;
        }
        if (classListBean != null) {
            mVodBean.courseKind = classListBean.getClassCourseType();
            mVodBean.classStudentId = classListBean.getClassStudentId();
            mVodBean.classScheduleId = classListBean.getClassScheduleId();
            mVodBean.classTypeId = classListBean.getClassTypeId();
            mVodBean.classNo = classListBean.getClassNo();
            // The caller's className wins; classTypeTitle is used only when it is rejected by
            // PicUtils.checkString.
            if (!PicUtils.checkString(mVodBean.className)) {
                mVodBean.className = classListBean.getClassTypeTitle();
            }
        }

        // Uses mVodBean.classID (svipClassId in SVIP mode) and the studentId set above, so a
        // logged-out user looks up with the bean's default student id.
        VideoRecordingBean recordingBean = AiClassFrameHelper.getVideoRecordById(mVodBean.classID,
                mVodBean.courseId, mVodBean.studentId);
        if (recordingBean != null) {
            mVodBean.lastProgress = recordingBean.getProgress();
            mVodBean.lastMaxProgress = recordingBean.getMaxProgress();
            mVodBean.lastVideoLength = recordingBean.getVideoLength();
        }

        if (detailBean != null) {
            mVodBean.teacherName = detailBean.getTeacherName();
            mVodBean.teacherId = detailBean.getAuthorityUserId() + "";//老师id
            mVodBean.liveRoomSignature = detailBean.getLiveRoomSignature();
            mVodBean.scheduleUuid = detailBean.getScheduleUuid();//课程scheduleUuid
            mVodBean.scheduleLectureUuid = detailBean.getScheduleLectureUuid();//课程scheduleLectureUuid
            // Example: a baseScheduleId of -1 or 0 gives isStandardClass 2; any other value, say
            // 37, gives 1.
            if (detailBean.getBaseScheduleId() == -1 || detailBean.getBaseScheduleId() == 0) {
                mVodBean.isStandardClass = 2;
            } else {
                mVodBean.isStandardClass = 1;
            }

            mVodBean.orderId = detailBean.getOrderId();//orderId
            // The list's toString has its spaces removed. For example, [12, 34] is sent as
            // "[12,34]". When the reflective call fails, getExamPointId_Old returns null and
            // pointOfAI keeps its default.
            ArrayList<Integer> examPointIds = getExamPointId_Old(detailBean.getExamPoints());
            if (examPointIds != null) {
                mVodBean.pointOfAI = examPointIds.toString().replaceAll(" ", "");//知识点列表
            }
            mVodBean.step = detailBean.getDataTransmissionDuration();//数据传输时间间隔
            mVodBean.transNum = detailBean.getTransNum();

            // ai equal to 1 maps to courseOfAI 1; every other value, including 0, maps to 2.
            if (detailBean.ai == 1) {//是否是ai课程
                mVodBean.courseOfAI = 1;
            } else {
                mVodBean.courseOfAI = 2;
            }

            mVodBean.baseScheduleId = detailBean.getBaseScheduleId();
            mVodBean.baseScheduleChapterId = detailBean.getBaseScheduleChapterId();
            mVodBean.baseScheduleLectureId = detailBean.getBaseScheduleLectureId();
            mVodBean.scheduleId = detailBean.getScheduleId();
            mVodBean.scheduleChapterId = detailBean.getScheduleChapterId();

        }
        // Applied after all fields, so setLivingZx sees the final skuID and class.
        setLivingZx(mVodBean, classListBean, skuId);

        APPLivingVodHelper.jumpLivingHuiFang(mVodBean);
    }

    //播放班级课程直播
    public static void playCourseLiving(boolean isSVip, int svipClassId, int classId, int courseId, String className,
                                        String chapterName, String courseName, String startTime, String endTime,
                                        String groupId, boolean groupSwitch, int showRedpacket, int tag,
                                        CourseExtraInfoBean detailBean, int skuId) {
        APPLivingVodBean mVodBean = new APPLivingVodBean();
        ClassListBean classListBean = AiClassFrameHelper.findClassById(classId);
        // Starts from flags 2 and 1024 instead of the replay's 1024 alone. SVIP handling, the time
        // fallback and the class lookup match playCourseRecord.
        mVodBean.setAction(2, 1024);
        if (isSVip) {
            mVodBean.classID = svipClassId;//班级ID
            mVodBean.setAction(8);
        } else {
            mVodBean.classID = classId;

            if (PicUtils.checkString(groupId)) {
                mVodBean.groupId = groupId;
                mVodBean.groupSwitch = groupSwitch;
            } else {
                mVodBean.groupSwitch = false;
            }
        }
        mVodBean.defaultClassId = classId;
        mVodBean.className = className;
        mVodBean.courseId = courseId;
        mVodBean.showRedpacket = showRedpacket;
        mVodBean.id = courseId;
        if (PicUtils.checkString(startTime)) {
            mVodBean.startTime = startTime;
        } else if (detailBean != null) {
            mVodBean.startTime = detailBean.getStartTime();//开始和结束时间（如果有传入，优先使用传入的）
        }
        if (PicUtils.checkString(endTime)) {
            mVodBean.endTime = endTime;
        } else if (detailBean != null) {
            mVodBean.endTime = detailBean.getEndTime();//开始和结束时间（如果有传入，优先使用传入的）
        }
        mVodBean.chapterName = chapterName;//章节名称
        mVodBean.courseName = courseName;//课程名称
        mVodBean.title = courseName;
        mVodBean.skuID = skuId;
        if (mVodBean.skuID <= 0) {
            mVodBean.skuID = (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
        }
        mVodBean.skuName = AiClassFrameHelper.getInstance().getSkuNameById(skuId);
        // Live playback needs only the provider flag; there is no download case, and liveId comes
        // from detailBean's live room id for both providers.
        if (1 == tag) {//直播运营商:1:cc
            mVodBean.setAction(64);
        } else {
            mVodBean.setAction(32);
        }

        if (detailBean != null) {
            mVodBean.liveId = detailBean.getLiveRoomId();
        }

        if (UserInfoHelper.isLogin()) {
            mVodBean.picUrl = UserInfoHelper.getUserPic();//用户头像
            mVodBean.username = PicUtils.checkString(UserInfoHelper.getStudentName()) ?
                    UserInfoHelper.getStudentName() : UserInfoHelper.getUserName();
            mVodBean.userID = (int) UserInfoHelper.getUserId();//userId
            mVodBean.studentId = (int) UserInfoHelper.getStudentId();//studentId
            mVodBean.userPassWord = UserInfoHelper.getPassWord();//用户密码
            mVodBean.isLogin = true;
        } else {
            mVodBean.isLogin = false;
        }
        if (classListBean != null) {
            mVodBean.courseKind = classListBean.getClassCourseType();
            mVodBean.classStudentId = classListBean.getClassStudentId();
            mVodBean.classScheduleId = classListBean.getClassScheduleId();
            mVodBean.classTypeId = classListBean.getClassTypeId();
            mVodBean.classNo = classListBean.getClassNo();
            if (!PicUtils.checkString(mVodBean.className)) {
                mVodBean.className = classListBean.getClassTypeTitle();
            }
        }

        VideoRecordingBean recordingBean = AiClassFrameHelper.getVideoRecordById(mVodBean.classID,
                mVodBean.courseId, mVodBean.studentId);
        if (recordingBean != null) {
            mVodBean.lastProgress = recordingBean.getProgress();
            mVodBean.lastMaxProgress = recordingBean.getMaxProgress();
            mVodBean.lastVideoLength = recordingBean.getVideoLength();
        }

        if (detailBean != null) {
            mVodBean.teacherName = detailBean.getTeacherName();
            mVodBean.teacherId = detailBean.getAuthorityUserId() + "";//老师id
            mVodBean.liveRoomSignature = detailBean.getLiveRoomSignature();
            mVodBean.scheduleUuid = detailBean.getScheduleUuid();//课程scheduleUuid
            mVodBean.scheduleLectureUuid = detailBean.getScheduleLectureUuid();//课程scheduleLectureUuid
            if (detailBean.getBaseScheduleId() == -1 || detailBean.getBaseScheduleId() == 0) {
                mVodBean.isStandardClass = 2;
            } else {
                mVodBean.isStandardClass = 1;
            }

            mVodBean.orderId = detailBean.getOrderId();//orderId
            // Same serialisation as the replay path: [12, 34] becomes "[12,34]", and a null list
            // leaves the default.
            ArrayList<Integer> examPointIds = getExamPointId_Old(detailBean.getExamPoints());
            if (examPointIds != null) {
                mVodBean.pointOfAI = examPointIds.toString().replaceAll(" ", "");//知识点列表
            }
            mVodBean.step = detailBean.getDataTransmissionDuration();//数据传输时间间隔
            mVodBean.transNum = detailBean.getTransNum();

            if (detailBean.ai == 1) {//是否是ai课程
                mVodBean.courseOfAI = 1;
            } else {
                mVodBean.courseOfAI = 2;
            }

            mVodBean.baseScheduleId = detailBean.getBaseScheduleId();
            mVodBean.baseScheduleChapterId = detailBean.getBaseScheduleChapterId();
            mVodBean.baseScheduleLectureId = detailBean.getBaseScheduleLectureId();
            mVodBean.scheduleId = detailBean.getScheduleId();
            mVodBean.scheduleChapterId = detailBean.getScheduleChapterId();

        }
        setLivingZx(mVodBean, classListBean, skuId);

        APPLivingVodHelper.jumpLivingSDK(mVodBean);
    }

    //根据登录状态、vip和班级课程类型设置播放模式
    private static void setLivingZx(APPLivingVodBean mVodBean, ClassListBean classListBean, int skuId) {
        // Three passes, later ones overriding earlier ones. Login and VIP status pick exactly one
        // of 512 and 2048. A known class with courseType 1 adds 16384; courseType 0 forces 512 and
        // removes 2048. Example: logged in, not VIP, courseType 0 and Zx on ends with 512 only.
        if (UserInfoHelper.isLogin()) {
            // The VIP test and the last Zx check below use the bean's skuID, which may already
            // hold the fallback sku.
            if (isVipSkuByClasses(mVodBean.skuID)) {
                mVodBean.setAction(512);
                mVodBean.clearAction(2048);
            } else {
                mVodBean.setAction(2048);
                mVodBean.clearAction(512);
            }
        } else {
            mVodBean.setAction(2048);
            mVodBean.clearAction(512);
        }

        // A class with courseType 1 keeps whichever of 512 and 2048 was chosen and also gets
        // 16384. A course type other than 0 or 1, or a null class, changes nothing here.
        if (classListBean != null) {
            if (classListBean.getCourseType() == 1) {
                mVodBean.setAction(16384);
            } else if (classListBean.getCourseType() == 0) {
                mVodBean.setAction(512);
                mVodBean.clearAction(2048);
            }
        }

        // This check can undo the 2048 set above. A logged-out user with no class on a sku without
        // Zx ends with neither 512 nor 2048.
        if (!AiClassFrameHelper.getInstance().isSkuHasZx(mVodBean.skuID)) {
            mVodBean.clearAction(2048);
        }
    }

    /**
     * app获取课件附加数据
     */
    public static void getCourseExtraInfo(int courseId, int courseType, int classID,
                                          final MVPModelCallbacks callbacks) {
        // ServiceGenerator supplies the AiFrameApi service, and RxSchedulers.compose() is applied
        // before subscribing. Each BaseObserver outcome is forwarded to callbacks, which must not
        // be null because every handler dereferences it.
        ServiceGenerator.getService(AiFrameApi.class)
                .getCourseExtraInfo(courseId, courseType, classID).compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CourseExtraInfoBean>() {
                    @Override
                    protected void onSuccess(CourseExtraInfoBean testBean) {
                        callbacks.onSuccess(testBean);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // super is called first, so BaseObserver's own handling runs before the
                        // caller is notified; onError keeps the same order.
                        super.onException(baseModel);
                        callbacks.onException(baseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }
                });
    }

    //该sku下是否有正常的班级
    public static boolean hasClassBySku(long skuId) {
        // Linear scan of the helper's normal class list that stops at the first matching sku. It
        // returns false when the list is empty or the reflective call failed. An int sku from
        // callers widens to long for the comparison.
        boolean hasClass = false;
        List<ClassListBean> classLists = AiClassFrameHelper.getClassListNormal();
        if (PicUtils.checkList(classLists)) {
            for (ClassListBean classBean : classLists) {
                if (classBean.getSkuId() == skuId) {
                    hasClass = true;
                    break;
                }
            }
        }

        return hasClass;
    }

}
