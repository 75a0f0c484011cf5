/*
 * Lists downloaded PDF files stored as TextDownBean rows for one type and id, opens a tapped file,
 * and runs an edit mode with check marks and deletion. The presenter fetches rows on every
 * onResume and hands them back through setDataToList, which builds the adapter on first use and
 * refills it later. Edit commands arrive as MyClassRecordEventBean codes on the main thread. When
 * a deletion leaves the list empty, a TkPdfF2AEvent tells the host to hide its edit controls. A
 * matching DownloadEvent can append one row without a full reload, and the Dao is fetched lazily
 * and shared with delCache.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.TkPdfF2AEvent;
import com.evdanix.duia_offline.ui.offlinecache.adapter.TkPdfAdapter;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

import unnamed.CommonUtils2;
import unnamed.DaoManager;
import unnamed.DownloadEvent;
import unnamed.EncryptPathUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.FileUtils3;
import unnamed.ResultCallback;
import unnamed.TkPdfPresenter;
import unnamed.TkPdfView;
import unnamed.ToastUtils;

/**
 * 模块：离线缓存-题库pdf Fragment
 */

public class TkPdfFragment extends DFragment implements TkPdfView, AdapterView.OnItemClickListener {
    private RecyclerView recyclerView;
    private TkPdfPresenter presenter;
    private TkPdfAdapter adapter;
    private ProgressFrameLayout stateLayout;
    private TextDownBeanDao textDownBeanDao;

    /**
     * The -1 defaults remain only when no arguments bundle is set; with a bundle, a missing key
     * reads as 0.
     */
    private int onlyId = -1;
    private int onlyType = -1;
    private boolean showTop = false;
    private View replaceTopView;

    /**
     * Reused buffer for delCache, cleared at the start of each delete pass.
     */
    List<TextDownBean> selectedItems = new ArrayList<>();

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void findView(View view, @Nullable Bundle bundle) {
        recyclerView = (RecyclerView) FBIF(R.id.rlv_tk_pdf);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
        replaceTopView = FBIF(R.id.v_replace_top);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_tk_pdf;
    }

    @Override
    public void initDataAfterView() {
        // The loading view stays until setDataToList shows either the content or the empty view.
        stateLayout.showLoading();
    }

    @Override
    public void initDataBeforeView() {
        presenter = new TkPdfPresenter(this);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            onlyId = bundle.getInt("only_id");
            onlyType = bundle.getInt("only_type");
            showTop = bundle.getBoolean("only_showTop");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view, @Nullable Bundle bundle) {
        // The top spacer is made visible only when the host asks for it; otherwise its layout
        // visibility is left as is.
        if (showTop) {
            replaceTopView.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void setDataToList(List<TextDownBean> datas) {
        if (CommonUtils2.checkList(datas)) {
            stateLayout.showContent();
            // The adapter and its item decoration are created once; adding the decoration on every
            // load would stack another 10dp bottom offset each time.
            if (adapter == null) {
                adapter = new TkPdfAdapter(activity, datas, this);
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new TkPdfItemDecoration());
            } else {
                // Skips the copy when the presenter returns the adapter's own list: clear() would
                // empty the source first, and addAll would then add nothing.
                if (datas != adapter.getDatas()) {
                    adapter.getDatas().clear();
                    adapter.getDatas().addAll(datas);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty result shows the empty view; an existing adapter keeps its old rows.
            stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies the tapped file to the shared PDF name first, then opens it by title and path;
        // both callbacks are empty, so the outcome is not handled here.
        FileUtils3.copyOrMoveFile(new File(adapter.getDatas().get(position).getFilepath()), new File(FileUtils3.getTKSharePdfName()), false);
        QbankTransferHelper.openQbankPdf(this, adapter.getDatas().get(position).getTitle(), adapter.getDatas().get(position).getFilepath(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; presenter is set in initDataBeforeView.
        if (presenter != null) {
            presenter.getTkPdfData(onlyType, onlyId);
        }
    }

    @Subscribe
    public void onEvent(DownloadEvent event) {
        if (event != null && event.getEventtype() == 0 && event.getCurrentfinishInfo().getDownType() == 1) {
            if (textDownBeanDao == null) {
                textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
            }
            QueryBuilder<TextDownBean> queryBuilder = textDownBeanDao.queryBuilder();
            queryBuilder.where(TextDownBeanDao.Properties.Filepath.eq(event.getCurrentfinishInfo().getFilepath()));
            List<TextDownBean> list = queryBuilder.list();
            if (list != null && list.size() > 0) {
                if (list.get(0).getDownType() == onlyType) {
                    // adapter may still be null if this event arrives before the first data load;
                    // the list is then loaded again instead.
                    if (adapter == null) {
                        presenter.getTkPdfData(onlyType, onlyId);
                    } else {
                        adapter.getDatas().add(list.get(0));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(MyClassRecordEventBean event) {
        // Codes 1, 2, 3, 5 and 11 map to the edit actions below; any other code, such as the 6 and
        // 7 the host listens for, is ignored.
        switch (event.getState()) {
            case 1:
                toNormalState();
                break;
            case 2:
                toModifyState();
                break;
            case 3:
                selectAll();
                break;
            case 5:
                unselectAll();
                break;
            case 11:
                delCache();
                break;
        }
    }

    @Override
    public void toModifyState() { //切换编辑状态
        // Entering edit mode starts with every item unchecked.
        adapter.setEdit(true);
        if (adapter.getDatas() != null) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                adapter.getDatas().get(i).setOnCheck(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toNormalState() { //取消编辑状态
        // Leaving edit mode also clears all checks, so the next edit pass starts empty.
        adapter.setEdit(false);
        if (adapter.getDatas() != null) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                adapter.getDatas().get(i).setOnCheck(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectAll() {//全选
        // OnCheck 1 marks an item as checked; delCache removes exactly the items holding 1.
        if (adapter.getDatas() != null) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                adapter.getDatas().get(i).setOnCheck(1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void unselectAll() {//全不选
        if (adapter.getDatas() != null) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                adapter.getDatas().get(i).setOnCheck(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delCache() {//删除缓存
        // For each checked item the Dao row, its file and the file at its EncryptPathUtils path
        // are deleted, then the items leave the adapter list. Example: three rows with two checked
        // give two row deletes, four file deletes and one row left; with none checked a toast asks
        // for a selection and the list is unchanged.
        selectedItems.clear();
        //获取选中的项
        if (CommonUtils2.checkList(adapter.getDatas())) {
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                if (adapter.getDatas().get(i).getOnCheck() == 1) {
                    selectedItems.add(adapter.getDatas().get(i));
                }
            }
            for (int i = 0; i < selectedItems.size(); i++) {
                if (textDownBeanDao == null) {
                    textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
                }
                textDownBeanDao.delete(selectedItems.get(i));
                FileUtils3.deleteFile(selectedItems.get(i).getFilepath());
                FileUtils3.deleteFile(EncryptPathUtils.getEncryptFilePath(selectedItems.get(i).getFilepath()));
            }
            if (selectedItems.size() == 0) {
                ToastUtils.showShort("请选择需要删除的内容！");
            }
            adapter.getDatas().removeAll(selectedItems);
            adapter.notifyDataSetChanged();
        }
        // Runs even when the list was already empty; once no rows remain, the host gets a
        // TkPdfF2AEvent and the empty view replaces the list.
        if (!CommonUtils2.checkList(adapter.getDatas())) {
            EventBusHelper.post(new TkPdfF2AEvent());
            stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
        }
    }
}
