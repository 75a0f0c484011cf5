/*
 * Shows the question-bank home page: two child statistics fragments side by side, a list of
 * practice modules, and entry links to the wrong-question, collection and record lists. A
 * presenter created in onCreateView loads the data and calls back through the HomePageView methods
 * (showModules, showNoNetwork, setHalfWidthLayout, showGuide and others). onResume picks a network
 * request or a local load by comparing the current time with a last-action time stored under this
 * class's simple name; bindViews and onDestroy reset that time to 0. EventBus events are received
 * only between onStart and onStop. ModuleAdapter keeps each module's last seen wrong-question
 * count in shared preferences so that it can flag new wrong questions.
 */
package com.evdanix.qbankbase.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.cache.VersionCache;
import com.evdanix.qbankbase.bean.Subject;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.utils.AnswerActionHelper;
import com.evdanix.qbankbase.config.DefaultSetting;
import com.evdanix.qbankbase.utils.FilterPopupHelper;
import unnamed.DayNightSkinManager;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.ui.home.contract.HomePageContract;
import com.evdanix.qbankbase.ui.home.presenter.HomePagePresenterImpl;
import com.evdanix.qbankbase.ui.qbanklist.QbankChapterTestActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankCollectListActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankErrorListActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankExamPointActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankRealQuestionsActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankSpecialPracticeActivity;
import com.evdanix.qbankbase.ui.qbanklist.QbankTestRecordActivity;
import com.evdanix.qbankbase.view.ErrorSubjectView;
import com.evdanix.qbankbase.view.QBankHomeTopViewPager;
import com.evdanix.qbankbase.view.AnswerDialog;
import com.evdanix.qbankbase.view.guide.GuideBuilder;
import com.evdanix.qbankbase.view.guide.GuideController;
import com.evdanix.qbankbase.view.guide.GuideLayoutConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.view.RxView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.clientZfb.type.PayScene;
import pay.freelogin.WapJumpUtils;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;
import unnamed.BroadcastSender;

/**
 * 首页Fragment
 */
public class QBankHomePageFragment extends QbankBaseFragment implements View.OnClickListener, HomePageContract.HomePageView {
    /**
     * These tags are used both when adding the child fragments and when finding them again after
     * recreation, so addChildFragments and restoreChildFragments must use the same values.
     */
    static String dayAndScoreTag = "DAY_AND_SCORE_FRAGMENT_TAG";
    static String questionNumTag = "QUESTION_NUM_AND_CORRECT_RATE_FRAGMENT_TAG";
    private View mContentView;
    private RecyclerView recycler_view_module;
    private ModuleAdapter moduleAdapter;
    private ImageView iv_change_top_page;
    private ImageView iv_theme_change;
    private SimpleDraweeView iv_no_net;
    private LinearLayout qbank_home_entry_wrong_ll;
    private LinearLayout qbank_home_entry_collect_ll;
    private LinearLayout qbank_home_entry_record_ll;
    private LinearLayout ll_content;
    private HomePageContract.HomePagePresenter presenter;
    private AnswerDialog vipDialog;
    private Fragment dayAndScoreFragment;
    private Fragment questionNumFragment;
    private FrameLayout qbank_home_page_day_and_score_fl;
    private FrameLayout qbank_home_page_question_num_and_correct_rate_fl;
    private View qbank_home_page_top_page_line_v;
    private GuideController guideController;
    private LinearLayout qbank_home_entry_bar;
    private SimpleDraweeView qbank_sdv_home_jpkc;
    /**
     * Defaults to true, so the entry bar is shown unless the fragment arguments say otherwise.
     */
    private boolean needEntryBar = true;
    /**
     * Minimum age in milliseconds (10 s) of the last saved action before onResume asks the
     * presenter for fresh data. It is public static and not final, so other code can change it for
     * every instance.
     */
    public static int refreshInterval = 10 * 1000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        mContentView = inflater.inflate(R.layout.fragment_qbank_home_page, container, false);
        // This must run before bindViews, because bindViews calls addChildFragments, which adds
        // only the child fragments that are still null. Without the restore, a recreated fragment
        // would add a second copy of each child.
        restoreChildFragments(savedInstanceState);
        bindViews(mContentView);
        bindEvents();
        // The presenter is created after the views and events are bound, and before onResume,
        // which calls it unconditionally.
        presenter = new HomePagePresenterImpl(this, context,this);
        return mContentView;
    }

    /**
     * Only when there is saved state can the child FragmentManager still hold the earlier
     * children. On a first creation both fields stay null, and addChildFragments creates them.
     */
    private void restoreChildFragments(Bundle saveInstanceState){
        if(saveInstanceState != null){
            dayAndScoreFragment = getChildFragmentManager().findFragmentByTag(dayAndScoreTag);
            questionNumFragment = getChildFragmentManager().findFragmentByTag(questionNumTag);
        }
    }
    private void bindViews(View rootView){
        recycler_view_module = (RecyclerView)rootView.findViewById(R.id.qbank_home_page_module_rv);
        iv_change_top_page = (ImageView)rootView.findViewById(R.id.qbank_home_page_change_top_page_iv);
        iv_theme_change = (ImageView)rootView.findViewById(R.id.qbank_home_page_change_theme_iv);
        ll_content = (LinearLayout)rootView.findViewById(R.id.qbank_home_page_content_ll);
        iv_no_net = (SimpleDraweeView) rootView.findViewById(R.id.qbank_home_page_no_net_iv);
        qbank_home_page_day_and_score_fl = (FrameLayout)rootView.findViewById(R.id.qbank_home_page_day_and_score_fl);
        qbank_home_page_question_num_and_correct_rate_fl = (FrameLayout)rootView.findViewById(R.id.qbank_home_page_question_num_and_correct_rate_fl);
        qbank_home_page_top_page_line_v = rootView.findViewById(R.id.qbank_home_page_top_page_line_v);
        qbank_home_entry_wrong_ll = (LinearLayout) rootView.findViewById(R.id.qbank_home_entry_wrong_ll);
        qbank_home_entry_collect_ll = (LinearLayout) rootView.findViewById(R.id.qbank_home_entry_collect_ll);
        qbank_home_entry_record_ll = (LinearLayout) rootView.findViewById(R.id.qbank_home_entry_record_ll);
        qbank_home_entry_bar = (LinearLayout) rootView.findViewById(R.id.qbank_home_entry_bar);
        qbank_sdv_home_jpkc = (SimpleDraweeView) rootView.findViewById(R.id.qbank_sdv_home_jpkc);

        // A DefaultSetting flag decides whether qbank_sdv_home_jpkc appears at all. Its click
        // handler is set up in bindEvents either way.
        if(DefaultSetting.IS_SHOW_JPKC.isEnabled()){
            qbank_sdv_home_jpkc.setVisibility(View.VISIBLE);
        }else{
            qbank_sdv_home_jpkc.setVisibility(View.GONE);
        }
        // Skin type 0 shows the sun icon and any other value shows the night icon. onClick uses
        // the same mapping after toggling.
        if (DayNightSkinManager.getInstance(context).getSkinType() == 0){
            iv_theme_change.setImageResource(R.drawable.qbank_home_page_theme_sun);
        }else{
            iv_theme_change.setImageResource(R.drawable.qbank_home_page_theme_night);
        }

        // With no arguments, or with no QBANK_HOME_NEED_ENTRY_BAR key, needEntryBar keeps its
        // default of true.
        if(getArguments() != null){
            needEntryBar = getArguments().getBoolean("QBANK_HOME_NEED_ENTRY_BAR",true);
        }
        if(needEntryBar){
            qbank_home_entry_bar.setVisibility(View.VISIBLE);
        }else{
            qbank_home_entry_bar.setVisibility(View.GONE);
        }
        // The list does not take focus and does not take part in nested scrolling.
        recycler_view_module.setFocusable(false);
        // The override only delegates to super, so this layout manager behaves like a plain
        // vertical LinearLayoutManager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        recycler_view_module.setLayoutManager(layoutManager);
        recycler_view_module.setNestedScrollingEnabled(false);
        // This needs the FrameLayouts bound above (for setHalfWidthLayout and as containers) and
        // the child fields restored in onCreateView.
        addChildFragments();
        //清空最后一次操作的时间
        AnswerActionHelper.saveLastActionTime(context, getClass().getSimpleName(), 0L);
    }

    /**
     * This reads the views found in bindViews, so it must be called after bindViews.
     */
    public void bindEvents(){
        // throttleFirst drops further clicks that arrive within the pager's scroll duration after
        // the first one. bindToLifecycle ends the subscription with the fragment's lifecycle.
        RxView.clicks(iv_change_top_page).compose(this.<Object>bindToLifecycle())
                .throttleFirst(QBankHomeTopViewPager.SCROLL_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // clicks are consumed without further action
                    }
                });
        // The flag from VersionCache chooses the target: when isShowZiXun is true, the goods list
        // for the version's SKU opens. Otherwise a WapLoginFree request is built and its URL is
        // opened in PayWebActivity.
        RxView.clicks(qbank_sdv_home_jpkc).compose(this.<Object>bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        if (VersionCache.getVersion().isShowZiXun()) {
                            WapJumpUtils.jumpToGoodsList(hostActivity, VersionCache.getVersion().getSkuCode(), PayScene.qBank.getValue());
                        } else {
                            // The book-pay flag is cleared on the shared PayCreater before the URL
                            // is built from its appType and callback user info.
                            PayCreater.getInstance().setBookPay(false);
                            WapLoginFree wapLoginFree = new WapLoginFree();
                            wapLoginFree.setAppType(PayCreater.getInstance().appType);
                            // Concatenating with "" turns the SKU code into the String that setSku
                            // takes.
                            wapLoginFree.setSku(VersionCache.getVersion().getSkuCode() + "");
                            wapLoginFree.setXn_key("2");
                            String mUrl = WapJumpUtils.getWapUrl("1", wapLoginFree, PayCreater.getInstance().callBack.getWapUserInfo());
                            Intent intent = new Intent(hostActivity, PayWebActivity.class);
                            // The intent carries NEW_TASK and passes the URL, URL type and pay
                            // scene that PayWebActivity reads by these keys.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", mUrl);
                            intent.putExtra("urlType", "1");
                            intent.putExtra("scene", PayScene.qBank.getValue());
                            hostActivity.startActivity(intent);
                        }
                    }
                });
        // The remaining views share this fragment's onClick, which dispatches on view id.
        iv_theme_change.setOnClickListener(this);
        qbank_home_entry_wrong_ll.setOnClickListener(this);
        qbank_home_entry_collect_ll.setOnClickListener(this);
        qbank_home_entry_record_ll.setOnClickListener(this);
    }

    /**
     * setHalfWidthLayout runs first, so both containers start at six-sevenths of the screen width
     * whether the children are new or restored.
     */
    private void addChildFragments(){

        setHalfWidthLayout();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Only missing children are created and added with their tags. Restored children are
        // already attached and are only shown.
        if(questionNumFragment == null){
            questionNumFragment = new QBankHomeQuestionNumAndCorrectRatePageFragment();
            transaction.add(R.id.qbank_home_page_question_num_and_correct_rate_fl, questionNumFragment, questionNumTag);
        }
        if(dayAndScoreFragment == null){
            dayAndScoreFragment = new QBankHomeDayAndScorePageFragment();
            transaction.add(R.id.qbank_home_page_day_and_score_fl, dayAndScoreFragment, dayAndScoreTag);
        }
        // Both children are shown in one transaction. commit schedules it and does not run it at
        // once.
        transaction.show(questionNumFragment).show(dayAndScoreFragment).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, so onSubjectChange runs
        // only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //距上一次请求数据的时间
        long lastRequestTime = System.currentTimeMillis()-AnswerActionHelper.getLastActionTime(context, getClass().getSimpleName());
        // The difference is measured from the last time saved under this class's simple name. If
        // the saved time is 0 (as after bindViews or onDestroy), the difference equals the current
        // epoch milliseconds, which is far above 10000, so requestData runs. If the saved time is
        // 3 s old, 3000 ≤ 10000 and only local data is loaded.
        if(lastRequestTime>refreshInterval){
            presenter.requestData();
        }else{
            presenter.loadLocalData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Resetting the stored time to 0 makes the first onResume of the next instance request
        // fresh data instead of loading locally.
        super.onDestroy();
        //清空最后一次操作的时间
        AnswerActionHelper.saveLastActionTime(context, getClass().getSimpleName(), 0L);
    }

    @Override
    public void onClick(View view) {
        int id =view.getId();
        // After toggling, the Fresco image caches are cleared so later image loads are not served
        // from images cached under the old skin. Below Lollipop, AnswerActionHelper also refreshes
        // the resources. The skin type is then read again to choose the icon and the toast.
        if(id == R.id.qbank_home_page_change_theme_iv){
                DayNightSkinManager.getInstance(context).toggelSkin();
                Fresco.getImagePipeline().clearCaches();
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                    AnswerActionHelper.refreshResources(getResources());
                }
            if (DayNightSkinManager.getInstance(context).getSkinType() == 0){
                iv_theme_change.setImageResource(R.drawable.qbank_home_page_theme_sun);
                showToast(context.getString(R.string.qbank_close_night_message));
            }else{
                iv_theme_change.setImageResource(R.drawable.qbank_home_page_theme_night);
                showToast(context.getString(R.string.qbank_open_night_message));
            }
        }else if(id == R.id.qbank_home_entry_wrong_ll){
            // All three entry links check the network first. Offline, only a toast is shown.
            // Online, the activity goes through the login check (isVip true) but never the
            // VIP-module check.
            if(!NetWorkUtils.hasNetWorkConection(context)){
                showToast(getString(R.string.qbank_no_network));
            }else{
                startActivityWithVipCheck(new Intent(context, QbankErrorListActivity.class), true);
            }
        }else if(id == R.id.qbank_home_entry_collect_ll){
            if(!NetWorkUtils.hasNetWorkConection(context)){
                showToast(getString(R.string.qbank_no_network));
            }else{
                startActivityWithVipCheck(new Intent(context, QbankCollectListActivity.class), true);
            }
        }else if(id == R.id.qbank_home_entry_record_ll){
            if(!NetWorkUtils.hasNetWorkConection(context)){
                showToast(getString(R.string.qbank_no_network));
            }else{
                startActivityWithVipCheck(new Intent(context, QbankTestRecordActivity.class), true);
            }
        }
    }

    /**
     * Uses isVipModule false and the key "other", so only the login check applies.
     */
    public void startActivityWithVipCheck(Intent intent, boolean isVip){
        startActivityWithVipCheck(intent, isVip, false, "other");
    }

    /**
     * The decision runs as follows. isVip false starts the activity directly. With user id 0, the
     * click is recorded under moduleKey and nothing starts. A logged-in non-VIP user opening a VIP
     * module gets the VIP dialog. Every other case starts the activity. For example, a VIP
     * chapter-test module tapped with user id 0 records "zj".
     */
    public void startActivityWithVipCheck(Intent intent, boolean isVip ,boolean isVipModule, String moduleKey){
        if(isVip){
            if(VersionCache.getUserId() == 0){
                recordClickEvent(moduleKey);
            }else{
                if(isVipModule && !VersionCache.isVip()){
                    showVipDialog();
                }else{
                    startActivity(intent);
                }
            }
        }else{
            startActivity(intent);
        }
    }

    /**
     * Delivered on the main thread. Only the subject-change and home-refresh codes trigger a
     * network request, and all other event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectChange(EventMsg msg){
        if(msg.eventCode == EventMsg.SUBJECT_CHANGE_MSG_CODE || msg.eventCode == EventMsg.HOME_REFRESH_MSG_CODE){
            presenter.requestData();
        }
    }
    @Override
    public void showModules(List<Subject.Module> modules) {
        // The first call creates and attaches the adapter. Later calls replace its data, so the
        // RecyclerView keeps the same adapter.
        if(moduleAdapter == null){
            moduleAdapter = new ModuleAdapter(modules);
            recycler_view_module.setAdapter(moduleAdapter);
        }else{
            moduleAdapter.setNewData(modules);
        }
    }

    @Override
    public void showNoNetwork() {
        // The no-network image and the content layout are toggled as a pair, so exactly one of
        // them is visible after either method.
        iv_no_net.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
    }

    @Override
    public void hideNoNetwork() {
        iv_no_net.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
    }
    /**
     * 提示不是Vip卡顶部提示
     */

    public void showVipDialog(){
        // A new dialog is built on each call, and the field is overwritten with it. The click
        // listener dismisses the dialog through this field.
        vipDialog = new AnswerDialog(context);
        vipDialog.setMessage(context.getString(R.string.qbank_home_page_no_vip));
        // The same isShowZiXun flag picks the button label here and the action in the click
        // handler, so the label always matches what the click does.
        final String btnName = !VersionCache.getVersion().isShowZiXun() ? "开通权限" : "点击咨询";
        vipDialog.setPositiveButton(btnName, new AnswerDialog.AnswerDialogAction() {
            @Override
            public void onClick(DialogInterface dialog) {
                // The dialog is dismissed before the consult broadcast is sent or the goods list
                // is opened.
                vipDialog.dismiss();
                if(VersionCache.getVersion().isShowZiXun()){
                    BroadcastSender.sendConsultBroadcast("c_guide_vip");
                }else{
                    WapJumpUtils.jumpToGoodsList(hostActivity, VersionCache.getVersion().getSkuCode(), 2, PayScene.qBank.getValue());
                }
            }
        });
        vipDialog.setCancelable(true);
        vipDialog.show();
    }

    /**
     * Binds each Subject.Module to a row. The icons and colours depend on the row position, while
     * the title, subtitle, swipe rule and click target depend on the module id.
     */
    class ModuleAdapter extends BaseQuickAdapter<Subject.Module,BaseViewHolder> {
        /**
         * All three arrays hold six entries and are indexed by row position modulo their length,
         * so the decoration repeats every six rows.
         */
        private int[] topIcons;
        private int[] numIcons;
        private int[] drawerColors;

        public ModuleAdapter(@Nullable List<Subject.Module> data) {
            super(R.layout.item_home_page_module, data);
            topIcons = new int[]{
                R.drawable.qbank_home_page_module_no1_top,
                R.drawable.qbank_home_page_module_no2_top,
                R.drawable.qbank_home_page_module_no3_top,
                R.drawable.qbank_home_page_module_no4_top,
                R.drawable.qbank_home_page_module_no5_top,
                R.drawable.qbank_home_page_module_no6_top
            };
            numIcons = new int[]{
                R.drawable.qbank_home_page_module_no1,
                R.drawable.qbank_home_page_module_no2,
                R.drawable.qbank_home_page_module_no3,
                R.drawable.qbank_home_page_module_no4,
                R.drawable.qbank_home_page_module_no5,
                R.drawable.qbank_home_page_module_no6
            };
            drawerColors = new int[]{
                R.color.qbank_color29,
                R.color.qbank_color30,
                R.color.qbank_color31,
                R.color.qbank_color32,
                R.color.qbank_color33,
                R.color.qbank_color49
            };
        }

        @Override
        protected void convert(BaseViewHolder helper, Subject.Module item) {
            bindItem(helper,item);
        }

        protected void bindItem(final BaseViewHolder holder,final Subject.Module module){
            // For example, layout position 8 gives 8 % 6 = 2, so the row gets the third top icon,
            // number icon and drawer colour.
            holder.setImageResource(R.id.qbank_home_page_module_numtop_iv,topIcons[holder.getLayoutPosition() % topIcons.length]);
            holder.setImageResource(R.id.qbank_home_page_module_num_iv,numIcons[holder.getLayoutPosition() % numIcons.length]);
            holder.setBackgroundRes(R.id.qbank_home_page_module_drawer_rl,drawerColors[holder.getLayoutPosition() % drawerColors.length]);
            // Ids 10 to 15 have fixed titles and subtitles, and any other id shows empty text.
            holder.setText(R.id.qbank_home_page_module_title_tv,getModuleTitle(module.getModuleId()));
            holder.setText(R.id.qbank_home_page_module_subtitle_tv,getModuleSubtitle(module.getModuleId()));
            if(module.isVipModule()){//vip标志
                holder.setVisible(R.id.qbank_home_page_vip, true);
            }else {
                holder.setVisible(R.id.qbank_home_page_vip, false);
            }
            // Counts below 99 are shown as they are. At 99 or more, the text is fixed at "99" and
            // the plus icon appears. For example, 120 shows "99" with the plus icon, and 98 shows
            // "98" without it.
            final int wrongNum = module.getWrongNum();
            // -1 means no count has been stored yet for this subject and module.
            int oldWrongNum = getSavedWrongNum(module.getModuleId());
            if(wrongNum < 99){
                holder.setText(R.id.qbank_home_page_module_wrong_num_tv,String.valueOf(wrongNum));
                holder.setVisible(R.id.qbank_home_page_module_wrong_num_plus_iv,false);
            }else{
                holder.setVisible(R.id.qbank_home_page_module_wrong_num_plus_iv,true);
                holder.setText(R.id.qbank_home_page_module_wrong_num_tv,"99");
            }
            final ErrorSubjectView view = (ErrorSubjectView) holder.getView(R.id.qbank_home_page_module_item_esv);
            // Swiping (and so reaching the wrong-question drawer) is disabled in four cases: no
            // logged-in user, a VIP module for a non-VIP user, module 12, or the slide setting
            // turned off.
            if(VersionCache.getUserId() == 0 || (module.isVipModule() && !VersionCache.isVip()) || module.getModuleId() == 12 || !DefaultSetting.HOME_ITEM_SLIDE_ENABLE.isEnabled()){
                view.setSwipeEnable(false);//设置滑动是否可用
            }else{
                view.setSwipeEnable(true);//设置滑动是否可用
            }
            // setIos is always false here; ErrorSubjectView decides what it changes.
            view.setIos(false);//设置是否ios阻塞效果
            // On the first sighting, the current count becomes the baseline and the normal arrow
            // shows.
            if(oldWrongNum == -1){//第一次进行存储操作
                holder.setImageResource(R.id.qbank_home_page_module_next_iv,R.drawable.qbank_home_page_module_next);
                saveWrongNum(module.getModuleId(),wrongNum);
            }else{
                // An unchanged count, or a row that cannot be swiped, shows the normal arrow and
                // leaves the stored baseline as it is.
                if((wrongNum == oldWrongNum) || (view.isSwipeEnable() == false)){//此时不用变化
                    holder.setImageResource(R.id.qbank_home_page_module_next_iv,R.drawable.qbank_home_page_module_next);
                }else{//错题数有变化
                    // A drop lowers the baseline at once, so a later rise is measured against the
                    // lower value. A rise shows the "please open" icon and keeps the old baseline
                    // until the drawer is expanded. For example, stored 5 and now 8 shows the
                    // icon; expanding saves 8, and the next bind then finds 8 == 8.
                    if(wrongNum < oldWrongNum){//现在的错题数小于之前的错题数
                        holder.setImageResource(R.id.qbank_home_page_module_next_iv,R.drawable.qbank_home_page_module_next);
                        saveWrongNum(module.getModuleId(),wrongNum);
                    }else{//现在的错题数大于之前的错题数
                        holder.setImageResource(R.id.qbank_home_page_module_next_iv,R.drawable.qbank_home_page_module_please_open);
                    }
                }
            }
            final ConstraintLayout constraintLayout = (ConstraintLayout) holder.getView(R.id.qbank_home_page_module_item_cl);
            final RelativeLayout drawer_rl = (RelativeLayout) holder.getView(R.id.qbank_home_page_module_drawer_rl);
            // The stored value is read again on expand instead of using oldWrongNum, because it
            // may have changed since this row was bound.
            view.setOnExpandListener(new ErrorSubjectView.OnExpandListener() {
                @Override
                public void onExpand() {
                    if(wrongNum != getSavedWrongNum(module.getModuleId())){
                        saveWrongNum(module.getModuleId(),wrongNum);
                        holder.setImageResource(R.id.qbank_home_page_module_next_iv,R.drawable.qbank_home_page_module_next);
                    }
                }
            });
            // Row clicks are throttled to one per second and handled on the main thread before
            // opening the module.
            RxView.clicks(constraintLayout).throttleFirst(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    openModule(module);
                }
            });
            // A drawer click opens the module's wrong-question list and then closes the drawer.
            RxView.clicks(drawer_rl).throttleFirst(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    openErrorList(module);
                    view.quickClose();
                }
            });
        }
        /**
         * Any id outside 10 to 15 gets an empty title.
         */
        private String getModuleTitle(int moduleId){
            return  (moduleId == 10)?"章节测试卷":
                    (moduleId == 11)?"历年真题卷":
                    (moduleId == 12)?"课后练习题":
                    (moduleId == 13)?"专项练习卷":
                    (moduleId == 14)?"内部押题卷":
                    (moduleId == 15)?"考点练习卷":"";
        }
        /**
         * Any id outside 10 to 15 gets an empty subtitle. Some ids share the same text.
         */
        private String getModuleSubtitle(int moduleId){
            return  (moduleId == 10)?"阶段性测试，逐步提高，步步为营":
                    (moduleId == 11)?"综合性摸底、查缺补漏、满满信心":
                    (moduleId == 12)?"综合性摸底、查缺补漏、满满信心":
                    (moduleId == 13)?"颗粒度测试，以练为学，个个击破":
                    (moduleId == 14)?"综合性摸底、查缺补漏、满满信心":
                    (moduleId == 15)?"颗粒度测试，以练为学，个个击破":"";
        }
        /**
         * The key joins the subject code and the module id with no separator, then adds
         * "_WRONG_NUM". For example, subject code 3 and module 10 give "310_WRONG_NUM". The
         * default is -1 when nothing has been stored.
         */
        private int getSavedWrongNum(int moduleId){
            return SharePreUtil.getIntData(context,String.valueOf(VersionCache.getVersion().getSubjectCode()) + String.valueOf(moduleId)+"_WRONG_NUM",-1);
        }
        /**
         * Writes under the same key that getSavedWrongNum reads, so the baseline is kept per
         * subject and module.
         */
        private void saveWrongNum(int moduleId,int wrongNum){
            SharePreUtil.saveIntData(context,String.valueOf(VersionCache.getVersion().getSubjectCode()) + String.valueOf(moduleId)+"_WRONG_NUM",wrongNum);
        }

        /**
         * Ids 10, 11, 13, 14 and 15 open their activity through the login and VIP check, each with
         * its own click key. Ids 11 and 14 share QbankRealQuestionsActivity and differ only in
         * paper type. Id 12 leaves this screen instead. Other ids show a toast.
         */
        private void openModule(Subject.Module module){
            int moduleId = module.getModuleId();
            if(moduleId == 10) {
                Intent intent = new Intent(context, QbankChapterTestActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", module.getCityFilterEnable());
                startActivityWithVipCheck(intent, true, module.isVipModule(), "zj");
                MobclickAgent.onEvent(context, "qbank_home_chapter_test");
            }else if(moduleId == 11){
                Intent intent = new Intent(context, QbankRealQuestionsActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", module.getCityFilterEnable());
                intent.putExtra("QBANK_PAPERTYPE", FilterPopupHelper.PaperType.realExam());
                startActivityWithVipCheck(intent, true, module.isVipModule(), "zt");
                MobclickAgent.onEvent(context, "qbank_home_real_questions");
            }else if(moduleId == 12){
                // The message is posted as sticky, so a subscriber that registers after the host
                // activity finishes still receives the homework request.
                EventMsg msg = new EventMsg<>();
                msg.eventCode = EventMsg.GO_HOMEWORK_MSG_CODE;
                EventBus.getDefault().postSticky(msg);
                hostActivity.finish();
                MobclickAgent.onEvent(context, "qbank_home_homework");
            }else if(moduleId == 13){
                Intent intent = new Intent(context, QbankSpecialPracticeActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", module.getCityFilterEnable());
                startActivityWithVipCheck(intent, true, module.isVipModule(), "zx");
                MobclickAgent.onEvent(context, "qbank_home_special_practice");
            }else if(moduleId == 14){
                Intent intent = new Intent(context, QbankRealQuestionsActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", module.getCityFilterEnable());
                intent.putExtra("QBANK_PAPERTYPE", FilterPopupHelper.PaperType.simulateExam());
                startActivityWithVipCheck(intent, true, module.isVipModule(), "mn");
                MobclickAgent.onEvent(context, "qbank_home_simulate_questions");
            }else if(moduleId == 15){
                Intent intent = new Intent(context, QbankExamPointActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", module.getCityFilterEnable());
                startActivityWithVipCheck(intent, true, module.isVipModule(), "kd");
                MobclickAgent.onEvent(context, "qbank_home_exam_point");
            }else{
                showToast("模块暂未开通，敬请期待");
            }
        }

        /**
         * Offline, only a toast is shown. Online, the error list opens with the module's
         * city-filter flag and, for ids 10 to 15, its paper type as a String, followed by a
         * matching analytics event.
         */
        private void openErrorList(Subject.Module module){
            if(!NetWorkUtils.hasNetWorkConection(context)){
                showToast(QBankHomePageFragment.this.getString(R.string.qbank_no_network));
            }else{
                int moduleId = module.getModuleId();
                Intent intent = new Intent(context,QbankErrorListActivity.class);
                intent.putExtra("QBANK_CITY_FILTER_ENABLE", module.getCityFilterEnable());
                if(moduleId == 10){
                    //错题本界面记录过滤信息
                    intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE",String.valueOf(FilterPopupHelper.PaperType.chapter()));
                    MobclickAgent.onEvent(context, "qbank_home_chapter_error_list");
                }else if( moduleId == 11){
                    //错题本界面记录过滤信息
                    intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE",String.valueOf(FilterPopupHelper.PaperType.realExam()));
                    MobclickAgent.onEvent(context, "qbank_home_real_error_list");
                }else if( moduleId == 12){
                    //错题本界面记录过滤信息
                    intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE",String.valueOf(FilterPopupHelper.PaperType.homework()));
                    MobclickAgent.onEvent(context, "qbank_home_homework_error_list");
                }else if( moduleId == 13){
                    //错题本界面记录过滤信息
                    intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE",String.valueOf(FilterPopupHelper.PaperType.specialPractice()));
                    MobclickAgent.onEvent(context, "qbank_home_special_error_list");
                }else if( moduleId == 14){
                    //错题本界面记录过滤信息
                    intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE",String.valueOf(FilterPopupHelper.PaperType.simulateExam()));
                    MobclickAgent.onEvent(context, "qbank_home_simulate_error_list");
                }else if( moduleId == 15){
                    //错题本界面记录过滤信息
                    intent.putExtra("QBANK_ERROR_LIST_CURRENT_TYPE",String.valueOf(FilterPopupHelper.PaperType.examPoint()));
                    MobclickAgent.onEvent(context, "qbank_home_point_error_list");
                }else {
                    showToast("模块暂未开通，敬请期待");
                }
                // This starts the error list directly, with no login or VIP check.
                QBankHomePageFragment.this.startActivity(intent);
            }
        }
    }
    /**
     * 记录点击事件
     */
    public void recordClickEvent(String eventKey){
        // startActivityWithVipCheck calls this when no user is logged in, passing the module's
        // click key.
        AnswerActionHelper.handleClickEvent(context, eventKey);
    }

    /**
     * 刷新宿主界面
     */
    @Override
    public void refreshParentPage(){
        // A parent fragment that implements HostCallback takes priority over the activity. If
        // neither implements it, nothing is refreshed.
        HostCallback callback = getHostCallback();
        if(callback != null){
            callback.refresh();
        }
    }

    private HostCallback getHostCallback(){
        HostCallback callback = null;
        // Any exception during the lookup is printed, and null is returned, so refreshParentPage
        // does nothing in that case.
        try {
            if(getParentFragment() instanceof HostCallback){
                callback = (HostCallback) getParentFragment();
            }else if(getActivity() instanceof HostCallback){
                callback = (HostCallback) getActivity();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return callback;
    }

    /**
     * 宿主Activity或Fragment可实现的接口
     */
    public interface HostCallback{
        /**
         * Called from refreshParentPage on whichever host implements this interface.
         */
        void refresh();
    }

    @Override
    public void setHalfWidthLayout() {
        // The division is integer division before the multiplication. For example, a width of 1080
        // gives 1080 / 7 = 154, then 154 * 6 = 924. Both containers get that width, and the
        // divider line is shown.
        ViewGroup.LayoutParams layoutParams1 = qbank_home_page_question_num_and_correct_rate_fl.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = qbank_home_page_day_and_score_fl.getLayoutParams();
        layoutParams1.width = ScreenUtil.getScreenWidth(context)/7*6;
        layoutParams2.width = ScreenUtil.getScreenWidth(context)/7*6;
        qbank_home_page_question_num_and_correct_rate_fl.setLayoutParams(layoutParams1);
        qbank_home_page_day_and_score_fl.setLayoutParams(layoutParams2);
        qbank_home_page_top_page_line_v.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFullWidthLayout() {
        ViewGroup.LayoutParams layoutParams1 = qbank_home_page_question_num_and_correct_rate_fl.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = qbank_home_page_day_and_score_fl.getLayoutParams();
        // The first container takes the full screen width and the second gets width 0, which hides
        // it. The divider is hidden too.
        layoutParams1.width = ScreenUtil.getScreenWidth(context);
        layoutParams2.width = 0;
        qbank_home_page_question_num_and_correct_rate_fl.setLayoutParams(layoutParams1);
        qbank_home_page_day_and_score_fl.setLayoutParams(layoutParams2);
        qbank_home_page_top_page_line_v.setVisibility(View.GONE);
    }

    @Override
    public void showGuide() {
        // Highlights the set-target-score view under a dimmed overlay. Touches outside do not
        // dismiss the guide.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mContentView.findViewById(R.id.qbank_home_page_set_target_score_ll))//引导View
                .setAlpha(150)			//透明度
                .setHighlightPadding(20)				//引导View周围边距
                .setExtraPadding(0)
                .setHighlightCorner(5)	//引导View周围圆角
                .setOutsideTouchable(false);//点击是否消失
        // onShown reports to the presenter, and onDismiss drops the controller reference.
        builder.setListener(new GuideBuilder.GuideBuilderListener() {
            @Override
            public void onShown() {
                presenter.onGuideShown();
            }
            @Override
            public void onDismiss() {
                guideController = null;
            }
        });
        GuideLayoutConfig layoutConfig = new GuideLayoutConfig();
        layoutConfig.setLayoutId(R.layout.qbank_guide_home_left_scroll);//引导页布局
        // The anchor, fit position and offsets are values understood by GuideLayoutConfig for
        // placing qbank_guide_home_left_scroll relative to the target.
        layoutConfig.setAnchor(1);				//引导View的相对位置
        layoutConfig.setFitPosition(16);
        layoutConfig.setOffsetX(0);//文字距离引导View起点坐标X偏移量
        layoutConfig.setOffsetY(0);//文字距离引导View起点坐标Y偏移量
        builder.addLayoutConfig(layoutConfig);
        guideController = builder.create();
        // The location check is turned on before the guide is shown over the host activity.
        guideController.setCheckLocation(true);
        guideController.show(hostActivity);
    }
}
