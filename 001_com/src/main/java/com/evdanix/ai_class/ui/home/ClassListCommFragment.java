/*
 * Shows the signed-in user's class list in a pull-to-refresh list and switches between four
 * screens (not logged in, no classes, list, loading or error) through viewState and changeView.
 * ClassListPresenter loads classes and ads from cache and network and reports back through this
 * fragment's view methods, such as resetClasses, nullClasses, noNetClasses, resetBanner, delClass
 * and showSaleDelayDialog. Those methods rebuild the adapter data, which holds an optional banner
 * list at index 0 followed by the classes. judgeView runs from onResume and when the fragment
 * becomes visible; it detects a change of user, resets cached state and restarts loading. Item
 * clicks from the adapter are routed by a behavior code to toasts, dialogs, payment, course pages,
 * live rooms or appointment pages.
 */
package com.evdanix.ai_class.ui.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.dialog.TwoBtContentDialog;
import com.evdanix.ai_class.dialog.TwoBtTitleDialog;
import com.evdanix.ai_class.entity.CourseExtraInfoBean;
import com.evdanix.ai_class.entity.DakaInfoEntity;
import com.evdanix.ai_class.entity.DakaShareMsgEntity;
import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.ai_class.event.RollCardFillEvent;
import com.evdanix.ai_class.frame.AiClassFrameHelper;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ai_class.hepler.AppointmentJumpHelper;
import com.evdanix.ai_class.hepler.LivingJumpHelper;
import com.evdanix.ai_class.hepler.PaymentJumpHelper;
import com.evdanix.ai_class.hepler.ServiceHelper;
import com.evdanix.ai_class.ui.home.adapter.ClassListNewAdapter;
import com.evdanix.ai_class.ui.home.event.ClassListBannerDataEvent;
import com.evdanix.ai_class.ui.home.event.DelPastClassEvent;
import com.evdanix.ai_class.ui_new.course.view.special.SpecialActivity;
import com.evdanix.ai_class.ui_new.course_home.CourseHomeActivity;
import unnamed.MemberInfoFacade;
import unnamed.UserInfoHelper;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.tool_core.base.DFragment;
import unnamed.OnViewClickListener2;
import com.evdanix.tool_core.entity.BannerEntity;
import unnamed.ViewClickUtils;
import unnamed.EventBusUtils;
import com.evdanix.tool_core.helper.StatisticsHelper;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.ToastUtils;
import unnamed.CommonUtils2;
import com.evdanix.tool_core.view.BaseBanner;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.xntongji.XnTongjiCall;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.freelogin.WapJumpUtils;

import unnamed.ClassListView;
import unnamed.DakaView;
import unnamed.ClassListPresenter;
import unnamed.ShareView;
import unnamed.DateTimeUtils;

/**
 * Implements several view interfaces for the presenter and adapter; several of their callbacks,
 * such as the Daka ones, have empty bodies here.
 */
public class ClassListCommFragment extends DFragment implements ClassListView, DakaView, ShareView, BaseBanner.OnBannerItemClickListener {

    /**
     * These four containers are the screens changeView toggles: emptyClassLayout, noLoginLayout,
     * refreshLayout (which wraps recyclerView) and stateLayout. The buttons and the underlined
     * text lead to login or the goods list.
     */
    private View emptyClassLayout;
    private TextView moreClassText;
    private View noClassButton;
    private View noLoginLayout;
    private View noLoginButton;
    private ProgressFrameLayout stateLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * loadingDialog is created in initDataBeforeView. shareLoadingDialog is created on the first
     * showShareLoading call, so hideShareLoading has to null-check it.
     */
    private ProgressDialog loadingDialog;
    private ProgressDialog shareLoadingDialog;

    //表示当前的状态：1未登录 2无班级 3加载成功 4加载中/无网络
    private int viewState;
    /**
     * Created on the first non-empty class list inside resetClasses and reused afterwards. Its
     * data list mixes one List<BannerEntity> item at index 0, when a banner is loaded, with
     * ClassListBean items.
     */
    private ClassListNewAdapter adapter;
    /**
     * Created in initDataBeforeView and detached in onDestroy. setUserVisibleHint relies on it
     * being null until then.
     */
    private ClassListPresenter presenter;

    //记录页面最后一次出现的用户id
    private long userId = -1;

    //记录最后一次出现的sku id
    private long skuId;

    //当前页面的班级数据
    private List<ClassListBean> classList;

    /**
     * banners is only cleared and broadcast in nullBanner. banner is the list that resetBanner and
     * resetClasses place at adapter index 0.
     */
    private List<BannerEntity> banners;
    private List<BannerEntity> banner;
    /**
     * Makes resetClasses request ads only once per user. judgeView clears it when the user
     * changes, so the next class result fetches ads again.
     */
    private boolean adLoaded;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_fragment_class_list_comm_layout;
    }

    @Override
    public void findView(View view, Bundle bundle) {
        emptyClassLayout = FBIF(R.id.cl_ai_comm_list_noclass);
        noClassButton = FBIF(R.id.tv_ai_comm_list_noclass_bt);
        noLoginLayout = FBIF(R.id.cl_ai_comm_list_nologin);
        noLoginButton = FBIF(R.id.tv_ai_comm_list_nologin_bt);
        moreClassText = (TextView) FBIF(R.id.tv_ai_comm_list_more_class);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_ai_comm_list);
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.rfl_ai_comm_list);
        recyclerView = (RecyclerView) FBIF(R.id.rlv_ai_comm_list_data);
    }

    /**
     * All three buttons route to this fragment's onClick. A pull-down on refreshLayout calls
     * refreshData.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        ViewClickUtils.setOnClickListener(noClassButton, this);
        ViewClickUtils.setOnClickListener(noLoginButton, this);
        ViewClickUtils.setOnClickListener(moreClassText, this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Uses the dialog made in initDataBeforeView, so it must not run before that method.
     */
    @Override
    public void showLoading() {
        loadingDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * The dialog is built once with its title and back setting and then reused for later shows.
     */
    @Override
    public void showShareLoading() {
        if (shareLoadingDialog == null) {
            shareLoadingDialog = new ProgressDialog();
            shareLoadingDialog.setBack(true);
            shareLoadingDialog.setTitleTv("加载中...");
        }
        shareLoadingDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        if (shareLoadingDialog != null) {
            shareLoadingDialog.dismiss();
        }
    }

    /**
     * Runs before the views exist, so the presenter and loading dialog are ready before any
     * presenter callback or visibility change can reach them.
     */
    @Override
    public void initDataBeforeView() {
        presenter = new ClassListPresenter(this);
        loadingDialog = new ProgressDialog();
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // Underlines the "more classes" text and smooths its edges.
        moreClassText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        moreClassText.getPaint().setAntiAlias(true);//抗锯齿

        // Load-more is disabled, so the only gesture is pull-down refresh, with the header drag
        // limited to 1.8 times its height.
        refreshLayout.setHeaderMaxDragRate(1.8f);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setFocusableInTouchMode(false);
    }

    @Override
    public void initDataAfterView() {

    }

    /**
     * Dispatches by view id. Both goods-list jumps pass the current sku id cast to int and differ
     * only in their source tag ("study_index" or "home_page").
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_ai_comm_list_nologin_bt) { //跳转登录
            // The bundle keys and values, together with the module code 61591, are what the login
            // jump receives.
            Bundle bundle = new Bundle();
            bundle.putString("type", "duiaapp");
            bundle.putString("task", "finish");
            bundle.putString("scene", "other");
            bundle.putString("position", "r_bjyzc_otherregister");
            com.evdanix.tool_core.helper.ModuleJumpHelper.startActivity(61591, bundle);

        } else if (viewId == R.id.tv_ai_comm_list_noclass_bt) { //跳转商品列表
            WapJumpUtils.jumpToGoodsList(activity, (int) MemberInfoFacade.getSkuId(activity), "study_index");

        } else if (viewId == R.id.tv_ai_comm_list_more_class) {
            WapJumpUtils.jumpToGoodsList(activity, (int) MemberInfoFacade.getSkuId(activity), "home_page");

        }
    }

    /**
     * 重置页面状态
     */
    private void changeView() {
        // Hides all four containers first, so exactly one is visible afterwards. Any state other
        // than 2, 3 or 4, including 1 and the initial 0, falls to the not-logged-in layout.
        emptyClassLayout.setVisibility(View.GONE);
        noLoginLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);

        if (viewState == 4) {
            stateLayout.setVisibility(View.VISIBLE);
        } else if (viewState == 3) {
            refreshLayout.setVisibility(View.VISIBLE);
            if (adLoaded) {
            }
        } else if (viewState == 2) {
            emptyClassLayout.setVisibility(View.VISIBLE);
        } else {
            noLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空页面，重新加载数据(切换用户之后初始化页面)
     */
    private boolean judgeView() {
        // Runs before userId is updated, so it tests the previously seen id. The initial -1
        // passes, and the student id request is skipped only when the last seen user was the
        // logged-out id 0.
        if (userId != 0 && UserInfoHelper.getStudentId() <= 0) {
            //客户端没有studentId,直接请求接口
            AiClassFrameHelper.getInstance().getUserBirthdayByNet();
        }
        // Returns true only when the logged-in id differs from the last seen one; the initial -1
        // guarantees that the first call resets. For example, going from user 123 to id 0 sets
        // state 1 and issues no requests, while going from 0 to 456 sets state 4 and loads from
        // cache and then from network.
        if (userId != UserInfoHelper.getUserId()) {
            presenter.resetCacheState();
            classList = new ArrayList<>();

            adLoaded = false;
            userId = UserInfoHelper.getUserId();
            if (userId == 0) {
                viewState = 1;
            } else {
                viewState = 4;
                // The cache request is issued before the network one, so stored classes can appear
                // while the network call is still pending.
                presenter.getDataByCache();
                presenter.getDataByNet();
            }
            changeView();
            return true;
        }
        return false;
    }

    @Override
    public void resetClasses(final List<ClassListBean> list) {
        // Ads are fetched the first time classes arrive for a user, and adLoaded blocks repeat
        // requests until judgeView resets it.
        if (!adLoaded) {
            presenter.getAdByCache();
            presenter.getAdByNet();
            adLoaded = true;
        }
        final List<ClassListBean> tempListBeans = new ArrayList<>();
        // The loop variable shadows the classList field; inside the loop the name refers to each
        // incoming bean.
        for (ClassListBean classList : list) {
            //isShow为1的班级不在页面中出现
            if (classList.getIsShow() == 1) {
                continue;
            }
            tempListBeans.add(classList);
        }
        // When the filtered list fails checkList, for example because every class had isShow 1,
        // the stored list is cleared and the empty-class screen is shown.
        if (!CommonUtils2.checkList(tempListBeans)) {
            classList = new ArrayList<>();
            nullClasses();
            return;
        }
        // Skips the rebuild when the new list has the same size and contents as the current one,
        // with equality decided by ClassListBean.equals. For example, an old list [A, B] and a new
        // list [B, A] return early, which leaves the adapter and viewState untouched.
        if (CommonUtils2.checkList(classList)) {
            if (classList.size() == tempListBeans.size() && classList.containsAll(tempListBeans)) {
                return;
            }
        }
        classList = new ArrayList<>();
        classList.addAll(tempListBeans);
        // Filling the adapter is deferred to the RecyclerView's message queue. The banner, when
        // present, goes first, and an existing adapter gets its data replaced in place instead of
        // being recreated.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (CommonUtils2.checkList(classList)) {
                    List<Object> mData = new ArrayList<>();
                    if (banner != null) {
                        mData.add(banner);
                    }
                    mData.addAll(classList);
                    if (adapter == null) {
                        adapter = new ClassListNewAdapter(activity, mData, ClassListCommFragment.this, ClassListCommFragment.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.getmDataArrayList().clear();
                        adapter.getmDataArrayList().addAll(mData);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    nullClasses();
                }
            }
        });

        AiClassFrameHelper.getInstance().handleClassHomeTip();

        // The list state is set at once, before the posted runnable has filled the adapter.
        viewState = 3;
        changeView();
    }

    @Override
    public void resetTitleRightRed(boolean isShow) {

    }

    /**
     * hideWait and showWait both keep stateLayout in charge of its own content, loading or error
     * view after changeView has picked the container.
     */
    @Override
    public void hideWait() {
        viewState = 3;
        changeView();
        stateLayout.showContent();
    }

    @Override
    public void showWait() {
        viewState = 4;
        changeView();
        stateLayout.showLoading();
    }

    @Override
    public void nullClasses() {
        viewState = 2;
        changeView();
    }

    /**
     * Shows the error view with a retry action. Retry checks the network again; it only toasts
     * while offline, and otherwise returns to loading and asks the presenter for fresh data.
     */
    @Override
    public void noNetClasses() {
        viewState = 4;
        changeView();
        stateLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWorkUtils.hasNetWorkConection(activity.getApplicationContext())) {
                    ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip));
                } else {
                    showWait();
                    presenter.getDataByNet();
                }
            }
        });
    }

    /**
     * Only clears the broadcast list and posts it in ClassListBannerDataEvent. The banner at
     * adapter index 0 is left to resetBanner.
     */
    @Override
    public void nullBanner() {
        banners = null;
        EventBusUtils.post(new ClassListBannerDataEvent(banners));
    }

    /**
     * A null list removes the banner item when index 0 is not a class. A non-null list is inserted
     * at index 0 in front of the classes, or replaces an existing banner. The toString comparison
     * avoids a refresh when the new banner prints the same as the old one.
     */
    @Override
    public void resetBanner(List<BannerEntity> list) {
        if (list == null) {
            if (banner != null) {
                banner = null;
                if (adapter != null) {
                    if (!(adapter.getmDataArrayList().get(0) instanceof ClassListBean)) {
                        adapter.getmDataArrayList().remove(0);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        } else {
            banner = list;
            if (adapter != null) {
                if (adapter.getmDataArrayList().get(0) instanceof ClassListBean) {
                    adapter.getmDataArrayList().add(0, banner);
                    adapter.notifyDataSetChanged();
                } else {
                    if (!adapter.getmDataArrayList().get(0).toString().equals(banner.toString())) {
                        adapter.getmDataArrayList().remove(0);
                        adapter.getmDataArrayList().add(0, banner);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void OnItemClick(int position, Object obj, int behavior) {
        // Every behavior code assumes the clicked item is a ClassListBean.
        final ClassListBean bean = (ClassListBean) obj;
        switch (behavior) {
            //点击请假事件
            case 16711940: {
                ToastUtils.showCenterMessage(getString(R.string.ai_class_leave_class_tip));
                return;
            }
            //补缴学费
            case 16711942:
                ToastUtils.showCenterMessage(getString(R.string.ai_class_pay_past_tip));
                return;

            //删除班级
            case 16711939:
            case 16711957:
                // For course type 8 the presenter is asked first through getSaleFissionDelay;
                // every other type goes straight to the delete dialog.
                if (bean.getClassCourseType() == 8) {
                    presenter.getSaleFissionDelay(bean);
                } else {
                    showDelDialog(bean);
                }
                return;
            //继续付款
            case 16711956:
                PaymentJumpHelper.jumpToPaymentOrder(activity, bean.getOrderId() + "");
                break;
        }
        // ClassEventFilter is skipped only when agreement status and agreement type are both 1 and
        // the behavior is 16711943. In every other case, a true result from filterEvent stops the
        // click.
        if (!((bean.getAgreementStatus() == 1 && bean.getAgreementType() == 1) && behavior == 16711943)) {
            if (com.evdanix.ai_class.hepler.ClassEventFilter.filterEvent(activity.getApplicationContext(), bean.getClassId(), bean.getOrderId(), bean.getClassStudentId(), bean.getServiceStatus(), bean.getDropoutStatus(), bean.getAgreementStatus(), bean.getAgreementType(), getChildFragmentManager())) {
                return;
            }
        }
        //进入课程主页
        if (behavior == 16715793) {
            // Course type 1 opens SpecialActivity and every other type opens CourseHomeActivity;
            // both receive the class id and the whole bean.
            if (bean.getCourseType() == 1) {
                Intent spIntent = new Intent(activity, SpecialActivity.class);
                spIntent.putExtra("classId", bean.getClassId());
                spIntent.putExtra("classBean", bean);
                startActivity(spIntent);
            } else {
                Intent comIntent = new Intent(activity, CourseHomeActivity.class);
                comIntent.putExtra("classId", bean.getClassId());
                comIntent.putExtra("classBean", bean);
                startActivity(comIntent);
            }

            //视频直播
        } else if (behavior == 16711941) {
            // Network is checked before the presenter is asked for live-play parameters, and the
            // mock-exam branch below does the same check.
            if (!NetWorkUtils.hasNetWorkConection(activity)) {
                ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip));
                return;
            }
            presenter.getVideoParams(bean);
            //模考直播
        } else if (behavior == 16711938) {
            if (!NetWorkUtils.hasNetWorkConection(activity)) {
                ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip));
                return;
            }
            presenter.getMockPlayParams(bean);
            //点击模拟面试介绍
        } else if (behavior == 16711945) {
            AppointmentJumpHelper.jumpToAppointmentDetail(activity, "" + bean.getClassStudentId());
        } else if (behavior == 16711944) {
            AppointmentJumpHelper.jumpToAppointmentList(activity, "" + bean.getClassStudentId());
        } else if (behavior == 16711943) {
            if (!NetWorkUtils.hasNetWorkConection(activity)) {
                ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip));
                return;
            }
            // The service helper runs only for classes whose hasService is 1, and it gets the
            // schedule id as a string.
            if (bean.getHasService() == 1) {
                ServiceHelper.serviceByNet(activity, 15855875, bean.getSkuId(), this, bean.getClassScheduleId() + "");
            } else {
                ToastUtils.showCenterMessage("暂未开通教务服务");
            }
        }
    }

    /**
     * banOnDisplay is called once the dialog is shown and disableDisplay when it is dismissed, so
     * the two PuwManager calls bracket the dialog's lifetime.
     */
    private void showDelDialog(final ClassListBean bean) {
        final TwoBtContentDialog dialog = TwoBtContentDialog.getInstance(false, false, Gravity.CENTER);
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                com.evdanix.puwmanager.PuwManager.getInstance().disableDisplay();
            }
        });
        dialog.setContentTv("该班级已过期，不能继续学习").setActionLeftTv("取消").setActionRightTv("删除班级").setActionRightColor(R.color.cl_E1BB69).setOnRightClickListener(new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the delete request starts; the request is keyed
                // by classStudentId.
                dialog.dismiss();
                presenter.delPastClass(bean.getClassStudentId());
            }
        }).show(getChildFragmentManager(), "");
        com.evdanix.puwmanager.PuwManager.getInstance().banOnDisplay();
    }

    @Override
    public void delClass(long classStudentId, String msg) {
        // A message that fails checkString counts as success; any other message is shown as the
        // error.
        if (!CommonUtils2.checkString(msg)) {
            ToastUtils.showCenterMessage("删除成功");
            // Posts the deleted id in DelPastClassEvent.
            EventBusUtils.post(new DelPastClassEvent(classStudentId));
            ClassListBean delClass = null;
            // Removes the matching class from the local list and the adapter list. When nothing is
            // left, the page shows the empty state and reloads from the network.
            for (ClassListBean classListBean : classList) {
                if (classListBean.getClassStudentId() == classStudentId) {
                    delClass = classListBean;
                    break;
                }
            }
            if (delClass != null) {
                classList.remove(delClass);
                if (adapter != null && adapter.getmDataArrayList().remove(delClass)) {
                    adapter.notifyDataSetChanged();
                }
            }
            // An empty list after the removal switches to the no-class screen and asks the network
            // for fresh data.
            if (classList.size() == 0) {
                nullClasses();
                presenter.getDataByNet();
            }
        } else {
            ToastUtils.showCenterMessage(msg);
        }
    }

    @Override
    public void showSaleDelayDialog(boolean b) {
        // When b is true, the consultation dialog is shown. Both buttons report a consultation for
        // the presenter's delBean, with a last argument of 2 for the left button and 1 for the
        // right, and skip the report when delBean is null. Only the right button dismisses the
        // dialog and toasts. When b is false, the plain delete dialog is shown for delBean.
        if (b) {
            final TwoBtTitleDialog dialog = TwoBtTitleDialog.getInstance(false, false, Gravity.CENTER);
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    com.evdanix.puwmanager.PuwManager.getInstance().disableDisplay();
                }
            });
            dialog.setTitleTv("联系学习规划师" + "\n" + "课程质保期可延长7天")
                    .setActionLeftTv("取消").setActionRightTv("联系规划师").setTitleTvLine(2)
                    .setActionRightColor(R.color.cl_e3be77).setOnLeftClickListener(new OnViewClickListener2() {
                @Override
                public void onClick(View v) {
                    if (presenter.getDelBean() != null) {
                        XnTongjiCall.consultation(activity, presenter.getDelBean().getSkuId(), "study_index", "c_lbbjgqzx_studyconsult", "econsult",
                                SystemTimeHelper.currentTimeMillis() + "", UserInfoHelper.getUserId() + "",
                                UserInfoHelper.getMobile(),
                                "-1", 5, presenter.getDelBean().getClassId(),
                                presenter.getDelBean().getClassTypeTitle(), 2);
                    }
                }
            }).setOnRightClickListener(new OnViewClickListener2() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ToastUtils.showCenterMessage("3小时内学习规划师会联系你");
                    if (presenter.getDelBean() != null) {
                        XnTongjiCall.consultation(activity, presenter.getDelBean().getSkuId(), "study_index", "c_lbbjgqzx_studyconsult", "econsult",
                                SystemTimeHelper.currentTimeMillis() + "", UserInfoHelper.getUserId() + "",
                                UserInfoHelper.getMobile(),
                                "-1", 5, presenter.getDelBean().getClassId(),
                                presenter.getDelBean().getClassTypeTitle(), 1);
                    }
                }
            }).show(getChildFragmentManager(), "");
            com.evdanix.puwmanager.PuwManager.getInstance().banOnDisplay();
        } else {
            if (presenter.getDelBean() != null) {
                showDelDialog(presenter.getDelBean());
            }
        }
    }

    @Override
    public void dakaSuccess() {

    }

    @Override
    public void dakaFaile(Throwable e) {

    }

    @Override
    public void onItemClick(Object data, int position) {
        // A failure in getType falls back to type -1, and that value is still passed to the ad
        // jump handler.
        BannerEntity model = (BannerEntity) data;
        int type;
        try {
            type = model.getType();
        } catch (Exception e) {
            e("banner的类型配置异常！");
            type = -1;
        }

        AiClassFrameHelper.getInstance().handleClassAdJump(activity
                .getApplicationContext(), type, model, "vip班级列表", false);
        StatisticsHelper.tjADUmg("vip班级列表", null);
    }

    @Override
    public void getDakaInfoSuccess(DakaInfoEntity dakaInfoEntity) {

    }

    @Override
    public void getDakaInfoFaile() {

    }

    @Override
    public void dakaStart() {

    }

    @Override
    public void getDakaShareMsg(DakaShareMsgEntity dakaShareMsgEntity) {

    }

    @Override
    public void jumpVideo(ClassListBean bean, CourseExtraInfoBean extraInfo) {
        // The classType check ignores case. An interview class that is not a big classroom toasts
        // and stops when extraInfo type is 2, and otherwise opens chapter live; all other classes
        // use toLivingByParams.
        if ("INTERVIEW_CLASS".equalsIgnoreCase(extraInfo.getClassType()) && !bean.isClassroomIsBig()) {
            if (extraInfo.getType() == 2) {
                n_showOfficialSiteTip();
                return;
            }
            LivingJumpHelper.toMNChapterLiving(bean.getClassId(), bean.getTodayCourseId(), extraInfo);
        } else {
            LivingJumpHelper.toLivingByParams(bean.getClassId(), bean.getTodayCourseId(), extraInfo);
        }
        // The statistics call is reached only after one of the two jumps, never after the type-2
        // toast.
        StatisticsHelper.tjClassLivingUmg("班级列表", "1");
    }

    private void n_showOfficialSiteTip() {
        ToastUtils.showCenterMessage("请到官网上课");
    }

    @Override
    public void jumpMockVideo(ClassListBean mClassBean, MockExamBean mockExamBean) {
        // Copies today's course id, name and HH:mm start and end times onto the exam bean before
        // the jump.
        mockExamBean.setClassId(mClassBean.getClassId());
        mockExamBean.setClassStartTime(DateTimeUtils.getFormatDate(mClassBean.getTodayCourseStartTime(), "HH:mm"));
        mockExamBean.setClassEndTime(DateTimeUtils.getFormatDate(mClassBean.getTodayCourseEndTime(), "HH:mm"));
        mockExamBean.setId(mClassBean.getTodayCourseId());
        mockExamBean.setName(mClassBean.getTodayCourseName());
        // Type 1 needs a CC room id and type 2 needs a live room id. For example, type 2 with an
        // empty live room id shows the failure toast.
        if (mockExamBean.getType() == 1 && CommonUtils2.checkString(mockExamBean.getCcRoomId())) {
            LivingJumpHelper.toMockListLiving(mockExamBean);
        } else if (mockExamBean.getType() == 2 && CommonUtils2.checkString(mockExamBean.getLiveRoomId())) {
            LivingJumpHelper.toMockListLiving(mockExamBean);
        } else {
            ToastUtils.showShort("打开直播失败！");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is null until initDataBeforeView, so an early visibility call does nothing.
        if (isVisibleToUser && presenter != null) {
            if (!judgeView()) {
                //未加载成功时刷新报班入口
                if (viewState < 3) {
                    resetBaoban();
                }
            }
        }
    }

    private void resetBaoban() {
        // Refreshes the entry only when the sku differs from the last one seen. skuId starts at 0,
        // so the first call with a different sku always refreshes.
        if (activity != null && skuId != MemberInfoFacade.getSkuId(activity)) {
            resetSeeCourse();
            skuId = MemberInfoFacade.getSkuId(activity);
        }
    }

    private void resetSeeCourse() {
        // The no-class button and the "more classes" text are shown or hidden together according
        // to isSkuHasBaoban.
        if (AiClassFrameHelper.getInstance().isSkuHasBaoban()) {
            noClassButton.setVisibility(View.VISIBLE);
            moreClassText.setVisibility(View.VISIBLE);
        } else {
            noClassButton.setVisibility(View.GONE);
            moreClassText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a user change judgeView has already reloaded. Otherwise a logged-in page re-fetches
        // classes from the network on each resume.
        if (!judgeView()) {
            if (viewState == 1) {
                //未登录状态不刷新
                return;
            }
            //刷新页面
            presenter.getDataByNet();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 刷新班级数据和广告
     */
    private void refreshData() {
        // Offline, the refresh header is closed at once so it does not keep spinning. Online, both
        // classes and ads are requested.
        if (!NetWorkUtils.hasNetWorkConection(activity.getApplicationContext())) {
            ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_net_error_tip));
            resetRefresh();
        } else {
            presenter.getDataByNet();
            presenter.getAdByNet();
        }
    }

    @Override
    public void resetRefresh() {
        // Finishes only while a refresh is running, so calls in any other state do nothing.
        if (refreshLayout.getState() == RefreshState.Refreshing) {//如果是刷新状态,则直接取消
            refreshLayout.finishRefresh();

        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void showWeChat(boolean b) {

    }

    @Override
    public void onShareSubscribe(Disposable d) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and detaches this view from the presenter.
        presenter.removeView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRollCardFillEvent(RollCardFillEvent event) {

    }


}
