/*
 * Lists the courseware download tasks that are still running or waiting for one download type,
 * with a header panel that starts or pauses them all. The type is 0 by default, 2 for mock
 * courseware and 6 for teacher PDFs. initDataBeforeView picks that type and creates the presenter.
 * initDataAfterView asks the presenter for tasks, which arrive through setDataToList, and builds a
 * TextDownloadingAdapter over the same taskList instance. Every later update clears and refills
 * that list in place, then calls norifyData. Manager callbacks and EventBus events keep taskList,
 * the greenDAO TextDownBean rows (matched by file path) and the start/pause label in step; most
 * handlers act only when the first task's download type matches the incoming one.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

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
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.DownloadingEventBean;
import com.evdanix.library.duia_utils.NetWorkUtils;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import unnamed.TextDownManager;
import unnamed.TextDownManager2;
import unnamed.DownloadTypeEvent;
import unnamed.DaoManager;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.FileUtils3;
import unnamed.ToastUtils;
import unnamed.TextDownloadView;
import unnamed.EncryptPathUtils;
import unnamed.DownloadEvent;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.AppContextHolder5;
import unnamed.TextDownloadingAdapter;
import unnamed.DownDataPresenter;
import unnamed.StartAllEvent;
import unnamed.DownloadingRefreshEvent;

public class DownloadingCwareFragment extends DFragment
    implements
    TextDownloadView, TextDownManager.DownloadUiListener {
    private ListView listView;
    private ProgressFrameLayout stateLayout;

    private RelativeLayout controlLayout;//整个下载控制板块的根布局
    private ImageView controlIcon;//下载控制按钮
    private TextView controlText;//下载控制文字

    private TextDownloadingAdapter adapter;
    /**
     * Shared singleton from TextDownManager2.getInstance(), used to query and start or pause tasks
     * of downType.
     */
    private TextDownManager2 downloadManager; //下载辅助器类
    /**
     * Handed to every adapter built here, so it is never reassigned, only cleared and refilled.
     */
    private List<TextDownTaskInfo> taskList = new ArrayList<>();
    private View headView;
    private DownDataPresenter presenter;
    private boolean mockCWare = false;
    private boolean teacherPdf = false;


    /**
     * Set in initDataBeforeView; when both argument flags are true the mock value 2 wins.
     */
    private int downType = 0;


    /**
     * true shows the "start all" text with the playing icon, false the "pause all" text with the
     * pause icon; onClick later compares this text to decide what a click does, so the label is
     * the control's state.
     */
    private void changeDownControl(boolean isdownall) {
        if (isdownall) {
            controlText.setText(CommonUtils2.getString(R.string.offline_cache_start_all));
            controlIcon.setImageResource(R.drawable.offline_cache_playing);
        } else {
            controlText.setText(CommonUtils2.getString(R.string.offline_cache_pause_all));
            controlIcon.setImageResource(R.drawable.offline_cache_play_pause);

        }
    }


    /**
     * 初始化头布局
     */
    private void initHeadView(View view) {
        controlLayout = view.findViewById(R.id.rl_download_control_layout);
        controlIcon = view.findViewById(R.id.iv_download_control);
        controlText = view.findViewById(R.id.tv_download_control);
    }


    /**
     * Detaches the listener from each task currently in taskList.
     */
    private void removeLister() {
        for (TextDownTaskInfo bean : taskList) {
            bean.setListener(null);
        }
    }

    @Override
    public void delCache() {
        // With nothing selected a toast is shown and onClickDelete still receives the empty list.
        List<TextDownTaskInfo> delList = adapter.getSelectList();
        if (delList.size() == 0) {
            ToastUtils.showShort("请选择需要删除的内容！");
        }
        TextDownManager2.taskManager.onClickDelete(delList);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        listView = (ListView) FBIF(R.id.lv_downloading);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_tbook_downloading;
    }

    @Override
    public void initDataAfterView() {
        // The presenter reports back through setDataToList, which posts to the main looper and
        // skips norifyData while adapter is null, so the load may start before the adapter below
        // exists.
        presenter.getClassDownData(downloadManager, downType);
        //配置适配器数据
        adapter = new TextDownloadingAdapter(activity,
            downloadManager,
            taskList);
        // Header is added before setAdapter so the ListView wraps the adapter with it.
        listView.addHeaderView(headView);//添加头布局
        listView.setAdapter(adapter);
        adapter.norifyData(stateLayout, false);
    }

    @Override
    public void initDataBeforeView() {
        // Without arguments both flags stay false and downType stays 0.
        if (getArguments() != null) {
            mockCWare = getArguments().getBoolean("isMockCWare");
            teacherPdf = getArguments().getBoolean("isTeacherPdf");
        }
        presenter = new DownDataPresenter(this);
        //初始化下载器
        downloadManager = TextDownManager2.getInstance();
        if (mockCWare) {
            downType = 2;
        } else if (teacherPdf) {
            downType = 6;
        }

    }

    @Override
    public void initListener() {
        //监听下载按钮
        ViewClickUtils.setOnClickListener(controlLayout, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Inflated against listView without attaching, so it gets list layout params; the control
        // stays hidden until setDataToList receives a non-empty list.
        headView = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.offline_item_downloading_top_layout, listView, false);
        initHeadView(headView);
        controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Outside edit mode and with a network, a "start all" label starts every task and any
        // other label pauses them, and nothing happens when taskList is empty; in edit mode only a
        // toast is shown.
        if (v.getId() == R.id.rl_download_control_layout) {
            if (!adapter.isEdit()) {//非编辑模式
                if (!NetWorkUtils.hasNetWorkConection(activity)) {
                    ToastUtils.showCenterMessage("当前网络不可用");
                    return;
                }
                if (CommonUtils2.getString(R.string.offline_cache_start_all).equals(controlText.getText().toString())) {
                    if (taskList.size() > 0) startDownloadAll();
                } else {
                    if (taskList.size() > 0) pauseDownloadAll();
                }
            } else {
                ToastUtils.showShort(CommonUtils2.getString(R.string.offline_cache_change_all));
            }
        }
    }

    @Override
    public void onClickPause(List<TextDownTaskInfo> taskInfos) {
        taskList.clear();
        taskList.addAll(taskInfos);
        adapter.norifyData(stateLayout, false);
    }

    @Override
    public void onClickStart(List<TextDownTaskInfo> taskInfos) {
        taskList.clear();
        taskList.addAll(taskInfos);
        adapter.norifyData(stateLayout, false);
    }

    @Subscribe
    public void onEvent(DownloadTypeEvent hz) {
        // Rebuilds the adapter only when the list has tasks of the announced type, then shows
        // "pause all" if the manager still has a downloading task of downType and "start all"
        // otherwise.
        if (CommonUtils2.checkList(taskList) && hz.getDowntype() == taskList.get(0).getDownType()) {
            adapter = new TextDownloadingAdapter(activity,
                downloadManager,
                taskList);
            listView.setAdapter(adapter);
            adapter.norifyData(stateLayout, false);
            if (downloadManager.checkIsHaveDowningInfo(downType)) {
                changeDownControl(false);
            } else {
                changeDownControl(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DownloadEvent event) {
        // Returning on an empty list means every taskList.get(0) below has an element.
        if (!CommonUtils2.checkList(taskList)) return;
        AbstractDao<TextDownBean, Long> dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        // Type 0 means a task finished; the list is replaced by the remaining tasks or emptied,
        // since only unfinished tasks are listed.
        if (event.getEventtype() == 0 && taskList.get(0).getDownType() == event.getCurrentfinishInfo().getDownType()) {//列表只显示正在下载或等待下载的课件，所以在完成一个下载任务的时候要将数据列表的数据更新
            if (event.getInfos() != null && event.getInfos().size() > 0) {
                taskList.clear();
                taskList.addAll(event.getInfos());
            } else {
                taskList.clear();
            }
            adapter.norifyData(stateLayout, false);

            // Only the first row with the finished file's path is marked downState 1.
            List<TextDownBean> downloadBeen = dao.queryBuilder().where(TextDownBeanDao.Properties.Filepath.eq(event.getCurrentfinishInfo().getFilepath())).build().list();
            if (downloadBeen != null && !downloadBeen.isEmpty()) {
                TextDownBean downloadBean = downloadBeen.get(0);
                downloadBean.setDownState(1);

                dao.update(downloadBean);


            }
            if (downloadManager != null) {
                // State 10 comes back to receiveEvent here and refreshes the start/pause label.
                EventBusHelper.post(new DownloadingEventBean(10));
            }

        }
        // Types 1 and 2 read event.getInfos().get(0) directly and replace the list with the
        // event's tasks.
        if (event.getEventtype() == 1 && event.getInfos().get(0).getDownType() == taskList.get(0).getDownType()) {//增加下载列表刷新数据
            taskList.clear();
            taskList.addAll(event.getInfos());

            adapter.norifyData(stateLayout, false);
            if (downloadManager != null) {
                EventBusHelper.post(new DownloadingEventBean(10));
            }
        }
        if (event.getEventtype() == 2 && event.getInfos().get(0).getDownType() == taskList.get(0).getDownType()) {//增加下载列表刷新数据  点击就刷新
            taskList.clear();
            taskList.addAll(event.getInfos());
            adapter.norifyData(stateLayout, false);
            if (downloadManager != null) {
                EventBusHelper.post(new DownloadingEventBean(10));
            }
        }
        // Type 3 removes the tasks from the list, then for each file path deletes the first
        // matching row, the file and its encrypted copy at EncryptPathUtils' path.
        if (event.getEventtype() == 3 && taskList.get(0).getDownType() == event.getInfos().get(0).getDownType()) {//移除任务并删除对应记录和文件
            taskList.removeAll(event.getInfos());
            adapter.norifyData(stateLayout, false);
            for (int i = 0; i < event.getInfos().size(); i++) {
                List<TextDownBean> downloadBeen = dao.queryBuilder().where(TextDownBeanDao.Properties.Filepath.eq(event.getInfos().get(i).getFilepath())).build().list();

                if (downloadBeen != null && !downloadBeen.isEmpty()) {
                    dao.delete(downloadBeen.get(0));
                    FileUtils3.deleteFile(downloadBeen.get(0).getFilepath());//删除文件
                    //加密后的文件也删除
                    FileUtils3.deleteFile(EncryptPathUtils.getEncryptFilePath(downloadBeen.get(0).getFilepath()));
                }
            }
        }
        // Type 4 sets a new adapter over taskList on the list view.
        if (event.getEventtype() == 4) {
            TextDownManager2.textDownDao.queryDowningbyClassIdAndDowntype(taskList.get(0).getDownType());

            adapter = new TextDownloadingAdapter(activity,
                downloadManager,
                taskList);
            listView.setAdapter(adapter);
        }
        if (event.getEventtype() == 5) {
            // Type 5 reloads the list from the download table for the first task's type.
            List<TextDownTaskInfo> textDownBeanList = TextDownManager2.textDownDao.queryDowningbyClassIdAndDowntype(taskList.get(0).getDownType());
            taskList.clear();
            taskList.addAll(textDownBeanList);
            adapter.norifyData(stateLayout, false);
        }
        // Type 6 only refreshes the label from the manager's current state for downType.
        if (event.getEventtype() == 6) {
            if (downloadManager.checkIsHaveDowningInfo(downType)) {
                changeDownControl(false);
            } else {
                changeDownControl(true);
            }
        }
    }

    @Subscribe
    public void onEvent(StartAllEvent wy) {
        // true shows the "start all" label; this fragment also receives the events it posts itself
        // in pauseDownloadAll and startDownloadAll.
        changeDownControl(wy.isstartall());
    }

    @Subscribe
    public void onEvent(DownloadingRefreshEvent xy) {
        if (adapter != null) adapter.norifyData(stateLayout, false);

    }

    @Override
    public void onFinishLoad(List<TextDownTaskInfo> taskInfos, TextDownTaskInfo courseWareInfo) {
        // Reads taskList.get(0) without a size check. An empty or null taskInfos leaves the list
        // as it was, and the row for the finished file is still marked downState 1.
        if (taskList.get(0).getDownType() == courseWareInfo.getDownType()) {
            if (taskInfos != null && taskInfos.size() > 0) {
                taskList.clear();
                taskList.addAll(taskInfos);
                adapter.norifyData(stateLayout, false);
            }
            AbstractDao<TextDownBean, Long> dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
            QueryBuilder<TextDownBean> querys = dao.queryBuilder();
            querys.where(TextDownBeanDao.Properties.Filepath.eq(courseWareInfo.getFilepath()));

            // Each querys.list() call runs the query again.
            if (querys.list() != null && !querys.list().isEmpty()) {
                TextDownBean bean = querys.list().get(0);
                bean.setDownState(1);
                dao.update(bean);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //每次重新回到下载页面时刷新数据
        if (downloadManager != null) {
            // Redraws on every return to the page; adapter must already exist from
            // initDataAfterView.
            EventBusHelper.post(new DownloadingEventBean(10));
        }
        adapter.norifyData(stateLayout, false);
    }

    @Override
    public void onclickDelete(List<TextDownTaskInfo> downBeens) {
        // Unlike event type 3, only database rows are deleted here and the files stay on disk.
        if (taskList.get(0).getDownType() == downBeens.get(0).getDownType()) {
            taskList.removeAll(downBeens);
            adapter.norifyData(stateLayout, false);
            AbstractDao<TextDownBean, Long> dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
            for (int i = 0; i < downBeens.size(); i++) {
                QueryBuilder<TextDownBean> querys = dao.queryBuilder();
                querys.where(TextDownBeanDao.Properties.Filepath.eq(downBeens.get(i).getFilepath()));
                querys.list();
                if (querys.list() != null && querys.list().size() > 0)
                    dao.delete(querys.list().get(0));
            }
        }
    }


    @Override
    public void onclickPauseAll(List<TextDownTaskInfo> downBeens) {
        // The argument is not used; the list is reloaded from the download table by the first
        // task's type, and onclickStartALL does the same.
        List<TextDownTaskInfo> textDownBeanList = TextDownManager2.textDownDao.queryDowningbyClassIdAndDowntype(taskList.get(0).getDownType());
        taskList.clear();

        taskList.addAll(textDownBeanList);
        adapter.norifyData(stateLayout, false);
    }

    @Override
    public void onclickStartALL(List<TextDownTaskInfo> downBeens) {
        List<TextDownTaskInfo> textDownBeanList = TextDownManager2.textDownDao.queryDowningbyClassIdAndDowntype(taskList.get(0).getDownType());
        taskList.clear();

        taskList.addAll(textDownBeanList);
        adapter.norifyData(stateLayout, false);
    }


    @Override
    public void pauseDownloadAll() {
        // The label flips to "start all" and the event goes out before the manager pauses the
        // tasks.
        changeDownControl(true);
        StartAllEvent wy = new StartAllEvent();
        wy.setIsstartall(true);
        EventBus.getDefault().post(wy);
        downloadManager.clickPauseAll(downType);
    }

    /*
    对外接口事件处理
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(DownloadingEventBean event) {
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
            case 8:
                delCache();
                break;
            case 11:
                unSelectAll();
                break;
            case 10:
                // taskList is created with the field, so this check always passes.
                if (taskList != null) {


                    if (downloadManager.checkIsHaveDowningInfo(downType)) {
                        changeDownControl(false);
                    } else {
                        changeDownControl(true);
                    }
                }
                break;
            default:
                break;

        }


    }

    @Override
    public void selectAll() {
        adapter.selectAll();
        adapter.norifyData(stateLayout, false);
    }

    @Override
    public void setDataToList(final List<TextDownTaskInfo> taskInfos) {
        // May be called off the main thread, so list and view changes are posted to the main
        // looper. A non-empty result shows the control and replaces the list; an empty one removes
        // the header and leaves taskList as it was.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (taskInfos != null && !taskInfos.isEmpty()) {
                    controlLayout.setVisibility(View.VISIBLE);
                    taskList.clear();
                    taskList.addAll(taskInfos);
                } else {
                    listView.removeHeaderView(headView);

                }
                if (adapter != null) adapter.norifyData(stateLayout, false);
            }
        });
        // Posted right away, before the runnable runs, so the label comes from the manager's state
        // and not from the new list.
        EventBusHelper.post(new DownloadingEventBean(10));
    }

    @Override
    public void startDownloadAll() {
        // Mirror of pauseDownloadAll: shows "pause all", tells other subscribers, then starts
        // every task of downType.
        changeDownControl(false);
        StartAllEvent wy = new StartAllEvent();
        wy.setIsstartall(false);
        EventBus.getDefault().post(wy);
        downloadManager.clickStartAll(downType);
    }

    @Override
    public void toModifyState() {
        // Selections are cleared before switching mode, so no leftover selection carries into edit
        // mode; toNormalState does the same when leaving it.
        adapter.clearAll();
        adapter.setEdit(true);
        adapter.norifyData(stateLayout, false);

    }

    @Override
    public void toNormalState() {
        adapter.clearAll();
        adapter.setEdit(false);
        adapter.norifyData(stateLayout, false);
    }

    public void unSelectAll() {
        adapter.clearAll();
        adapter.norifyData(stateLayout, false);

    }
}
