/*
 * Hosts a single TkPdfFragment for an id passed in the intent, titled from the passed name, with
 * an edit mode driven from the title bar and a bottom select-all/delete bar. The activity keeps no
 * list: each action is posted as a MyClassRecordEventBean code for the fragment to carry out. It
 * listens for codes 6 and 7 to keep the select-all label in step, and for TkPdfF2AEvent to drop
 * the edit controls once the list is empty. The id is read before findView builds the fragment's
 * arguments from it.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.TkPdfF2AEvent;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.TitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CacheEditCallback;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.ViewClickUtils;

/**
 * 模块：离线缓存-题库pdf
 */

public class TkSkuPdfActivity extends DActivity implements CacheEditCallback {
    private TitleView titleView;

    private LinearLayout bottomLayout;
    private TextView selectAllView;
    private TextView deleteView;

    private String modifyLabel = "编辑";
    private int skuId;
    private String skuName;

    @Override
    public void initDataBeforeView() {
        skuName = getIntent().getStringExtra("skuName");
        // -1 when the extra is absent; findView passes this value to the fragment as only_id, so
        // it must be read before findView runs.
        skuId = getIntent().getIntExtra("skuId", -1);
    }

    @Override
    public void findView(View view, @Nullable Bundle bundle) {
        titleView = (TitleView) FBIA(R.id.title_view);

        bottomLayout = (LinearLayout) FBIA(R.id.ll_bottom_layout);
        selectAllView = (TextView) FBIA(R.id.tv_select_all);
        deleteView = (TextView) FBIA(R.id.tv_delete);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        Fragment fragment = new TkPdfFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("only_id", skuId);
        // Type 4 selects which stored rows the fragment loads and which finished downloads it
        // appends; showTop makes it show its top spacer.
        bundle1.putInt("only_type", 4);
        bundle1.putBoolean("only_showTop", true);
        fragment.setArguments(bundle1);
        beginTransaction.replace(R.id.v_replace, fragment);
        beginTransaction.commit();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_activity_tk_sku_pdf;
    }

    @Override
    public void initView(View view, @Nullable Bundle bundle) {
        titleView.setBgColor(R.color.cl_ffffff)
                .setMiddleTv(skuName + "题库错题下载", R.color.cl_333333)
                .setLeftImageView(R.drawable.offline_title_back, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setRightTv(getString(R.string.offline_cache_modify), R.color.offline_topic_cl, 14, 16, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View view) {
                // Toggles by comparing the current label; once TkPdfF2AEvent blanks it, a click
                // matches neither text and does nothing.
                if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
                    toNormalState();
                } else if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_modify))) {
                    toModifyState();
                }
            }
        });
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

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_select_all) {
            selectAll();
        } else if (id == R.id.tv_delete) {
            delCache();
        }
    }

    @Override
    public void toModifyState() { //切换编辑状态
        modifyLabel = getString(R.string.offline_cache_cancel);
        titleView.setRightTvStr(modifyLabel);
        selectAllView.setText("全选");
        bottomLayout.setVisibility(View.VISIBLE);
        // Code 2 puts the fragment into edit mode and clears all checks, which is why the
        // select-all label is reset to 全选 just above.
        EventBusHelper.post(new MyClassRecordEventBean(2));
    }

    @Override
    public void toNormalState() { //取消编辑状态
        titleView.setRightTvStr(getString(R.string.offline_cache_modify));
        bottomLayout.setVisibility(View.GONE);
        // Code 1 ends edit mode in the fragment and clears its checks.
        EventBusHelper.post(new MyClassRecordEventBean(1));
    }

    @Override
    public void selectAll() {//全选
        // The label itself holds the toggle state: 全选 posts code 3 to check every item, any other
        // text posts code 5 to uncheck all, and the label flips to the other text.
        String content = selectAllView.getText().toString();
        if (content.equals("全选")) {
            EventBusHelper.post(new MyClassRecordEventBean(3));
            selectAllView.setText("取消全选");
        } else {
            EventBusHelper.post(new MyClassRecordEventBean(5));
            selectAllView.setText("全选");
        }
    }

    @Override
    public void delCache() {//删除缓存
        // Code 11 makes the fragment delete its checked items; the fragment posts TkPdfF2AEvent if
        // that empties the list.
        EventBusHelper.post(new MyClassRecordEventBean(11));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTkPdfF2AEvent(TkPdfF2AEvent event) {
        // With the label blank, the title click and onBackPressed no longer treat the screen as
        // being in edit mode.
        titleView.setRightTvStr("");
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Priority 100 makes EventBus deliver this before lower-priority main-thread subscribers of
     * the same event; the codes this activity posts itself (1, 2, 3, 5, 11) fall through the
     * switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void receiveEvent(MyClassRecordEventBean event) {
        switch (event.getState()) {
            case 6:
                selectAllView.setText("全选");
                break;
            case 7:
                selectAllView.setText("取消全选");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode back leaves edit mode; otherwise the activity closes.
        if (titleView.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
            toNormalState();
        } else {
            super.onBackPressed();
        }
    }
}
