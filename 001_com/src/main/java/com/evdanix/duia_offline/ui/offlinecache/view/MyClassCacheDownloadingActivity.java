/*
 * Hosts the downloading-cache screen as tabs in a ViewPager with a fixed indicator. Intent flags
 * choose the title and which tab fragments are added. The title's right button switches edit mode:
 * it shows the bottom select-all/delete bar, locks paging, and posts DownloadingEventBean states
 * tagged with currentPage for the tab fragments to act on. Page changes keep currentPage in step,
 * restart pending downloads and post a refresh event to every tab.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.DownloadingEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.view.DownloadingFragment;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.NoScrollViewPager;
import com.evdanix.tool_core.view.TitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.ConfigFacade;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.NamedPair;
import unnamed.DownloadingRefreshEvent;
import unnamed.SelectionModeCallback;
import unnamed.TabFragmentAdapter;
import unnamed.TextDownManager2;
import unnamed.ViewClickUtils;

/**
 * 下载进行界面
 */

public class MyClassCacheDownloadingActivity extends DActivity implements SelectionModeCallback {
    private TitleView titleView;

    private LinearLayout bottomLayout;
    private TextView selectAllText;
    private TextView deleteText;

    private FixedIndicatorView indicatorView;
    private NoScrollViewPager viewPager;

    /**
     * One-based tab index (ViewPager position + 1); delCache and changeCheckControl rely on it
     * following the order in which tabs are added in initView.
     */
    private int currentPage = 1;

    private boolean isMockCWare = false;
    private boolean isExchangePdf = false;
    private boolean isTkPdf = false;
    /**
     * Read once from the intent. For the title, isMockCWare wins, then isExchangePdf, isTkPdf and
     * isTeacherPdf; when choosing tabs, isTeacherPdf is checked first.
     */
    private boolean isTeacherPdf = false;

    @Override
    public void initDataBeforeView() {
        isMockCWare = getIntent().getBooleanExtra("isMockCWare", false);
        isExchangePdf = getIntent().getBooleanExtra("isExchangePdf", false);
        isTkPdf = getIntent().getBooleanExtra("isTkPdf", false);
        isTeacherPdf = getIntent().getBooleanExtra("isTeacherPdf", false);
    }


    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(selectAllText, this);
        ViewClickUtils.setOnClickListener(deleteText, this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With one tab, currentPage stays at its initial 1.
                currentPage = position + 1;
                // On every tab change, pending downloads restart and a DownloadingRefreshEvent makes each
                // tab's adapter redraw.
                TextDownManager2.taskManager.startDown();
                EventBus.getDefault().post(new DownloadingRefreshEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_activity_banji_myclass_cache;
    }

    @Override
    public void onBackPressed() {
        // While editing, the right title text reads cancel, so back leaves edit mode instead of
        // closing; that text is the only edit-mode flag used here.
        if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
            toNormalState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_all) {
            selectAll();
        } else if (id == R.id.tv_delete) {
            delCache();
        }
    }

    @Override
    public void findView(View convertView, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        bottomLayout = (LinearLayout) FBIA(R.id.ll_bottom_layout);
        selectAllText = (TextView) FBIA(R.id.tv_select_all);
        deleteText = (TextView) FBIA(R.id.tv_delete);
        indicatorView = (FixedIndicatorView) FBIA(R.id.view_indicator);
        viewPager = (NoScrollViewPager) FBIA(R.id.viewPager);
    }

    @Override
    public void initView(View convertView, Bundle savedInstanceState) {
        String name;
        if (isMockCWare || isExchangePdf || isTkPdf || isTeacherPdf) {
            name = isMockCWare ? "模考大赛缓存" : isExchangePdf ? "电子教材缓存" : isTkPdf ? "题库错题缓存" : isTeacherPdf ? "佳课有约缓存" : "";
            // The special modes other than isTeacherPdf add a single tab, so the top area and the
            // indicator are hidden.
            if(!isTeacherPdf){
                FBIA(R.id.top_replace).setVisibility(View.GONE);
                FBIA(R.id.top_line_bottom).setVisibility(View.INVISIBLE);
                indicatorView.setVisibility(View.GONE);
            }
        } else {
            name = getString(R.string.offline_my_class_cache_title);
        }
        FBIA(R.id.top_line).setVisibility(View.INVISIBLE);
        titleView.setBgColor(R.color.cl_ffffff)
                .setMiddleTv(name, R.color.cl_333333)
                .setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setRightTv(getString(R.string.offline_cache_modify), R.color.offline_topic_cl, 14, 16, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View view) {
                        if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
                            toNormalState();
                        } else if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_modify))) {
                            toModifyState();
                        }

                    }
                });
        int selectedColor = CommonUtils2.getColor(R.color.cl_333333);
        int unSelectedColor = CommonUtils2.getColor(R.color.cl_999999);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unSelectedColor));
        ColorBar colorBar = new ColorBar(getApplicationContext(), CommonUtils2.getColor(R.color.offline_indicator_cl), CommonUtils2.dip2px(2));
        colorBar.setWidth(CommonUtils2.dip2px(40.5f));
        indicatorView.setScrollBar(colorBar);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        List<NamedPair<String, Fragment>> namedPairList = new ArrayList<>();

        // Six fragments are built but only the ones matching the mode are added as tabs below.
        Fragment libFragment = new DownloadingFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isTeacherPdf",isTeacherPdf);
        libFragment.setArguments(bundle1);

        Fragment cwareFragment = new DownloadingCwareFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("isMockCWare", isMockCWare);
        cwareFragment.setArguments(bundle2);

        Fragment bookFragment = new DownloadingTbookFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putBoolean("isExchangePdf", isExchangePdf);
        bookFragment.setArguments(bundle3);

        Fragment textBookFragment = new DownloadingTbookFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putBoolean("isTkPdf", isTkPdf);
        textBookFragment.setArguments(bundle4);

        // Always gets the wrong-question flag, so this fragment runs with listType 5.
        Fragment wQuestionFragment = new DownloadingTbookFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putBoolean("isWQestion", true);
        wQuestionFragment.setArguments(bundle5);

        Fragment cwareFragmentBanji = new DownloadingCwareFragment();
        Bundle bundle6 = new Bundle();
        bundle6.putBoolean("isTeacherPdf", isTeacherPdf);
        cwareFragmentBanji.setArguments(bundle6);

        if(isTeacherPdf) {
            // In teacher mode the recorded tab gets the same isTeacherPdf bundle; in the default
            // branch its arguments are set to null.
            libFragment.setArguments(bundle6);
            namedPairList.add(new NamedPair<>("录播", libFragment));
            namedPairList.add(new NamedPair<>("课件", cwareFragmentBanji));
        }else if (isMockCWare) {
            namedPairList.add(new NamedPair<>("课件", cwareFragment));
        } else if (isExchangePdf) {
            // The textbook fragment here carries isExchangePdf true and so runs with listType 3,
            // while the textbook tab in the default branch has it false and runs with listType 1.
            namedPairList.add(new NamedPair<>("教材", bookFragment));
        } else if (isTkPdf) {
            namedPairList.add(new NamedPair<>("教材", textBookFragment));
        } else {
            libFragment.setArguments(null);
            namedPairList.add(new NamedPair<>("录播", libFragment));
             namedPairList.add(new NamedPair<>("课件", cwareFragment));
            if(OfflineFrameHelper.getInstance().getCallBack().isShowBook()){
                namedPairList.add(new NamedPair<>("教材", bookFragment));
            }
            // The wrong-question tab is left out when ConfigFacade.getAppType() is 6, 7 or 46.
            if (ConfigFacade.getAppType() != 6
                    && ConfigFacade.getAppType() != 7
                    && ConfigFacade.getAppType() != 46) {
                namedPairList.add(new NamedPair<>("错题", wQuestionFragment));
            }

        }
        indicatorViewPager.setAdapter(new TabFragmentAdapter(this,getSupportFragmentManager(), namedPairList));
        // At most four tabs are ever added, so a limit of 5 keeps every tab page alive instead of
        // recreating it on swipe.
        indicatorViewPager.setPageOffscreenLimit(5);
        indicatorView.setItemClickable(true);

    }


    @Override
    public void selectAll() {//全选状态
        // The label text is the toggle state: "全选" posts event 3 (select all) and switches the
        // label, anything else posts 11 (cancel selection).
        if (selectAllText.getText().toString().equals("全选")) {
            selectAllText.setText("取消全选");
            DownloadingEventBean libEvent = new DownloadingEventBean(3);
            libEvent.setSource(currentPage);
            EventBusHelper.post(libEvent);
        } else {
            selectAllText.setText("全选");
            DownloadingEventBean libEvent = new DownloadingEventBean(11);
            libEvent.setSource(currentPage);
            EventBusHelper.post(libEvent);
        }

    }

    @Override
    public void delCache() {
        //删除缓存
        DownloadingEventBean downloadingEventBean = null;
        // The page decides the delete event: 4 for the recorded tab, 8 for the courseware tab and
        // 9 for textbook lists, which DownloadingTbookFragment handles as delCache. Example:
        // default mode on page 3 posts 9, and on page 4 (wrong questions) no event is chosen, so
        // the method returns early.
        if (isMockCWare) {
            downloadingEventBean = new DownloadingEventBean(8);
        } else if (isExchangePdf || isTkPdf) {
            downloadingEventBean = new DownloadingEventBean(9);
        }else if(isTeacherPdf){
            if(currentPage == 1){
                downloadingEventBean = new DownloadingEventBean(4);
            }else if(currentPage == 2){
                downloadingEventBean = new DownloadingEventBean(8);
            }
        } else {
            if (currentPage == 1) {
                downloadingEventBean = new DownloadingEventBean(4);
            } else if (currentPage == 2) {
                downloadingEventBean = new DownloadingEventBean(8);
            } else if (currentPage == 3) {
                downloadingEventBean = new DownloadingEventBean(9);
            }
        }

        // 当前页没有对应的删除事件
        if (downloadingEventBean == null) {
            return;
        }
        downloadingEventBean.setSource(currentPage);
        EventBusHelper.post(downloadingEventBean);
    }

    @Override
    protected void onDestroy() {
        // Task listeners are removed before super.onDestroy so the download manager stops calling
        // into this screen's fragments.
        TextDownManager2.taskManager.removeAllListerner();
        super.onDestroy();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(DownloadingEventBean event) {
        // Tab fragments report selection changes: 6 sets the label back to select all and 7 to
        // cancel select all.
        switch (event.getState()) {
            case 6:
                selectAllText.setText("全选");
                break;
            case 7:
                selectAllText.setText("取消全选");
                break;
        }
    }

    @Override
    public void toNormalState() {
        // Unlocks swiping and tab clicks that toModifyState locked, then posts state 1 so the
        // current tab leaves edit mode.
        viewPager.setScroll(true);
        indicatorView.setItemClickable(true);
        titleView.setRightTvStr(getString(R.string.offline_cache_modify));
        bottomLayout.setVisibility(View.GONE);
        DownloadingEventBean libEvent = new DownloadingEventBean(1);
        libEvent.setSource(currentPage);
        EventBusHelper.post(libEvent);

    }

    @Override
    public void toModifyState() {
        // The label is reset and paging is locked so that selection and delete apply to the one
        // page named by currentPage.
        titleView.setRightTvStr(getString(R.string.offline_cache_cancel));
        selectAllText.setText("全选");
        bottomLayout.setVisibility(View.VISIBLE);
        viewPager.setScroll(false);
        indicatorView.setItemClickable(false);
        DownloadingEventBean libEvent = new DownloadingEventBean(2);
        libEvent.setSource(currentPage);
        EventBusHelper.post(libEvent);

    }

    /**
     * 根据子类选取数据更改按钮状态
     *
     * @param isAll 是否是全选数据
     */
    public void changeCheckControl(boolean isAll) {
        // The label is updated only while the bottom bar is showing and the first tab is current;
        // on other pages it stays unchanged.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            if (currentPage == 1) {
                selectAllText.setText(isAll ? "取消全选" : "全选");
            }
        }
    }
}
