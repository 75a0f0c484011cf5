/*
 * Runs a job-search home screen. It shows a filterable, paged list of job postings, an optional ad
 * banner list and a featured job-words card with a like toggle, and it opens the resume, search,
 * records and web pages. The fragment is the view for RecruitPresenter: it passes the current
 * city, job and demand filter ids plus the page number to the presenter, which answers through
 * resetList, resetAD, noNet, noDate, cancelLoadMore and the selector callbacks. Filter choices are
 * saved in the "SP_RECRUIT_SELECTOR" preferences and restored at start, and every filter change
 * goes through changeChoose, which clears the list and fetches page 1 again from cache and
 * network. A fast-recruit dialog is gated by an online config switch, a per-user 24-hour flag, a
 * one-hour timer and the logged-in user id, all held in fields that are reset when the user
 * changes.
 */
package com.evdanix.recruit.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.FrescoUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.recruit.R;
import com.evdanix.recruit.api.OnItemClickListener;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.address.AddressSelectorActivity;
import com.evdanix.recruit.ui.company.JoinCompanyActivity;
import com.evdanix.recruit.ui.home.adapter.RecruitAdapter;
import com.evdanix.recruit.ui.home.view.FastRecruitDialog;
import com.evdanix.recruit.ui.job.JobSelectorLayout;
import com.evdanix.recruit.ui.recommend.JobRecommendActivity;
import com.evdanix.recruit.ui.records.SendRecordsActivity;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.TipResumeActivity;
import com.evdanix.recruit.ui.search.SearchRecruitActivity;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.recruit.view.BaseBanner;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.PromptView;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.OnJobSelectListener;
import unnamed.JobSelectorPopup;
import unnamed.DemandSelectListener;
import unnamed.DateTimeUtils;
import unnamed.DemandSelectorPopup;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.CallBackManager;
import unnamed.RecruitHelper;
import unnamed.DelayCallback;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.RecruitView;
import com.evdanix.living_sdk.core.util.SPUtils;
import unnamed.AppContextHolder5;
import unnamed.RecruitPresenter;
import unnamed.UserInfoHelper;
import unnamed.ClassTipStateHelper;

/**
 * ClassName:RecruitFragment
 * Description:求职主页
 */
public class RecruitFragment extends DFragment implements RecruitView, OnItemClickListener, BaseBanner.OnItemClickListener2 {

    private RecyclerView jobRecyclerView;
    private RecruitAdapter jobAdapter;
    /**
     * Backing list handed to jobAdapter. The code only changes it in place and calls
     * notifyDataSetChanged after each change; it never reassigns it.
     */
    private List<Object> jobItems = new ArrayList<>();
    private RecyclerView adRecyclerView;
    private RecruitAdapter adAdapter;
    /**
     * Holds at most one element, at index 0: the whole ad list stored as a single item. resetAD
     * removes the old slot before inserting, and closing the ad removes it.
     */
    private List<Object> adItems = new ArrayList<>();
    /**
     * Typed copy of the job rows. It stays null until the first resetList, and noDate and noNet
     * use its emptiness to decide whether any jobs are on screen.
     */
    private List<RecruitJobEntity> jobList;
    /**
     * Ads behind the banner, indexed by banner position in onItemClick. It is null when there are
     * no ads or the user closed them.
     */
    private List<RecruitAdEntity> adList;
    /**
     * One-based page of the job list. Load more increments it before the request, cancelLoadMore
     * overwrites it with the page the presenter reports, and changeChoose resets it to 1.
     */
    private int page = 1;
    private ProgressFrameLayout jobState;
    private ProgressFrameLayout speechState;
    private SmartRefreshLayout refreshLayout;
    private RecruitPresenter presenter;
    private View titleRight;
    private View backView;
    private boolean showRedDot;
    private View popRed;
    private View titleRed;
    private View titleLayout;
    private TextView popResumeTitle;

    /**
     * A value of -1 means no filter on that axis. All five ids are sent with every list request
     * and compared in judgeChoose.
     */
    private int cityId = -1;
    private int jobMainId = -1;
    private int jobSubId = -1;
    private int demandMainId = -1;
    private int demandSubId = -1;

    private View placeView;
    private View jobView;
    private View askView;
    private TextView cityText;
    private TextView jobText;
    private TextView askText;

    private LinearLayout resumeEntry;
    private LinearLayout interviewEntry;
    private LinearLayout teacherEntry;

    private TextView speechMore;
    private ConstraintLayout speechItem;
    private ConstraintLayout speechLayout;
    private SimpleDraweeView speechHead;
    private TextView speechName;
    private TextView speechTitle;
    private TextView speechContent;
    private TextView speechTime;
    private TextView speechNum;
    private LinearLayout speechGoodLayout;
    private ImageView speechGoodImg;
    private ImageView speechItemImg;

    private NestedScrollView scrollView;
    private PopupWindow titlePop;
    private View chooseLine;
    private ImageView jobArrow;
    private ImageView askArrow;
    private JobSelectorLayout jobSelector;
    /**
     * True unless the online config value "v457_fast_recruit_activity" equals "1". While true, no
     * fast-recruit dialog logic runs and the title popup row reads "我的简历".
     */
    private boolean fastRecruitOff = true;
    /**
     * Cleared when the dialog is shown or the job selector closes. It is restored by the one-hour
     * timer or when the logged-in user changes.
     */
    private boolean canShowFastDialog = true;
    /**
     * Handle of the pending one-hour timer from chooseListener.viewGone. It is disposed in
     * onDestroyView and on a user change, so its callback cannot touch the presenter afterwards.
     */
    private Disposable timerDisposable;
    /**
     * Mirrors the per-user 24-hour flag kept by RecruitHelper. It is reread whenever the user id
     * differs from lastUserId.
     */
    private boolean fastDialog24hShown = false;
    /**
     * Set when the presenter reports from the network that no dialog is wanted. It then stops
     * showInitSelector from asking the network again for a logged-in user until the user changes.
     */
    private boolean noFastDialogByNet = false;
    private PromptView promptView;

    /**
     * Starts a fresh query with the current filter fields: it empties both job lists, returns to
     * page 1 and requests the cache, then the network. The network page-1 answer in resetList
     * replaces whatever the cache delivered.
     */
    private void changeChoose() {
        if (CommonUtils2.checkList(jobList)) {
            jobList.clear();
        }
        jobItems.clear();
        page = 1;
        // Load more is turned back on because noDate or cancelLoadMore may have disabled it, or
        // marked no more data, under the previous filters.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setNoMoreData(false);
        if (jobAdapter != null) {
            jobAdapter.notifyDataSetChanged();
        }
        showWait();
        presenter.getListByCache(cityId, jobMainId, jobSubId, demandMainId, demandSubId, page, "");
        presenter.getListByNet(cityId, jobMainId, jobSubId, demandMainId, demandSubId, page, "");
    }

    /**
     * Shared by the dropdown popup (type 100) and the inline selector (type 200) in
     * showJobSelector, so both save and apply a selection the same way.
     */
    private OnJobSelectListener chooseListener = new OnJobSelectListener() {
        @Override
        public void onSelect(SelectorJobEntity mainJob, SelectorJobEntity.JobEntity subJob) {
            Log.i(tag, "" + mainJob + subJob);
            // A selection counts only when both levels are present. Saving both names matters
            // because showInitSelector keeps opening the inline selector while either saved name
            // is empty.
            if (mainJob != null && subJob != null) {
                SPUtils spUtils = new SPUtils(activity, "SP_RECRUIT_SELECTOR");
                spUtils.putInt("SP_RECRUIT_MAINJOBID", mainJob.getId());
                spUtils.putString("SP_RECRUIT_MAINJOBNAME", mainJob.getName());
                spUtils.putInt("SP_RECRUIT_SUBJOBID", subJob.getId());
                spUtils.putString("SP_RECRUIT_SUBJOBNAME", subJob.getName());
                resetJob(mainJob.getId(), mainJob.getName(), subJob.getId(), subJob.getName());
                changeChoose();
            }
        }

        @Override
        public void viewGone() {
            // Runs when the selector is hidden. If the dialog is allowed and has not been shown
            // within 24 hours, it blocks the dialog now and schedules a recheck one hour later.
            // Example: the selector closes at 10:00, canShowFastDialog becomes false, and at 11:00
            // it is set true again and the presenter is asked whether to show the dialog.
            if (fastRecruitOff) {
                return;
            }
            if (canShowFastDialog && !fastDialog24hShown) {
                canShowFastDialog = false;
                ViewClickUtils.doSomeThingDelay(TimeUnit.HOURS, 1L, new ViewClickUtils.DelayDisposableCallback() {
                    @Override
                    public void getDisposable(Disposable disposable) {
                        // The disposable is kept so that a later user change or view teardown can
                        // cancel the timer before it fires.
                        timerDisposable = disposable;
                    }
                }, new DelayCallback() {
                    @Override
                    public void onDelay(Long aLong) {
                        canShowFastDialog = true;
                        presenter.getNeedShowFastRecruitByNet();
                    }
                });
            }
        }
    };


    @Override
    public void OnItemClick(int position, Object object, int type) {
        switch (type) {
            case 16716033:
                // 关闭广告
                ClassTipStateHelper.setRecruitADCloseTime(activity, SystemTimeHelper.currentTimeMillis());
                // Removing index 0 takes out the single ad slot. The guard means a second close
                // after adList was set to null does nothing.
                if (CommonUtils2.checkList(adList)) {
                    adList = null;
                    adItems.remove(0);
                    adAdapter.notifyDataSetChanged();
                }
                break;
            case 16716034:
                // 打开职位详情
                RecruitJobEntity jobBean = (RecruitJobEntity) object;
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", RecruitHelper.jumpToJobDetail(jobBean.getSaId()));
                startActivity(intent);
                break;
        }
    }

    private void initTitlePop() {
        // Built lazily on the first title tap and then reused. The row text is chosen from
        // fastRecruitOff at build time.
        View convertView = View.inflate(activity.getApplicationContext(), R.layout.recruit_pop_recruit_title_right, null);
        popRed = convertView.findViewById(R.id.iv_title_pop_red);
        popResumeTitle = (TextView) convertView.findViewById(R.id.tv_recruit_resume_title);
        popResumeTitle.setText(fastRecruitOff ? "我的简历" : "极速求职");
        ViewClickUtils.setOnClickListener(convertView.findViewById(R.id.ll_record), this);
        ViewClickUtils.setOnClickListener(convertView.findViewById(R.id.ll_resume), this);
        ViewClickUtils.setOnClickListener(convertView.findViewById(R.id.ll_job_recommend), this);
        // The two -2 sizes are WRAP_CONTENT. The background drawable is set together with outside
        // touch, so a tap outside the popup dismisses it.
        titlePop = new PopupWindow(convertView, -2, -2, true);
        titlePop.setBackgroundDrawable(new BitmapDrawable());
        titlePop.setTouchable(true);
        titlePop.setFocusable(true);
        titlePop.setOutsideTouchable(true);
    }

    @Override
    public void cancelLoadMore(int page, int totalPage, boolean startBuss) {
        if (page == 1) {
            if (totalPage == 1) {
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (totalPage < page) {
                ToastUtils.showCenterMessage(getString(R.string.recruit_no_more_tip));
            }
        }
        this.page = page;
        // finishLoadMore is called only while a load-more is running, so answers to cache or
        // first-page requests leave the footer untouched.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        jobState.showContent();
        speechState.showContent();
    }

    @Override
    public void findView(View convertview, Bundle savedInstanceState) {
        // Each field assigned here is later used without a null check, so every one of these ids
        // must exist in recruit_fragment_recruit_home.
        titleRight = FBIF(R.id.v_title_right);
        backView = FBIF(R.id.iv_back);
        titleLayout = FBIF(R.id.rl_recruit_title);
        titleRed = FBIF(R.id.iv_title_red);
        promptView = (PromptView) FBIF(R.id.view_recruit_right);
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.refreshLayout_recruit);
        jobRecyclerView = (RecyclerView) FBIF(R.id.rlv_recruit);
        jobState = (ProgressFrameLayout) FBIF(R.id.state_recruit);
        speechState = (ProgressFrameLayout) FBIF(R.id.state_ios);
        placeView = FBIF(R.id.v_place);
        jobView = FBIF(R.id.v_job);
        askView = FBIF(R.id.v_ask);
        cityText = (TextView) FBIF(R.id.tv_city);
        jobText = (TextView) FBIF(R.id.tv_job);
        askText = (TextView) FBIF(R.id.tv_ask);
        adRecyclerView = (RecyclerView) FBIF(R.id.rlv_recruit_ad);
        resumeEntry = (LinearLayout) FBIF(R.id.s_rjob);
        interviewEntry = (LinearLayout) FBIF(R.id.s_tjob);
        teacherEntry = (LinearLayout) FBIF(R.id.s_teacher);
        speechMore = (TextView) FBIF(R.id.tv_speech_more);
        speechItem = (ConstraintLayout) FBIF(R.id.cl_speech_item);
        speechLayout = (ConstraintLayout) FBIF(R.id.i_speech);
        speechHead = (SimpleDraweeView) FBIF(R.id.speech_item_head);
        speechName = (TextView) FBIF(R.id.speech_item_name);
        speechTitle = (TextView) FBIF(R.id.speech_item_title);
        speechContent = (TextView) FBIF(R.id.speech_item_content);
        speechTime = (TextView) FBIF(R.id.tv_speech_time);
        speechNum = (TextView) FBIF(R.id.tv_speech_num);
        speechGoodLayout = (LinearLayout) FBIF(R.id.ll_speech_good);
        speechGoodImg = (ImageView) FBIF(R.id.iv_speech_good_img);
        speechItemImg = (ImageView) FBIF(R.id.speech_item_img);
        scrollView = (NestedScrollView) FBIF(R.id.nsv_l);
        chooseLine = FBIF(R.id.v_choose_bottomline);
        jobArrow = (ImageView) FBIF(R.id.iv_job_down);
        askArrow = (ImageView) FBIF(R.id.iv_ask_down);
        jobSelector = (JobSelectorLayout) FBIF(R.id.layout_jobselector);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_fragment_recruit_home;
    }

    @Override
    public void hideWait() {
        // Both state layouts are switched together here, as in showWait and cancelLoadMore, so the
        // list area and the card area never disagree.
        jobState.showContent();
        speechState.showContent();
    }

    @Override
    public void initDataAfterView() {
        // The user id is captured here for the comparison in onResume that resets the fast-dialog
        // state.
        lastUserId = UserInfoHelper.getUserId();
        SPUtils spUtils = new SPUtils(activity, "SP_RECRUIT_SELECTOR");
        int addressId = spUtils.getInt("SP_RECRUIT_ADDRESSID");
        String addressName = spUtils.getString("SP_RECRUIT_ADDRESSNAME");
        // An empty saved address name means nationwide: cityId becomes -1 whatever id was stored,
        // and the label shows "全国".
        if (!CommonUtils2.checkString(addressName)) {
            addressName = "全国";
            cityId = -1;
            cityText.setText(addressName);
        } else {
            cityId = addressId;
            cityText.setText(addressName);
        }
        int jobMainId = spUtils.getInt("SP_RECRUIT_MAINJOBID");
        String jobMainName = spUtils.getString("SP_RECRUIT_MAINJOBNAME");
        int jobSubId = spUtils.getInt("SP_RECRUIT_SUBJOBID");
        String jobSubName = spUtils.getString("SP_RECRUIT_SUBJOBNAME");
        // resetJob decides whether the stored job ids apply or fall back to -1, based on the saved
        // names.
        resetJob(jobMainId, jobMainName, jobSubId, jobSubName);
        // Ads are requested only when none were closed within the last day.
        if (isShowAd()) {
            presenter.getADByCache();
            presenter.getADByNet();
        }
        // The "this." prefixes matter because the locals above shadow the fields. The locals hold
        // the raw stored values, which resetJob may have replaced with -1.
        presenter.getListByCache(cityId, this.jobMainId, this.jobSubId, demandMainId, demandSubId, page, "");
        presenter.getListByNet(cityId, this.jobMainId, this.jobSubId, demandMainId, demandSubId, page, "");
    }

    /**
     * Sets the job filter ids and the label. If both names are blank, the ids become -1 and the
     * label reads "全部职位". Otherwise the ids are kept and the label shows the sub name unless it is
     * "全部", then the main name unless it is "全部", else "全部职位". Example: main "设计", sub "全部" gives
     * the label "设计".
     */
    private void resetJob(int jobMainId, String jobMainName, int jobSubId, String jobSubName) {
        if (CommonUtils2.checkString(jobMainName) || CommonUtils2.checkString(jobSubName)) {
            this.jobMainId = jobMainId;
            this.jobSubId = jobSubId;
            if (CommonUtils2.checkString(jobSubName)) {
                if (!"全部".equals(jobSubName)) {
                    jobText.setText(jobSubName);
                    return;
                }
                if (CommonUtils2.checkString(jobMainName)) {
                    if (!"全部".equals(jobMainName)) {
                        jobText.setText(jobMainName);
                        return;
                    }
                } else {
                    // When the sub name is "全部" and the main name is blank, the method returns
                    // without setting any text, so the previous label stays.
                    return;
                }
            } else {
                if (CommonUtils2.checkString(jobMainName) && !"全部".equals(jobMainName)) {
                    jobText.setText(jobMainName);
                    return;
                }
            }
        } else {
            this.jobMainId = -1;
            this.jobSubId = -1;
        }
        jobText.setText("全部职位");
    }

    @Override
    public void initDataBeforeView() {
        // The flag is keyed by the user id as a string, so each account keeps its own 24-hour
        // state.
        fastDialog24hShown = RecruitHelper.getFastRecruit24hIsShow(String.valueOf(UserInfoHelper.getUserId()));
        // Every later presenter call in this class depends on the presenter created here.
        presenter = new RecruitPresenter(this);
        String recruitFastSwitch = OnlineConfigAgent.getInstance().getConfigParams(getContext(), "v457_fast_recruit_activity");
        // A missing value or any value other than "1" keeps the fast-recruit features off.
        if (!CommonUtils2.checkString(recruitFastSwitch) || !recruitFastSwitch.equals("1")) {
            fastRecruitOff = true;
        } else {
            fastRecruitOff = false;
        }
    }

    @Override
    public void initListener() {
        // The fragment itself is the click handler for all these views and for the title popup
        // rows, and onClick dispatches by view id.
        ViewClickUtils.setOnClickListener(titleRight, this);
        ViewClickUtils.setOnClickListener(jobView, this);
        ViewClickUtils.setOnClickListener(placeView, this);
        ViewClickUtils.setOnClickListener(askView, this);
        ViewClickUtils.setOnClickListener(FBIF(R.id.v_search), this);
        ViewClickUtils.setOnClickListener(resumeEntry, this);
        ViewClickUtils.setOnClickListener(interviewEntry, this);
        ViewClickUtils.setOnClickListener(teacherEntry, this);
        ViewClickUtils.setOnClickListener(speechMore, this);
        ViewClickUtils.setOnClickListener(speechItem, this);
        ViewClickUtils.setOnClickListener(speechGoodLayout, this);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Load more increments the page first and asks only the network. resetList then
            // appends the rows, because the clearing there applies only to page 1.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                presenter.getListByNet(cityId, jobMainId, jobSubId, demandMainId, demandSubId, page, "");
            }
        });
    }

    @Override
    public void initView(View convertview, Bundle savedInstanceState) {
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off; new data arrives only through load more or changeChoose.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        jobRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        jobRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The back button is shown and wired only when CallBackManager asks for it.
        if (CallBackManager.getInstance().isShowBack()) {
            backView.setVisibility(View.VISIBLE);
            ViewClickUtils.setOnClickListener(backView, this);
        } else {
            backView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean judgeChoose(long cityId, long jobMainId, long jobSubId, int demandMainId, int demandSubId) {
        return cityId == this.cityId && jobMainId == this.jobMainId
                && jobSubId == this.jobSubId && demandMainId == this.demandMainId && demandSubId == this.demandSubId;
    }

    @Override
    public void noDate() {
        if (!CommonUtils2.checkList(jobList)) {
            refreshLayout.setVisibility(View.GONE);
            if (CommonUtils2.checkList(jobItems)) {
                // Load more is disabled only when jobItems still holds rows while jobList is
                // empty.
                refreshLayout.setEnableLoadMore(false);
            }
            speechState.showEmpty("暂无数据");
        }
    }

    @Override
    public void noFastRecruitDialogByNet() {
        noFastDialogByNet = true;
    }

    @Override
    public void noList(int page) {
        noDate();
    }

    @Override
    public void noNet() {
        if (!CommonUtils2.checkList(jobList)) {
            refreshLayout.setVisibility(View.GONE);
            speechState.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWait();
                    if (adList == null && isShowAd()) {
                        presenter.getADByNet();
                    }
                    presenter.getListByNet(cityId, jobMainId, jobSubId, demandMainId, demandSubId, page, "");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && data != null) {
            int addressId = data.getIntExtra("address_id", 0);
            String addressName = data.getStringExtra("address_name");
            cityId = addressId;
            cityText.setText(addressName);
            // The new city is applied and the list reloaded even if the name is empty. It is saved
            // only with a non-empty name, because initDataAfterView would read an empty name as
            // nationwide anyway.
            changeChoose();
            if (!TextUtils.isEmpty(addressName)) {
                SPUtils spUtils = new SPUtils(activity, "SP_RECRUIT_SELECTOR");
                spUtils.putInt("SP_RECRUIT_ADDRESSID", addressId);
                spUtils.putString("SP_RECRUIT_ADDRESSNAME", addressName);
            }
            Log.i("RecruitFragment", addressId + ":" + addressName);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_title_right) {
            // The prompt view is hidden first so it does not stay over the popup that opens below
            // the title.
            if (promptView.isShown()) {
                promptView.hideView();
            }
            showPopForTitle();
        } else if (id == R.id.iv_back) {
            activity.onBackPressed();
        } else if (id == R.id.v_search) {
            Intent intent = new Intent(activity, SearchRecruitActivity.class);
            intent.putExtra("citiyId", cityId);
            intent.putExtra("cityName", cityText.getText().toString().trim());
            startActivity(intent);
        } else if (id == R.id.ll_resume) {

            // The popup is dismissed before navigating. A logged-out user is sent to login with a
            // bundle that marks the resume source.
            titlePop.dismiss();
            if (UserInfoHelper.isLogin()) {
                jumpResume();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "duiaapp");
                bundle.putString("task", "finish");
                bundle.putString("resume_from_recruit", "lg");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jylbyzcwz_jobregister");
                CallBackManager.getInstance().getCallBack().toLogin(bundle);
            }
        } else if (id == R.id.ll_record) {

            titlePop.dismiss();
            if (UserInfoHelper.isLogin()) {
                Intent intent = new Intent(activity, SendRecordsActivity.class);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "duiaapp");
                bundle.putString("task", "finish");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jylbyzcwz_jobregister");
                CallBackManager.getInstance().getCallBack().toLogin(bundle);
            }
        } else if (id == R.id.ll_job_recommend) {

            titlePop.dismiss();
            if (UserInfoHelper.isLogin()) {
                Intent intent = new Intent(activity, JobRecommendActivity.class);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "duiaapp");
                bundle.putString("task", "finish");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jylbyzcwz_jobregister");
                CallBackManager.getInstance().getCallBack().toLogin(bundle);
            }
        } else if (id == R.id.v_place) {
            // The scroll view is flung toward the end with a large velocity before each selector
            // opens.
            scrollView.fling(1000000);
            if (CommonUtils2.hasNetWorkConection()) {
                Intent intent = new Intent(activity, AddressSelectorActivity.class);
                intent.putExtra("lastCityId", cityId);
                startActivityForResult(intent, 10);
            } else {
                ToastUtils.showCenterMessage(getString(R.string.recruit_net_error_tip));
            }
        } else if (id == R.id.v_job) {
            scrollView.fling(1000000);
            if (CommonUtils2.hasNetWorkConection()) {
                // Code 100 asks for the dropdown popup form of the job selector. changeChoose runs
                // right away and reloads with the current filters before any new selection is
                // made.
                presenter.getJobListByNet(100);
                changeChoose();
            } else {
                ToastUtils.showCenterMessage(getString(R.string.recruit_net_error_tip));
            }
        } else if (id == R.id.v_ask) {
            scrollView.fling(1000000);
            // The network check and the demand request run 50 ms after the fling rather than at
            // once.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!CommonUtils2.hasNetWorkConection()) {
                        ToastUtils.showCenterMessage(getString(R.string.recruit_net_error_tip));
                    } else {
                        presenter.getDemandList();
                        changeChoose();
                    }
                }
            }, 50L);
        } else if (id == R.id.s_rjob) {
            // Logged-in users open the resume page directly. Others go to login with a different
            // position value than the title popup uses.
            if (UserInfoHelper.isLogin()) {
                Intent intent = new Intent(AppContextHolder5.context(), ResumeActivity.class);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("type", "duiaapp");
                bundle.putString("task", "finish");
                bundle.putString("resume_from_recruit", "lg");
                bundle.putString("scene", "job_index");
                bundle.putString("position", "r_jygyzc_jobregister");
                CallBackManager.getInstance().getCallBack().toLogin(bundle);
            }
        } else if (id == R.id.s_tjob) {
            Intent intent = new Intent(AppContextHolder5.context(), WebViewActivity.class);
            intent.putExtra("url", AppContextHolder5.context().getString(R.string.home_service_interview_url));
            startActivity(intent);
        } else if (id == R.id.s_teacher) {
            Intent intent = new Intent(AppContextHolder5.context(), WebViewActivity.class);
            intent.putExtra("url", AppContextHolder5.context().getString(R.string.home_service_teacher_url));
            startActivity(intent);
        } else if (id == R.id.tv_speech_more || id == R.id.cl_speech_item) {
            presenter.jumpJobWords();
        } else if (id == R.id.ll_speech_good) {
            // Like toggle. If the card is already liked (praise id above 0), the unlike is applied
            // locally at once: icon, total minus one, request type 2 with the old id, then the id
            // set to -1. A new like only sends type 1 and waits for restSpeechGoodView. Example: a
            // total of 10000 drops to 9999 and is shown as "9999" instead of "9999+".
            if (newestSpeech != null && CommonUtils2.hasNetWorkConection()) {
                if (newestSpeech.getJobWordsPraiseId() > 0L) {
                    speechGoodImg.setImageResource(R.drawable.recruit_v3_0_hs_good_no);
                    newestSpeech.setPraiseTotal(newestSpeech.getPraiseTotal() - 1);
                    presenter.praiseApp(newestSpeech.getId(), newestSpeech.getJobWordsPraiseId(), 2);
                    newestSpeech.setJobWordsPraiseId(-1L);
                    if (newestSpeech.getPraiseTotal() > 9999) {
                        speechNum.setText("9999+");
                    } else {
                        speechNum.setText(newestSpeech.getPraiseTotal() + "");
                    }
                    RecruitPresenter.startZoomInAnimation(speechGoodImg);
                    RecruitPresenter.startZoomOutAnimation(speechGoodImg);
                } else {
                    presenter.praiseApp(newestSpeech.getId(), -1L, 1);
                }
            } else {
                // This toast covers both a missing card and having no network.
                ToastUtils.showCenterMessage("网络链接失败，请检查后重试");
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Adapters exist only after their first data arrives, hence the null checks.
        if (jobAdapter != null) {
            jobAdapter.onConigurationChanged(newConfig);
        }
        if (adAdapter != null) {
            adAdapter.onConigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is disposed so its callback cannot call the presenter after the view is gone.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        presenter.removeView();
    }

    //banner的item点击事件
    @Override
    public void onItemClick(Object bean, int position) {
        if (CommonUtils2.checkList(adList)) {
            RecruitAdEntity adEntity = adList.get(position);
            if (adEntity != null && CommonUtils2.checkString(adEntity.getAdLink())) {
                Intent intent;
                if (adEntity.getAdType() == 0) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", adEntity.getAdLink());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (adEntity.getAdType() == 1) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", RecruitHelper.jumpToFirmDetail(adEntity.getAdLink()));
                    startActivity(intent);
                } else if (adEntity.getAdType() == 2) {
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", RecruitHelper.jumpToJobDetail(adEntity.getAdLink()));
                    startActivity(intent);
                } else if (adEntity.getAdType() == 3) {
                    intent = new Intent(activity, JoinCompanyActivity.class);
                    startActivity(intent);
                } else if (adEntity.getAdType() == 4 || adEntity.getAdType() == 5) {
                    // Type 5 links without "WSJL" are routed to video screens by their
                    // "&"-separated parts. Example: "SPXQ&a&b" calls toVideoDetail("a", "b"),
                    // "SPLB&x" calls toVideoList("x"), and any other such link does nothing. Type
                    // 5 links with "WSJL" fall through to the resume flow, as type 4 does.
                    if (adEntity.getAdType() == 5 && !adEntity.getAdLink().contains("WSJL")) {
                        if (adEntity.getAdLink().contains("SPLB")) {
                            CallBackManager.getInstance().getCallBack().toVideoList(adEntity.getAdLink().split("&")[1]);
                            return;
                        }
                        if (adEntity.getAdLink().contains("SPXQ")) {
                            String[] strmessage = adEntity.getAdLink().split("&");
                            CallBackManager.getInstance().getCallBack().toVideoDetail(strmessage[1], strmessage[2]);
                            return;
                        }
                        return;
                    }
                    if (UserInfoHelper.isLogin()) {
                        jumpResume();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "duiaapp");
                        bundle.putString("task", "finish");
                        bundle.putString("resume_from_recruit", "lg");
                        bundle.putString("scene", "job_index");
                        bundle.putString("position", "r_jylbyzcwz_jobregister");
                        CallBackManager.getInstance().getCallBack().toLogin(bundle);
                    }
                }
            } else {
                ToastUtils.showShort(getString(R.string.recruit_data_error_tip));
            }
        }
    }

    /**
     * Captured once in initDataAfterView and compared on every resume.
     */
    private long lastUserId;

    @Override
    public void onResume() {
        super.onResume();
        // The red dot and the featured card are refreshed on each resume.
        presenter.getTitleRed();
        presenter.getNewestApp();
        //登录用户变化后，重置标志位
        if (lastUserId != UserInfoHelper.getUserId()) {
            // A different user reloads that user's 24-hour flag, cancels the pending timer and
            // clears both gating flags, so the previous account's state no longer applies.
            fastDialog24hShown = RecruitHelper.getFastRecruit24hIsShow(String.valueOf(UserInfoHelper.getUserId()));
            if (timerDisposable != null) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
            canShowFastDialog = true;
            noFastDialogByNet = false;
        }
        // Runs after the reset so the dialog decision uses the current user's state.
        showInitSelector();
    }

    @Override
    public void resetAD(List<RecruitAdEntity> adEntities) {
        speechState.showContent();
        if (CommonUtils2.checkList(adEntities)) {
            this.adList = adEntities;
            if (CommonUtils2.checkList(adItems)) {
                adItems.remove(0);
            }
            adItems.add(0, adEntities);
            if (adAdapter == null) {
                adAdapter = new RecruitAdapter(activity, adItems, this, this);
                adRecyclerView.setAdapter(adAdapter);
            } else {
                adAdapter.notifyDataSetChanged();
            }
        } else {
            this.adList = null;
            if (!adItems.isEmpty() && !(adItems.get(0) instanceof RecruitJobEntity)) {
                adItems.remove(0);
            }
        }
    }

    @Override
    public void resetList(List<RecruitJobEntity> tList, boolean isCache) {
        speechState.showContent();
        refreshLayout.setVisibility(View.VISIBLE);
        if (!CommonUtils2.checkList(jobList)) {
            jobList = new ArrayList<>();
        }
        jobList.addAll(tList);
        jobItems.addAll(tList);
        if (!isCache && page == 1) {
            jobList.clear();
            jobItems.clear();
            jobList.addAll(tList);
            jobItems.addAll(tList);
        }
        if (jobAdapter == null) {
            jobAdapter = new RecruitAdapter(activity, jobItems, this, this);
            jobRecyclerView.setAdapter(jobAdapter);
        } else {
            jobAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resetTitleRightRed(int unreadNum) {
        // Any non-zero count turns the dot on. The value is stored so showPopForTitle can apply it
        // again.
        showRedDot = unreadNum != 0;
        titleRed.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
        // popRed is null until the title popup is first built.
        if (popRed != null) {
            popRed.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void restSpeechGoodView(int praiseId) {
        if (praiseId > 0) {
            speechGoodImg.setImageResource(R.drawable.recruit_v3_0_hs_good_se);
            newestSpeech.setPraiseTotal(newestSpeech.getPraiseTotal() + 1);
            newestSpeech.setJobWordsPraiseId(praiseId);
            if (newestSpeech.getPraiseTotal() > 9999) {
                speechNum.setText("9999+");
            } else {
                speechNum.setText(newestSpeech.getPraiseTotal() + "");
            }
            RecruitPresenter.startZoomInAnimation(speechGoodImg);
            RecruitPresenter.startZoomOutAnimation(speechGoodImg);
        }
    }

    /**
     * The last non-null card passed to restSpeechView. Its like state and total are changed in
     * place by the like toggle.
     */
    private RecruitNewestEntity newestSpeech;

    @Override
    public void restSpeechView(RecruitNewestEntity bean) {
        // A null bean hides the card but keeps the previous newestSpeech.
        if (bean != null) {
            newestSpeech = bean;
            speechLayout.setVisibility(View.VISIBLE);
            // The head image is loaded at the view's current width and height, with the same
            // placeholder drawable used for the loading and failure images. All listener callbacks
            // are empty.
            FrescoUtils.loadNetImageByWH(AppContextHolder5.context(), speechHead, Uri.parse(RecruitHelper.getPicUrl(bean.getHeadUrl())),
                    speechHead.getWidth(), speechHead.getHeight(),
                    AppContextHolder5.context().getResources().getDrawable(R.drawable.recruit_v3_0_ic_no_login1),
                    AppContextHolder5.context().getResources().getDrawable(R.drawable.recruit_v3_0_ic_no_login1),
                    true, 35, 0, 0, ScalingUtils.ScaleType.CENTER_CROP, new ControllerListener() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {

                        }

                        @Override
                        public void onIntermediateImageSet(String id, Object imageInfo) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                        }

                        @Override
                        public void onRelease(String id) {

                        }
                    });
            speechName.setText(bean.getName());
            presenter.spannableString(speechTitle, bean.getCompanyName());
            speechContent.setText(bean.getWords().trim());
            speechTime.setText("发布时间：" + DateTimeUtils.getTimeFormatDate(bean.getCreateTime(), "yyyy.MM.dd"));
            // The like icon reflects whether the server returned a praise id for this user.
            speechGoodImg.setImageResource(bean.getJobWordsPraiseId() > 0L ? R.drawable.recruit_v3_0_hs_good_se : R.drawable.recruit_v3_0_hs_good_no);
            if (bean.getPraiseTotal() > 9999) {
                speechNum.setText("9999+");
            } else {
                speechNum.setText(bean.getPraiseTotal() + "");
            }
            // INVISIBLE rather than GONE keeps the space of the extra image in the layout when the
            // type is not 1.
            if (newestSpeech.getType() == 1) {
                speechItemImg.setVisibility(View.VISIBLE);
            } else {
                speechItemImg.setVisibility(View.INVISIBLE);
            }
        } else {
            speechLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDemandSelector(List<SelectorDemandEntity> mainDemand, List<SelectorDemandEntity> subDemand) {
        DemandSelectorPopup demandSelector = new DemandSelectorPopup(activity);
        demandSelector.setData(mainDemand, subDemand).setLastSelect(demandMainId, demandSubId).build().showAsDropDown(chooseLine);
        askText.setTextColor(ContextCompat.getColor(getContext(), R.color.recruit_cl_core));
        askArrow.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_green);
        demandSelector.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                askText.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_333333));
                askArrow.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_grey);
            }
        });
        demandSelector.setOnSelectListener(new DemandSelectListener() {
            @Override
            public void onSelect(SelectorDemandEntity mainDemand, SelectorDemandEntity subDemand) {
                // A missing level becomes -1 (no filter) before the fields are updated and the
                // list reloads.
                int demandMainId = -1;
                int demandSubId = -1;
                if (mainDemand != null) {
                    demandMainId = mainDemand.getId();
                }
                if (subDemand != null) {
                    demandSubId = subDemand.getId();
                }
                RecruitFragment.this.demandMainId = demandMainId;
                RecruitFragment.this.demandSubId = demandSubId;
                changeChoose();
                Log.i(tag, mainDemand + ":" + demandMainId + "---------" + subDemand + ":" + demandSubId);
            }
        });
    }

    @Override
    public void showFastRecruitDialog() {
        showRealFastDialog();
    }

    // 未选过职位时先弹出职位选择；否则判断是否弹极速求职框：
    // 已登录用户以接口返回结果为准，未登录用户按本地标志位判断，24小时内只弹一次
    private void showInitSelector() {
        // Reads the saved names rather than the fields. Code 200 asks for the inline selector,
        // which stays visible until a selection is saved.
        SPUtils spUtils = new SPUtils(activity, "SP_RECRUIT_SELECTOR");
        int jobMainId = spUtils.getInt("SP_RECRUIT_MAINJOBID");
        String jobMainName = spUtils.getString("SP_RECRUIT_MAINJOBNAME");
        int jobSubId = spUtils.getInt("SP_RECRUIT_SUBJOBID");
        String jobSubName = spUtils.getString("SP_RECRUIT_SUBJOBNAME");
        if (TextUtils.isEmpty(jobMainName) || TextUtils.isEmpty(jobSubName)) {
            presenter.getJobListByNet(200);
        } else {
            if (fastRecruitOff) {
                return;
            }
            if (canShowFastDialog && !fastDialog24hShown) {
                if (UserInfoHelper.isLogin()) {
                    if (!noFastDialogByNet) {
                        presenter.getNeedShowFastRecruitByNet();
                    }
                } else {
                    // A logged-out user sees the dialog only while the local per-user month flag
                    // reports true.
                    if (RecruitHelper.getFastRecruitMonthIsShow(String.valueOf(UserInfoHelper.getUserId()))) {
                        showRealFastDialog();
                    }
                }
            }
        }
    }

    private void showRealFastDialog() {
        // The host callback can veto the dialog.
        if (CallBackManager.getInstance().getCallBack().ableShowDialogForHome()) {//判断首页是否弹框
            FastRecruitDialog fastRecruitDialog = FastRecruitDialog.getInstance(false, false, 17);
            // First button goes to login or the resume. Second button either posts a no-tip
            // request with 30 for a logged-in user or sets the local month flag otherwise. Third
            // button posts 1, for logged-in users only.
            fastRecruitDialog.setOnFirstClickListener(new OnViewClickListener2() {
                @Override
                public void onClick(View view) {
                    jumpLoginOrResume();
                }
            }).setOnSecondClickListener(new OnViewClickListener2() {
                @Override
                public void onClick(View view) {
                    if (UserInfoHelper.isLogin()) {
                        presenter.postFastRecruitNotip(30);
                    } else {
                        RecruitHelper.setFastRecruitMonthIsShow(String.valueOf(UserInfoHelper.getUserId()));
                    }
                }
            }).setOnThreeClickListener(new OnViewClickListener2() {
                @Override
                public void onClick(View view) {
                    if (UserInfoHelper.isLogin()) {
                        presenter.postFastRecruitNotip(1);
                    }
                }
            });
            fastRecruitDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface aDialog) {
                    // Dismissal lifts the PuwManager ban that was set when the dialog was shown.
                    PuwManager.getInstance().disableDisplay();
                }
            });
            // The dialog is shown only while the fragment is attached. Only then are the gate
            // flags and the persisted 24-hour mark set, so a dialog that is not shown does not use
            // up the day.
            if (isAdded()) {
                fastRecruitDialog.show(getChildFragmentManager(), "");
                PuwManager.getInstance().banOnDisplay();
                canShowFastDialog = false;
                RecruitHelper.setFastRecruit24hIsShow(String.valueOf(UserInfoHelper.getUserId()));
                fastDialog24hShown = true;
            }
        }
    }

    private void jumpLoginOrResume() {
        // Same login bundle as the banner and title popup resume paths.
        if (UserInfoHelper.isLogin()) {
            jumpResume();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", "duiaapp");
            bundle.putString("task", "finish");
            bundle.putString("resume_from_recruit", "lg");
            bundle.putString("scene", "job_index");
            bundle.putString("position", "r_jylbyzcwz_jobregister");
            CallBackManager.getInstance().getCallBack().toLogin(bundle);
        }
    }

    private void jumpResume() {
        // A blank progress or "0" opens the tip page when getCreateResumeIsFirst is true for this
        // uid, and ResumeActivity otherwise. Any other progress value opens ResumeActivity.
        String resumeProgress = ClassTipStateHelper.getResumeProgress(activity, null);
        int uid = (int) UserInfoHelper.getUserId();
        if (CommonUtils2.checkString(resumeProgress)) {
            if (resumeProgress.equals("0")) {
                if (ClassTipStateHelper.getCreateResumeIsFirst(activity, uid)) {
                    Intent intent = new Intent(activity, TipResumeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(activity, ResumeActivity.class);
                    startActivity(intent1);
                }
            } else {
                Intent intent1 = new Intent(activity, ResumeActivity.class);
                startActivity(intent1);
            }
        } else {
            if (ClassTipStateHelper.getCreateResumeIsFirst(activity, uid)) {
                Intent intent = new Intent(activity, TipResumeActivity.class);
                startActivity(intent);
            } else {
                Intent intent1 = new Intent(activity, ResumeActivity.class);
                startActivity(intent1);
            }
        }
    }

    // 关闭广告后一天内不再展示
    private boolean isShowAd() {
        // Example: closed at time T, the ad stays hidden until now exceeds T + 86,400,000 ms. At
        // exactly that value it is still hidden, because the comparison is strict.
        long closeTime = ClassTipStateHelper.getRecruitADCloseTime(activity);
        long now = SystemTimeHelper.currentTimeMillis();
        return (now - 86400000L) > closeTime;
    }

    @Override
    public void showJobSelector(int type, List<SelectorJobEntity> tList) {
        if (type == 100) {
            // This local variable shadows the inline jobSelector field within this branch.
            JobSelectorPopup jobSelector = new JobSelectorPopup(activity);
            jobSelector.setData(tList)
                    .setLastSelect(jobMainId, jobSubId)
                    .setOnSelectListener(chooseListener)
                    .showAsDropDown(chooseLine);
            PuwManager.getInstance().banOnDisplay();
            jobText.setTextColor(ContextCompat.getColor(getContext(), R.color.recruit_cl_core));
            jobArrow.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_green);
            jobSelector.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    jobText.setTextColor(ContextCompat.getColor(getContext(), R.color.cl_333333));
                    jobArrow.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_grey);
                    PuwManager.getInstance().disableDisplay();
                }
            });
        } else if (type == 200) {
            jobSelector.setData(tList);
            jobSelector.setOnSelectListener(chooseListener);
            jobSelector.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showJobSelectorError() {
        // Shown when the job selector data cannot be loaded.
        ToastUtils.showShort(R.string.recruit_data_error_tip);
    }

    @Override
    public void showWait() {
        // Loading is shown in both areas together, matching hideWait.
        jobState.showLoading();
        speechState.showLoading();
    }

    private void showPopForTitle() {
        // Acts as a toggle: it builds the popup on first use, shows it when hidden and dismisses
        // it when showing.
        if (titlePop == null) {
            initTitlePop();
        }
        if (!titlePop.isShowing()) {
            // The stored red-dot state is applied again on each show, because popRed may not have
            // existed when resetTitleRightRed ran.
            titleRed.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
            if (popRed != null) {
                popRed.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
            }
            // The x offset is the screen width minus 97.5dp and the y offset is -5dp. Example: a
            // 1080px-wide screen at density 3 gives an x offset of about 788px.
            titlePop.showAsDropDown(titleLayout, ScreenUtil.getScreenWidth(activity.getApplicationContext()) - ScreenUtil.dip2px(activity.getApplicationContext(), 97.5f), -ScreenUtil.dip2px(activity.getApplicationContext(), 5.0f));
        } else {
            titlePop.dismiss();
        }
    }
}
