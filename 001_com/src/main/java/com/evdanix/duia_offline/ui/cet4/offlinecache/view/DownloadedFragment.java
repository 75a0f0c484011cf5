/*
 * Shows the list of finished caches and lets the user open or delete them. Each time the fragment
 * resumes, CacheDownPresenter reloads the data and returns it through setDataToList. That method
 * fills the adapter and posts a CacheEditEvent saying whether there is anything to edit.
 * FinishDownloadEventBean events on the main thread switch the adapter between normal and edit
 * mode, select all, or delete the selection. A DownloadEvent with type 0 passes the finished item
 * and the last loaded list back to the presenter.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.FinishDownloadEventBean;
import com.evdanix.duia_offline.ui.offlinecache.view.TkSkuPdfActivity;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.videotransfer.VideoTransferHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CacheDownAdapter;
import unnamed.CacheEditEvent;
import unnamed.DownloadEvent;
import unnamed.CacheDownPresenter;
import unnamed.DownloadedView;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.ToastUtils;

public class DownloadedFragment extends DFragment implements DownloadedView {

    private ListView listView;
    private ProgressFrameLayout stateLayout;
    private CacheDownAdapter adapter;
    private CacheDownPresenter presenter;
    /**
     * Last list given to setDataToList, handed to the presenter when a download finishes. It stays
     * null until the first load arrives.
     */
    private List<CacheDownBean> dataList;
    /**
     * Routes a tapped cache by its type. Types 1, 3 and 6 open MyClassCacheActivity; 3 adds
     * isMockCWare and 6 adds isTeacherPdf. Type 2 hands the item id, which must parse as a long,
     * to VideoTransferHelper. Type 4 passes only isExchangePdf and classId. Type 5 opens
     * TkSkuPdfActivity with the sku name and id. Any other type does nothing.
     */
    private CacheDownAdapter.ClickCallback itemClickListener = new CacheDownAdapter.ClickCallback() {
        @Override
        public void onClick(View view, CacheDownBean bean) {
            //跳转到课程缓存界面
            Intent intent = null;
            if (bean.getCacheType() == 1) {
                //课程缓存
                intent = new Intent(getActivity(), MyClassCacheActivity.class);
            } else if (bean.getCacheType() == 2) {
                //摩考视频列表
                VideoTransferHelper.getInstance().jumpVideoDownedInfoActivity(Long.parseLong(bean.getItemID()), bean.getItemName());
                return;
            } else if (bean.getCacheType() == 3) {
                //摩考练习卷
                intent = new Intent(getActivity(), MyClassCacheActivity.class);
                intent.putExtra("isMockCWare", true);
            } else if (bean.getCacheType() == 4) {
                //兑换考点串联
                intent = new Intent(getActivity(), MyClassCacheActivity.class);
                intent.putExtra("isExchangePdf", true);
                intent.putExtra("classId", bean.getItemID());
                startActivity(intent);
                return;
            } else if (bean.getCacheType() == 5) {
                //跳转到题库列表界面
                Intent skuPdfintent = new Intent(getActivity(), TkSkuPdfActivity.class);
                skuPdfintent.putExtra("skuName", bean.getSkuName());
                skuPdfintent.putExtra("skuId", bean.getSkuId());
                startActivity(skuPdfintent);
                return;
            } else if (bean.getCacheType() == 6) {
                //老师串联
                intent = new Intent(getActivity(), MyClassCacheActivity.class);
                intent.putExtra("isTeacherPdf", true);
            } else {
                return;
            }
            // Only types 1, 3 and 6 reach here, since the other branches return early. These three
            // share the class id, type and image extras.
            intent.putExtra("classId", bean.getItemID());
            intent.putExtra("classType", bean.getClassType());
            intent.putExtra("classImg", bean.getItemImg());
            startActivity(intent);
        }
    };

    @Override
    public void delCache() {
        List<CacheDownBean> datas = adapter.getSelectList();
        // A null or empty selection only shows a toast. The presenter is called only when at least
        // one item is selected.
        if (datas == null || datas.isEmpty()) {
            ToastUtils.showShort("请选择需要删除的内容！");
            return;
        }
        presenter.delCache(datas);
    }

    @Override
    public void findView(View mView, Bundle savedInstanceState) {
        listView = (ListView) FBIF(R.id.lv_download);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_offline_finishdownload;
    }

    @Override
    public void initDataAfterView() {
        presenter = new CacheDownPresenter(this);
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void initListener() {
        // Uses the adapter built in initView, so initView must have run before this.
        adapter.setClickCallback(itemClickListener);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new CacheDownAdapter(activity);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe
    public void onEvent(DownloadEvent event) {
        // Reacts only to event type 0 that carries finish info. dataList may still be null if no
        // load has completed yet.
        if (event != null && event.getEventtype() == 0 && event.getCurrentfinishInfo() != null) {
            presenter.onFinishDownLoad(event.getCurrentfinishInfo(), dataList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cache list on every resume, so deletions or downloads done elsewhere appear
        // when the user returns.
        presenter.getCacheDownData();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(FinishDownloadEventBean event) {
        // States map to actions: 1 normal mode, 2 edit mode, 3 select all, 4 delete the selection.
        // Any other state is ignored.
        int type = event.getState();
        switch (type) {
            case 1:
                toNormalState();
                break;
            case 2:
                toModifyState();
                break;
            case 3:
                selectAll();
                break;
            case 4:
                delCache();
                break;
        }
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDataToList(List<CacheDownBean> data) {
        // The CacheEditEvent is posted through the view's queue, so it is sent on a later UI pass
        // rather than during this call. It carries false when there is nothing to edit and true
        // otherwise.
        if (data == null || data.isEmpty()) {
            stateLayout.post(new Runnable() {
                @Override
                public void run() {
                    EventBusHelper.post(new CacheEditEvent(false));
                }
            });
            stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", null, null);
        } else {
            stateLayout.post(new Runnable() {
                @Override
                public void run() {
                    EventBusHelper.post(new CacheEditEvent(true));
                }
            });
            stateLayout.showContent();
        }
        // The list is stored even when it is null or empty, so a later finish event sees exactly
        // what is on screen.
        dataList = data;
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible while already resumed, onResume is called again so the
        // list reloads without a new lifecycle pass.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void toModifyState() {
        // Clears any selection before entering edit mode, so every edit session starts with
        // nothing checked.
        adapter.clearAll();
        adapter.setEdit(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toNormalState() {
        adapter.clearAll();
        adapter.setEdit(false);
        adapter.notifyDataSetChanged();
    }
}
