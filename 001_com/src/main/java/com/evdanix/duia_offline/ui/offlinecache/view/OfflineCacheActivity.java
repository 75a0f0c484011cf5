/*
 * Hosts a two-page pager, finished caches on page 0 and in-progress caches on page 1, under a
 * title bar whose right button toggles an edit mode with a bottom select-all/delete bar. The
 * activity keeps no list itself. Each edit action is posted over the event bus as a numbered code,
 * wrapped in FinishDownloadEventBean when page 0 is showing and in DownloadingEventBean otherwise,
 * for the subscribers of those types to carry out. CacheEditEvent reports whether there is
 * anything to edit, which decides if the edit button shows at all. Edit mode locks swiping and tab
 * clicks, so the current page, and with it the event routing, stays fixed until edit mode ends.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.DownloadingEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.FinishDownloadEventBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.NoScrollViewPager;
import com.evdanix.tool_core.view.TitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CacheEditCallback;
import unnamed.CacheEditEvent;
import unnamed.CommonUtils2;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.OfflinePagerAdapter;
import unnamed.ViewClickUtils;

/*
    离线缓存页面
 */
public class OfflineCacheActivity extends DActivity implements CacheEditCallback {

    /**
     * Tab strip above the pager; its item clicks are turned off in edit mode so the tab can't
     * change mid-edit.
     */
    private FixedIndicatorView indicatorView;
    private OfflinePagerAdapter pagerAdapter;
    private NoScrollViewPager viewPager;
    private TitleView titleView;

    private LinearLayout bottomLayout;
    private TextView selectAllView;
    private TextView deleteView;

    /**
     * Last value reported by CacheEditEvent; on page 0 the right title button shows text only
     * while this is true and is blank otherwise.
     */
    private boolean changed;
    /**
     * Text the right title button shows when visible: the cancel string in edit mode, the modify
     * string after leaving it; page switches and CacheEditEvent restore the label from here.
     */
    private String modifyLabel = "编辑";

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, @Nullable Bundle savedInstanceState) {
        indicatorView = (FixedIndicatorView) FBIA(R.id.view_indicator);
        viewPager = (NoScrollViewPager) FBIA(R.id.viewPager);
        titleView = (TitleView) FBIA(R.id.title_view);

        bottomLayout = (LinearLayout) FBIA(R.id.ll_bottom_layout);
        selectAllView = (TextView) FBIA(R.id.tv_select_all);
        deleteView = (TextView) FBIA(R.id.tv_delete);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_activity_banji_offline_cache;
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        titleView.setBgColor(R.color.cl_ffffff)
                .setMiddleTv(getString(R.string.offline_cache_title), R.color.cl_333333)
                .setLeftImageView(R.drawable.offline_title_back, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setRightTv(getString(R.string.offline_cache_modify), R.color.offline_topic_cl, 14, 16, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View view) {
                // The current label decides the toggle: the cancel text means edit mode is on, the
                // modify text means it is off, and a blank label matches neither, so a click does
                // nothing.
                if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
                    toNormalState();
                } else if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_modify))) {
                    toModifyState();
                }
            }
        });

        //配置指示器
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(CommonUtils2.getColor(R.color.cl_333333), CommonUtils2.getColor(R.color.cl_999999)));
        // Indicator bar 2dp thick and 40.5dp wide, converted to pixels for this device.
        ColorBar colorBar = new ColorBar(getApplicationContext(), CommonUtils2.getColor(R.color.offline_indicator_cl), CommonUtils2.dip2px((float) 2));
        colorBar.setWidth(CommonUtils2.dip2px((float) 40.5));

        // With only two pages, a limit of 2 keeps both page fragments alive while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 can show the edit button; page 1 always gets a blank label, and
                // leaving page 0 does not reset changed.
                if (position == 0) {
                    titleView.setRightTvStr(changed ? modifyLabel : "");
                } else {
                    titleView.setRightTvStr("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicatorView.setScrollBar(colorBar);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        String[] text;
        // Order fixes the page indexes: 0 is the finished list and 1 the in-progress list, which
        // the getCurrentItem() == 0 checks below rely on.
        text = new String[]{CommonUtils2.getString(R.string.offline_cache_finish), CommonUtils2.getString(R.string.offline_cache_caching)};

        pagerAdapter = new OfflinePagerAdapter(getSupportFragmentManager(), text);

        indicatorViewPager.setAdapter(pagerAdapter);
        indicatorView.setItemClickable(true);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {
        //全选
        ViewClickUtils.setOnClickListener(selectAllView, this);
        //删除
        ViewClickUtils.setOnClickListener(deleteView, this);
    }

    /**
     * Dispatches the two bottom bar buttons registered in initListener by view id.
     */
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
    public void toModifyState() {
        modifyLabel = getString(R.string.offline_cache_cancel);
        titleView.setRightTvStr(modifyLabel);
        selectAllView.setText("全选");
        bottomLayout.setVisibility(View.VISIBLE);
        //关闭左右滑动
        viewPager.setScroll(false);
        indicatorView.setItemClickable(false);

        // Code 2 enters edit mode on the visible page only, wrapped in that page's event type.
        if (viewPager.getCurrentItem() == 0) {
            EventBusHelper.post(new FinishDownloadEventBean(2));
        } else {
            EventBusHelper.post(new DownloadingEventBean(2));
        }
    }

    @Override
    public void toNormalState() {
        modifyLabel = getString(R.string.offline_cache_modify);
        titleView.setRightTvStr(changed ? modifyLabel : "");
        bottomLayout.setVisibility(View.GONE);
        //打开左右滑动
        viewPager.setScroll(true);
        indicatorView.setItemClickable(true);

        // Code 1 tells the visible page to leave edit mode; the label comes back only if changed
        // is true.
        if (viewPager.getCurrentItem() == 0) {
            EventBusHelper.post(new FinishDownloadEventBean(1));
        } else {
            EventBusHelper.post(new DownloadingEventBean(1));
        }
    }

    @Override
    public void selectAll() {//全选
        // Code 3 asks the visible page to select all its items.
        if (viewPager.getCurrentItem() == 0) {
            EventBusHelper.post(new FinishDownloadEventBean(3));
        } else {
            EventBusHelper.post(new DownloadingEventBean(3));
        }
    }

    /**
     * Changes the select-all label only while the bottom bar is visible, so a call outside edit
     * mode leaves the text as it is.
     */
    public void changeCheckControl(boolean isAll) {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            selectAllView.setText(isAll ? "取消全选" : "全选");
        }
    }

    /**
     * Runs on the main thread and only acts while page 0 is showing; when the event reports no
     * change it also leaves edit mode, which hides the bottom bar and posts code 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownChangeTypeEvent(CacheEditEvent event) {
        changed = event.isChange();
        if (viewPager.getCurrentItem() == 0) {
            titleView.setRightTvStr(changed ? modifyLabel : "");
            if (!changed) {
                toNormalState();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode back leaves edit mode instead of closing the activity.
        if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
            toNormalState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void delCache() {
        // Code 4 asks the visible page to delete its checked items.
        if (viewPager.getCurrentItem() == 0) {
            EventBusHelper.post(new FinishDownloadEventBean(4));
        } else {
            EventBusHelper.post(new DownloadingEventBean(4));
        }
    }
}
