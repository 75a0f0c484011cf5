/*
 * Builds the home screen's tab pager and keeps it in step with login, push-setting and tab-switch
 * events. initData reads online config, registers RxBus listeners, builds the tabs and subscribes
 * to the view model's click subjects. When the "FrontPage_Q&A" parameter is "true", tab building
 * is deferred: the view model fetches a label, and initViewObservable builds the tabs once it
 * emits. The titles array, mTabFragments and pagerAdapter are shared by both build paths and by
 * the event handlers, so titles must stay index-aligned with mTabFragments. The login strip shows
 * only when the user is logged out and the current tab is not "求职".
 */
package com.evdanix.bang.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.bang.BR;
import com.evdanix.bang.R;
import com.evdanix.bang.app.AppViewModelFactory;
import com.evdanix.bang.compont.ISkuChangeListener;
import com.evdanix.bang.databinding.FragmentHomeBinding;
import com.evdanix.bang.dialogmanager.DialogManager;
import com.evdanix.bang.entity.bean.LoginSuccessBean;
import com.evdanix.bang.entity.bean.OutLoginSuccessBean;
import com.evdanix.bang.entity.bean.ZiXunBean;
import com.evdanix.bang.entity.event.CPushChangeEvent;
import com.evdanix.bang.entity.event.HomeTabSwitchEvent;
import com.evdanix.bang.ui.home.adapter.BaseFragmentPagerAdapter;
import com.evdanix.bang.ui.home.bean.LabelHomeSearchBean;
import com.evdanix.bang.utils.KefuTalkConstans;
import com.evdanix.bang.utils.LunTanAppUtils;
import com.evdanix.bangcore.base.BaseFragment;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import unnamed.AppContextHolder;
import unnamed.ConfigFacade;
import unnamed.MemberInfoFacade;
import unnamed.SettingsStore;
import unnamed.RxBus2;
import unnamed.UserInfoHelper;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeFragmentViewModel> implements ISkuChangeListener {

    //存放Tab绑定的fragment
    private ArrayList<Fragment> mTabFragments = new ArrayList<>();
    //标题数组
    private String[] titles;
    /**
     * Always placed at index 0 of mTabFragments; the login and logout handlers refresh it.
     */
    private RecommendFragment mRecommendFragment;
    //左侧抽屉栏监听
    private LeftDrawerListener mLeftDrawerListener = null;
    /**
     * Holds the view model subscriptions added by initData, which are also composed with
     * bindToLifecycle; onDestroyView clears only mBusDisposable and mTabSwitchDisposable, not
     * this.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    //RxBus订阅
    private CompositeDisposable mBusDisposable = new CompositeDisposable();
    /**
     * Kept apart from mBusDisposable so initChangeHomeTabEvent can dispose and replace just this
     * sticky subscription each time the tabs are rebuilt.
     */
    private Disposable mTabSwitchDisposable = null;

    /**
     * Last unread count, taken from settings in reddotShowOrNot or from an Integer RxBus event.
     */
    private int xnmessageNumber = 1;

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    /**
     * Fallback passed to the per-SKU settings lookup; the Integer bus handler sets it to 0 when
     * the count is 0 and to 1 otherwise.
     */
    private int mXnmessageNumberDefaultNum = 1;
    /**
     * Both online parameters are compared against the literal "true"; any other value counts as
     * off.
     */
    private String FrontPage_Recruitment = null;
    private String FrontPage_aq = null;
    private BaseFragmentPagerAdapter pagerAdapter = null;

    /**
     * Runs again on every SKU change through skuChange, so each call replaces the RxBus
     * subscriptions and adds a new set of view model subscriptions.
     */
    @Override
    public void initData() {
        // The login strip's text comes from the "loginguide" online parameter, so it can change
        // without a rebuild.
        String tipText = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder.getContext(), "loginguide");
        binding.homeTipLoginTv.setText(tipText);
        //注册监听,用于Login页面
        reigsterLogoutOrInMessage();
        //第一次进入
        initFragmentViewPager();
        //左边按钮监听
        compositeDisposable.add(viewModel.leftDrawerStatus()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // Null until the host calls setLeftDrawerListener; clicks before then are
                    // dropped.
                    if (mLeftDrawerListener != null) {
                        mLeftDrawerListener.leftDrawerCallback();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                }));
        compositeDisposable.add(viewModel.weChartStatus()
                .compose(bindToLifecycle())
                .subscribe(o -> DialogManager.showAttentionDialog(getActivity())));

        compositeDisposable.add(viewModel.liveMessageStatus()
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    // Forwards the live-message click onto RxBus as a ZiXunBean, for whichever
                    // subscriber handles the consult request.
                    RxBus2.getDefault().post(new ZiXunBean("XiaoNengZiXun", KefuTalkConstans.getHomeEntNumber(), "c_rt_consult"));
                }));
        //小圆点的展示
        reddotShowOrNot(mXnmessageNumberDefaultNum);
    }

    private Fragment mLunTanFragment = null;
    private JobHuntFragment mJobHuntFragment = null;
    private Fragment mAnswerQuestionsFragment = null;

    /**
     * Creates the page fragments, then either asks the view model for the Q&A label (tabs are then
     * built in initViewObservable) or builds two or three tabs right away.
     */
    private void initFragmentViewPager() {
        //从在线参数取值
        FrontPage_Recruitment = OnlineConfigAgent.getInstance().getConfigParams(getActivity(), "FrontPage_Recruitment");
        FrontPage_aq = OnlineConfigAgent.getInstance().getConfigParams(getActivity(), "FrontPage_Q&A");
        mRecommendFragment = new RecommendFragment();
        // Jumps to the forum tab: with the Q&A tab the order is recommend, Q&A, forum, so forum is
        // index 2; without it, forum is index 1.
        mRecommendFragment.settLoadMoreListener(() -> {
            if (FrontPage_aq.equals("true")) {
                binding.homefragmentVg.setCurrentItem(2);
            } else {
                binding.homefragmentVg.setCurrentItem(1);
            }
        });
        mLunTanFragment = LunTanAppUtils.createForumHomePageFragment();
        mJobHuntFragment = new JobHuntFragment();
        binding.homefragmentVg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Looks up the title by page position, so it relies on titles matching the adapter's
            // order.
            @Override
            public void onPageSelected(int position) {
                //如果是求职,隐藏登录条
                if (titles[position].equals("求职")) {
                    binding.homeRlLogin.setVisibility(View.GONE);
                } else {
                    if (!UserInfoHelper.isLogin()) {
                        binding.homeRlLogin.setVisibility(View.VISIBLE);
                    } else {
                        binding.homeRlLogin.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Q&A mode: no adapter is set here; the tabs appear only when labelHomeSearchBeanSingle
        // emits.
        if (FrontPage_aq.equals("true")) {
            viewModel.getAnswerQuestionLabel(false);
        } else {
            mTabFragments.clear();
            //增加模块需要修改
            if (ConfigFacade.getAppType() == 4) {
                mTabFragments.add(mRecommendFragment);
                mTabFragments.add(mLunTanFragment);
                if (FrontPage_Recruitment.equals("true")) {
                    mTabFragments.add(mJobHuntFragment);
                    titles = new String[]{getFirstTypeText(), "论坛", "求职"};
                } else {
                    titles = new String[]{getFirstTypeText(), "论坛"};
                }
            } else {
                mTabFragments.add(mRecommendFragment);
                mTabFragments.add(mLunTanFragment);
                titles = new String[]{getFirstTypeText(), "论坛"};
            }
            pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mTabFragments);
            binding.homefragmentVg.setAdapter(pagerAdapter);
            // A limit of 2 keeps every page alive when there are at most three tabs.
            binding.homefragmentVg.setOffscreenPageLimit(2);

            binding.slidingtab.setViewPager(binding.homefragmentVg, titles);
            binding.slidingtab.setCurrentTab(0, true);

            binding.slidingtab.notifyDataSetChanged();
            // Each call replaces the previous sticky subscription.
            initChangeHomeTabEvent();
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public HomeFragmentViewModel initViewModel() {
        // Debug log of the app's scheme string.
        Log.d("getresource", getResources().getString(R.string.duia_scheme));
        HomeFragmentViewModel homeFragmentViewModel =
                ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(HomeFragmentViewModel.class);
        return homeFragmentViewModel;
    }

    @Override
    public void initViewObservable() {
        //混合页面数据统一跳转
        viewModel.labelHomeSearchBeanSingle.observe(this, labelHomeSearchBean -> {
            Log.d("TestHomeFragment", "labelHomeSearchBeanSingle");
            // The Q&A page is built from the matched label's value.
            mAnswerQuestionsFragment = LunTanAppUtils.createLabelDetailFragment(-4, 0L, labelHomeSearchBean.getValue());
            mTabFragments.clear();
            mTabFragments.add(mRecommendFragment);
            mTabFragments.add(mAnswerQuestionsFragment);
            mTabFragments.add(mLunTanFragment);
            //增加模块需要修改
            if (ConfigFacade.getAppType() == 4) {
                if (FrontPage_Recruitment.equals("true")) {
                    mTabFragments.add(mJobHuntFragment);
                    titles = new String[]{getFirstTypeText(), "答疑", "论坛", "求职"};
                } else {
                    titles = new String[]{getFirstTypeText(), "答疑", "论坛"};
                }
            } else {
                titles = new String[]{getFirstTypeText(), "答疑", "论坛"};
            }
            pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mTabFragments);
            binding.homefragmentVg.setAdapter(pagerAdapter);
            // A limit of 3 keeps all pages alive in the four-tab case.
            binding.homefragmentVg.setOffscreenPageLimit(3);

            //注意这个方法要在setadaprer之后调用，所以放在最后
            binding.slidingtab.setViewPager(binding.homefragmentVg, titles);
            binding.slidingtab.setCurrentTab(0, true);

            binding.slidingtab.notifyDataSetChanged();
            initChangeHomeTabEvent();
        });

        viewModel.labelSKUSingle.observe(this, new Observer<LabelHomeSearchBean>() {
            @Override
            public void onChanged(@Nullable LabelHomeSearchBean labelHomeSearchBean) {
                // Posts the SKU label to RxBus as a plain string, "label value" followed by the
                // label's value.
                RxBus2.getDefault().post("label value" + labelHomeSearchBean.getValue());
            }
        });
    }

    /**
     * 外层activity判断homefragment的第一个界面是否正处于显示状态
     */
    public boolean isFirstFragment() {
        // Index 0 is always the recommend page in both build paths.
        return binding.homefragmentVg.getCurrentItem() == 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfoHelper.isLogin()) {
            //gone
            binding.homeRlLogin.setVisibility(View.GONE);
        } else {
            //show
            binding.homeRlLogin.setVisibility(View.VISIBLE);
        }
        // titles is still null in Q&A mode until the label arrives; the jobs tab then overrides
        // the logged-out state and hides the strip.
        if (titles != null) {
            if ("求职".equals(titles[binding.homefragmentVg.getCurrentItem()])) {
                //求职隐藏
                binding.homeRlLogin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取首页标题
     * cpush_state_catch
     * 默认显示:推荐
     */
    private String getFirstTypeText() {
        boolean isShowTuiJian = false;
        // Defaults to true, so with no stored push state the first tab reads "推荐".
        isShowTuiJian = Boolean.valueOf(SettingsStore.getInstance().getBoolean("cpush_state_catch", true));

        if (isShowTuiJian) {
            //推送开启显示推荐
            return "推荐";
        } else {
            //推送关闭显示首页
            return "首页";
        }
    }

    /**
     * 监听首页Tab切换事件，切换到论坛
     */
    private void initChangeHomeTabEvent() {
        if (mTabSwitchDisposable != null) {
            mTabSwitchDisposable.dispose();
        }
        // Sticky delivery means an event posted before this subscription still arrives; removing
        // it at once keeps a later re-subscription after a rebuild from replaying it.
        mTabSwitchDisposable = RxBus2.getDefault().toObservableSticky(HomeTabSwitchEvent.class).subscribe(homeTabSwitchEvent -> {
            RxBus2.getDefault().removeStickyEvent(HomeTabSwitchEvent.class);
            //跳转并显示论坛
            Log.e("homefragment", "接收到了跳转论坛的event");
            // indexOf gives the forum position for the current layout, for example 1 without the
            // Q&A tab and 2 with it.
            binding.homefragmentVg.setCurrentItem(mTabFragments.indexOf(mLunTanFragment));

        }, throwable -> throwable.getMessage());
    }

    /**
     * 设置左滑监听
     *
     * @param mLeftDrawerListener
     */
    public void setLeftDrawerListener(LeftDrawerListener mLeftDrawerListener) {
        this.mLeftDrawerListener = mLeftDrawerListener;
    }

    public interface LeftDrawerListener {
        public void leftDrawerCallback();
    }

    @Override
    public void skuChange() {
        // A SKU change reruns the whole setup: online config, bus listeners, tabs and view model
        // subscriptions.
        initData();
    }

    @Override
    public void onDestroyView() {
        // clear() rather than dispose() leaves the composite reusable, since initData can run
        // again and add to it.
        mBusDisposable.clear();
        if (mTabSwitchDisposable != null) {
            mTabSwitchDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * 小圆点显示隐藏
     */
    private void reddotShowOrNot(int mXnmessageNumberDefaultNum) {
        // The count is stored per SKU: the key is "xnmessagesdetial" followed by the current SKU
        // id.
        xnmessageNumber = SettingsStore.getInstance().getInt("xnmessagesdetial" + MemberInfoFacade.getSkuId(AppContextHolder.getContext()), mXnmessageNumberDefaultNum);
        // The dot is hidden whatever count was read.
        binding.sdvReddotXn.setVisibility(View.GONE);
    }

    /**
     * 监听登出与登录的广播
     */
    private void reigsterLogoutOrInMessage() {
        // Clearing first means a repeated initData replaces these four listeners instead of
        // stacking duplicates.
        mBusDisposable.clear();
        mBusDisposable.add(RxBus2.getDefault().toObservable(OutLoginSuccessBean.class).subscribe(outLoginSuccessBean -> {
            // Only a logout event carrying exactly this message refreshes the page and hides the
            // dot.
            if (outLoginSuccessBean.getMessage().equals("退出登录成功")) {
                //刷新推荐模块
                if (mRecommendFragment != null) {
                    mRecommendFragment.skuChange();
                }
                //红点初始化
                binding.sdvReddotXn.setVisibility(View.GONE);
            }
        }, throwable -> throwable.getMessage()));
        mBusDisposable.add(RxBus2.getDefault().toObservable(LoginSuccessBean.class).subscribe(loginSuccessBean -> {
            // Only a login event carrying exactly this message triggers the refresh and the dot
            // update.
            if (loginSuccessBean.getMessage().equals("登录成功")) {
                //刷新推荐模块
                if (mRecommendFragment != null) {
                    mRecommendFragment.skuChange();
                }
                //红点
                reddotShowOrNot(mXnmessageNumberDefaultNum);
            }
        }, throwable -> throwable.getMessage()));
        //通过广播刷新小圆点
        mBusDisposable.add(RxBus2.getDefault().toObservable(Integer.class).subscribe(integer -> {
            // An Integer on the bus is read as the new unread count; 0 sets the fallback to 0 and
            // anything else sets it to 1 before the dot is updated.
            xnmessageNumber = integer;
            if (xnmessageNumber == 0) {
                mXnmessageNumberDefaultNum = 0;
            } else {
                mXnmessageNumberDefaultNum = 1;
            }
            reddotShowOrNot(mXnmessageNumberDefaultNum);
        }, throwable -> throwable.getMessage()));
        //设置推送
        mBusDisposable.add(RxBus2.getDefault().toObservable(CPushChangeEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cPushChangeEvent -> {
            if (cPushChangeEvent.getState()) {
                if (titles != null && titles.length > 0) {
                    // Push on renames a "首页" first tab to "推荐", and push off does the reverse;
                    // setViewPager then rebinds the edited titles to the strip.
                    if (titles[0].equals("首页")) {
                        titles[0] = "推荐";
                        binding.slidingtab.setViewPager(binding.homefragmentVg, titles);
                    }
                }
            } else {
                if (titles != null && titles.length > 0) {
                    if (titles[0].equals("推荐")) {
                        titles[0] = "首页";
                        binding.slidingtab.setViewPager(binding.homefragmentVg, titles);
                    }
                }
            }
        }));
    }
}
