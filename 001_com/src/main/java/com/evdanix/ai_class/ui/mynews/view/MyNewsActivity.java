/*
 * Lists the user's messages page by page and lets them be marked read or cleared. MyNewsPresenter
 * is created in initDataBeforeView together with the user id and delivers pages to
 * setNewsListData. That method appends to newsList, advances page and refreshes the "mark all"
 * button through setBottomTvState. Row taps open NewsDetailActivity. The mark-all button and the
 * title-bar delete icon trigger presenter calls; the delete icon first needs a MyNewsDialog
 * confirmation that arrives as an EventBus event. The results come back through MarkAllAsRead and
 * delAllNews, and onDestroy releases the presenter's view.
 */
package com.evdanix.ai_class.ui.mynews.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.dialog.MyNewsDialog;
import com.evdanix.ai_class.entity.MyNewsBean;
import com.evdanix.ai_class.event.EventMyNewsDialog;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.MyNewsPresenter;
import unnamed.MyNewsView;
import unnamed.NewsListAdapter;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

public class MyNewsActivity extends DActivity implements MyNewsView {
    private TitleView titleView;
    private ListView listView;
    private TextView markAllTv;
    private SmartRefreshLayout refreshLayout;
    /**
     * The list shared with NewsListAdapter; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<MyNewsBean> newsList;
    private NewsListAdapter adapter;
    private MyNewsDialog dialog;
    private MyNewsPresenter presenter;
    /**
     * Cast from UserInfoHelper.getUserId() in initDataBeforeView and passed to every presenter
     * request.
     */
    private int userId = 0;
    private int page = 0;


    @Override
    public void findView(View inflate, Bundle savedInstanceState) {
        titleView = FBIA(R.id.title_view);
        listView = FBIA(R.id.lv_my_news);
        markAllTv = FBIA(R.id.tv_mark_all);
        refreshLayout = FBIA(R.id.refresh_my_news);
        initLoadingView(R.id.loading_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_banji_mynews;
    }

    @Override
    public void initDataAfterView() {
        // Starts at page 0 (nothing loaded) and loads are always requested as page + 1, so page only
        // advances when data arrives.
        page = 0;
        setLoadingLayoutState(0);
        presenter.getAllMassage(page + 1, userId);
    }

    @Override
    public void initDataBeforeView() {
        presenter = new MyNewsPresenter(this);
        userId = (int) UserInfoHelper.getUserId();
    }

    @Override
    public void initListener() {
        // The button starts with no click handler; setBottomTvState attaches this activity only
        // while some message has readSign 0.
        ViewClickUtils.setOnClickListener(markAllTv, null);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        titleView.setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setMiddleTv(getString(R.string.news_title), 18, R.color.cl_333333).setRightImageView(R.drawable.ai_v3_0_mynews_del, 19, 19, new TitleView.TitleClickCallback() {
            @Override
            public void onClick(View view) {
                showDelDialog();
            }
        });
        // The initial grey background matches the disabled look that setBottomTvState uses when
        // nothing is unread.
        markAllTv.setBackground(CommonUtils2.setDrawable(0, 0, R.color.cl_d0d0d0, R.color.cl_d0d0d0));
        newsList = new ArrayList<>();
        adapter = new NewsListAdapter(newsList);
        listView.setAdapter(adapter);
        dialog = MyNewsDialog.getInstance();

        //列表条目的点击事件监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyNewsBean item = (MyNewsBean) parent.getItemAtPosition(position);
                if (item != null) {
                    toNewsDetail(item);
                    // The row is marked read locally right away, with no server reply awaited;
                    // position indexes newsList directly because the adapter was built from that
                    // list.
                    newsList.get(position).setReadSign(1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page; the counter moves only in setNewsListData once a
                // non-empty reply comes back.
                presenter.getAllMassage(page + 1, userId);
            }
        });
    }

    /*******
     * 跳转到新闻详情
     */
    @Override
    public void toNewsDetail(MyNewsBean item) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("MyNewsBean", item);
        startActivity(intent);
    }

    /***
     * 设置底部全部已读按钮状态
     */
    private void setBottomTvState() {
        if (markAllTv == null) {
            markAllTv = FBIA(R.id.tv_mark_all);
        }
        // This flag turns true as soon as one message has readSign 0, meaning something is still
        // unread; it stays false for an empty or fully read list.
        boolean allReaded = false;
        // A null or empty list hides the button and leaves the flag false, which also removes the
        // click handler below.
        if (CommonUtils2.checkList(newsList)) {
            markAllTv.setVisibility(View.VISIBLE);
            for (MyNewsBean bean : newsList) {
                if (bean.getReadSign() == 0) {
                    allReaded = true;
                    break;
                }
            }
        } else {
            markAllTv.setVisibility(View.GONE);
        }
        // A gold background and an active handler are used when anything is unread; otherwise the
        // button is grey with no handler, so taps on a fully read list do nothing.
        if (allReaded) {
            markAllTv.setBackground(CommonUtils2.setDrawable(0, 0, R.color.cl_e3be77, R.color.cl_e3be77));
            ViewClickUtils.setOnClickListener(markAllTv, this);

        } else {
            markAllTv.setBackground(CommonUtils2.setDrawable(0, 0, R.color.cl_d0d0d0, R.color.cl_d0d0d0));
            ViewClickUtils.setOnClickListener(markAllTv, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Reached only through the handler that setBottomTvState attaches while unread messages
        // exist.
        if (v.getId() == R.id.tv_mark_all) {
            presenter.readAllMessage(userId);
        }
    }

    @Override
    public void RequestInterfaceAgain() {
        // Retry asks for page + 1, which on first load is page 1 since initDataAfterView set page
        // to 0.
        presenter.getAllMassage(page + 1, userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the button every time the screen resumes, so read marks set by row taps are
        // reflected.
        setBottomTvState();
    }

    @Override
    public void setLoadingLayoutState(int loadingLayout) {
        super.setLoadingLayoutState(loadingLayout);
        // Code 2 hides the button and puts the message empty view on top of the base handling;
        // code 1 shows the button again.
        if (loadingLayout == 2) {
            markAllTv.setVisibility(View.GONE);
            loading_layout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无消息", "", null);
        } else if (loadingLayout == 1) {
            markAllTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cancelLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setNewsListData(List<MyNewsBean> data) {
        //判断数据是否为空
        if (CommonUtils2.checkList(data)) {
            page++;//不为空加页面
            setLoadingLayoutState(1);
            newsList.addAll(data);
            setBottomTvState();
        } else if (page == 0) {
            setLoadingLayoutState(2);
        } else if (page > 0) {
            //已加载完全部数据
            ToastUtils.showCenterMessage(getString(R.string.ai_str_duia_d_no_more_tip));
        }
        // Runs on every branch, so the list redraws even when nothing was added.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDelDialog() {
        // A fresh dialog is shown only when there is something to clear; an empty list gets a
        // toast instead.
        if (CommonUtils2.checkList(newsList)) {
            dialog = MyNewsDialog.getInstance();
            dialog.show(getSupportFragmentManager(), null);
        } else {
            ToastUtils.showCenterMessage("暂无数据可清除~");
        }
    }

    /**
     * Delivered on the main thread once the dialog confirms; it dismisses the dialog and asks the
     * presenter to delete all messages for this user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void confirmDel(EventMyNewsDialog event) {
        if (dialog != null) {
            dialog.dismiss();
        }
        presenter.delAllMessage(userId);
    }

    @Override
    public void delAllNews() {
        // The local list is emptied only in this callback, after the presenter reports the delete,
        // and the screen then switches to code 2.
        newsList.clear();
        adapter.notifyDataSetChanged();
        setLoadingLayoutState(2);
        setBottomTvState();
    }

    @Override
    public void MarkAllAsRead() {
        if (CommonUtils2.checkList(newsList)) {
            // Marks every loaded message read locally; the setBottomTvState call after it then
            // greys the button and removes its handler.
            for (MyNewsBean bean : newsList) {
                bean.setReadSign(1);
            }
            adapter.notifyDataSetChanged();
        }
        setBottomTvState();
    }
}
