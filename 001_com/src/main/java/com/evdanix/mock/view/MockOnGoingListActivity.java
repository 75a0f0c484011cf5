/*
 * Lists the open mock exams of one type, taken from the launching intent, and reloads that list
 * through the presenter each time the screen resumes. The presenter is built with this screen as
 * its view and returns results through setListData, which copies them into the local list and
 * pushes them into the adapter. The mock type decides the title and the empty-state text. The
 * title's right button opens either the history screen or a login route, and tapping an item opens
 * the order screen for that exam.
 */
package com.evdanix.mock.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.mock.adapter.MockOnGoingAdapter;
import com.evdanix.mock.entity.OpenMockExamListBean;
import com.evdanix.tool_core.base.DActivity;
import unnamed.ActivityNavigator;
import com.evdanix.tool_core.view.TitleView;
import com.evdanix_mock.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MockExamPresenter;
import unnamed.MockExamManager;
import unnamed.UserInfoHelper;

public class MockOnGoingListActivity extends DActivity implements MockOnGoingAdapter.OnItemClickListener, OnMockItemClickListener {

    private TitleView titleView;
    RecyclerView recyclerView;
    private MockOnGoingAdapter adapter;
    private List<OpenMockExamListBean> listData;
    private int mockType;
    private int skuId;
    MockExamPresenter presenter;
    @Override public int getCreateViewLayoutId() {
        return R.layout.mock_activity_mock_ongoing_list;
    }

    @Override public void initDataBeforeView() {
        listData = new ArrayList<>();
        // Both extras fall back to -1 when absent.
        mockType = getIntent().getIntExtra("mockType", -1);
        skuId=getIntent().getIntExtra("skuId",-1);
        presenter = new MockExamPresenter(this);

    }

    @Override public void findView(View view, Bundle savedInstanceState) {
        initLoadingView(R.id.progressFrameLayout);
        titleView = (TitleView) FBIA(R.id.title_view);
        recyclerView = (RecyclerView) FBIA(R.id.rv_on_going_mock);

    }

    @Override public void initListener() {

    }

    @Override public void initView(View view, Bundle savedInstanceState) {
        String titleStr;
        // Only mockType 0 picks the first title; every other value, including the -1 fallback,
        // picks the second.
        if (mockType == 0) {
            titleStr = "模考大赛";
        } else {
            titleStr = "考试估分";
        }
        titleView.setBgColor(R.color.white)
            .setMiddleTv(titleStr, R.color.cl_333333)
            .setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
                @Override public void onClick(View mView) {
                    finish();
                }
            })
            .setRightTv("更多", R.color.cl_333333, 15, 10, new TitleView.TitleClickCallback() {
                @Override public void onClick(View mView) {
                    // A logged-out user is sent to the login route with a bundle describing the
                    // entry scene, and the history screen is not opened.
                    if (!UserInfoHelper.isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "duiaapp");
                        bundle.putString("task", "finish");//finish直接关闭
                        bundle.putString("scene", "modeltcont_index");
                        bundle.putString("position", "r_wrmkzc_modelregister");
                        ActivityNavigator.startActivity(61591, bundle);
                        return;
                    }

                    MockExamManager.getInstance()
                        .jumpToMockExamHistory(MockOnGoingListActivity.this, mockType,skuId);
                }
            });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MockOnGoingAdapter(this, this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Reloading in onResume refreshes the list each time the screen comes back to the foreground,
     * not only on first display.
     */
    @Override public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.getOpenMockExamList(mockType);
        }
    }

    @Override public void setLoadingLayoutState(int type) {
        // 2：数据为空
        if (type == 2) {
            if (mockType == 0) {
                loading_layout.showEmpty("模考大赛");
            } else {
                loading_layout.showEmpty("考试估分");
            }
        } else {
            super.setLoadingLayoutState(type);
        }
    }

    @Override public void RequestInterfaceAgain() {
        super.RequestInterfaceAgain();
        initDataAfterView();
    }

    @Override public void initDataAfterView() {

    }

    /**
     * Passes the same mockType and the tapped exam's id to the order screen.
     */
    @Override public void onItemClick(OpenMockExamListBean bean) {
        Intent intent = new Intent(MockOnGoingListActivity.this, MockExamOrderActivity.class);
        intent.putExtra("mockType", mockType);
        intent.putExtra("openMockId", bean.getOpenMockExamId());
        startActivity(intent);
    }

    @Override
    public void setListData(List<OpenMockExamListBean> list) {
        // Clearing before adding replaces the previous load instead of appending to it, so each
        // resume shows only the latest result. A null list would throw in addAll.
        listData.clear();
        listData.addAll(list);
        adapter.updateData(listData);
    }

    @Override public void onClick(View v) {

    }
}
