/*
 * Builds the study tab as one RecyclerView stacked from sub-adapters (exam countdown, function
 * menu, banner ad, daily practice, flash sale, live class and video course) under a
 * DelegateAdapter. The view model pushes each section's data through LiveData, and each observer
 * only rebuilds or nulls its adapter field. Nothing is shown until delegateAdapterComplete fires
 * and reassembles the list from whichever fields are non-null, so section data must arrive before
 * that signal to appear. The live class section also waits for both the today and recent lists
 * before installVideoList builds it. Reloads come from login, logout and booking events on RxBus2,
 * an EventBus string, sku changes, error retry and resume; most of these cancel the daily practice
 * timer first.
 */
package com.evdanix.bang.ui.learn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.compont.IOpenDrawerListener;
import com.evdanix.bang.compont.ISkuChangeListener;
import com.evdanix.bang.databinding.FragmentStudyBinding;
import com.evdanix.bang.dialogmanager.GetLearningUtils;
import com.evdanix.bang.entity.bean.BookSuccessBean;
import com.evdanix.bang.entity.bean.LoginSuccessBean;
import com.evdanix.bang.entity.bean.MockState;
import com.evdanix.bang.entity.bean.OutLoginSuccessBean;
import com.evdanix.bang.entity.bean.ZiXunBean;
import com.evdanix.bang.entity.event.UmengEvent;
import com.evdanix.bang.entity.resentity.ResExamDateBean;
import com.evdanix.bang.entity.resentity.ResMenuBean;
import com.evdanix.bang.ui.home.adapter.FlashAdapter;
import com.evdanix.bang.ui.home.bean.LiveBean;
import com.evdanix.bang.ui.learn.adapter.AdInLearnAdapter;
import com.evdanix.bang.ui.learn.adapter.CountdownAdapter;
import com.evdanix.bang.ui.learn.adapter.DailyPracticeAdapter;
import com.evdanix.bang.ui.learn.adapter.FlashPurchaseTitleAdapter;
import com.evdanix.bang.ui.learn.adapter.FunctionItemAdapter;
import com.evdanix.bang.ui.learn.adapter.StudyLivingAdapter;
import com.evdanix.bang.ui.learn.adapter.StudyTitleAdapter;
import com.evdanix.bang.ui.learn.adapter.StudyVideoAdapter;
import com.evdanix.bang.ui.learn.bean.StudyEverydayPriceBean;
import com.evdanix.bang.ui.learn.bean.StudyFlashPurBean;
import com.evdanix.bang.ui.learn.bean.StudyVideoBean;
import com.evdanix.bang.utils.AppJumpUtils;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bang.utils.HomeAppUtils;
import com.evdanix.bang.utils.KefuTalkConstans;
import com.evdanix.bangcore.base.BaseFragment;
import com.evdanix.bangcore.widget.statumanager.StatusViewConvertListener;
import com.evdanix.bangcore.widget.statumanager.ViewHolder;
import com.evdanix.posters.model.PosterBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.MemberInfoFacade;
import unnamed.RxBus2;
import unnamed.SettingsStore;
import unnamed.AppContextHolder2;
import unnamed.UserInfoHelper;

/**
 * Implements ISkuChangeListener so the hosting screen can call skuChange to reload the page for a
 * newly selected sku.
 */
public class StudyFragment extends BaseFragment<FragmentStudyBinding, StudyFragmentViewModel> implements ISkuChangeListener {
    /**
     * Section title adapters are recreated on every assembly in delegateAdapterComplete rather
     * than reused.
     */
    private StudyTitleAdapter livingTitleAdapter = null;
    private StudyTitleAdapter videoTitleAdapter = null;

    /**
     * Built lazily in installVideoList and reset to null whenever a new today list arrives, so the
     * next install creates it again.
     */
    private StudyLivingAdapter livingAdapter = null;
    private StudyVideoAdapter videoAdapter = null;
    private FlashAdapter mFlashAdapter =  null;
    private DelegateAdapter adapters;
    /**
     * Buffers for the two live-class results, filled by their observers and read together by
     * installVideoList.
     */
    private List<LiveBean> mRecentVideoList = new ArrayList<>();
    private List<LiveBean> mTodayVideoList = new ArrayList<>();
    private CountdownAdapter countdownAdapter;//考试时间倒计时
    private FunctionItemAdapter functionItemAdapter;//功能adapter
    private AdInLearnAdapter adInLearnAdapter;//banner广告
    private DailyPracticeAdapter dailyPracticeAdapter;
    private IOpenDrawerListener skuChangeListener;
    /**
     * Join flags: installVideoList proceeds only once both lists have been delivered since the
     * last install.
     */
    private boolean getRecentVideoListSuccess = false;
    private boolean getTodayVideoListSuccess = false;
    /**
     * Either 0 or 1, derived from the last Integer posted on RxBus2, and used as the default when
     * reading the stored message count.
     */
    private int mXnmessageNumberDefaultNum = 1;
    private int xnmessageNumber = 1;
    /**
     * Set by the daily practice adapter's click callback; onResume consumes it to trigger one
     * reload and then resets it.
     */
    private  boolean  mAllowRefresh = false;
    private List<StudyVideoBean> mVideoList = new ArrayList<>();
    private StudyFlashPurBean mStudyFlashPurBean = null;

    /**
     * Makes the half-screen login prompt a one-time check on the first list assembly.
     */
    private boolean isFirstShowThisFragment = true;
    private MockState mockState;
    /**
     * Accumulated through setSkuIdList and handed to every FunctionItemAdapter that is built.
     */
    private List<Integer> mSkuIdList = new ArrayList<>();

    /**
     * Latest mIsRefresh value from the view model, passed to the FlashAdapter constructor at each
     * assembly.
     */
    private boolean mIsFlashAdapter = false;
    /**
     * Holds every RxBus2 subscription so onDestroyView can release them together.
     */
    private CompositeDisposable mBusDisposables = new CompositeDisposable();


    @Override
    public int getLoadingPostionId() {
        return R.id.ll_loading;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_study;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Scopes the view model to this fragment and builds it through the app-wide factory.
     */
    @Override
    public StudyFragmentViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建StudyFragmentViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(StudyFragmentViewModel.class);
    }

    private FlashPurchaseTitleAdapter.CountDownListener mCountDownListener = new FlashPurchaseTitleAdapter.CountDownListener() {

        @Override
        public void CountDownCallback() {
        }

    };

    /**
     * initRecylerView must run before loadData, because the assembly observer calls setAdapters on
     * the adapter it creates. The host activity must implement IOpenDrawerListener, or the cast
     * below throws ClassCastException.
     */
    @Override
    public void initData() {
        super.initData();
        reigsterLogoutOrInMessage();
        initRecylerView();
        EventBus.getDefault().register(this);
        loadData();
        skuChangeListener = (IOpenDrawerListener) getActivity();
        binding.ivSkuchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skuChangeListener != null) {
                    skuChangeListener.openDrawer();
                }
            }
        });
        // The error view's retry button stops the daily practice countdown before reloading, so an
        // old timer does not keep running against replaced data.
        statusView.setOnErrorViewConvertListener(new StatusViewConvertListener() {
            @Override
            public void onConvert(ViewHolder holder) {
                holder.setOnClickListener(R.id.sv_error_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelTimeDispose();
                        viewModel.loadData(false);
                    }
                });
            }
        });
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap posts a single consult event.
        RxView.clicks(binding.tvIfMessage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(x -> {
                    RxBus2.getDefault().post(new ZiXunBean("XiaoNengZiXun", KefuTalkConstans.getStudyEntNumber(), "c_rt_consult"));//发送数据埋点
                });
        // A successful booking reloads the page so the affected sections show their new state.
        mBusDisposables.add(RxBus2.getDefault().toObservable(BookSuccessBean.class)
                .subscribe(new Consumer<BookSuccessBean>() {
                    @Override
                    public void accept(BookSuccessBean bookSuccessBean) throws Exception {
                        if (bookSuccessBean.isSuccess()) {
                            cancelTimeDispose();//取消倒计时刷新
                            viewModel.loadData(false);
                        }
                    }
                }));
        reddotShowOrNot(mXnmessageNumberDefaultNum);


    }

    /**
     * Reads the stored message count under a key made from "xnmessagesdetial" plus the current sku
     * id, so each sku keeps its own count; i is the fallback when nothing is stored. The red dot
     * is hidden whatever the value read.
     */
    private void reddotShowOrNot(int i) {
        xnmessageNumber = SettingsStore.getInstance().getInt("xnmessagesdetial" +
                MemberInfoFacade.getSkuId(AppContextHolder2.getContext()), i);
        binding.sdvReddotXn.setVisibility(View.GONE);
    }

    /**
     * 初始化RecyclerView的LayoutManager和Adapter
     */
    private void initRecylerView() {
        // VirtualLayoutManager lets each sub-adapter supply its own layout helper, and
        // DelegateAdapter concatenates them into one scrolling list.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        binding.mainView.setLayoutManager(layoutManager);
        adapters = new DelegateAdapter(layoutManager, false);
        binding.mainView.setAdapter(adapters);
    }

    /**
     * Unregisters before super tears down the view. clear() rather than dispose() leaves the
     * CompositeDisposable reusable, so initData can add new subscriptions if the view is created
     * again.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        mBusDisposables.clear();
        super.onDestroyView();
    }


    @Override
    public void initViewObservable() {
        //观察今日直播列表的变化
        viewModel.mUIChangeOberable.todayLivingList.observe(this, new Observer<List<LiveBean>>() {
            @Override
            public void onChanged(@Nullable List<LiveBean> todayVideoList) {
                // Nulling livingAdapter makes installVideoList rebuild it, choosing its mode from
                // which lists are non-empty this time.
                mTodayVideoList.clear();
                livingAdapter = null;
                if (todayVideoList != null) {
                    mTodayVideoList.addAll(todayVideoList);
                }
                // Marks this half of the pair as received. installVideoList returns early until
                // the recent list has also arrived.
                getTodayVideoListSuccess = true;
                installVideoList();
            }
        });

        //观察最近直播列表的变化
        viewModel.mUIChangeOberable.recentLivingList.observe(this, new Observer<List<LiveBean>>() {
            @Override
            public void onChanged(@Nullable List<LiveBean> recentVideoList) {
                // Unlike the today observer, this one keeps the existing livingAdapter and only
                // refreshes the buffer.
                mRecentVideoList.clear();
                if (recentVideoList != null) {
                    mRecentVideoList.addAll(recentVideoList);
                }
                getRecentVideoListSuccess = true;
                installVideoList();
            }
        });
        //刷题练习
        viewModel.mUIChangeOberable.resEverydayPriceInfo.observe(this, everydayPriceBean -> {
            if (everydayPriceBean == null){
                dailyPracticeAdapter = null;
            }else {
                if (dailyPracticeAdapter == null){
                    dailyPracticeAdapter = new DailyPracticeAdapter();
                    dailyPracticeAdapter.setListener(new DailyPracticeAdapter.DailyPracticelistener() {
                        @Override
                        public void onDailyClick(boolean isFining) {
                            mAllowRefresh = isFining;
                        }
                    });
                }
                dailyPracticeAdapter.setData(everydayPriceBean);
            }
        });

        viewModel.mUIChangeOberable.mIsRefresh.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                mIsFlashAdapter = isRefresh;
            }
        });

        // Ends the pull-to-refresh animation when the view model reports the load finished.
        viewModel.mUIChangeOberable.refreshComplete.observe(this, new Observer<Object>() {

            @Override
            public void onChanged(@Nullable Object o) {
                binding.smartRefresh.finishRefresh();
            }
        });
        viewModel.mUIChangeOberable.cancelTimerDispose.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                cancelTimeDispose();
            }
        });
        //模块集合适配器
        viewModel.mUIChangeOberable.delegateAdapterComplete.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                List<DelegateAdapter.Adapter> functionList = new ArrayList<>();
                if (adapters != null) {
                    adapters.clear();
                }
                if (countdownAdapter != null) {
                    functionList.add(countdownAdapter);
                }
                if (functionItemAdapter != null) {
                    functionList.add(functionItemAdapter);
                }
                if (adInLearnAdapter != null) {
                    functionList.add(adInLearnAdapter);
                }
                if (dailyPracticeAdapter != null){
                    functionList.add(dailyPracticeAdapter);
                }
                // A fresh FlashAdapter is made on every assembly so it takes the current
                // mIsFlashAdapter value.
                mFlashAdapter = null;
                mFlashAdapter = new FlashAdapter(getActivity(),mIsFlashAdapter);
                List<String> data = new ArrayList<>();
                data.add("1");
                functionList.add(mFlashAdapter);
                if (livingAdapter != null) {
                    livingTitleAdapter = null;
                    livingTitleAdapter = new StudyTitleAdapter("直播公开课", "更多", 20, 306);
                    livingTitleAdapter.setRightClickListener(view -> {
                        HomeAppUtils.startZhiBoListActivity(getActivity());
                    });
                    functionList.add(livingTitleAdapter);
                    functionList.add(livingAdapter);
                }

                if (videoAdapter != null) {
                    videoTitleAdapter = null;
                    // With fewer than three videos the title gets no right-hand "more" label; for
                    // example, two videos give null and three give "更多".
                    if (mVideoList.size() < 3) {
                        videoTitleAdapter = new StudyTitleAdapter("视频课", null, 30, 307);
                    } else {
                        videoTitleAdapter = new StudyTitleAdapter("视频课", "更多", 30, 307);
                    }
                    videoTitleAdapter.setRightClickListener(view -> {
                        startActivity(new Intent(getActivity(), VideoListActivity.class));
                    });
                    functionList.add(videoTitleAdapter);
                    functionList.add(videoAdapter);
                }
                // setAdapters replaces the whole list, and notifyDataSetChanged redraws it.
                adapters.setAdapters(functionList);
                adapters.notifyDataSetChanged();


                // Only on the first assembly: a logged-out user is sent to login when the stored
                // "isOpen_Half_ScrLogin" setting is "true". The flag is cleared whether or not the
                // prompt opens.
                if (isFirstShowThisFragment) {
                    if (!UserInfoHelper.isLogin())
                        if (SettingsStore.getInstance().getString("isOpen_Half_ScrLogin", "false").equals("true")) {
                            AppJumpUtils.startDuiaLoginActivity(getActivity(), "", "", null);
                        }
                    isFirstShowThisFragment = false;
                }
            }
        });
        //倒计时
        viewModel.mUIChangeOberable.resExamDateBeanSingleLiveEvent.observe(this, new Observer<ResExamDateBean>() {
            @Override
            public void onChanged(@Nullable ResExamDateBean resExamDateBean) {
                if (resExamDateBean == null || resExamDateBean.getIsHide() == 1) {
                    countdownAdapter = null;
                } else {
                    countdownAdapter = new CountdownAdapter(resExamDateBean);
                }
            }
        });
        //菜单列表
        viewModel.mUIChangeOberable.resMenuInfo.observeForever(new Observer<List<ResMenuBean>>() {
            @Override
            public void onChanged(@Nullable List<ResMenuBean> menus) {
                if (menus == null || menus.size() == 0) {
                    functionItemAdapter = null;
                } else {
                    functionItemAdapter = new FunctionItemAdapter(menus, getActivity(),mSkuIdList);
                }
            }
        });
        //视频课列表
        viewModel.mUIChangeOberable.resVideoList.observe(this, new Observer<List<StudyVideoBean>>() {
            @Override
            public void onChanged(@Nullable List<StudyVideoBean> videoBeans) {
                // An empty or null list removes both the video title and the video list. Otherwise
                // the buffer is refreshed for the title's size check and the adapter is reused.
                if (videoBeans == null || videoBeans.size() == 0) {
                    videoTitleAdapter = null;
                    videoAdapter = null;
                } else {
                    mVideoList.clear();
                    mVideoList.addAll(videoBeans);
                    if (videoAdapter == null) {
                        videoAdapter = new StudyVideoAdapter();
                        videoAdapter.setVideoPlayClick(new StudyVideoAdapter.VideoPlayClickListener() {
                            @Override
                            public void videoplayclickback(int position, String versionayliyunplayurl) {
                                // The analytics event id is the sku group id with "spxx" appended.
                                MobclickAgent.onEvent(AppContextHolder2.getContext(), MemberInfoFacade.getSkuGroupId(AppContextHolder2.getContext()) + "spxx");//友盟统计
                                //跳转播放
                                AppUtils.jumpVideoPlayActivity(AppContextHolder2.getContext(), 0, position, versionayliyunplayurl);
                            }
                        });
                    }
                    videoAdapter.setDatas(videoBeans);
                }

            }
        });
        //广告栏
        viewModel.mUIChangeOberable.resAdInfo.observe(this, new Observer<List<PosterBean>>() {
            @Override
            public void onChanged(@Nullable List<PosterBean> posterBeans) {
                // An empty poster list removes the banner section. Otherwise a new adapter is
                // built for every list delivered.
                if (posterBeans == null || posterBeans.size() < 1) {
                    adInLearnAdapter = null;
                } else {
                    adInLearnAdapter = new AdInLearnAdapter(getActivity(), posterBeans);
                }
            }
        });
        // The learning dialog is shown when the emitted value is false, not true.
        viewModel.isShowLearningDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLearningDialog) {
                if (!isLearningDialog) {
                    GetLearningUtils.INSTANCE.showDialogANotRequest(getActivity(), UmengEvent.Companion.getPop_up11_pv(), UmengEvent.Companion.getPop_up11_button());
                }
            }
        });
    }


    /**
     * 取消正在倒计时的计时器
     */
    private void cancelTimeDispose() {
        // Does nothing when there is no daily practice section, so it is safe to call before any
        // data has loaded.
        if (dailyPracticeAdapter != null)
            dailyPracticeAdapter.cancelDispose();
    }

    /**
     * 计算两个时间点的间隔，按 [小时, 分钟, 秒] 的形式返回，为零的高位部分省略
     */
    private List<Long> getDistanceTime(long startTime, long endTime) {
        List<Long> result = new ArrayList<>();
        long diff;
        if (startTime < endTime) {
            diff = endTime - startTime;
        } else {
            diff = startTime - endTime;
        }
        long day = diff / 86400000L;
        long hour = diff / 3600000L - day * 24;
        long min = diff / 60000L - day * 24 * 60 - hour * 60;
        long sec = diff / 1000L - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        if (day != 0) {
            result.add(day * 24 + hour);
            result.add(min);
        } else if (hour == 0) {
            if (min != 0) {
                result.add(min);
            } else if (sec == 0) {
                return result;
            }
        } else {
            result.add(hour);
            result.add(min);
        }
        result.add(sec);
        return result;
    }

    /**
     * 安装直播公开课列表
     */
    private void installVideoList() {
        // Both flags are reset once the pair is complete, so every later install again waits for
        // one of each list.
        if (!getRecentVideoListSuccess || !getTodayVideoListSuccess)
            return;
        getRecentVideoListSuccess = false;
        getTodayVideoListSuccess = false;
        // With both lists empty, livingAdapter stays null and the assembly leaves out the live
        // section and its title.
        if (mRecentVideoList.isEmpty() && mTodayVideoList.isEmpty())
            return;
        if (!mTodayVideoList.isEmpty()) {
            if (livingAdapter == null) {
                // The today-list branch builds the adapter with a null mode, while the recent-only
                // branch passes "future".
                livingAdapter = new StudyLivingAdapter(getActivity(), null);
                livingAdapter.setSubscribeSuccess(new StudyLivingAdapter.SubscribeSuccess() {
                    @Override
                    public void onSubscribeEventCallBack() {
                        // The subscribe callback only asks the view model for the follow-up action
                        // when the user is logged in and the app config requires it.
                        if (!UserInfoHelper.isLogin() || !AppUtils.isConfigNeedFocusOnLP(getContext())) {
                            return;
                        }
                        viewModel.getUserAddWxNew(false, 0, "");
                    }
                });
            }
            // Picks one class to show: the first with state 1, else the first with state 0, else
            // the last item. For example, states [2,0,1] select the third item, [2,0,0] the
            // second, and [2,2] the last.
            List<LiveBean> vList = new ArrayList<>();
            for (LiveBean liveBean : mTodayVideoList) {
                if (liveBean.getStates() == 1) {//选择正在直播中的课程
                    vList.add(liveBean);
                    break;
                }
            }
            if (vList.isEmpty()) {
                for (LiveBean liveBean : mTodayVideoList) {
                    if (liveBean.getStates() == 0) {//选择没有开播的第一个
                        vList.add(liveBean);
                        break;
                    }
                }
            }
            if (vList.isEmpty()) {
                vList.add(mTodayVideoList.get(mTodayVideoList.size() - 1));//选择最后一个课程
            }
            livingAdapter.setData(vList);
        } else if (mTodayVideoList.isEmpty() && !mRecentVideoList.isEmpty()) {
            if (livingAdapter == null) {
                livingAdapter = new StudyLivingAdapter(getActivity(), "future");
                livingAdapter.setSubscribeSuccess(new StudyLivingAdapter.SubscribeSuccess() {
                    @Override
                    public void onSubscribeEventCallBack() {
                        if (!UserInfoHelper.isLogin() || !AppUtils.isConfigNeedFocusOnLP(getContext())) {
                            return;
                        }
                        viewModel.getUserAddWxNew(false, 0, "");
                    }
                });
            }
        }
    }

    /**
     * Reloads at most once per daily practice click, because mAllowRefresh is cleared right after
     * the reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        //判断是否需要自动刷新
        if (mAllowRefresh) {
            cancelTimeDispose();//取消倒计时刷新
            viewModel.loadData(true);
            mAllowRefresh = false;
        }
    }


    //注册退出登录和登陆的rxbus
    private void reigsterLogoutOrInMessage() {
        mBusDisposables.add(RxBus2.getDefault().toObservable(OutLoginSuccessBean.class)
                .subscribe(new Consumer<OutLoginSuccessBean>() {
                    @Override
                    public void accept(OutLoginSuccessBean outLoginSuccessBean) throws Exception {
                        if (outLoginSuccessBean.getMessage().equals("退出登录成功")) {
                            cancelTimeDispose();//取消倒计时刷新
                            viewModel.loadData(true);
                            int x = xnmessageNumber;
                            binding.sdvReddotXn.setVisibility(View.GONE);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.getMessage();
                    }
                }));

        mBusDisposables.add(RxBus2.getDefault().toObservable(LoginSuccessBean.class)
                .subscribe(new Consumer<LoginSuccessBean>() {
                    @Override
                    public void accept(LoginSuccessBean loginSuccessBean) throws Exception {
                        if (loginSuccessBean.getMessage().equals("登录成功")) {
                            cancelTimeDispose();//取消倒计时刷新
                            viewModel.loadData(true);
                            reddotShowOrNot(mXnmessageNumberDefaultNum);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.getMessage();
                    }
                }));



        // Receives every Integer posted on RxBus2. A count of 0 sets the default to 0 and any
        // other value sets it to 1; for example, 7 gives 1.
        mBusDisposables.add(RxBus2.getDefault().toObservable(Integer.class)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        xnmessageNumber = integer;
                        mXnmessageNumberDefaultNum = (xnmessageNumber==0?0:1);
                        reddotShowOrNot(mXnmessageNumberDefaultNum);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.getMessage();
                    }
                }));
    }

    /**
     * EventBus handler that reloads only for the exact string "livingrefresh" and ignores any
     * other String posted.
     */
    @Subscribe
    public void refreshLiving(String message) {
        if ("livingrefresh".equals(message)) {
            viewModel.loadData(true);
        }
    }

    /**
     * 加载学习页面的列表数据
     */
    private void loadData() {
        viewModel.loadData(false);
    }


    /**
     * Appends without clearing, so repeated calls accumulate duplicate ids in the list given to
     * the function menu.
     */
    public void setSkuIdList(List<Integer> skuIdList) {
        mSkuIdList.addAll(skuIdList);
    }

    /**
     * Stops the daily practice timer, re-reads the message count for the new sku, and then reloads
     * the page.
     */
    @Override
    public void skuChange() {
        cancelTimeDispose();//取消倒计时刷新
        reddotShowOrNot(mXnmessageNumberDefaultNum);
        loadData();
    }
}
