/*
 * Shows a paged list of recommended jobs. JobRecommendPresenter does the loading and calls back
 * into this view through refreshJobList, addJobList, the show*Frame methods, stopLoading and
 * stopRefresh. The presenter is built in initDataBeforeView and the adapter in initView.
 * initListener dereferences both, so it relies on that setup having already run. onResume starts
 * the presenter each time the screen becomes visible. A sticky JobRecommendFeedbackEvent pushes a
 * feedback choice into the matching adapter rows.
 */
package com.evdanix.recruit.ui.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.recruit.event.JobRecommendFeedbackEvent;
import com.evdanix.recruit.ui.recommend.adapter.JobRecommendAdapter;
import com.evdanix.recruit.ui.resume.view.ResumePurposeActivity;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.JobRecommendPresenter;
import unnamed.JobRecommendView;
import unnamed.RecruitHelper;

public class JobRecommendActivity extends DActivity implements JobRecommendView {

    TitleView titleView;

    RecyclerView jobRecyclerView;

    ProgressFrameLayout progressFrame;

    SmartRefreshLayout refreshLayout;

    JobRecommendAdapter adapter;

    JobRecommendPresenter presenter;

    /**
     * Records whether the presenter has been started once, so only the first onResume passes true
     * to start.
     */
    boolean started;

    @Override
    public void addJobList(List<JobRecommendEntity.DataBean> data) {

        adapter.addData(data);

        // The adapter itself trims to 100 items, so reaching 100 means no more can be shown and
        // load-more is switched off. Below that, the empty frame appears only when the merge left
        // nothing to display.
        if (adapter.getItemCount() >= 100) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            if (adapter.getItemCount() == 0) {
                showEmptyFrame();
            }
        }
    }

    /**
     * Sticky delivery means an event posted while this subscriber was not receiving is still
     * handed over once it subscribes. MAIN keeps the adapter update on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void feedbackEvent(JobRecommendFeedbackEvent event) {

        // The adapter only exists after initView, so a sticky event delivered earlier is dropped
        // here rather than throwing.
        if (adapter != null) {
            adapter.setJobFeedbackStatus(event.getMsgId(), event.getFeedbackId());
        }

        // Clears the sticky copy so the same feedback is not applied again on a later delivery.
        EventBusHelper.removeStickyEvent(JobRecommendFeedbackEvent.class);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {

        titleView = (TitleView) FBIA(R.id.tv_title);
        jobRecyclerView = (RecyclerView) FBIA(R.id.rv_job_recommend);
        progressFrame = (ProgressFrameLayout) FBIA(R.id.fl_progress);
        refreshLayout = (SmartRefreshLayout) FBIA(R.id.srl_job_recommend);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_job_recommend;
    }

    @Override
    public int getListCount() {
        // Counts rows after parsing, de-duplication and the 100-item cap, not raw server groups.
        return adapter.getItemCount();
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initDataBeforeView() {

        presenter = new JobRecommendPresenter(this);

    }

    @Override
    public void initListener() {

        // Each load-more gesture asks the presenter for the next page; the presenter ends the
        // animation through stopLoading.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                presenter.loadMore();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Pull-to-refresh reloads through the presenter, which ends the animation through
                // stopRefresh.
                presenter.refresh(true);
            }
        });

        adapter.setOnJobRecommendClickListener(new JobRecommendAdapter.OnJobRecommendClickListener() {

            @Override
            public void onFeedbackClick(JobRecommendEntity.DataBean.JobMsgBean jobMsgBean, int position) {
                // Passes the message's current feedbackId and its id, so the opened screen knows
                // which recommendation is being rated.
                RecruitHelper.jumpToPositionPush(JobRecommendActivity.this,
                        jobMsgBean.getFeedbackId(), jobMsgBean.getId());
            }

            @Override
            public void onItemClick(JobRecommendEntity.DataBean.JobMsgBean jobMsgBean) {

                Intent intent = new Intent(JobRecommendActivity.this, WebViewActivity.class);

                // The numeric station id is turned into a string to build the job detail URL,
                // which WebViewActivity reads from the "url" extra.
                intent.putExtra("url", RecruitHelper.jumpToJobDetail(String.valueOf(jobMsgBean.getStationId())));

                startActivity(intent);
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Builds the title bar: the left icon closes this screen and the right text opens the
        // job-intention screen.
        titleView.setBgColor(R.color.cl_ffffff)
                .setMiddleTv(getString(R.string.job_recommend_title), R.color.cl_333333)
                .setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
                    @Override
                    public void onClick(View v) {

                        finish();
                    }
                })
                .setRightTv(getString(R.string.job_intention_title), R.color.recruit_cl_core,
                        14, 15, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(JobRecommendActivity.this, ResumePurposeActivity.class));
            }
        });

        // Created here rather than earlier because initListener and every presenter callback
        // dereference it.
        adapter = new JobRecommendAdapter(this);

        jobRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        jobRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Guards against a presenter that was never created, so destroy runs only on a real
        // instance.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // The first resume starts with true and later resumes, such as returning from the
        // intention screen, start with false.
        if (!started) {
            presenter.start(true);
            started = true;
        } else {
            presenter.start(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void refreshJobList(List<JobRecommendEntity.DataBean> data) {

        adapter.setData(data);

        if (adapter.getItemCount() == 0) {
            showEmptyFrame();
        }
    }

    @Override
    public void showContentFrame() {

        progressFrame.showContent();
    }

    @Override
    public void showEmptyFrame() {
        // Tapping the empty page retries with start(true), the same call as the first resume.
        progressFrame.showEmpty("还没有任何职位推荐消息哦", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.start(true);
            }
        });
    }

    @Override
    public void showErrorFrame() {
        // The error page retries the same way as the empty page.
        progressFrame.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.start(true);
            }
        });
    }

    @Override
    public void showLoadingFrame() {

        progressFrame.showLoading();
    }

    @Override
    public void stopLoading(boolean success) {

        // Passes the outcome to the refresh layout so the footer ends with a success or failure
        // state.
        refreshLayout.finishLoadMore(success);
    }

    @Override
    public void stopRefresh(boolean success) {

        refreshLayout.finishRefresh(success);

    }

}
