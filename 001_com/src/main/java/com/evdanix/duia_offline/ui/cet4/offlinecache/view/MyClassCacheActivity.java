/*
 * Shows the offline cache of one class as tabs, coordinating edit mode with the tab fragments
 * through EventBus. initDataBeforeView reads the class id and three mode flags from the intent,
 * and initView builds one to four tabs from those flags. The title's right-hand text doubles as
 * the edit-mode state: while it reads "cancel", the screen is in edit mode, and both the title
 * click and the back press check it. The bottom bar's select-all and delete buttons post
 * MyClassRecordEventBean states that the fragments act on. Received states 7 and 6 update the
 * select-all label.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.duia_offline.ui.offlinecache.view.MyCwareFragment;
import com.evdanix.duia_offline.ui.offlinecache.view.MyTBookFragment;
import com.evdanix.duia_offline.ui.offlinecache.view.TkPdfFragment;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.TabFragmentAdapter;
import unnamed.ConfigFacade;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.NamedPair;
import unnamed.CacheEditCallback;
import com.evdanix.tool_core.helper.EventBusHelper;

/**
 * 我的缓存----这里是单个班级的缓存界面
 */
public class MyClassCacheActivity extends DActivity implements CacheEditCallback {
    private FixedIndicatorView indicatorView;//指示器
    private NoScrollViewPager viewPager;//视图
    private TitleView titleView;//标题
    private LinearLayout bottomLayout;//底部布局
    private TextView selectAllText;//全选文本
    private TextView deleteText;//删除文本

    private String classId;
    private int classType;
    private String classImg;  //班级图片
    private boolean mockCWare = false; //是否是模考大赛
    private boolean exchangePdf = false; //是否是教材
    private boolean teacherPdf = false; //是否是佳课有约

    /**
     * Tab label paired with its fragment, in pager order. delCache indexes this list with
     * viewPager.getCurrentItem() and matches the key text, so the labels added in initView must
     * match the strings compared there.
     */
    List<NamedPair<String, Fragment>> fragmentList = new ArrayList<>();

    /**
     * 切换全选控制
     */
    public void changeCheckControl(boolean selectAll) {
        // The label only changes while the bottom bar is shown, which happens only in edit mode
        // (toModifyState sets it visible and toNormalState hides it).
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            selectAllText.setText(selectAll ? "取消全选" : "全选");
        }
    }

    /**
     * 删除缓存
     */
    @Override
    public void delCache() {
        // Chooses a state code from the mode flags, checked in the order mock, exchange, teacher,
        // and otherwise from the current tab's label. Mock gives 9 and exchange gives 10. In
        // teacher mode, 录播 gives 8 and 课件 gives 9. Otherwise 教材 gives 10 and 错题 gives 11 as well.
        // For example, in default mode on pager index 1, the key is "课件", so state 9 is posted. An
        // unmatched or failing label returns without posting anything.
        MyClassRecordEventBean bean;
        if (mockCWare) {
            bean = new MyClassRecordEventBean(9);
        } else if (exchangePdf) {
            bean = new MyClassRecordEventBean(10);
        } else if (teacherPdf && viewPager != null && fragmentList != null && fragmentList.size() > 0) {
            int currentItem = viewPager.getCurrentItem();
            String pdfName = fragmentList.get(currentItem).key;
            if (!CommonUtils2.checkString(pdfName)) {
                return;
            }
            if ("录播".equals(pdfName)) {
                bean = new MyClassRecordEventBean(8);
            } else if ("课件".equals(pdfName)) {
                bean = new MyClassRecordEventBean(9);
            } else {
                return;
            }
        } else if (viewPager != null && fragmentList != null && fragmentList.size() > 0) {
            int currentItem = viewPager.getCurrentItem();
            String pdfName = fragmentList.get(currentItem).key;
            if (!CommonUtils2.checkString(pdfName)) {
                return;
            }
            if ("录播".equals(pdfName)) {
                bean = new MyClassRecordEventBean(8);
            } else if ("课件".equals(pdfName)) {
                bean = new MyClassRecordEventBean(9);
            } else if ("教材".equals(pdfName)) {
                bean = new MyClassRecordEventBean(10);
            } else if ("错题".equals(pdfName)) {
                bean = new MyClassRecordEventBean(11);
            } else {
                return;
            }
        } else {
            return;
        }
        EventBusHelper.post(bean);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        indicatorView = ((FixedIndicatorView) FBIA(R.id.view_indicator));
        viewPager = ((NoScrollViewPager) FBIA(R.id.viewPager));//ViewPager
        titleView = FBIA(R.id.title_view);
        bottomLayout = FBIA(R.id.ll_bottom_layout);
        selectAllText = FBIA(R.id.tv_select_all);
        deleteText = FBIA(R.id.tv_delete);

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_activity_banji_offline_cache;

    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initDataBeforeView() {
        // initView passes classId to Integer.parseInt for several bundles, so it is defaulted to
        // "0" when absent and must be numeric.
        classId = getIntent().getStringExtra("classId");
        classType = getIntent().getIntExtra("classType", 0);
        classImg = getIntent().getStringExtra("classImg");
        mockCWare = getIntent().getBooleanExtra("isMockCWare", false);
        teacherPdf = getIntent().getBooleanExtra("isTeacherPdf", false);
        exchangePdf = getIntent().getBooleanExtra("isExchangePdf", false);

        if (!CommonUtils2.checkString(classId)) {
            classId = "0";
        }
    }

    @Override
    public void initListener() {
        // Both clicks are routed to this activity's onClick, which separates them by view id.
        ViewClickUtils.setOnClickListener(selectAllText, this);
        ViewClickUtils.setOnClickListener(deleteText, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String title;
        // The title is chosen with teacherPdf taking precedence over mockCWare, and mockCWare over
        // exchangePdf.
        if (mockCWare || exchangePdf || teacherPdf) {
            if (teacherPdf) {
                title = "佳课有约缓存";
            } else if (mockCWare) {
                title = "模考大赛缓存";
            } else {
                title = "电子书教材缓存";
            }

            // The mock and exchange modes each get a single tab, so the indicator and its divider
            // views are hidden. Teacher mode has two tabs and keeps them.
            if (!teacherPdf) {
                indicatorView.setVisibility(View.GONE);
                FBIA(R.id.v_offline_replace).setVisibility(View.INVISIBLE);
                FBIA(R.id.second_line).setVisibility(View.INVISIBLE);
                FBIA(R.id.v_offline_replace2).setVisibility(View.INVISIBLE);
            }
        } else {
            title = getString(R.string.offline_my_class_cache_title);
        }
        titleView.setBgColor(R.color.cl_ffffff)
                .setMiddleTv(title, R.color.cl_333333)
                .setLeftImageView(R.drawable.offline_title_back, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightTv(getString(R.string.offline_cache_modify),
                R.color.offline_topic_cl, 14, 16, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View v) {
                        // The displayed right-hand text is the only record of edit state.
                        // Comparing it to the resource strings decides which way to toggle.
                        if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
                            toNormalState();
                        } else if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_modify))) {
                            toModifyState();
                        }
                    }
                });

        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(CommonUtils2.getColor(R.color.cl_333333), CommonUtils2.getColor(R.color.cl_999999)));
        ColorBar colorBar = new ColorBar(getApplicationContext(), CommonUtils2.getColor(R.color.offline_indicator_cl),
                CommonUtils2.dip2px(2));
        colorBar.setWidth(CommonUtils2.dip2px(40.5f));
        // There are at most four tabs, so a limit of 4 keeps every tab page alive while the user
        // moves between tabs.
        viewPager.setOffscreenPageLimit(4);
        indicatorView.setScrollBar(colorBar);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);

        // Clearing the list keeps tabs from being duplicated if initView runs again.
        fragmentList.clear();
        MyClassRecordFragment recordFragment = new MyClassRecordFragment();
        Bundle recordBundle = new Bundle();
        //班级id
        recordBundle.putInt("classId", Integer.parseInt(classId));
        //班级图片
        recordBundle.putString("classImg", classImg);
        MyCwareFragment cwareFragment = new MyCwareFragment();
        Bundle cwareBundle = new Bundle();
        // Never false in practice, because initDataBeforeView defaults classId to "0".
        if (CommonUtils2.checkString(classId)) {
            cwareBundle.putInt("classId", Integer.parseInt(classId));
        }
        cwareBundle.putBoolean("isMockCWare", mockCWare);
        cwareFragment.setArguments(cwareBundle);
        MyTBookFragment tbookFragment = new MyTBookFragment();
        Bundle tbookBundle = new Bundle();
        tbookBundle.putInt("classId", Integer.parseInt(classId));
        tbookBundle.putInt("classType",classType);
        tbookBundle.putBoolean("isExchangePdf", exchangePdf);
        tbookFragment.setArguments(tbookBundle);
        TkPdfFragment tkPdfFragment = new TkPdfFragment();
        Bundle pdfBundle = new Bundle();
        pdfBundle.putInt("only_id", Integer.parseInt(classId));
        pdfBundle.putInt("only_type", 5);
        tkPdfFragment.setArguments(pdfBundle);

        MyCwareFragment teacherCwareFragment = new MyCwareFragment();
        Bundle teacherCwareBundle = new Bundle();
        teacherCwareBundle.putBoolean("isTeacherPdf", teacherPdf);
        teacherCwareFragment.setArguments(teacherCwareBundle);

        // In teacher mode the record fragment gets only the isTeacherPdf flag. Its classId
        // argument is therefore absent and it reads 0.
        if (teacherPdf) {
            recordFragment.setArguments(teacherCwareBundle);
            fragmentList.add(new NamedPair<>("录播", recordFragment));
            fragmentList.add(new NamedPair<>("课件", teacherCwareFragment));
        } else if (mockCWare) {
            fragmentList.add(new NamedPair<>("课件", cwareFragment));
        } else if (exchangePdf) {
            fragmentList.add(new NamedPair<>("教材", tbookFragment));
        } else {
            recordFragment.setArguments(recordBundle);
            fragmentList.add(new NamedPair<>("录播", recordFragment));
            fragmentList.add(new NamedPair<>("课件", cwareFragment));
            // The 教材 tab appears only when the frame callback exists and reports isShowBook.
            if (OfflineFrameHelper.getInstance().getCallBack() != null && OfflineFrameHelper.getInstance().getCallBack().isShowBook()) {
                fragmentList.add(new NamedPair<>("教材", tbookFragment));
            }
            // The 错题 tab is left out for app types 6, 7 and 46.
            if (ConfigFacade.getAppType() != 6 && ConfigFacade.getAppType() != 7 && ConfigFacade.getAppType() != 46) {
                fragmentList.add(new NamedPair<>("错题", tkPdfFragment));
            }
        }

        // The adapter receives the same list whose keys delCache reads later.
        indicatorViewPager.setAdapter(new TabFragmentAdapter(this, getSupportFragmentManager(), fragmentList));
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back first returns to normal state instead of closing the screen.
        if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
            toNormalState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_select_all) {
            selectAll();
        } else if (view.getId() == R.id.tv_delete) {
            delCache();
        }
    }

    /**
     * Runs on the main thread with priority 100. Only states 7 and 6 change the label, and all
     * other states are ignored here.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(MyClassRecordEventBean event) {
        int state = event.getState();
        switch (state) {
            case 7:
                selectAllText.setText("取消全选");
                break;
            case 6:
                selectAllText.setText("全选");
                break;
            default:
                break;
        }
    }

    /**
     * 全选
     */
    @Override
    public void selectAll() {
        // Toggles by reading the current label. "全选" posts 3 and switches the label to "取消全选"; any
        // other label posts 5 and switches it back. MyClassRecordFragment handles both 3 and 5
        // with the same adapter.selectAll call.
        if (selectAllText.getText().toString().equals("全选")) {
            //全选
            EventBusHelper.post(new MyClassRecordEventBean(3));
            selectAllText.setText("取消全选");
        } else {
            //取消全选
            EventBusHelper.post(new MyClassRecordEventBean(5));
            selectAllText.setText("全选");
        }
    }

    @Override
    public void toModifyState() {
        // Paging and tab clicks are disabled, so the current tab, which delCache reads, cannot
        // change during editing. State 2 tells the fragments to enter edit mode.
        titleView.setRightTvStr(getString(R.string.offline_cache_cancel));
        bottomLayout.setVisibility(View.VISIBLE);
        viewPager.setScroll(false);
        indicatorView.setItemClickable(false);
        EventBusHelper.post(new MyClassRecordEventBean(2));
    }

    @Override
    public void toNormalState() {
        // The label is reset so the next selectAll starts by selecting. State 1 returns the
        // fragments to normal.
        selectAllText.setText("全选");
        titleView.setRightTvStr(getString(R.string.offline_cache_modify));
        bottomLayout.setVisibility(View.GONE);
        viewPager.setScroll(true);
        indicatorView.setItemClickable(true);
        EventBusHelper.post(new MyClassRecordEventBean(1));
    }
}
