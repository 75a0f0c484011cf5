/*
 * Shows the in-progress text and PDF downloads of one list type in a ListView, with a header row
 * holding a start-all / pause-all control. Bundle flags read in initDataBeforeView fix listType,
 * and that value goes to the presenter query, the download manager's start/pause-all calls and its
 * downloading check. The presenter returns tasks through setDataToList, which fills the shared
 * taskList that the adapter draws. DownloadingEventBean events from the hosting activity switch
 * the list into edit, select and delete modes, while DownloadEvent from the download layer
 * replaces or trims taskList and updates the matching database rows. initView must run before
 * initDataAfterView, because the header it inflates is added to the list there.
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

import unnamed.AppContextHolder5;
import unnamed.CommonUtils2;
import unnamed.DaoManager;
import unnamed.DownDataPresenter;
import unnamed.DownloadEvent;
import unnamed.DownloadTypeEvent;
import unnamed.TextDownloadingAdapter;
import unnamed.EncryptPathUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.FileUtils3;
import unnamed.DownloadingRefreshEvent;
import unnamed.StartAllEvent;
import unnamed.TextDownManager2;
import unnamed.TextDownloadView;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class DownloadingTbookFragment extends DFragment implements TextDownloadView {

    private ListView listView;

    private ProgressFrameLayout stateLayout;

    /**
     * The adapter is built around this same list object, so it is always changed in place with
     * clear/addAll/removeAll and never reassigned; a new list would leave the adapter drawing
     * stale data.
     */
    private List<TextDownTaskInfo> taskList = new ArrayList<>();
    // 控制开始下载和暂停下载的父容器
    private RelativeLayout controlLayout;
    //控制开始下载和暂停下载的图片
    private ImageView controlIcon;
    // 控制开始下载和暂停下载的文字
    private TextView controlText;
    private TextDownloadingAdapter adapter;
    private DownDataPresenter presenter;
    private View headerView;

    private boolean isExchangePdf = false;//是不是电子教材下列列表Fragment
    private boolean isTkPdf = false;//是不是题库错题的下列列表Fragment
    private boolean isWQuestion = false;//是不是错题列表
    /**
     * Defaults to 1. initDataBeforeView sets 3, 4 or 5 from the first true flag in the order
     * isExchangePdf, isTkPdf, isWQuestion.
     */
    private int listType = 1;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_tbook_downloading;
    }

    @Override
    public void onClick(View v) {
        // Only the header control is handled. Edit mode and no network each end in a toast, and an
        // empty taskList does nothing. Otherwise the label decides the action: if it reads the
        // start-all string, start-all runs; any other text means pause-all. The label is set by
        // changeDownControl.
        if (v.getId() == R.id.rl_download_control_layout) {
            if (!adapter.isEdit()) {
                if (!NetWorkUtils.hasNetWorkConection(activity)) {
                    ToastUtils.showCenterMessage("当前网络不可用");
                } else {
                    if (CommonUtils2.getString(R.string.offline_cache_start_all).equals(controlText.getText().toString())) {
                        if (taskList.size() > 0) {
                            startDownloadAll();
                        }
                    } else {
                        if (taskList.size() > 0) {
                            pauseDownloadAll();
                        }
                    }
                }
            } else {
                ToastUtils.showShort(CommonUtils2.getString(R.string.offline_cache_change_all));
            }
        }
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(controlLayout, this);
    }

    @Override
    public void initDataBeforeView() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            isExchangePdf = bundle.getBoolean("isExchangePdf", false);
            isTkPdf = bundle.getBoolean("isTkPdf", false);
            // The key is read exactly as the hosting activity writes it, "isWQestion", so both
            // sides must change together.
            isWQuestion = bundle.getBoolean("isWQestion", false);
            if (isExchangePdf == true) {
                listType = 3;
            } else if (isTkPdf) {
                listType = 4;
            } else if (isWQuestion) {
                listType = 5;
            }
        }
        // The presenter must exist before initDataAfterView, which sends the first query through
        // it.
        presenter = new DownDataPresenter(this);
    }

    @Override
    public void initView(View convertView, Bundle savedInstanceState) {
        // The ListView is passed as parent with attachToRoot false, so the header gets list layout
        // params without being attached yet; initDataAfterView adds it as a header.
        headerView = LayoutInflater.from(AppContextHolder5.context()).inflate(R.layout.offline_item_downloading_top_layout, listView, false);
        initHeadView(headerView);
        // Stays hidden until setDataToList receives a non-empty task list.
        controlLayout.setVisibility(View.GONE);
    }

    private void initHeadView(View headerView) {
        controlLayout = (RelativeLayout) headerView.findViewById(R.id.rl_download_control_layout);
        controlIcon = (ImageView) headerView.findViewById(R.id.iv_download_control);
        controlText = (TextView) headerView.findViewById(R.id.tv_download_control);
    }

    @Override
    public void initDataAfterView() {
        // The query runs before the adapter is created, so a fast answer in setDataToList can find
        // adapter still null; that method checks for it.
        presenter.getClassDownData(TextDownManager2.getInstance(), listType);
        adapter = new TextDownloadingAdapter(activity, TextDownManager2.getInstance(), taskList);
        // The header is added before setAdapter because ListView on older Android versions accepts
        // headers only before an adapter is set.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        adapter.norifyData(stateLayout, true);
    }


    @Override
    public void findView(View convertView, Bundle savedInstanceState) {
        listView = (ListView) FBIF(R.id.lv_downloading);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }


    @Override
    public void setDataToList(List<TextDownTaskInfo> taskInfos) {
        // The presenter may call back off the main thread, so the view and list changes are posted
        // to the main looper. The event-10 post below sits outside the Runnable, so the button
        // resync can run before this list update.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // On a null or empty result only the control is hidden; taskList and the adapter
                // keep their previous rows.
                if (taskInfos == null || taskInfos.isEmpty()) {
                    controlLayout.setVisibility(View.GONE);
                } else {
                    controlLayout.setVisibility(View.VISIBLE);
                    taskList.clear();
                    taskList.addAll(taskInfos);
                    if (adapter != null) {
                        adapter.norifyData(stateLayout, true);
                    }
                }
            }
        });

        EventBusHelper.post(new DownloadingEventBean(10));
    }


    @Override
    public void startDownloadAll() {
        // false makes the button show pause-all. The StartAllEvent carries the same false to every
        // StartAllEvent subscriber, this fragment's own onEvent(StartAllEvent) included, so their
        // buttons match before the manager starts every task of this listType.
        changeDownControl(false);
        StartAllEvent startAllEvent = new StartAllEvent();
        startAllEvent.setIsstartall(false);
        EventBus.getDefault().post(startAllEvent);
        TextDownManager2.getInstance().clickStartAll(listType);
    }


    @Override
    public void pauseDownloadAll() {
        // Mirror of startDownloadAll: the button shows start-all, the event carries true, and the
        // manager pauses this listType.
        changeDownControl(true);
        StartAllEvent startAllEvent = new StartAllEvent();
        startAllEvent.setIsstartall(true);
        EventBus.getDefault().post(startAllEvent);
        TextDownManager2.getInstance().clickPauseAll(listType);
    }


    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(DownloadingEventBean event) {
        // The activity tags each event with a source page, but that tag is not read here; the only
        // filter is whether this fragment is currently visible.
        if (!isVisible()) return;
        switch (event.getState()) {
            case 2://编辑状态
                toModifyState();
                break;
            case 3://全选状态
                selectAll();
                break;
            case 11://取消状态
                unSelectAll();
                break;
            case 1://完成状态
                toNormalState();
                break;
            case 9://删除指定数据
                delCache();
                break;
            // Case 10 re-syncs the button. If anything is downloading the button shows pause-all,
            // otherwise start-all. The check passes this fragment's listType.
            case 10://修改下载状态
                if (taskList != null) {
                    if (TextDownManager2.getInstance().checkIsHaveDowningInfo(listType)) {
                        changeDownControl(false);
                    } else {
                        changeDownControl(true);
                    }
                }
                break;
        }
    }


    /**
     * Case 11: drops every selection and redraws, leaving edit mode on.
     */
    public void unSelectAll() {
        adapter.clearAll();
        adapter.norifyData(stateLayout, true);
    }

    @Subscribe
    public void onEvent(DownloadingRefreshEvent event) {
        // The activity posts this on every tab change, which can happen before initDataAfterView
        // has built the adapter.
        if (adapter != null) {
            adapter.norifyData(stateLayout, true);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadEvent event) {
        // Every branch compares against or queries by taskList.get(0)'s download type, so an event
        // applies only to the list that holds that type. The whole block is skipped when
        // CommonUtils2.checkList rejects taskList.
        if (CommonUtils2.checkList(taskList)) {

            AbstractDao<TextDownBean, Long> dao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
            // Type 0, a task finished: the list becomes the event's remaining infos, or is emptied
            // when there are none. The finished file's row, found by file path, is saved with
            // downState 1 and its course name is shown in a toast. The button is then resynced
            // through event 10.
            if (event.getEventtype() == 0 && taskList.get(0).getDownType() == event.getCurrentfinishInfo().getDownType()) {
                if (event.getInfos() != null && event.getInfos().size() > 0) {
                    taskList.clear();
                    taskList.addAll(event.getInfos());
                } else {
                    taskList.clear();
                }
                adapter.norifyData(stateLayout, true);

                QueryBuilder<TextDownBean> qb = dao.queryBuilder();
                qb.where(TextDownBeanDao.Properties.Filepath.eq(event.getCurrentfinishInfo().getFilepath()));
                if (qb.list() != null) {
                    TextDownBean textDownBean = qb.list().get(0);
                    ToastUtils.showLong(textDownBean.getCourseName() + "缓存完毕");
                    textDownBean.setDownState(1);
                    dao.update(textDownBean);
                }
                if (TextDownManager2.getInstance() != null) {
                    EventBusHelper.post(new DownloadingEventBean(10));
                }
            }
            // Types 1 and 2 take the same path: the list is replaced by the event's infos, and a
            // case-10 event resyncs the button. The type match uses the event's first info.
            if (event.getEventtype() == 1 && event.getInfos().get(0).getDownType() == taskList.get(0).getDownType()) {
                taskList.clear();
                taskList.addAll(event.getInfos());
                adapter.norifyData(stateLayout, true);
                if (TextDownManager2.getInstance() != null) {
                    EventBusHelper.post(new DownloadingEventBean(10));
                }
            }
            if (event.getEventtype() == 2 && event.getInfos().get(0).getDownType() == taskList.get(0).getDownType()) {
                taskList.clear();
                taskList.addAll(event.getInfos());
                adapter.norifyData(stateLayout, true);
                if (TextDownManager2.getInstance() != null) {
                    EventBusHelper.post(new DownloadingEventBean(10));
                }
            }
            if (event.getEventtype() == 3 && taskList.get(0).getDownType() == event.getInfos().get(0).getDownType()) {
                // removeAll matches through TextDownTaskInfo equality. Each removed info then
                // loses its database row, found by file path, its file, and the file at its
                // encrypted-path counterpart.
                taskList.removeAll(event.getInfos());
                adapter.norifyData(stateLayout, true);
                for (int i = 0; i < event.getInfos().size(); i++) {
                    QueryBuilder<TextDownBean> qb = dao.queryBuilder();
                    qb.where(TextDownBeanDao.Properties.Filepath.eq(event.getInfos().get(i).getFilepath()));
                    qb.list();
                    if (qb.list() != null && qb.list().size() > 0) {
                        TextDownBean delBean = qb.list().get(0);
                        dao.delete(delBean);
                        FileUtils3.deleteFile(delBean.getFilepath());
                        FileUtils3.deleteFile(EncryptPathUtils.getEncryptFilePath(delBean.getFilepath()));
                    }
                }
            }
            if (event.getEventtype() == 4) {
                // Types 4 and 5 ignore the event's infos and reload the downloading tasks from the
                // DAO, using the current first item's download type.
                List<TextDownTaskInfo> list = TextDownManager2.textDownDao.queryDowningbyClassIdAndDowntype(taskList.get(0).getDownType());

                taskList.clear();
                taskList.addAll(list);
                adapter.norifyData(stateLayout, true);
            }
            if (event.getEventtype() == 5) {
                List<TextDownTaskInfo> list = TextDownManager2.textDownDao.queryDowningbyClassIdAndDowntype(taskList.get(0).getDownType());
                taskList.clear();
                taskList.addAll(list);
                adapter.norifyData(stateLayout, true);
            }
            if (event.getEventtype() == 6) {
                // Type 6 only resyncs the button label, with the same check as case 10 of
                // receiveEvent.
                if (TextDownManager2.getInstance().checkIsHaveDowningInfo(listType)) {
                    changeDownControl(false);
                } else {
                    changeDownControl(true);
                }
            }

        }
    }


    @Subscribe
    public void onEvent(DownloadTypeEvent event) {
        if (CommonUtils2.checkList(taskList) && event.getDowntype() == taskList.get(0).getDownType()) {
            // A new adapter instance is bound to the same taskList, so edit mode and selections
            // held by the old adapter are dropped.
            adapter = new TextDownloadingAdapter(activity, TextDownManager2.getInstance(), taskList);
            listView.setAdapter(adapter);
            adapter.norifyData(stateLayout, true);
            if (TextDownManager2.getInstance().checkIsHaveDowningInfo(listType)) {
                changeDownControl(false);
            } else {
                changeDownControl(true);
            }
        }



    }


    @Subscribe
    public void onEvent(StartAllEvent startAllEvent) {
        // true shows the start-all label and false shows pause-all, so a start-all from any
        // subscriber leaves this button offering pause.
        changeDownControl(startAllEvent.isstartall());
    }

    @Override
    public void toNormalState() {
        // Case 1: clears selections before leaving edit mode so nothing stays checked for the next
        // edit session.
        adapter.clearAll();
        adapter.setEdit(false);
        adapter.norifyData(stateLayout, true);
    }

    @Override
    public void toModifyState() {
        adapter.clearAll();
        adapter.setEdit(true);
        adapter.norifyData(stateLayout, true);
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
        adapter.norifyData(stateLayout, true);
    }


    @Override
    public void delCache() {
        // The selected tasks go to the task manager; taskList is not touched here.
        List<TextDownTaskInfo> selectList = adapter.getSelectList();
        int i = selectList.size();
        TextDownManager2.taskManager.onClickDelete(selectList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting event 10 resyncs the button with the manager's current downloading state each
        // time the page returns.
        if (TextDownManager2.getInstance() != null) {
            EventBusHelper.post(new DownloadingEventBean(10));
        }
        adapter.norifyData(stateLayout, true);
    }


    private void removeLister() {
        for (TextDownTaskInfo textDownTaskInfo : taskList) {
            textDownTaskInfo.setListener(null);
        }
    }

    /**
     * 根据状态改变下载按钮的状态
     *
     * @param start 是否为全部开始 true:全部开始,false:全部暂停
     */
    private void changeDownControl(boolean start) {
        if (start) {
            controlText.setText(CommonUtils2.getString(R.string.offline_cache_start_all));
            controlIcon.setImageResource(R.drawable.offline_cache_playing);
        } else {
            controlText.setText(CommonUtils2.getString(R.string.offline_cache_pause_all));
            controlIcon.setImageResource(R.drawable.offline_cache_play_pause);
        }
    }

}
