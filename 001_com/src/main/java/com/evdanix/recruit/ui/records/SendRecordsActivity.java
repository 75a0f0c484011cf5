/*
 * Shows the user's delivery records in a list that grows only by load-more, since pull-to-refresh
 * is switched off. SendRecordsPresenter fetches the records and reports back through showData,
 * showEmpty or showError. Each of these appends to or inspects the shared records list, which the
 * adapter also holds. The first request passes cursor 0, and each later one passes the id of the
 * last loaded record. Tapping an unread item marks it read both locally and through the presenter,
 * then opens the job detail page in WebViewActivity.
 */
package com.evdanix.recruit.ui.records;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.recruit.ui.records.adapter.SendRecordsAdapter;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.recruit.view.RefreshFooter;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecordItemClickListener;
import unnamed.RecruitHelper;
import unnamed.SendRecordsPresenter;
import unnamed.SendRecordsView;
import unnamed.UserInfoHelper;

/**
 * 投递记录界面
 * */
public class SendRecordsActivity extends DActivity implements SendRecordsView {

    private TitleView titleView;
    private ProgressFrameLayout progressLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RefreshFooter refreshFooter;
    private SendRecordsAdapter adapter;

    /**
     * Read once from UserInfoHelper and sent with every records request.
     */
    private long userId;
    /**
     * Created in initDataBeforeView and shared by reference with the adapter. Pages are only
     * appended to it, and the callbacks treat a null or empty list as nothing loaded yet.
     */
    private List<SendRecordsEntity> records;
    private SendRecordsPresenter presenter;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        progressLayout = (ProgressFrameLayout) FBIA(R.id.state_layout);
        refreshLayout = (SmartRefreshLayout) FBIA(R.id.refresh_recruit_sendrecords);
        recyclerView = (RecyclerView) FBIA(R.id.rv_recruit_sendrecords);
        refreshFooter = (RefreshFooter) FBIA(R.id.footer_recruit_sendrecords);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_recruit_sendrecords;
    }

    @Override
    public void initDataAfterView() {
        //创建presenter
        presenter = new SendRecordsPresenter(this);
        // Needs records to already exist from initDataBeforeView. The adapter keeps this same
        // list, so later addAll calls show up once a notify is sent.
        adapter = new SendRecordsAdapter(this, records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //是否有更多
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        // This is the first request, so the last argument is 0 because no record has been loaded
        // yet.
        presenter.getRecordsByNet(userId, 0, 10, 0);
    }

    @Override
    public void initDataBeforeView() {
        records = new ArrayList<>();
        userId = UserInfoHelper.getUserId();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // With nothing loaded there is no last id to continue from, so the spinner is just
                // stopped and no request is sent.
                if (records != null && !records.isEmpty()) {
                    //获取最后一条记录的id
                    SendRecordsEntity record = records.get(records.size() - 1);
                    int lastId = (int) record.getId();

                    //从记录的最后一条开始
                    presenter.getRecordsByNet(userId, 0, 10, lastId);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        adapter.setOnItemClickListener(new RecordItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the view tag that the adapter sets at bind time, so it
                // indexes this same records list.
                SendRecordsEntity record = records.get(position);
                if (record == null) {
                    return;
                } else {
                    //只判断已读状态
                    if (record.getIsReadKnow() == 0) {
                        // The flag is changed on the local entity first, so the rebind below hides
                        // the new-feedback icon without waiting for the server.
                        record.setIsReadKnow(1);
                        //修改读状态
                        presenter.updateStatus(record.getId());
                        //局部刷新界面
                        adapter.notifyItemChanged(position);
                    }
                    // The detail page gets the record's saId, not the record id that updateStatus
                    // receives.
                    String jobId = String.valueOf(record.getSaId());
                    //跳转详情页面WebViewActivity
                    String jobDetailJumpUrl = RecruitHelper.jumpToJobDetail(jobId);
                    Intent intent = new Intent(SendRecordsActivity.this, WebViewActivity.class);
                    intent.putExtra("url", jobDetailJumpUrl);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMiddleTv("投递记录", 18, R.color.cl_333333);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showData(List<SendRecordsEntity> list) {
        // Called in every callback, so the footer stops spinning whatever the result.
        refreshLayout.finishLoadMore();
        progressLayout.showContent();
        // A null or empty page changes nothing, and existing entries are never removed.
        if (list != null && !list.isEmpty()) {
            records.addAll(list);
            adapter.setData(records);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        // The empty page appears only when nothing was loaded before. After earlier pages, an
        // empty result just means there is no more, and the loaded records stay visible.
        if (records == null || records.isEmpty()) {
            //当前记录为空展示空页面
            progressLayout.showEmpty();
        }
        //没有更多
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showError() {
        refreshLayout.finishLoadMore();
        // Same rule as showEmpty: a failed later page keeps the records already shown instead of
        // replacing them with the error view.
        if (records == null || records.isEmpty()) {
            //当前记录为为空
            progressLayout.showError();
        }
    }
}
