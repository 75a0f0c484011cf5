/*
 * Shows a list of open-course notices. Today's classes arrive as JSON in the intent and later from
 * the presenter, and they are split into a today group and a later group. Both groups are placed
 * ahead of the network-loaded notices in one mixed list of String headers and course entities. The
 * presenter reports back through the NoticeView methods, and each of these paths ends in
 * resetRecentNotice, which builds the list and either creates the adapter or refills it. Item
 * clicks branch on a type code, and the detail screen's result is merged back by course id.
 */
package com.evdanix.opencourse.recent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.opencourse.R;
import com.evdanix.opencourse.info.OpenCourseDetailActivity;
import com.evdanix.opencourse.other.OpenCourseListUtils;
import com.evdanix.opencourse.other.RecentNoticeItemDecoration;
import com.evdanix.opencourse.recent.adapter.RecentNoticeAdapter;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.dialog.OneBtTitleContentDialog;
import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DateTimeUtils;
import unnamed.MemberInfoFacade;
import unnamed.ConfigFacade;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.ShareLoadingView;
import unnamed.NoticeView;
import unnamed.ToastUtils;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.OpenClassPresenter;
import unnamed.OciSdk;
import unnamed.UserInfoHelper;

public class RecentNoticeActivity extends DActivity implements NoticeView, OnItemClickListener, TitleView.TitleClickCallback,
        ShareLoadingView {

    /**
     * Built in initView; its right-hand icon exists only when the callback's isShowRecentShareOrZx
     * is true.
     */
    private TitleView titleView;
    private RecyclerView recyclerView;
    private View noticeTopView;
    private ProgressFrameLayout stateLayout;
    /**
     * Today's classes after sorting and setTime, or null when there are none; getTodayDate
     * rebuilds it and resetRecentNotice inserts it.
     */
    private List<Object> todayItems;
    /**
     * Classes not dated today, sorted by date and then by hour-minute, or null when there are
     * none.
     */
    private List<Object> upcomingItems;
    /**
     * Copy of the last network list, taken before the today and upcoming items are inserted, so
     * resetTodayNotice can rebuild the list from it.
     */
    private List<Object> displayedItems;
    private RecentNoticeAdapter adapter;
    private OpenClassPresenter presenter;
    /**
     * Raw source for todayItems and upcomingItems; when it is null, an empty network result shows
     * the empty state.
     */
    private List<OpenClassesEntity> todayClasses;
    private boolean replayEnabled;
    private View rightRedDot;
    /**
     * Starts as the intent extra, which defaults to -1 when absent; any value of zero or below is
     * replaced with the member sku.
     */
    private long skuId;
    /**
     * User id recorded after a recent-notice request; onResume compares it with the current user
     * to decide whether to refetch.
     */
    private long userId;
    /**
     * Picks both the title icon and its click action: start the consult entry when true, show the
     * home share content when false.
     */
    private boolean zxOrShareEnabled;

    private ProgressDialog shareLoadingDialog;
    /**
     * The one share subscription in flight; it is disposed when a newer one arrives or when the
     * loading dialog is dismissed.
     */
    private Disposable shareDisposable;

    @Override
    public void initDataBeforeView() {
        presenter = new OpenClassPresenter(this);
        // The optional JSON list of today's classes; when it is present, it is parsed and split
        // before any network data arrives.
        String todayStr = getIntent().getStringExtra("homeData");
        skuId = getIntent().getLongExtra("skuId", -1);
        if (CommonUtils2.checkString(todayStr)) {
            todayClasses = new Gson().fromJson(todayStr, new TypeToken<List<OpenClassesEntity>>(){}.getType());
            getTodayDate();
        }
        if (skuId <= 0) {
            skuId = MemberInfoFacade.getSkuId(this);
        }
        // App type 1 reads the replay switch from online config; parseBoolean gives false for null
        // or any text other than "true", ignoring case. Other app types always allow replay.
        if (ConfigFacade.getAppType() == 1) {
            replayEnabled = Boolean.parseBoolean(OnlineConfigAgent.getInstance().getConfigParams(this, "open_course_able_replay"));
        } else {
            replayEnabled = true;
        }
    }

    @Override
    public void findView(View baseView, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_recent_notice);
        recyclerView = (RecyclerView) FBIA(R.id.rlv_recent_notice);
        noticeTopView = FBIA(R.id.iv_notice_top);
        rightRedDot = FBIA(R.id.v_right_red);
        stateLayout = (ProgressFrameLayout) FBIA(R.id.state_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.oci_activity_home_recent_notice;
    }

    @Override
    public void initView(View baseView, Bundle savedInstanceState) {
        titleView.setBgColor(R.color.cl_ffffff).setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, 10, 17, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMiddleTv(getString(R.string.oci_home_recent_notice), 18, R.color.cl_333333);
        // The right icon and its click handler are added only when the callback allows it, so
        // zxOrShareEnabled stays false otherwise.
        if (OciSdk.getInstance().getOciCallBack().isShowRecentShareOrZx()) {
            zxOrShareEnabled = OciSdk.getInstance().getOciCallBack().isZxOrShare(skuId);
            titleView.setRightImageView(zxOrShareEnabled ? R.drawable.oci_v453_ic_home_zx : R.drawable.oci_v489_ic_home_share, 22, 22, new TitleView.TitleClickCallback() {
                @Override
                public void onClick(View v) {
                    if (zxOrShareEnabled) {
                        OciSdk.getInstance().getOciCallBack().startXN();
                    } else {
                        OpenCourseListUtils.showHomeContent(RecentNoticeActivity.this, RecentNoticeActivity.this);
                    }
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initDataAfterView() {
        presenter.getRecentNoticeByNet(skuId);
        // Recorded after the request, so onResume refetches only when the logged-in user later
        // differs.
        userId = UserInfoHelper.getUserId();
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(noticeTopView, this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the estimated scroll passes two screen
                // heights and hides again below that.
                if (getScollYDistance() > ScreenUtil.getScreenHeight(RecentNoticeActivity.this) * 2) {
                    noticeTopView.setVisibility(View.VISIBLE);
                } else {
                    noticeTopView.setVisibility(View.GONE);
                }
            }
        });
    }

    //遍历获取当前第一个Item的偏移量
    public int getScollYDistance() {
        // Estimates scroll from fixed heights of 55dp per String header and 95dp per course,
        // counting items 0 through the first visible one inclusive. For example, a header and
        // three courses give 55+3×95 = 340dp. A position of -1 skips the loop and gives 0.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int itemHeightTotal = 0;
        List<Object> datas = adapter.getDatas();
        for (int i = 0; i <= position; i++) {
            if (datas.get(i) instanceof String) {
                itemHeightTotal += ScreenUtil.dip2px(this, 55);
            } else {
                itemHeightTotal += ScreenUtil.dip2px(this, 95);
            }
        }
        return itemHeightTotal;
    }

    @Override
    public void OnItemClick(int position, Object data, int type) {
        // Request code 27 ties the detail screen's result to onActivityResult.
        if (type == 0) {//进入详情
            startActivityForResult(new Intent(RecentNoticeActivity.this, OpenCourseDetailActivity.class)
                    .putExtra("open_course", new Gson().toJson((OpenClassesEntity) data)), 27);
        } else if (type == 1) {//预约
            if (UserInfoHelper.isLogin()) {
                // The entity is read from the adapter's list at position, not from data; the last
                // argument is 1 when the course state is 1 and 0 otherwise.
                OpenClassesEntity openClassesEntity = (OpenClassesEntity) adapter.getDatas().get(position);
                presenter.changeOpenNum(skuId, openClassesEntity, openClassesEntity.getState() == 1 ? 1 : 0);
            } else { //先登录
                Bundle bundle = new Bundle();
                bundle.putString("type", "duiaapp");
                bundle.putString("task", "finish");
                bundle.putString("scene", "home_page");
                bundle.putString("position", "r_syzcwz_homeregister");
                ActivityNavigator.startActivity(61591, bundle);
            }
        } else if (type == 2) {//进直播间
            OciSdk.getInstance().getOciCallBack().toOciLiving((OpenClassesEntity) data);
        } else if (type == 3) {//进回放
            if (replayEnabled) {
                OciSdk.getInstance().getOciCallBack().toOciRecord((OpenClassesEntity) data);
            } else {
                OneBtTitleContentDialog instance = OneBtTitleContentDialog.getInstance(true, true, Gravity.CENTER);
                instance.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PuwManager.getInstance().disableDisplay();
                    }
                });
                // Replay is switched off, so an info dialog is shown instead. banOnDisplay is
                // called after showing it and disableDisplay when it is dismissed, keeping the two
                // calls paired.
                instance.setTitleTv("本场直播课已结束")
                        .setContentTv("课程回放请联系学习规划师\n或关注示例学堂公众号领取听课权限")
                        .setActionTv("知道了")
                        .setContentTvGravity(Gravity.CENTER_HORIZONTAL)
                        .setActionRightColor(R.color.cl_00c693)
                        .show(getSupportFragmentManager(), "");
                PuwManager.getInstance().banOnDisplay();
            }
        } else if (type == 4) {
            presenter.getExamQuery();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_notice_top) {
            // Posting defers the jump to the top until the view's message queue runs it.
            noticeTopView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                    recyclerView.scrollTo(0, 0);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail-screen result with code 72 is merged; other results leave the list
        // untouched.
        if (requestCode == 27 && resultCode == 72) {
            OpenClassesEntity result = null;
            String courseStr = data.getStringExtra("open_course");
            if (CommonUtils2.checkString(courseStr)) {
                result = new Gson().fromJson(courseStr, OpenClassesEntity.class);
            }
            if (adapter != null) {
                List<Object> datas = adapter.getDatas();
                if (result != null && CommonUtils2.checkList(datas)) {
                    // Copies the subscribe count and state into the first entity with the same id
                    // and refreshes, then stops. When no id matches, nothing changes.
                    for (Object item : datas) {
                        if (item instanceof OpenClassesEntity) {
                            OpenClassesEntity entity = (OpenClassesEntity) item;
                            if (entity.getId() == result.getId()) {
                                entity.setSubscribeNum(result.getSubscribeNum());
                                entity.setState(result.getState());
                                resetOpenCourseNum(entity.getSubscribeNum());
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot is updated only in consult mode. A whichZX of "1" uses getMsgNum and "2"
        // uses getMqMsgNum; any other value leaves the dot as it was.
        if (OciSdk.getInstance().getOciCallBack().isShowRecentShareOrZx() && zxOrShareEnabled) {
            String whichZX = OciSdk.getInstance().getOciCallBack().getWhichZX();
            if (whichZX.equals("1")) {
                if (OciSdk.getInstance().getOciCallBack().getMsgNum() != 0) {
                    rightRedDot.setVisibility(View.VISIBLE);
                } else {
                    rightRedDot.setVisibility(View.GONE);
                }
            } else if (whichZX.equals("2")) {
                if (OciSdk.getInstance().getOciCallBack().getMqMsgNum() != 0) {
                    rightRedDot.setVisibility(View.VISIBLE);
                } else {
                    rightRedDot.setVisibility(View.GONE);
                }
            }
        }
        if (userId != UserInfoHelper.getUserId()) {
            presenter.getRecentNoticeByNet(skuId);
            userId = UserInfoHelper.getUserId();
        }
        // Today's classes are refetched on every resume; the sku is narrowed to int for this call.
        presenter.getTodayOpenClassByNet((int) skuId);
    }

    @Override
    public void RequestInterfaceAgain() {
        // Retrying repeats the recent-notice request and also re-records the user id.
        initDataAfterView();
    }

    @Override
    public void resetRecentNotice(List<Object> entities) {
        hideWait();
        // A copy of the incoming list is kept so that resetTodayNotice can rebuild the view with fresh today
        // data.
        displayedItems = entities == null ? null : new ArrayList<>(entities);
        // A null list means the network gave nothing. With no today data the empty state is shown;
        // otherwise the list is built from the today and upcoming groups alone.
        if (entities == null) {
            if (todayClasses == null) {
                stateLayout.showEmpty(R.drawable.oci_v3_0_ic_openclass_empty, "今日无课", "", null);
                return;
            }
            entities = new ArrayList<>();
            // Both inserts go at index 0, so upcoming items end up before today's items. For
            // example, network [R1,R2], today [T] and upcoming [U] give [U,T,R1,R2].
            if (todayItems != null) {
                entities.addAll(0, todayItems);
            }
            if (upcomingItems != null) {
                entities.addAll(0, upcomingItems);
            }
        } else if (todayClasses != null) {
            // This inserts into the caller's list object; displayedItems was copied before this,
            // so it still holds only the network items.
            if (todayItems != null) {
                entities.addAll(0, todayItems);
            }
            if (upcomingItems != null) {
                entities.addAll(0, upcomingItems);
            }
        }
        // With an empty list the state layout is left as it was.
        if (CommonUtils2.checkList(entities)) {
            stateLayout.showContent();
        }
        if (adapter == null) {//开始渲染
            adapter = new RecentNoticeAdapter(RecentNoticeActivity.this, entities, this);
            recyclerView.setAdapter(adapter);
            final List<Object> stringObjList = entities;
            // Section header text for a position is the nearest String at or above it in the list
            // given at creation, or "" when there is none.
            recyclerView.addItemDecoration(new RecentNoticeItemDecoration(this, new RecentNoticeItemDecoration.NoticeTextProvider() {
                @Override
                public String getText(int position) {
                    for (int i = position; i >= 0; i--) {
                        if (stringObjList.get(i) instanceof String) {
                            return (String) stringObjList.get(i);
                        }
                    }
                    return "";
                }
            }));
        } else {
            // The identity check matters: if entities were the adapter's own list, clear() would
            // empty it before addAll could copy from it.
            if (entities != adapter.getDatas()) {
                adapter.getDatas().clear();
                adapter.getDatas().addAll(entities);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void nullRecentNotice() {
        // With today data present, a null result still shows the today and upcoming groups.
        if (todayClasses == null) {
            stateLayout.showEmpty(R.drawable.oci_v3_0_ic_openclass_empty, "今日无课", "", null);
            return;
        }
        resetRecentNotice(null);
    }

    @Override
    public void noNetRecentNotice() {
        if (todayClasses == null) {
            setLoadingLayoutState(3);
            return;
        }
        resetRecentNotice(null);
    }

    @Override
    public void resetOpenCourseNum(int state) {
        // The count argument is ignored; the whole list is redrawn from the entities already
        // updated in place.
        adapter.notifyDataSetChanged();//更新预约人数
    }

    @Override
    public void showWait() {
        setLoadingLayoutState(0);
    }

    @Override
    public void hideWait() {
        setLoadingLayoutState(1);
    }

    @Override
    public void showShareLoading() {
        // The dialog is created once and reused; its dismiss listener cancels any pending share
        // subscription.
        if (shareLoadingDialog == null) {
            shareLoadingDialog = new ProgressDialog();
            shareLoadingDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (shareDisposable != null) {
                        shareDisposable.dispose();
                        shareDisposable = null;
                    }
                }
            });
            shareLoadingDialog.setBack(true);
            shareLoadingDialog.setTitleTv("加载中...");
        }
        shareLoadingDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        if (shareLoadingDialog != null) {
            shareLoadingDialog.dismiss();
        }
    }

    @Override
    public void onShareSubscribe(Disposable disposable) {
        // Disposing the previous subscription keeps at most one share request alive.
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        shareDisposable = disposable;
    }

    @Override
    public void showLivingRedDialog(ArrayList<String> data) {
        // A null or empty list is treated as a failure and shown as the network error toast.
        if (CommonUtils2.checkList(data)) {
            CourseLivingRedDialog.getInstance(true, false, Gravity.CENTER).setData(data).show(getSupportFragmentManager(), null);
        } else {
            ToastUtils.showCenterMessage(getString(R.string.str_duia_tc_net_error_tip));
        }

    }

    @Override
    public void resetTodayNotice(List<OpenClassesEntity> todayClasses) {
        // Reclassifies the new classes, then rebuilds from the saved network copy, so the network
        // list is not requested again.
        this.todayClasses = todayClasses;
        getTodayDate();
        resetRecentNotice(displayedItems);
    }

    private void getTodayDate() {
        // A class counts as today only when its start date exactly equals the morning time of the
        // current time. Every other date, earlier or later, goes into the upcoming group.
        long todayMsDouble = DateTimeUtils.getMorningTime(SystemTimeHelper.currentTimeMillis());
        List<OpenClassesEntity> tempToday = new ArrayList<>();
        List<OpenClassesEntity> tempFuture = new ArrayList<>();
        if (todayClasses != null) {
            for (OpenClassesEntity oce : todayClasses) {
                if (oce.getStartDate() == todayMsDouble) {
                    tempToday.add(oce);
                } else {
                    tempFuture.add(oce);
                }
            }
            if (tempToday.size() > 0) {
                todayItems = OpenCourseListUtils.setTime(
                        OpenCourseListUtils.sortTodayOpenClassForRecent(tempToday));
            } else {
                todayItems = null;
            }
            if (tempFuture.size() > 0) {
                // Orders by start date, and within the same date by hour-minute of the start time.
                // A class on an earlier date sorts first whatever its time.
                Collections.sort(tempFuture, new Comparator<OpenClassesEntity>() {
                    @Override
                    public int compare(OpenClassesEntity o1, OpenClassesEntity o2) {
                        if (o1.getStartDate() == o2.getStartDate()) {
                            return Integer.compare(DateTimeUtils.getHourMinute(o1.getStartTime()),
                                    DateTimeUtils.getHourMinute(o2.getStartTime()));
                        }
                        return Long.compare(o1.getStartDate(), o2.getStartDate());
                    }
                });
                upcomingItems = OpenCourseListUtils.setTime(tempFuture);
            } else {
                upcomingItems = null;
            }
        } else {
            // Without today data both groups are cleared, so resetRecentNotice inserts nothing.
            todayItems = null;
            upcomingItems = null;
        }
    }

}
