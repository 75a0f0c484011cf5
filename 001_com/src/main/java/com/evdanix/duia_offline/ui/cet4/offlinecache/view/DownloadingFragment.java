/*
 * Shows in-progress downloads, with a header bar that pauses or starts all of them. A DownCallback
 * registered under this class name makes DownloadManager trigger a reload. onDestroy removes that
 * callback, and every resume reloads as well. The presenter returns results through setDataToList,
 * which updates the views on the main thread and sets the header label from the item statuses. The
 * isTeacherPdf argument selects the scope passed to every load and to the start-all and pause-all
 * calls. DownloadingEventBean events from the VIDEODOWNING source drive edit mode, selection and
 * deletion.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheEventQf;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.ClassDowningBean;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.DownloadingEventBean;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.ToastUtils;
import unnamed.DownCallback;
import unnamed.DownloadingView;
import unnamed.DownloadingAdapter;
import unnamed.DownloadingPresenter;
import unnamed.DownloadManager;

public class DownloadingFragment extends DFragment implements DownloadingView {

    private ListView listView;
    private ProgressFrameLayout stateLayout;
    private DownloadingAdapter adapter;
    private View headView;
    private RelativeLayout controlLayout;
    private ImageView controlIcon;
    private TextView controlText;
    private DownloadingPresenter presenter;
    /**
     * Read from the arguments in initDataBeforeView and passed to every presenter load and bulk
     * start or pause. It stays false when no arguments are given.
     */
    private boolean isTeacherPdf = false;
    private DownloadingAdapter.DownloadingClickCallback itemClickListener = new DownloadingAdapter.DownloadingClickCallback() {
        @Override
        public void onClick(View view, ClassDowningBean bean) {
            // Null beans are ignored. Otherwise the bean's file name is passed to DownloadManager,
            // which decides what the tap does.
            if (bean != null) {
                DownloadManager.getInstance().clickAction(getActivity(), bean.getFileName());
            }
        }
    };

    /**
     * true means something is active, so the label offers "pause all"; false offers "start all".
     * onClick later compares this label text to choose the action, so the label doubles as the
     * bar's state.
     */
    private void changeDownControl(boolean isAllDown) {
        if (isAllDown) {
            controlText.setText(CommonUtils2.getString(R.string.offline_cache_pause_all));
            controlIcon.setImageResource(R.drawable.offline_cache_play_pause);
        } else {
            controlText.setText(CommonUtils2.getString(R.string.offline_cache_start_all));
            controlIcon.setImageResource(R.drawable.offline_cache_playing);
        }
    }

    private void initHeadView(View head) {
        controlLayout = (RelativeLayout) head.findViewById(R.id.rl_download_control_layout);
        controlIcon = (ImageView) head.findViewById(R.id.iv_download_control);
        controlText = (TextView) head.findViewById(R.id.tv_download_control);
    }

    @Override
    public void delCache() {
        List<ClassDowningBean> datas = adapter.getSelectList();
        if (datas == null || datas.isEmpty()) {
            ToastUtils.showShort("请选择需要删除的内容！");
            return;
        }
        // Deletes each selected file by name with an observeOn on the io scheduler. doOnComplete
        // runs after the last delete and off the main thread, so the reload is posted to the main
        // looper before it touches the presenter and views.
        Observable.fromIterable(datas)
                .observeOn(Schedulers.io())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                presenter.getClassDownData(isTeacherPdf);
                            }
                        });
                    }
                })
                .subscribe(new Consumer<ClassDowningBean>() {
                    @Override
                    public void accept(ClassDowningBean bean) throws Exception {
                        DownloadManager.getInstance().delete(bean.getFileName());
                    }
                });
    }

    @Override
    public void findView(View mView, Bundle savedInstanceState) {
        listView = (ListView) FBIF(R.id.lv_downloading);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_offline_downloading;
    }

    @Override
    public void initDataAfterView() {
        // The callback is keyed by this class name, and onDestroy removes the same key. Each
        // manager notification reloads the list for the current isTeacherPdf scope.
        DownloadManager.getInstance().addCallback(DownloadingFragment.class.getName(), new DownCallback() {
            @Override
            public void callback() {
                presenter.getClassDownData(isTeacherPdf);
            }
        });
    }

    @Override
    public void initDataBeforeView() {
        // Bundle.getBoolean returns false when the key is absent. The flag is set before the
        // presenter is created, so every load uses it.
        if(getArguments()!=null){
            isTeacherPdf = getArguments().getBoolean("isTeacherPdf");
        }
        presenter = new DownloadingPresenter(this);
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(controlLayout, this);
        adapter.setClickCallback(itemClickListener);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The header is inflated against the list for its layout params but not attached. It is
        // added as a header before setAdapter, and the control bar stays hidden until
        // setDataToList finds data.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.offline_item_downloading_top_layout, listView, false);
        initHeadView(headView);
        adapter = new DownloadingAdapter(activity);
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
        controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_download_control_layout) {
            // In edit mode the bar only shows a toast. Otherwise a label other than "start all"
            // means pause. Starting needs a network connection, or a toast is shown instead.
            if (!adapter.isEdit()) {
                if (!CommonUtils2.getString(R.string.offline_cache_start_all).equals(controlText.getText()
                        .toString())) {
                    pauseDownloadAll();
                } else {
                    if (NetWorkUtils.hasNetWorkConection(activity)) {
                        startDownloadAll();
                    } else {
                        ToastUtils.showShort("暂时无网络连接");
                    }
                }
            } else {
                ToastUtils.showShort(CommonUtils2.getString(R.string.offline_cache_change_all));
            }

        }
    }

    @Override
    public void onDestroy() {
        // The callback is removed before super.onDestroy, so DownloadManager stops calling into
        // this fragment once it is destroyed.
        DownloadManager.getInstance().removeCallback(DownloadingFragment.class.getName());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getClassDownData(isTeacherPdf);
    }

    @Override
    public void pauseDownloadAll() {
        // The label switches to "start all" before the manager pauses, so the next tap on the bar
        // starts downloads again.
        changeDownControl(false);
        DownloadManager.pauseClassAll(isTeacherPdf);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(DownloadingEventBean event) {
        // Events from any other source are ignored. States 1, 2, 3 and 4 mirror the finished list,
        // 11 clears the selection, and any other state does nothing.
        if (event.getSource() != CacheEventQf.VIDEODOWNING) {
            return;
        }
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
            case 11:
                unSelectAll();
                break;
        }
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDataToList(final List<ClassDowningBean> data) {
        // Posts all view work to the main looper, so the views are only touched on the UI thread
        // whichever thread delivers the data.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean flag = false;
                if (data == null || data.isEmpty()) {
                    // An empty list hides the control bar. Later data makes it visible again.
                    controlLayout.setVisibility(View.GONE);
                    stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
                } else {
                    controlLayout.setVisibility(View.VISIBLE);
                    stateLayout.showContent();
                }

                // flag becomes true as soon as any bean has status 100 or 200. For example,
                // statuses 300 then 200 give true and the label reads "pause all". Null or empty
                // data leaves it false, which shows "start all".
                if (data != null) {
                    for (ClassDowningBean bean : data) {
                        if (bean.getStatus() == 100 || bean.getStatus() == 200) {
                            flag = true;
                            break;
                        }
                    }
                }
                changeDownControl(flag);
                // The adapter receives the list even when it is null or empty, which clears the
                // rows shown before.
                adapter.setData(data);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void startDownloadAll() {
        changeDownControl(true);
        DownloadManager.getInstance().startClassAll(getActivity(), isTeacherPdf);
    }

    @Override
    public void toModifyState() {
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

    /**
     * Clears the selection but keeps edit mode, unlike toNormalState, which also leaves edit mode.
     */
    public void unSelectAll() {
        adapter.clearAll();
        adapter.notifyDataSetChanged();
    }
}
