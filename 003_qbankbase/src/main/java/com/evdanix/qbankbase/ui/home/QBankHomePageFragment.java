/*
 * Builds the question-bank home screen: it inflates the layout, restores or adds two child
 * fragments in fixed-width containers, and lists practice modules through the inner ModuleAdapter,
 * whose data the presenter pushes back through the HomePageView callbacks. onResume chooses
 * between presenter.refreshData and loadCachedData by comparing the current time with a refresh
 * time kept in FilterRepository under this class's simple name, which initViews and onDestroy
 * reset to 0. EventBus registration lasts from onStart to onStop, so subject-change and
 * home-refresh events only trigger a refresh while the fragment is started. Entry and module
 * clicks go through openPage, which sends a user whose id is 0 to the VIP page instead of the
 * target activity.
 */
package com.evdanix.qbankbase.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Subject;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.share.FilterHelper;
import com.evdanix.qbankbase.share.FilterRepository;
import com.evdanix.qbankbase.share.ThemeManager;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.ui.home.mvp.contract.HomePagePresenter;
import com.evdanix.qbankbase.ui.home.mvp.contract.HomePageView;
import com.evdanix.qbankbase.ui.home.presenter.HomePagePresenterImpl;
import com.evdanix.qbankbase.ui.qbanklist.QbankChapterTestActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankCollectListActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankErrorListActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankExamPointActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankRealQuestionsActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankSpecialPracticeActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankTestRecordActivity;
import com.evdanix.qbankbase.user.QbankConfig;
import com.evdanix.qbankbase.view.ConfirmDialog;
import com.evdanix.qbankbase.view.ErrorSubjectView;
import com.evdanix.qbankbase.view.QBankHomeTopViewPager;
import com.evdanix.qbankbase.view.guide.GuideBuilder;
import com.evdanix.qbankbase.view.guide.GuideComponent;
import com.evdanix.qbankbase.view.guide.GuideDialog;
import com.evdanix.qbanklib.api.LibConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 题库首页
 */
public class QBankHomePageFragment extends QbankBaseFragment implements View.OnClickListener, HomePageView {
    private View rootView;
    private RecyclerView moduleRecyclerView;                             //模块容器
    private ImageView changeTopPageView;                                 //切换栏目首页
    private ImageView themeView;                                         //切换夜间模式

    private SimpleDraweeView noNetView;                                  //无网络提示

    /**
     * Row holding the wrong, collect and record entries; initViews shows or hides it as one unit
     * according to the QBANK_HOME_NEED_ENTRY_BAR argument.
     */
    private LinearLayout entryBar;
    private LinearLayout wrongEntry;                                     //错题本入口
    private LinearLayout collectEntry;                                   //收藏夹入口
    private LinearLayout recordEntry;

    private LinearLayout contentLayout;                                  //内容主体布局

    private HomePagePresenter presenter;                                 //首页逻辑处理
    /**
     * Kept as a field so the confirm listener built in showVipDialog can dismiss the same dialog;
     * each call to showVipDialog replaces it with a new instance.
     */
    private ConfirmDialog vipDialog;                                     //开通会员提示

    /**
     * Either found by tag after recreation or created in addChildFragments; a non-null value
     * before addChildFragments runs means the child fragment manager already holds this fragment.
     */
    private Fragment dayAndScoreFragment;                                //考试倒计时和智能评分
    private Fragment questionNumFragment;                                //做题数量和正确率
    /**
     * Their widths are set in pixels by showTopPageLine and hideTopPageLine, which is how the two
     * child pages are sized against each other.
     */
    private FrameLayout dayAndScoreContainer;
    private FrameLayout questionNumContainer;                            //用以控制子页面的宽度
    private View topPageLine;

    /**
     * Set by showGuide and cleared to null by the guide's onDismiss callback.
     */
    private GuideDialog guideDialog;

    /**
     * In milliseconds, so 10 * 1000 is ten seconds; onResume refreshes only when more time than
     * this has passed since the stored refresh time. It is public, static and not final, so a
     * change made anywhere applies to every instance.
     */
    public static int refreshInterval = 10 * 1000;                      //首页刷新时间间隔
    /**
     * Defaults to true and is only overridden when arguments exist; a missing key in the arguments
     * also yields true.
     */
    private boolean needEntryBar = true;                                 //是否展示入口栏目（收藏，错题，记录）

    /**
     * Each tag is used both when adding a child fragment and when finding it after recreation, so
     * both uses must stay identical or restored children would not be found and duplicates would
     * be added.
     */
    static String dayAndScoreFragmentTag = "DAY_AND_SCORE_FRAGMENT_TAG";
    static String questionNumFragmentTag = "QUESTION_NUM_AND_CORRECT_RATE_FRAGMENT_TAG";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //activity重建时，防止Fragment重叠
        rootView = inflater.inflate(R.layout.fragment_qbank_home_page, container, false);
        // Order matters: restoreChildFragments must run before initViews, because initViews calls
        // addChildFragments, which only creates and adds a child whose field is still null. The
        // presenter is built last, after every view field it may drive has been assigned.
        restoreChildFragments(savedInstanceState);
        initViews(rootView);
        bindListeners();
        presenter = new HomePagePresenterImpl(this, context, this);
        return rootView;
    }

    /**
     * 恢复被重建的子页面
     *
     * @param savedInstanceState
     */
    private void restoreChildFragments(Bundle savedInstanceState) {
        // A null bundle means a first creation, so both fields stay null and fresh children are
        // created; after recreation the manager has already re-attached the tagged children, and
        // finding them here keeps them from being added again on top of the old ones.
        if (savedInstanceState != null) {
            //假如dayAndScoreFragment或questionNumFragment不为null，说明已经被恢复了
            dayAndScoreFragment = getChildFragmentManager().findFragmentByTag(dayAndScoreFragmentTag);
            questionNumFragment = getChildFragmentManager().findFragmentByTag(questionNumFragmentTag);
        }
    }

    private void initViews(View view) {
        moduleRecyclerView = view.findViewById(R.id.qbank_home_page_module_rv);
        changeTopPageView = view.findViewById(R.id.qbank_home_page_change_top_page_iv);
        themeView = view.findViewById(R.id.qbank_home_page_change_theme_iv);
        contentLayout = view.findViewById(R.id.qbank_home_page_content_ll);
        noNetView = view.findViewById(R.id.qbank_home_page_no_net_iv);
        dayAndScoreContainer = view.findViewById(R.id.qbank_home_page_day_and_score_fl);
        questionNumContainer = view.findViewById(R.id.qbank_home_page_question_num_and_correct_rate_fl);
        topPageLine = view.findViewById(R.id.qbank_home_page_top_page_line_v);
        wrongEntry = view.findViewById(R.id.qbank_home_entry_wrong_ll);
        collectEntry = view.findViewById(R.id.qbank_home_entry_collect_ll);
        recordEntry = view.findViewById(R.id.qbank_home_entry_record_ll);
        entryBar = view.findViewById(R.id.qbank_home_entry_bar);
        // Mode 0 gets the sun icon and any other mode the night icon; onClick applies the same
        // rule after switching.
        if (ThemeManager.getInstance(context).getThemeMode() == 0) {
            themeView.setImageResource(R.drawable.qbank_home_page_theme_sun);
        } else {
            themeView.setImageResource(R.drawable.qbank_home_page_theme_night);
        }
        if (getArguments() != null) {
            needEntryBar = getArguments().getBoolean("QBANK_HOME_NEED_ENTRY_BAR", true);
        }
        if (needEntryBar) {
            entryBar.setVisibility(View.VISIBLE);
        } else {
            entryBar.setVisibility(View.GONE);
        }
        // Focus is turned off on the list, and nested scrolling is disabled so the RecyclerView
        // does not take part in nested-scroll dispatch with its parent.
        moduleRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        moduleRecyclerView.setLayoutManager(layoutManager);
        moduleRecyclerView.setNestedScrollingEnabled(false);
        // addChildFragments needs the container fields assigned above, since showTopPageLine reads
        // their layout params. The refresh time is then reset to 0, so the first onResume after
        // any view creation sees an elapsed time far above refreshInterval and calls refreshData.
        addChildFragments();
        //首页刷新时间记录初始化
        FilterRepository.saveRefreshTime(context, this.getClass().getSimpleName(), 0L);
    }

    /**
     * Clicks on the page-switch icon are throttled to the first one per
     * QBankHomeTopViewPager.SCROLL_DURATION milliseconds, and the subscription ends with the
     * fragment lifecycle through bindToLifecycle; the other four views route to onClick.
     */
    public void bindListeners() {
        //RXBinding防抖
        RxView.clicks(changeTopPageView).compose(bindToLifecycle()).throttleFirst(QBankHomeTopViewPager.SCROLL_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) {
                    }
                });
        themeView.setOnClickListener(this);
        wrongEntry.setOnClickListener(this);
        collectEntry.setOnClickListener(this);
        recordEntry.setOnClickListener(this);
    }

    /**
     * Applies the wide layout first, then adds in one transaction only the children not recovered
     * by restoreChildFragments, each into its own container under its tag. The show calls cover
     * both new and restored children, so either path leaves both pages visible after commit.
     */
    private void addChildFragments() {
        showTopPageLine();
        FragmentTransaction ts = getChildFragmentManager().beginTransaction();
        //判重
        if (questionNumFragment == null) {
            questionNumFragment = new QBankHomeQuestionNumAndCorrectRatePageFragment();
            ts.add(R.id.qbank_home_page_question_num_and_correct_rate_fl, questionNumFragment, questionNumFragmentTag);
        }
        //判重
        if (dayAndScoreFragment == null) {
            dayAndScoreFragment = new QBankHomeDayAndScorePageFragment();
            ts.add(R.id.qbank_home_page_day_and_score_fl, dayAndScoreFragment, dayAndScoreFragmentTag);
        }
        ts.show(questionNumFragment).show(dayAndScoreFragment).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the two calls paired; EventBus
        // rejects registering the same subscriber twice, so moving only one of them would break on
        // the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: with the stored time 0 from initViews, the difference is the whole current
        // epoch time, far above 10000, so refreshData runs; if the stored time were 4 seconds old,
        // the difference 4000 is not above 10000 and cached data loads instead.
        if (System.currentTimeMillis() - FilterRepository.getRefreshTime(context, this.getClass().getSimpleName()) > refreshInterval) {
            presenter.refreshData();
        } else {
            presenter.loadCachedData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting to 0 here means a later instance reading the same key, the class's simple
        // name, starts with a full refresh rather than cached data.
        FilterRepository.saveRefreshTime(context, this.getClass().getSimpleName(), 0L);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The theme branch switches the mode, clears Fresco's image pipeline caches and, on API
        // levels below LOLLIPOP, runs FilterRepository.fixVectorDrawables on the resources before
        // the icon and toast are chosen.
        if (id == R.id.qbank_home_page_change_theme_iv) {
            //切换模式
            ThemeManager.getInstance(context).switchTheme();
            //清除缓存
            Fresco.getImagePipeline().clearCaches();
            //VectorDrawable兼容性问题
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                FilterRepository.fixVectorDrawables(getResources());
            }
            // The mode is read again after switchTheme, so the icon and toast follow the new
            // state: mode 0 shows the sun icon with the close-night message, any other mode the
            // night icon with the open-night message.
            if (ThemeManager.getInstance(context).getThemeMode() == 0) {
                //白天模式
                themeView.setImageResource(R.drawable.qbank_home_page_theme_sun);
                showToast(context.getString(R.string.qbank_close_night_message));
            } else {
                // 夜间模式
                themeView.setImageResource(R.drawable.qbank_home_page_theme_night);
                showToast(context.getString(R.string.qbank_open_night_message));
            }
        } else if (id == R.id.qbank_home_entry_wrong_ll) {
            //打开错题本
            openPage(new Intent(context, QbankErrorListActivity.class), true);
        } else if (id == R.id.qbank_home_entry_collect_ll) {
            //打开收藏夹
            openPage(new Intent(context, QbankCollectListActivity.class), true);
        } else if (id == R.id.qbank_home_entry_record_ll) {
            //打开记录
            openPage(new Intent(context, QbankTestRecordActivity.class), true);
        }
    }

    /**
     * 首页跳转方法，带开通会员验证
     *
     * @param intent
     * @param needVip
     */
    public void openPage(Intent intent, boolean needVip) {
        // With needVip true, a user id of 0 goes to the VIP page through goToVipPage and the
        // intent is not started; any other id starts it. With needVip false the intent always
        // starts. Every caller in this class passes true.
        if (needVip) {
            if (QbankConfig.getUserId() == 0) {
                goToVipPage();
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }

    /**
     * 修改科目后更新页面
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectChange(EventMsg msg) {
        // Only the subject-change and home-refresh codes trigger refreshData; any other code
        // reaching this subscriber is ignored. Delivery is on the main thread, so presenter
        // callbacks that touch views can follow directly.
        if (msg.eventCode == EventMsg.SUBJECT_CHANGE_MSG_CODE || msg.eventCode == EventMsg.HOME_REFRESH_MSG_CODE)
            presenter.refreshData();
    }

    @Override
    public void showModules(List<Subject.Module> moduleList) {
        // The adapter is created on the first call and reused after that; later calls swap its
        // data through setNewData, so the RecyclerView keeps one adapter.
        if (moduleAdapter == null) {
            moduleAdapter = new ModuleAdapter(moduleList);
            moduleRecyclerView.setAdapter(moduleAdapter);
        } else {
            moduleAdapter.setNewData(moduleList);
        }
    }

    @Override
    public void showNoNet() {
        // Shows the no-network image and hides the whole content layout; hideNoNet reverses both,
        // so through these two methods the two views are not shown together.
        noNetView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideNoNet() {
        noNetView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void showVipDialog() {
        // A new ConfirmDialog is built on each call; its positive button dismisses it and opens
        // the consult page through FilterRepository with the c_guide_vip tag. It is marked
        // cancelable.
        vipDialog = new ConfirmDialog(context);
        vipDialog.setMessage(context.getString(R.string.qbank_home_page_no_vip));
        vipDialog.setPositiveButton("点击咨询",
                new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        vipDialog.dismiss();
                        FilterRepository.openConsult(context, "c_guide_vip");
                    }
                });
        vipDialog.setCancelable(true);
        vipDialog.show();
    }

    public void goToVipPage() {
        FilterRepository.openVipPage(context);
    }

    @Override
    public void notifyHostChanged() {
        // Forwards a page change to the host found by getHostCallback; when neither parent
        // fragment nor activity implements HostCallback nothing happens.
        HostCallback hostCallback = getHostCallback();
        if (hostCallback != null) {
            hostCallback.onPageChanged();
        }
    }

    @Override
    public void showTopPageLine() {
        ViewGroup.LayoutParams questionNumParams = questionNumContainer.getLayoutParams();
        ViewGroup.LayoutParams dayAndScoreParams = dayAndScoreContainer.getLayoutParams();
        // Both containers get six sevenths of the screen width, with integer division before the
        // multiply: on a 1080-pixel screen 1080 / 7 is 154, times 6 gives 924 pixels, slightly
        // below the exact 925.7.
        questionNumParams.width = ScreenUtil.getScreenWidth(context) / 7 * 6;
        dayAndScoreParams.width = ScreenUtil.getScreenWidth(context) / 7 * 6;
        questionNumContainer.setLayoutParams(questionNumParams);
        dayAndScoreContainer.setLayoutParams(dayAndScoreParams);
        topPageLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTopPageLine() {
        ViewGroup.LayoutParams questionNumParams = questionNumContainer.getLayoutParams();
        ViewGroup.LayoutParams dayAndScoreParams = dayAndScoreContainer.getLayoutParams();
        // The question-number page takes the full screen width while the day-and-score container
        // is set to zero width, so only one child page takes space and the divider line is hidden.
        questionNumParams.width = ScreenUtil.getScreenWidth(context);
        dayAndScoreParams.width = 0;
        questionNumContainer.setLayoutParams(questionNumParams);
        dayAndScoreContainer.setLayoutParams(dayAndScoreParams);
        topPageLine.setVisibility(View.GONE);
    }

    @Override
    public void showGuide() {
        GuideBuilder builder = new GuideBuilder();
        // The guide highlights the view with the target-score id; touching does not dismiss it and
        // the builder is set non-cancelable, while the dialog built from it is then set
        // cancelable.
        builder.setTargetViewId(R.id.qbank_home_page_set_target_score_ll)
                .setRadius(150)
                .setPadding(20)
                .setDismissOnTouch(false)
                .setOffsetX(5)
                .setOffsetY(10)
                .setMarginTop(5)
                .setGravity(0)
                .setCancelable(false);
        // onShow notifies the presenter through onGuideClosed as soon as the guide appears;
        // onDismiss drops the dialog reference.
        builder.setOnGuideListener(new GuideBuilder.GuideListener() {
            @Override
            public void onShow() {
                presenter.onGuideClosed();
            }

            @Override
            public void onDismiss() {
                guideDialog = null;
            }
        });
        GuideComponent component = new GuideComponent();
        component.setLayoutRes(R.layout.qbank_guide_home_left_scroll);
        component.setAlign(1);
        component.setOffsetX(16);
        component.setOffsetY(0);
        component.setMarginTop(0);
        builder.addComponent(component);
        guideDialog = builder.build();
        guideDialog.setCancelable(true);
        // The guide is shown on the activity field inherited from the base fragment.
        guideDialog.show(activity);
    }

    /**
     * Null until the first showModules call, which creates it; later calls reuse it.
     */
    private ModuleAdapter moduleAdapter;

    /**
     * Binds each Subject.Module to item_home_page_module: badge and color chosen by position,
     * title and subtitle by module id, a capped wrong-question count, a swipe drawer that opens
     * the module's error list, and a count remembered per subject and module that flags newly
     * added wrong questions.
     */
    class ModuleAdapter extends BaseQuickAdapter<Subject.Module, BaseViewHolder> {

        /**
         * The three arrays each hold six resources and are indexed by layout position modulo their
         * length, so the seventh row reuses the first badge and color.
         */
        private int[] topBadgeIcons = {
                R.drawable.qbank_home_page_module_no1_top,
                R.drawable.qbank_home_page_module_no2_top,
                R.drawable.qbank_home_page_module_no3_top,
                R.drawable.qbank_home_page_module_no4_top,
                R.drawable.qbank_home_page_module_no5_top,
                R.drawable.qbank_home_page_module_no6_top
        };

        private int[] badgeIcons = {
                R.drawable.qbank_home_page_module_no1,
                R.drawable.qbank_home_page_module_no2,
                R.drawable.qbank_home_page_module_no3,
                R.drawable.qbank_home_page_module_no4,
                R.drawable.qbank_home_page_module_no5,
                R.drawable.qbank_home_page_module_no6
        };

        private int[] moduleColors = {
                R.color.qbank_color29,
                R.color.qbank_color30,
                R.color.qbank_color31,
                R.color.qbank_color32,
                R.color.qbank_color33,
                R.color.qbank_color49
        };

        public ModuleAdapter(@Nullable List<Subject.Module> data) {
            super(R.layout.item_home_page_module, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Subject.Module item) {
            bindModuleItem(helper, item);
        }

        protected void bindModuleItem(BaseViewHolder helper, Subject.Module item) {
            //设置模块序号
            helper.setImageResource(R.id.qbank_home_page_module_numtop_iv, topBadgeIcons[helper.getLayoutPosition() % topBadgeIcons.length]);
            helper.setImageResource(R.id.qbank_home_page_module_num_iv, badgeIcons[helper.getLayoutPosition() % badgeIcons.length]);
            //设置模块背景
            helper.setBackgroundRes(R.id.qbank_home_page_module_drawer_rl, moduleColors[helper.getLayoutPosition() % moduleColors.length]);
            //设置模块标题
            helper.setText(R.id.qbank_home_page_module_title_tv, getModuleTitle(item.getModuleId()));
            //设置副标题
            helper.setText(R.id.qbank_home_page_module_subtitle_tv, getModuleSubtitle(item.getModuleId()));
            final int wrongNum = item.getWrongNum();
            final int savedWrongNum = getSavedWrongNum(item.getModuleId());
            // Counts below 99 show as they are with the plus icon hidden; 99 or more shows 99 with
            // the plus icon, so 150 appears as 99 plus.
            if (wrongNum < 99) {
                helper.setText(R.id.qbank_home_page_module_wrong_num_tv, String.valueOf(wrongNum));
                helper.setVisible(R.id.qbank_home_page_module_wrong_num_plus_iv, false);
            } else {
                helper.setVisible(R.id.qbank_home_page_module_wrong_num_plus_iv, true);
                helper.setText(R.id.qbank_home_page_module_wrong_num_tv, "99");
            }
            // Swipe is off when the user id is 0, for module 12 in every case, and for modules 11
            // and 14 when the user is not VIP; every other module follows
            // LibConstants.HOME_ITEM_SLIDE_ENABLE.
            final ErrorSubjectView errorSubjectView = helper.getView(R.id.qbank_home_page_module_item_esv);
            //部分模块禁止侧滑
            if(QbankConfig.getUserId() == 0 || (!QbankConfig.isVip() && (item.getModuleId() == 11 || item.getModuleId() == 14)) || item.getModuleId() == 12)
                errorSubjectView.setSwipeEnable(false);
            else if(LibConstants.HOME_ITEM_SLIDE_ENABLE)
                errorSubjectView.setSwipeEnable(true);
            else
                errorSubjectView.setSwipeEnable(false);
            errorSubjectView.setIos(false);
            // The default -1 from getSavedWrongNum means no count was stored yet, so the current
            // count becomes the baseline with the normal arrow. A changed count only matters when
            // swipe is on: a drop is saved silently, a rise shows the please-open icon without
            // saving, so the icon stays until the drawer opens. Example: saved 5, now 8 gives
            // please-open; saved 8, now 5 saves 5.
            if (savedWrongNum == -1) {
                helper.setImageResource(R.id.qbank_home_page_module_next_iv, R.drawable.qbank_home_page_module_next);
                saveWrongNum(item.getModuleId(), wrongNum);
            } else if (wrongNum != savedWrongNum && errorSubjectView.isSwipeEnable()) {
                if (wrongNum < savedWrongNum) {
                    helper.setImageResource(R.id.qbank_home_page_module_next_iv, R.drawable.qbank_home_page_module_next);
                    saveWrongNum(item.getModuleId(), wrongNum);
                } else {
                    helper.setImageResource(R.id.qbank_home_page_module_next_iv, R.drawable.qbank_home_page_module_please_open);
                }
            } else {
                helper.setImageResource(R.id.qbank_home_page_module_next_iv, R.drawable.qbank_home_page_module_next);
            }

            // Row clicks open the module and drawer clicks open its error list; both are throttled
            // to the first click per second and observed on the main thread.
            final ConstraintLayout itemLayout = helper.getView(R.id.qbank_home_page_module_item_cl);
            final RelativeLayout drawerLayout = helper.getView(R.id.qbank_home_page_module_drawer_rl);
            // Expanding the drawer saves the current count as the new baseline when it differs,
            // which clears a please-open icon set during binding.
            errorSubjectView.setOnExpandListener(new ErrorSubjectView.OnExpandListener() {
                @Override
                public void onExpand() {
                    if (wrongNum != getSavedWrongNum(item.getModuleId())) {
                        saveWrongNum(item.getModuleId(), wrongNum);
                        helper.setImageResource(R.id.qbank_home_page_module_next_iv, R.drawable.qbank_home_page_module_next);
                    }
                }
            });
            //点击跳转模块练习
            RxView.clicks(itemLayout).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Object o) {
                            openModule(item);
                        }
                    });
            RxView.clicks(drawerLayout).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Object o) {
                            openErrorList(item);
                            // quickClose shuts the drawer after the error list is launched, so the
                            // row returns to its closed state.
                            errorSubjectView.quickClose();
                        }
                    });
        }

        /**
         * Maps ids 10 to 15 to fixed titles; any other id gives an empty string.
         */
        private String getModuleTitle(int moduleId) {
            return moduleId == 10 ? "章节测试卷" :
                    moduleId == 11 ? "历年真题卷" :
                            moduleId == 12 ? "直播课作业" :
                                    moduleId == 13 ? "专项练习卷" :
                                            moduleId == 14 ? "内部押题卷" :
                                                    moduleId == 15? "考点练习卷":
                                                    "";
        }

        /**
         * Uses the same id range as getModuleTitle; 11, 12 and 14 share one subtitle, 13 and 15
         * share another, and unknown ids give an empty string.
         */
        private String getModuleSubtitle(int moduleId) {
            return moduleId == 10 ? "阶段性测试，逐步提高，步步为营" :
                    moduleId == 11 ? "综合性摸底、查缺补漏、满满信心" :
                            moduleId == 12 ? "综合性摸底、查缺补漏、满满信心" :
                                    moduleId == 13 ? "颗粒度测试，以练为学，个个击破" :
                                            moduleId == 14 ? "综合性摸底、查缺补漏、满满信心" :
                                                    moduleId == 15? "颗粒度测试，以练为学，个个击破" :
                            "";
        }

        /**
         * The key joins the current subject code, the module id and _WRONG_NUM, so subject 3 with
         * module 10 gives 310_WRONG_NUM; counts are kept per subject, and -1 comes back when
         * nothing was saved.
         */
        private int getSavedWrongNum(int moduleId) {
            return SharePreUtil.getIntData(mContext, String.valueOf(QbankConfig.getCurrentSubject().getSubjectCode()) + String.valueOf(moduleId) + "_WRONG_NUM", -1);
        }

        private void saveWrongNum(int moduleId, int wrongNum) {
            SharePreUtil.saveIntData(mContext, String.valueOf(QbankConfig.getCurrentSubject().getSubjectCode()) + String.valueOf(moduleId) + "_WRONG_NUM", wrongNum);
        }

        /**
         * Chooses the destination by module id: 10, 13 and 15 open their own activities through
         * openPage with the module's city-filter flag, 11 and 14 share QbankRealQuestionsActivity
         * and differ only in the paper type extra, 12 hands off to the host screen, and any other
         * id only shows a toast. Branches other than the dialog and toast ones log an analytics
         * event.
         */
        private void openModule(Subject.Module item) {
            int moduleId = item.getModuleId();
            if (moduleId == 10) {
                //章节测试卷
                Intent intent = new Intent(mContext, QbankChapterTestActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
                openPage(intent, true);
                MobclickAgent.onEvent(mContext, "qbank_home_chapter_test");
            } else if (moduleId == 11)     //真题
            {
                // A non-VIP user with a nonzero id gets the VIP dialog; a user with id 0 falls
                // through to openPage, which sends them to the VIP page instead.
                if (!QbankConfig.isVip() && QbankConfig.getUserId() != 0)
                    showVipDialog();
                else {
                    Intent intent = new Intent(mContext, QbankRealQuestionsActivity.class);
                    intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
                    intent.putExtra("QBANK_PAPERTYPE", FilterHelper.QbankPaperType.getRealType());
                    openPage(intent, true);
                    MobclickAgent.onEvent(mContext, "qbank_home_real_questions");
                }
            } else if (moduleId == 12) {
                //直播课作业
                EventMsg<String> gotoVideoMsg = new EventMsg<>();
                // Posted sticky, so a subscriber that registers after this activity finishes still
                // receives the homework request; the hosting activity is then finished.
                gotoVideoMsg.eventCode = EventMsg.GO_HOMEWORK_MSG_CODE;
                EventBus.getDefault().postSticky(gotoVideoMsg);
                activity.finish();
                MobclickAgent.onEvent(mContext, "qbank_home_homework");
            } else if(moduleId == 13){
                //专项联系
                Intent intent = new Intent(mContext, QbankSpecialPracticeActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
                openPage(intent, true);
                MobclickAgent.onEvent(mContext, "qbank_home_special_practice");
            } else if(moduleId == 14){
                //内部押题卷
                if (!QbankConfig.isVip() && QbankConfig.getUserId() != 0)
                    showVipDialog();
                else {
                    Intent intent = new Intent(mContext, QbankRealQuestionsActivity.class);
                    intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
                    intent.putExtra("QBANK_PAPERTYPE", FilterHelper.QbankPaperType.getSimulateType());
                    openPage(intent, true);
                    MobclickAgent.onEvent(mContext, "qbank_home_simulate_questions");
                }
            } else if(moduleId == 15){
                //考点练习卷
                Intent intent = new Intent(mContext, QbankExamPointActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
                openPage(intent, true);
                MobclickAgent.onEvent(mContext, "qbank_home_exam_point");
            } else {
                showToast("模块暂未开通，敬请期待");
            }
        }

        /**
         * Puts the matching paper type, converted to a string, in the error-list type extra for
         * ids 10 to 15 and logs the matching analytics event; openPage then applies the user-id
         * check before starting QbankErrorListActivity.
         */
        private void openErrorList(Subject.Module item) {
            int moduleId = item.getModuleId();
            Intent intent = new Intent(mContext, QbankErrorListActivity.class);
            intent.putExtra("QBANK_CITY_FILTER_ENABLE", item.getCityFilterEnable());
            if (moduleId == 10) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(FilterHelper.QbankPaperType.getChapterType()));
                MobclickAgent.onEvent(mContext, "qbank_home_chapter_error_list");
            } else if (moduleId == 11) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(FilterHelper.QbankPaperType.getRealType()));
                MobclickAgent.onEvent(mContext, "qbank_home_real_error_list");
            } else if (moduleId == 12) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(FilterHelper.QbankPaperType.getHomeworkType()));
                MobclickAgent.onEvent(mContext, "qbank_home_homework_error_list");
            } else if (moduleId == 13) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(FilterHelper.QbankPaperType.getSpecialType()));
                MobclickAgent.onEvent(mContext, "qbank_home_special_error_list");
            } else if (moduleId == 14) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(FilterHelper.QbankPaperType.getSimulateType()));
                MobclickAgent.onEvent(mContext, "qbank_home_simulate_error_list");
            } else if(moduleId == 15) {
                intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE", String.valueOf(FilterHelper.QbankPaperType.getExamPointType()));
                MobclickAgent.onEvent(mContext, "qbank_home_point_error_list");
            } else {
                showToast("模块暂未开通，敬请期待");
            }
            openPage(intent, true);
        }
    }



    /**
     * Looks first at the parent fragment and then at the activity, returning whichever implements
     * HostCallback, or null when neither does; an exception during the lookup is printed and also
     * leads to null.
     */
    private HostCallback getHostCallback() {
        HostCallback hostCallback = null;
        try {
            if (getParentFragment() instanceof HostCallback)
                hostCallback = (HostCallback) getParentFragment();
            else if(getActivity() instanceof HostCallback)
                hostCallback = (HostCallback)getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostCallback;
    }

    /**
     * Implemented by the enclosing fragment or activity to hear about page changes forwarded by
     * notifyHostChanged.
     */
    public interface HostCallback {
        void onPageChanged();
    }

}
