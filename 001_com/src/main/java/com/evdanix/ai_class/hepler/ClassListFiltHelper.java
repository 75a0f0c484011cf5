/*
 * Decides whether a tap on a class should be intercepted, and shows the matching prompt dialogs.
 * One process-wide instance caches the student's record-fill state in isRollFill. That value is
 * seeded from SharePreHelper under the logged-in user id, refreshed from the server by
 * getRollFillByNet and read by isNeedIntercept. isNeedIntercept also writes a per-class intercept
 * status that isNeedInterceptByNet reads back. The network methods show a ShareLoadingView and
 * hide it on every outcome; failures only toast, except in the student-id lookup, which forwards
 * them to the listener.
 */
package com.evdanix.ai_class.hepler;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.entity.FiltStatusBean;
import com.evdanix.ai_class.entity.RollIsFillBean;
import com.evdanix.ai_class.ui_new.rollcard.view.RollForClassActivity;
import com.evdanix.ai_class.view.AiClassSafeDialog;
import com.evdanix.ai_class.view.AiTwoBtTitleContentDialog;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.tencent.mars.xlog.Log;

import pay.freelogin.NewWapLoginUrlUtil;
import pay.webview.PayWebActivity;

import unnamed.ClassListCallback;
import unnamed.ConfigFacade;
import unnamed.OnViewClickListener2;
import unnamed.ShareLoadingView;
import unnamed.StatisticsHelper;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;

public class ClassListFiltHelper {
    /**
     * volatile so the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile ClassListFiltHelper mInstance;
    /**
     * Compared with UserInfoHelper.getUserId() in getIsRollFill to detect a user switch; also the
     * cache key for setIsRollFill.
     */
    private long userId; //登录用户的id
    private long noRepeatTime; //防止重复点击
    private int isRollFill = -1; //是否填写了学籍  0是没有填过   1是填过  -1 未初始化

    private ClassListFiltHelper() {
    }

    /**
     * Double-checked locking: only the first caller to find mInstance null under the class lock
     * builds it, and the user id and cached fill state load there once. Later user switches are
     * caught by getIsRollFill, not here.
     */
    public static ClassListFiltHelper getInstance() {
        if (mInstance == null) {
            synchronized (ClassListFiltHelper.class) {
                if (mInstance == null) {
                    mInstance = new ClassListFiltHelper();
                    mInstance.userId = UserInfoHelper.getUserId();
                    // Passes -1, the uninitialized marker, as the value to use when nothing is
                    // stored for this user.
                    mInstance.isRollFill = SharePreHelper.getClassFillTip(mInstance.userId, -1);
                }
            }
        }
        return mInstance;
    }


    //获取班级筛选状态
    public void getFiltStatusByNet(int filter, final ClassListCallback<FiltStatusBean> listener, final ShareLoadingView callBack) {
        // Loading is shown before the request, and each of the three observer callbacks hides it
        // first, so a caller's spinner is not left running.
        if (callBack != null) {
            callBack.showShareLoading();
        }
        ServiceGenerator.getService(AiClassApi.class)
                .getFiltStatus(filter)
                .compose(RxSchedulers.<FiltStatusBean>compose())
                .subscribe(new BaseObserver<FiltStatusBean>() {
                    // Transport failure: only a toast is shown and the listener gets no callback,
                    // so callers cannot rely on it for error handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.hideShareLoading();
                        }
                        ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
                    }

                    // The server answered with an error model; this is handled the same as a
                    // transport failure.
                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        if (callBack != null) {
                            callBack.hideShareLoading();
                        }
                        ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
                    }

                    @Override
                    protected void onSuccess(FiltStatusBean bean) {
                        if (callBack != null) {
                            callBack.hideShareLoading();
                        }
                        // A null body counts as failure; a bean is forwarded with status 0 and
                        // is401 false.
                        if (bean != null) {
                            if (listener != null) {
                                listener.successCallBack(bean, 0, false);
                            }
                        } else {
                            ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
                        }
                    }
                });
    }


    //获取用户填写学籍的状态(读取本地缓存，切换用户时重新读取)
    public int getIsRollFill() {
        // Lazy reload while still uninitialized, for example after setIsRollFill(-1).
        if (isRollFill == -1) {
            isRollFill = SharePreHelper.getClassFillTip(userId, -1);
        }
        // A different logged-in user makes the held value stale. The id is updated first, so the
        // reload and later setIsRollFill writes use the new user's key.
        if (userId != UserInfoHelper.getUserId()) {//如果切换了用户
            userId = UserInfoHelper.getUserId();
            isRollFill = SharePreHelper.getClassFillTip(userId, -1);
        }
        return isRollFill;
    }

    //从网络获取用户填写学籍的状态
    public void getRollFillByNet(final ClassListCallback listener, final ShareLoadingView callBack) {
        // A call within 1000 ms of the last accepted one returns at once, without loading or any
        // listener callback. Example: accepted at t=5000, a call at 5600 gives 600 < 1000 and is
        // dropped; one at 6000 gives 1000 and proceeds.
        if (System.currentTimeMillis() - noRepeatTime < 1000) {
            Log.e("LG", "getRollFillByNet防止重复点击");
            return;
        }
        // Stamped before the request, so the window runs from the start of a call, not from its
        // completion.
        noRepeatTime = System.currentTimeMillis();
        if (callBack != null) {
            callBack.showShareLoading();
        }
        // With a student id of 0 this branch fetches the student id instead and then stops. It
        // never reaches the rollIsFill request.
        if (UserInfoHelper.getStudentId() == 0) {//如果学生id为0，先获取studentId
            Log.e("LG", "学生id为0，studentId == 0有问题");
            AiClassFrameHelper.getInstance().getStduentIdByNet(new ClassListCallback() {
                // Every path hides the loading view; failures are passed on to the listener.
                @Override
                public void noNetCallBack(int status, boolean is401) {
                    if (callBack != null) {
                        callBack.hideShareLoading();
                    }
                    if (listener != null) {
                        listener.noNetCallBack(status, is401);
                    }
                }

                @Override
                public void noDataCallBack(int status, boolean is401) {
                    if (callBack != null) {
                        callBack.hideShareLoading();
                    }
                    if (listener != null) {
                        listener.noDataCallBack(status, is401);
                    }
                }

                @Override
                public void successCallBack(Object obj, int status, boolean is401) {
                    if (callBack != null) {
                        callBack.hideShareLoading();
                    }
                    // Clears only the in-memory flag, since setIsRollFill skips the cache for -1.
                    // The fill state is not queried on this path, and the listener is told success
                    // with a null object.
                    setIsRollFill(-1);
                    if (listener != null) {
                        listener.successCallBack(null, 0, false);
                    }
                }
            });
            return;
        }
        // Same loading and error handling as getFiltStatusByNet; only a successful, non-null
        // result reaches the listener.
        ServiceGenerator.getService(AiClassApi.class)
                .rollIsFill((int) UserInfoHelper.getStudentId())
                .compose(RxSchedulers.<RollIsFillBean>compose())
                .subscribe(new BaseObserver<RollIsFillBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.hideShareLoading();
                        }
                        ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        if (callBack != null) {
                            callBack.hideShareLoading();
                        }
                        ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
                    }

                    @Override
                    protected void onSuccess(RollIsFillBean bean) {
                        if (callBack != null) {
                            callBack.hideShareLoading();
                        }
                        // The result is stored only when a body arrived and the singleton exists;
                        // otherwise a toast is shown, as for a network failure.
                        if (bean != null && mInstance != null) {
                            // Example: a server value of -1 is stored as 0 (not filled). So the -1
                            // marker never comes from the server, and the value is always written
                            // to the cache.
                            if (bean.getFill() < 0) {//后台返回负值时按0处理
                                setIsRollFill(0);
                            } else {
                                setIsRollFill(bean.getFill());
                            }
                            if (listener != null) {
                                listener.successCallBack(null, 0, false);
                            }
                        } else {
                            ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
                        }
                    }
                });
    }

    //点击了班级，判断是否拦截,并返回拦截类型
    public int isNeedIntercept(int classId, int studentStatus, int openStatus, int courseType, int surPlusDays) {
        // 3 survives only on the branch where the fill state is still -1. Branches are checked in
        // order: an inactive course wins over an unfilled record, which wins over the day and open
        // checks. Reads the field directly, so it uses whatever getIsRollFill or setIsRollFill
        // last left there.
        int interceptType = 3;
        if (studentStatus == 0) {
            //拦截状态为:需要激活课程
            SharePreHelper.setClassInterceptStatus(classId, 1);
            //拦截类型为:激活课程
            interceptType = 1;
        } else if (isRollFill == 0) {
            //拦截状态为:需要填写学籍信息
            SharePreHelper.setClassInterceptStatus(classId, 2);
            //拦截类型为:填写学籍信息
            interceptType = 2;
        } else if (isRollFill == -1) {//学籍状态尚未获取
            //拦截状态为:需要填写学籍信息
            SharePreHelper.setClassInterceptStatus(classId, 2);
        } else if (surPlusDays <= 0 && openStatus == 1) {
            // Out of days on an open course: courseType 2 gives 4, 1 gives 5, anything else gives
            // 0. Example: surPlusDays 0, openStatus 1, courseType 3 returns 0. The status 3
            // written below is then overwritten with 0 by the clear at the end.
            if (courseType == 2) {
                interceptType = 4;
            } else if (courseType == 1) {
                interceptType = 5;
            } else {
                interceptType = 0;
            }
            //拦截状态为:剩余天数为0天或者已过期 = 3
            SharePreHelper.setClassInterceptStatus(classId, 3);
        } else if (surPlusDays > 0 && openStatus == 1) {
            //拦截状态为:剩余天数大于0 = 3
            SharePreHelper.setClassInterceptStatus(classId, 3);
            // Days remain on an open course: recorded as intercept status 3 but returned as type
            // 6.
            interceptType = 6;
        } else {
            interceptType = 0;
        }
        //不拦截时清除拦截状态
        if (interceptType == 0) {
            // Runs after the branch writes, so any 0 result leaves status 0 cached for the class.
            SharePreHelper.setClassInterceptStatus(classId, 0);
        }
        return interceptType;
    }

    //根据classId从缓存读取是否需要拦截
    public boolean isNeedInterceptByNet(int classId) {
        // No request is made here; this reads the status isNeedIntercept last stored for the
        // class. 27 is passed as the fallback and is positive, so a class with nothing stored
        // counts as intercepted.
        int interceptStatus = SharePreHelper.getClassInterceptStatus(classId, 27);
        return interceptStatus > 0;
    }

    //记录是否填写了学籍信息(值为-1时不写入缓存)
    public void setIsRollFill(int isRollFill) {
        // -1 means only "not loaded", so it is kept in memory and never cached. 0 and 1 are
        // written under the userId field, which getIsRollFill keeps in step with the logged-in
        // user.
        if (isRollFill != -1) {
            SharePreHelper.setClassFillTip(userId, isRollFill);
        }
        this.isRollFill = isRollFill;
    }

    //展示服务保障协议弹框
    public void showBaoXianTip(final Context context, final long classId, final long orderId, final long classStudentId, FragmentManager fragmentManager) {
        AiClassSafeDialog aiClassSafeDialog = AiClassSafeDialog.getInstance(true, true, Gravity.CENTER);
        aiClassSafeDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Undoes the banOnDisplay call made after show, however the dialog is closed.
                PuwManager.getInstance().disableDisplay();
            }
        });
        // The up action opens the insurance page with class, order and class-student ids as
        // strings. The down action opens the privilege page with type 3 and the class id narrowed
        // to int.
        aiClassSafeDialog
                .setTitleTv("服务保障协议")
                .setContentTv(context.getString(R.string.ai_class_dialog_baoxian_content))
                .setActionUpTv("选考期")
                .setActionDownTv("休学")
                .setHideAction(true)
                .setClassTheme(true)
                .setOnUpClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        UrlHostHelper.jumpToInsurance(context, classId + "", orderId + "", classStudentId + "");
                    }
                })
                .setOnDownClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        UrlHostHelper.jumpToPrivilegeWap(context, 3, (int) classId, classStudentId);
                    }
                })
                .show(fragmentManager, null);
        // Paired with disableDisplay in the dismiss listener set above.
        PuwManager.getInstance().banOnDisplay();
        // Records a statistics event each time the dialog is shown.
        StatisticsHelper.tjInsuranceClickUmg();
    }

    //展示课程未激活弹框
    public void showClassOpenTip(final Context context, final long classStudentId, FragmentManager manager) {
        AiTwoBtTitleContentDialog aiTwoBtTitleContentDialog = AiTwoBtTitleContentDialog.getInstance(true, true, Gravity.CENTER);
        aiTwoBtTitleContentDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PuwManager.getInstance().disableDisplay();
            }
        });
        aiTwoBtTitleContentDialog
                .setTitleTv("课程未激活")
                .setContentTvGravity(Gravity.CENTER)
                .setContentTv("请阅读《课程开课协议》同意后\n课程将被激活")
                .setActionLeftTv("取消")
                .setActionRightTv("立即前往")
                .setActionRightColor(R.color.cl_e1bb69)
                .setOnRightClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        // Only the right button gets a listener; the left one just closes the
                        // dialog.
                        Intent intent = new Intent(context, PayWebActivity.class);
                        // Starting an activity from a Context that is not an Activity needs a new
                        // task on Android.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The "muc" base URL gets the activation path plus classStudentId, os=2
                        // and the app type as query parameters.
                        intent.putExtra("url", NewWapLoginUrlUtil.getBaseUrl("muc") + "courseactivation?classStudentId=" + classStudentId + "&os=2&appType=" + ConfigFacade.getAppType());
                        context.startActivity(intent);
                    }
                })
                .show(manager, null);
        PuwManager.getInstance().banOnDisplay();
    }

    //展示填写学籍tip
    public void showRollCardTip(final Context context, FragmentManager manager) {
        AiTwoBtTitleContentDialog aiTwoBtTitleContentDialog = AiTwoBtTitleContentDialog.getInstance(true, true, Gravity.CENTER);
        aiTwoBtTitleContentDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PuwManager.getInstance().disableDisplay();
            }
        });
        aiTwoBtTitleContentDialog
                .setTitleTv("学籍信息未完善")
                .setContentTvGravity(Gravity.CENTER)
                .setContentTv("请完善信息，方便老师为你提供\n更好的学习服务")
                .setActionLeftTv("取消")
                .setActionRightTv("立即前往")
                .setActionRightColor(R.color.cl_e1bb69)
                .setOnRightClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        // Opens the record form screen with no extras.
                        Intent intent = new Intent(context, RollForClassActivity.class);
                        context.startActivity(intent);
                    }
                })
                .show(manager, null);
        PuwManager.getInstance().banOnDisplay();
    }

    //展示协议签署提示
    public void showXieYiTip(final Context context, final long classId, final long orderId, final long classStudentId, FragmentManager manager) {
        AiTwoBtTitleContentDialog aiTwoBtTitleContentDialog = AiTwoBtTitleContentDialog.getInstance(true, true, Gravity.CENTER);
        aiTwoBtTitleContentDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PuwManager.getInstance().disableDisplay();
            }
        });
        aiTwoBtTitleContentDialog
                .setTitleTv(context.getString(R.string.ai_class_dialog_protocol))
                .setContentTvGravity(Gravity.CENTER)
                .setContentTv(context.getString(R.string.ai_class_dialog_protocol_content))
                .setActionLeftTv(context.getString(R.string.ai_class_dialog_no_sign))
                .setActionRightTv(context.getString(R.string.ai_class_dialog_sign))
                .setActionRightColor(R.color.cl_e1bb69)
                .setOnRightClickListener(new OnViewClickListener2() {
                    @Override
                    public void onClick(View v) {
                        // The agreement page receives class, order and class-student ids as
                        // strings.
                        UrlHostHelper.jumpToAgreement(context, classId + "", orderId + "", classStudentId + "");
                    }
                })
                .show(manager, null);
        PuwManager.getInstance().banOnDisplay();
        // Records a statistics event on every show.
        StatisticsHelper.tjPassClickUmg();
    }

}
