/*
 * Shows one class's downloaded text items in a ListView backed by a DownloadAdapter, and loads
 * them through a TextDownPresenter that is given this fragment as its DownloadListView. Which
 * presenter call runs depends on the isTeacherPdf and isMockCWare arguments, checked in that
 * order, and the same call is repeated on every resume after a pause. Edit-mode states arrive as
 * MyClassRecordEventBean on the event bus and are forwarded to the adapter, and the list the
 * adapter returns replaces downloadList. Finished downloads of type 0 arrive as DownloadEvent, are
 * marked done in the database, and are inserted into the list when their class matches classId.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

import unnamed.ActivityNavigator;
import unnamed.DownloadAdapter;
import unnamed.DownloadEvent;
import unnamed.DownloadListView;
import unnamed.DaoManager;
import unnamed.CommonUtils2;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.TextDownPresenter;
import unnamed.ViewClickUtils;

public class MyCwareFragment extends DFragment implements DownloadListView {

    /**
     * Header row inflated in initView from the download-control layout; it starts GONE and holds
     * the control views used by onClick.
     */
    View headView;
    private ListView listView;
    private DownloadAdapter adapter;

    /**
     * Rows shown by the adapter; several methods replace this reference with the list the adapter
     * returns, so later reads see the adapter's current list.
     */
    List<TextDownBean> downloadList = new ArrayList<>();

    private RelativeLayout controlLayout;
    private ImageView controlIcon;
    private TextView controlText;

    /**
     * Read from the arguments; it picks the class whose data the presenter loads and filters which
     * finished downloads reach handleFinishData.
     */
    private int classId = 0;
    private boolean isMockCWare = false;

    private TextDownPresenter presenter;

    private boolean isTeacherPdf = false;

    private ProgressFrameLayout stateLayout;

    private String classImg;

    /**
     * Inserts a newly finished item right after the first row whose chapterNameSource passes
     * checkString and whose chapterId equals the item's chapterOrder. Example: rows [A(chapterId
     * 3), B] and an item with chapterOrder 3 give [A, item, B]. When the list is empty, or no row
     * matches, the item is appended after its chapterName and chapterOrder are copied into
     * chapterNameSource and chapterId, the fields this match reads.
     */
    private void handleFinishData(TextDownBean bean) {
        boolean hasItem = false;
        if (downloadList != null && downloadList.size() > 0) {
            for (int i = 0; i < downloadList.size(); i++) {
                if (CommonUtils2.checkString(downloadList.get(i).getChapterNameSource())
                        && bean.getChapterOrder() == downloadList.get(i).getChapterId()) {
                    // The loop stops at the first match, so the item is inserted only once even if
                    // several rows share that chapter id.
                    downloadList.add(i + 1, bean);
                    hasItem = true;
                    break;
                }
            }
        } else {
            // The existing list is reused so the adapter keeps showing the same instance. A new
            // list is created only when none exists, and is then handed to the adapter.
            if (downloadList == null) {
                downloadList = new ArrayList<>();
                adapter.setData(downloadList);
            }
            bean.setChapterNameSource(bean.getChapterName());
            bean.setChapterId(bean.getChapterOrder());
            downloadList.add(bean);
            hasItem = true;
        }
        // This branch runs only when the list was non-empty and no row matched, so the item goes
        // at the end.
        if (!hasItem) {
            bean.setChapterNameSource(bean.getChapterName());
            bean.setChapterId(bean.getChapterOrder());
            downloadList.add(bean);
            hasItem = true;
        }
        if (hasItem) {
            adapter.norifyData(stateLayout, false);
        }
    }

    /**
     * Stores the header's control views and hides both the header and the control layout;
     * initListener registers a click listener on controlLayout, which is set only here.
     */
    private void initHeadView(View headView) {
        headView.setVisibility(View.GONE);
        controlLayout = (RelativeLayout) headView.findViewById(R.id.rl_download_control_layout);
        controlIcon = (ImageView) headView.findViewById(R.id.iv_download_control);
        controlText = (TextView) headView.findViewById(R.id.tv_download_control);
        controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void delCache() {
        // Adopts whatever list adapter.delCache returns as downloadList, then refreshes; reached
        // from receiveEvent state 9.
        downloadList = adapter.delCache();
        adapter.norifyData(stateLayout, false);
    }

    @Override
    public void findView(View view, Bundle bundle) {
        // initView uses both views: listView as the parent for inflating the header, and
        // stateLayout for the first refresh.
        listView = (ListView) FBIF(R.id.lv_download);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_text_downloaded;
    }

    @Override
    public void initDataAfterView() {
        presenter = new TextDownPresenter(this);
    }

    @Override
    public void initDataBeforeView() {
        // Without arguments the defaults stay: classId 0 and both flags false, so the class-data
        // branch requests class "0".
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            classId = arguments.getInt("classId");
            classImg = arguments.getString("classImg");
            isMockCWare = arguments.getBoolean("isMockCWare");
            isTeacherPdf = arguments.getBoolean("isTeacherPdf");
        }
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(controlLayout, this);
        // Teacher PDFs win over mock courseware when both flags are set; otherwise the class data
        // for classId is requested as a string.
        if (isTeacherPdf) {
            presenter.getTeacherCWareData();
        } else if (isMockCWare) {
            presenter.getMockCWareData();
        } else {
            presenter.getClassDownData(String.valueOf(classId));
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyClassRecordEventBean bean;
                // With one header view attached, ListView positions count it, so the row index is
                // position - 1; without it, position maps to downloadList directly.
                if (listView.getHeaderViewsCount() == 1) {
                    if (adapter.isEdit()) {
                        // Checking a row recounts all checked rows, and state 7 is posted only
                        // when every row is checked. Example: 3 rows with 2 checked; tapping the
                        // third gives 3 == 3 and posts 7.
                        if (downloadList.get(position - 1).getOnCheck() == 0) {
                            downloadList.get(position - 1).setOnCheck(1);
                            List<TextDownBean> selectItems = new ArrayList<>();
                            for (int i = 0; i < downloadList.size(); i++) {
                                if (downloadList.get(i).getOnCheck() == 1) {
                                    selectItems.add(downloadList.get(i));
                                }
                            }
                            if (selectItems.size() == downloadList.size()) {
                                bean = new MyClassRecordEventBean(7);
                                EventBusHelper.post(bean);
                            }
                        } else {
                            // Unchecking any row posts state 6, whether or not all rows were
                            // checked before.
                            downloadList.get(position - 1).setOnCheck(0);
                            bean = new MyClassRecordEventBean(6);
                            EventBusHelper.post(bean);
                        }
                        adapter.norifyData(stateLayout, false);
                    } else {
                        // Outside edit mode the tap opens the item through a scheme intent,
                        // passing its course name, its file path and source 2.
                        Intent intent = ActivityNavigator.getSchemeIntent(61569, null);
                        intent.putExtra("fileName", downloadList.get(position - 1).getCourseName());
                        intent.putExtra("source", 2);
                        intent.putExtra("filePath", downloadList.get(position - 1).getFilepath());
                        getActivity().startActivity(intent);
                    }
                } else {
                    // Same edit and open logic as the header branch, indexed by position directly.
                    if (adapter.isEdit()) {
                        if (downloadList.get(position).getOnCheck() == 0) {
                            downloadList.get(position).setOnCheck(1);
                            List<TextDownBean> selectItems = new ArrayList<>();
                            for (int i = 0; i < downloadList.size(); i++) {
                                if (downloadList.get(i).getOnCheck() == 1) {
                                    selectItems.add(downloadList.get(i));
                                }
                            }
                            if (selectItems.size() == downloadList.size()) {
                                bean = new MyClassRecordEventBean(7);
                                EventBusHelper.post(bean);
                            }
                        } else {
                            downloadList.get(position).setOnCheck(0);
                            bean = new MyClassRecordEventBean(6);
                            EventBusHelper.post(bean);
                        }
                        adapter.norifyData(stateLayout, false);
                    } else {
                        Intent intent = ActivityNavigator.getSchemeIntent(61569, null);
                        intent.putExtra("fileName", downloadList.get(position).getCourseName());
                        intent.putExtra("source", 2);
                        intent.putExtra("filePath", downloadList.get(position).getFilepath());
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // Inflated with listView as parent but attachToRoot false, so it gets the list's layout
        // params without being added as a child.
        headView = LayoutInflater.from(activity).inflate(R.layout.offline_item_downloading_top_layout, listView, false);
        initHeadView(headView);
        // The adapter gets the same downloadList instance that setDataToList later clears and
        // refills.
        adapter = new DownloadAdapter(downloadList);
        listView.setAdapter(adapter);
        adapter.norifyData(stateLayout, true);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_download_control_layout) {
            // The control opens the add-offline screen only outside edit mode.
            if (!adapter.isEdit()) {
                toAddOfflineActivity(classId);
            }
        }
    }

    @Subscribe
    public void onEvent(DownloadEvent event) {
        if (event != null) {
            // Only event type 0 with down type 0 is handled here; MyTBookFragment handles down
            // type 1.
            if (event.getEventtype() == 0) {
                if (event.getCurrentfinishInfo().getDownType() == 0) {
                    // The DAO is fetched on the first finished download and kept in textDownDao
                    // for later events.
                    if (textDownDao == null) {
                        textDownDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
                    }
                    QueryBuilder<TextDownBean> queryBuilder = textDownDao.queryBuilder();
                    // Looks up the stored record by file path; only the first match is marked with
                    // downState 1 and written back.
                    queryBuilder.where(TextDownBeanDao.Properties.Filepath.eq(event.getCurrentfinishInfo().getFilepath()));
                    List<TextDownBean> list = queryBuilder.list();
                    if (list != null && list.size() > 0) {
                        list.get(0).setDownState(1);
                        textDownDao.update(list.get(0));
                        // The record is updated whatever its class, but only one whose classId
                        // equals this fragment's classId is added to the visible list.
                        if (list.get(0).getClassId() == classId) {
                            handleFinishData(list.get(0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Set on the first onPause and never reset, so every resume after that reloads the data.
     */
    boolean paused = false;

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter stays null until initDataAfterView, and paused is false on the first resume,
        // so the first load comes from initListener.
        if (presenter != null && paused) {
            if (isTeacherPdf) {
                presenter.getTeacherCWareData();
            } else if (isMockCWare) {
                presenter.getMockCWareData();
            } else {
                presenter.getClassDownData(String.valueOf(classId));
            }
        }
    }

    /**
     * Priority 100 orders this subscriber ahead of lower-priority ones for the same event, and
     * ThreadMode.MAIN keeps the adapter and view calls on the UI thread.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(MyClassRecordEventBean event) {
        Log.e("MyCwareFragment", "MyClassRecordEventBean" + event.getState());
        int state = event.getState();
        // States 2, 1, 3, 5 and 9 map to modify, normal, select-all, unselect-all and delete; any
        // other state, including 6 and 7 posted by this fragment, is ignored.
        switch (state) {
            case 2:
                toModifyState();
                break;
            case 1:
                toNormalState();
                break;
            case 3:
                selectAll();
                break;
            case 5:
                unselectAll();
                break;
            case 9:
                delCache();
                break;
        }
    }

    TextDownBeanDao textDownDao = null;

    @Override
    public void selectAll() {
        // Like toModifyState, toNormalState and unselectAll, this takes the list returned by the
        // adapter as the new downloadList.
        downloadList = adapter.selectAll();
    }

    @Override
    public void setDataToList(List<TextDownBean> downloadBeans) {
        // Empty data removes the header view; the list is then cleared and refilled in place so
        // the adapter keeps the same instance.
        if (downloadBeans != null && !downloadBeans.isEmpty()) {
            if (listView.getHeaderViewsCount() > 0) {

            }
        } else {
            listView.removeHeaderView(headView);
        }
        downloadList.clear();
        downloadList.addAll(downloadBeans);
        adapter.setData(downloadList);
        adapter.norifyData(stateLayout, false);
    }

    @Override
    public void setTbookDataToList(List<TextDownBean> downloadBeans) {

    }

    @Override
    public void toAddOfflineActivity(int currentClassId) {
        // Opens the add-offline screen with the given class id and the class image from the
        // arguments.
        Intent intent = ActivityNavigator.getSchemeIntent(61574, null);
        intent.putExtra("classId", currentClassId);
        intent.putExtra("classImg", classImg);
        startActivity(intent);
    }

    @Override
    public void toModifyState() {
        downloadList = adapter.toModifyState();
    }

    @Override
    public void toNormalState() {
        downloadList = adapter.clearAll();
    }

    public void unselectAll() {
        downloadList = adapter.unselectAll();
    }
}
