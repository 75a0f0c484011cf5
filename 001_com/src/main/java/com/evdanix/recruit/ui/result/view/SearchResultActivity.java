/*
 * Lists job search results for a keyword, a city and a two-level demand filter, fetched page by
 * page through JobListPresenter. pageNo is the shared paging state: changeChoose resets it to 1
 * and shows a loading dialog, resetList clears the list on page 1 and then advances it, and noData
 * uses it to tell an empty search from an exhausted one. Changing the city through
 * AddressSelectorActivity, or the demand through DemandSelectorPopup, restarts from the first
 * page, while load-more keeps the current filters. Tapping the search bar opens
 * SearchRecruitActivity with the current filters, and a SearchFinishEvent closes this page.
 */
package com.evdanix.recruit.ui.result.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.OnItemClickListener;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.entity.SearchFinishEvent;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.address.AddressSelectorActivity;
import com.evdanix.recruit.ui.home.adapter.RecruitAdapter;
import com.evdanix.recruit.ui.search.SearchRecruitActivity;
import com.evdanix.recruit.ui.webview.view.WebViewActivity;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.DemandSelectListener;
import unnamed.DemandSelectorPopup;
import unnamed.JobListPresenter;
import unnamed.JobListView;
import unnamed.RecruitHelper;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

/**
 * 列表结果页
 */
public class SearchResultActivity extends DActivity implements JobListView, OnItemClickListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView cityView;//城市
    TextView askView;//需求
    TextView searchKeyView;
    ImageView cityArrow;
    ImageView askArrow;
    View topLineView;
    View topBgView;

    /**
     * -1 means no city filter, and it is the value paired with the 全国 label.
     */
    private int cityId = -1;//城市id
    /**
     * -1 means no demand is selected, and the popup callback turns a null selection into -1.
     */
    private int demandId = -1;//需求id
    private int demandSubId = -1;//二级需求id
    private String searchKey = "";//搜索关键字
    /**
     * The page the next request asks for. It advances only after a page arrives in resetList.
     */
    private int pageNo = 1;//当前页码
    private RecruitAdapter recruitAdapter;
    /**
     * The adapter is given this same list, so rows change by clearing or appending here and then
     * notifying.
     */
    private List<Object> jobList;//职位列表
    private JobListPresenter presenter;
    private ProgressDialog loadingDialog;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) FBIA(R.id.smart_refresh);
        recyclerView = (RecyclerView) FBIA(R.id.rlv_recruit);
        searchKeyView = (TextView) FBIA(R.id.tv_search_key);
        cityView = (TextView) FBIA(R.id.tv_city);
        askView = (TextView) FBIA(R.id.tv_ask);
        cityArrow = (ImageView) FBIA(R.id.iv_city_down);
        askArrow = (ImageView) FBIA(R.id.iv_ask_down);
        topLineView = FBIA(R.id.view_top_line);
        initLoadingView(R.id.loading_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_search_result_layout;
    }

    @Override
    public void initDataAfterView() {
        //未传城市时默认全国
        searchKey = getIntent().getStringExtra("searchKey");
        // The extra replaces the default searchKey, so it is null when none was passed. The text
        // view is filled only when the string passes checkString.
        if (CommonUtils2.checkString(searchKey))
            searchKeyView.setText(searchKey);
        cityId = getIntent().getIntExtra("addressId", -1);
        String cityName = getIntent().getStringExtra("addressName");
        // A missing city name also overrides any addressId, so in that case the search falls back
        // to the whole country.
        if (!CommonUtils2.checkString(cityName)) {
            cityId = -1;
            cityName = "全国";
        }
        cityView.setText(cityName);

        // Sends the first request, which relies on the presenter created in initDataBeforeView.
        changeChoose();
    }

    /**
     * 改变搜索方式需要重新获取职位列表
     */
    private void changeChoose() {
        // A new dialog is made only if the field is null, so the instance from initDataBeforeView
        // is reused.
        if (loadingDialog == null)
            loadingDialog = new ProgressDialog();
        loadingDialog.show(getSupportFragmentManager(), "");
        // Reset before the request so that resetList clears the old results instead of appending
        // to them.
        pageNo = 1;
        presenter.getListByNet(cityId, -1L, -1L, demandId, demandSubId, pageNo, searchKey);
    }


    @Override
    public void initDataBeforeView() {
        presenter = new JobListPresenter(this);
        loadingDialog = new ProgressDialog();
    }

    @Override
    public void initListener() {
        ViewClickUtils.clicks(FBIA(R.id.iv_back), this);
        ViewClickUtils.clicks(FBIA(R.id.rl_choose_city), this);
        ViewClickUtils.clicks(FBIA(R.id.rl_choose_ask), this);
        // topBgView is looked up in initView, so this needs initView to have run first, otherwise
        // a null view is passed.
        ViewClickUtils.clicks(topBgView, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        topBgView = FBIA(R.id.view_top_bg);
        topBgView.setBackground(CommonUtils2.setDrawable(16, 0, R.color.cl_f6f6f6, R.color.cl_f6f6f6));

        jobList = new ArrayList<>();
        recruitAdapter = new RecruitAdapter(this, (ArrayList) jobList, this, null);
        recyclerView.setAdapter(recruitAdapter);

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Asks for pageNo as it stands. After the first page, resetList has already moved
                // it on, for example to 2.
                presenter.getListByNet(cityId, -1L, -1L, demandId, demandSubId, pageNo, searchKey);
            }
        });
    }

    @Override
    public void noData() {
        if (loadingDialog != null)
            loadingDialog.dismiss();

        refreshLayout.finishLoadMore();
        // If pageNo is still 1, the first page came back empty, so the empty layout state is
        // shown. On later pages only a toast appears and the loaded jobs stay.
        if (pageNo == 1) {
            ToastUtils.showCenterMessage("暂时没有符合该搜索条件的职位");
            setLoadingLayoutState(2);
        } else
            ToastUtils.showCenterMessage("没有更多符合该搜索条件的职位");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the request code used when opening AddressSelectorActivity. A missing address_id
        // becomes 0, and the new city restarts the search from page 1.
        if (requestCode == 10 && data != null) {
            int id = data.getIntExtra("address_id", 0);
            String name = data.getStringExtra("address_name");
            cityId = id;
            cityView.setText(name);
            changeChoose();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_choose_city) {
            //没网时禁止点击
            if (!CommonUtils2.hasNetWorkConection()) {
                ToastUtils.showCenterMessage(getString(R.string.recruit_net_error_tip));
            } else {
                //选择地点
                Intent intent = new Intent(this, AddressSelectorActivity.class);
                intent.putExtra("lastCityId", cityId);
                startActivityForResult(intent, 10);
            }
        } else if (id == R.id.rl_choose_ask) {
            //选择需求
            presenter.getDemandList();
        } else if (id == R.id.view_top_bg) {
            Intent intent = new Intent(this, SearchRecruitActivity.class);
            // Passes the current city id, city label and keyword to the search page.
            intent.putExtra("citiyId", cityId);
            intent.putExtra("cityName", cityView.getText().toString().trim());
            intent.putExtra("search_key", searchKey);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchFinishEvent(SearchFinishEvent event) {
        finish();
    }

    @Override
    public void resetList(List<RecruitJobEntity> list) {
        if (loadingDialog != null)
            loadingDialog.dismiss();

        refreshLayout.finishLoadMore();
        setLoadingLayoutState(1);
        // Example: after changeChoose, pageNo is 1, so this page replaces the list and pageNo
        // becomes 2. The next load-more asks for page 2, appends it, and moves pageNo to 3.
        if (pageNo == 1) {
            jobList.clear();
        }
        pageNo++;

        jobList.addAll(list);
        recruitAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnItemClick(int position, Object obj, int clickType) {
        //点击职位条目
        if (clickType == 16716034) {
            RecruitJobEntity job = (RecruitJobEntity) obj;
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", RecruitHelper.jumpToJobDetail(job.getSaId()));
            startActivity(intent);
        }
    }

    @Override
    public void showDemandSelector(List<SelectorDemandEntity> list, List<SelectorDemandEntity> list1) {
        DemandSelectorPopup demandSelectorPopup = new DemandSelectorPopup(this);
        // The popup opens below topLineView with the current demand ids preselected.
        demandSelectorPopup
                .setData(list, list1)
                .setLastSelect(demandId, demandSubId)
                .build()
                .showAsDropDown(topLineView);
        // The demand header stays tinted while the popup is open, and the dismiss listener
        // restores it.
        askView.setTextColor(ContextCompat.getColor(this, R.color.recruit_cl_core));
        askArrow.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_green);
        demandSelectorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                askView.setTextColor(ContextCompat.getColor(SearchResultActivity.this, R.color.cl_333333));
                askArrow.setImageResource(R.drawable.recruit_v4_3_recruit_arror_down_grey);
            }
        });
        demandSelectorPopup.setOnSelectListener(new DemandSelectListener() {
            @Override
            public void onSelect(SelectorDemandEntity main, SelectorDemandEntity sub) {
                // A null level becomes -1, meaning no filter at that level, and the new pair
                // restarts the search from page 1.
                int mainId = main != null ? main.getId() : -1;
                int subId = sub != null ? sub.getId() : -1;
                demandId = mainId;
                demandSubId = subId;
                changeChoose();
                Log.i(tag, main + ":" + mainId + "---------" + sub + ":" + subId);
            }
        });
    }

}
