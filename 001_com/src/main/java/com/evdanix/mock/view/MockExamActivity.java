/*
 * Screen that lists mock exams, either for one class or, when no classId is passed, for the user's
 * own history, with an optional banner row kept at position 0. Every onResume calls getData, which
 * asks the presenter for network or cached data. The presenter answers through the ShareBannerView
 * callbacks such as setListData, resetBanner and setLoadingLayoutState. downloadMap is the same
 * map instance handed to the adapter, so download states changed here show up after a refresh.
 * EventBus handlers mark finished downloads and open, re-download or start downloading a
 * courseware file.
 */
package com.evdanix.mock.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.mock.adapter.MockExamAdapterNew;
import com.evdanix.mock.entity.ClassMockExamsBean;
import com.evdanix.mock.other.ClickCourseWareEvent;
import com.evdanix.mock.other.DownCallBack;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.dialog.OneBtTitleDialog;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;
import com.evdanix_mock.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import unnamed.DaoManager;
import unnamed.DownloadEvent;
import unnamed.MockExamManager;
import unnamed.MockExamPresenter;
import unnamed.OnViewClickListener;
import unnamed.OnViewClickListener2;
import unnamed.EncryptPathUtils;
import unnamed.ShareBannerView;
import unnamed.TextDownManager2;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;
import unnamed.MockCoursewareDownloader;

public class MockExamActivity extends DActivity implements ShareBannerView {

    private RecyclerView recyclerView ;
    private TitleView titleView;
    private MockExamPresenter presenter;
    private int classId, skuId;
    //更新Pdf状态的过程显示的进度
    private ProgressDialog shareLoadingDialog;
    //模考类型
    private int mockType = -1;
    private MockExamAdapterNew adapter;
    /**
     * The same list instance is given to the adapter, so it is edited in place and never
     * reassigned after initDataAfterView.
     */
    private List<ClassMockExamsBean> dataList;
    private RelativeLayout emptyLayout;
    private TextView emptyTextView;
    private List<PosterBean> posterBeans;

    TextDownBeanDao textDownBeanDao;
    TextDownManager2 downloadManager;
    /**
     * Keyed by exam id as Long. It is cleared and refilled in place, never replaced, because the
     * adapter holds this instance.
     */
    private Map<Long, TextDownBean> downloadMap =new HashMap<>();
    /**
     * true when no classId was passed and the user's history is listed instead of one class.
     */
    private boolean userHistory = false;
    private TextView moreTextView;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Reads mockType, so the title is only right if initDataBeforeView has already set it.
        String title = mockType == 1 ? "考试估分" : "历史模考";
        /*设置标题**/
        titleView.setBgColor(R.color.white)
                .setMiddleTv(title, R.color.cl_333333)
                .setLeftImageView(R.drawable.tc_v3_0_title_back_img_black, new TitleView.TitleClickCallback() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }
                );
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.mock_activity_banji_mock_exam;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new MockExamPresenter(this);
        classId = getIntent().getIntExtra("classId", 0);
        skuId = getIntent().getIntExtra("skuId", 0);
        mockType = getIntent().getIntExtra("mockType", -1);
        // The ad request goes out before the skuId check, so it is sent even when the screen then
        // closes.
        presenter.getAdByNet();
        // A classId of 0, or none in the intent, switches the screen to the user's history.
        if (!(classId != 0)) {
            userHistory = true;
        }else {
            userHistory = false;
        }
        // Without a SKU the screen closes at once.
        if (skuId==0){
            finish();
            return;
        }
    }

    @Override
    public void initDataAfterView() {
        textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        downloadManager = TextDownManager2.getInstance();
        dataList = new ArrayList<>();
        // The adapter shares dataList and downloadMap with this activity; its listener asks the
        // presenter for exam query 1.
        adapter = new MockExamAdapterNew(this, dataList, downloadMap, mockType, userHistory, skuId, new OnViewClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getExamQuery(1);
            }
        });
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initListener() {
        // Both the visibility and the click target come from the mock callback held by
        // MockExamManager.
        moreTextView.setVisibility(MockExamManager.getInstance().getMockCallBack().isShowBaoBan() ? View.VISIBLE : View.GONE);
        ViewClickUtils.clicks(moreTextView, new OnViewClickListener2() {
            @Override
            public void onClick(View view) {
                MockExamManager.getInstance().getMockCallBack().jumpToGoodsList();
            }
        });
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) FBIA(R.id.lv_mock_exam);
        titleView = (TitleView) FBIA(R.id.title_view);
        emptyLayout = (RelativeLayout) FBIA(R.id.rl_empty);
        emptyTextView = (TextView) FBIA(R.id.tv_empty);
        moreTextView = (TextView) FBIA(R.id.tv_more);
        initLoadingView(R.id.loading_layout);
    }

    @Override
    public void RequestInterfaceAgain() {
        // A retry from the loading layout reloads through getData.
        getData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListData(List<ClassMockExamsBean> list, Map<Long, TextDownBean> downloadMap) {
        // When the list passes CommonUtils2.checkList the rows are replaced. Otherwise the empty
        // state 2 is shown and the old rows stay.
        if (recyclerView != null && CommonUtils2.checkList(list)) {
            this.downloadMap.clear();
            this.downloadMap.putAll(downloadMap);
            //加载成功
            //当前处于第一条，并且里面有广告条
            List<PosterBean> bean = null;
            // Keeps the banner: if the current first row holds a non-empty ad list, it is rebuilt
            // as the new first row. Old rows [banner with 2 posters, exam A] plus new list [B, C]
            // give [banner, B, C].
            if (dataList.size() > 0&&dataList.get(0).getAdDate()!=null) {
                if (dataList.get(0).getAdDate().size() > 0) {
                    bean = dataList.get(0).getAdDate();
                }
            }
            dataList.clear();
            //防止数据为空
            if (bean != null) {
                ClassMockExamsBean ads = new ClassMockExamsBean();
                ads.setAdDate(bean);
                dataList.addAll(list);
                dataList.add(0, ads);
            } else {
                dataList.addAll(list);
            }
            //刷新数据
            adapter.notifyDataSetChanged();
        } else {
            //暂无数据，显示空白异常界面
            setLoadingLayoutState(2);
        }
    }

    @Override
    public void setLoadingLayoutState(int state) {
        /*控制异常界面显示的view**/
        if (state == 2) {
            // State 2 is the empty state and its text depends on mockType; every state is still
            // passed to the base class.
            emptyLayout.setVisibility(View.VISIBLE);
            //设置空白页文字提示
            emptyTextView.setText( mockType==1?"暂无考试估分":"暂无模考大赛");

        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        super.setLoadingLayoutState(state);
    }

    @Override
    public void resetBanner(List<PosterBean> list) {
        // Inserts a new banner row at position 0 on every call, on top of whatever rows already
        // exist.
        this.posterBeans = list;
        ClassMockExamsBean ads = new ClassMockExamsBean();
        ads.setAdDate(posterBeans);
        dataList.add(0, ads);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void nullBanner() {
        // Only clears the stored posters; banner rows already in the list are left in place.
        posterBeans = null;
    }

    @Subscribe
    public void onEvent(DownloadEvent event) {
        if (event != null) {
            // For event type 0, each tracked file that the download manager no longer reports as
            // downloading is set to state 1, saved through the DAO and passed to
            // EncryptPathUtils.encode. Other event types are ignored.
            switch (event.getEventtype()) {
                case 0:
                    boolean isRefresh = false;
                    for (Long id:downloadMap.keySet()){
                        if (downloadManager.queryDowningByFilepath(downloadMap.get(id).getFilepath()) == null) {
                            downloadMap.get(id).setDownState(1);
                            textDownBeanDao.update(downloadMap.get(id));
                            EncryptPathUtils.encode(downloadMap.get(id).getFilepath());
                            isRefresh = true;
                        }
                    }
                    // The list is redrawn only if at least one entry changed.
                    if (isRefresh) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openCourseWare(ClickCourseWareEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 events are ignored here.
        if (event.getType() == 1) {
        } else {
            ClassMockExamsBean bean = event.getBean();
            // The id is boxed as Long because the map keys are Long; an Integer key never equals a
            // Long, so the lookup would always miss.
            TextDownBean textDownBean=downloadMap.get(new Long(bean.getId()));
            if (textDownBean != null) {
                // A stored URL that differs from the one derived from the current pptUrl means the
                // courseware changed. The old record is deleted through the mock callback, and a
                // dialog offers to download it again.
                if (!downloadMap.get((long)bean.getId()).getDownUrl().equals(MockCoursewareDownloader.getFileUrl(bean.getPptUrl()))){
                    MockExamManager.getInstance().getMockCallBack().delRecord(downloadMap.get(new Long(bean.getId())).getFilepath(),bean.getClassId(),bean.getId(),bean.getName(),bean.getName());
                    OneBtTitleDialog.getInstance(false,false, Gravity.CENTER)
                            .setActionTv("知道了")
                            .setTitleTv("老师更新了课件内容，需要重新缓存")
                            .setOnClickListener(new OnViewClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startDownLoadPdf(bean, userHistory);
                                }

                            })
                            .show(getSupportFragmentManager(), null);
                } else {
                    // State 1 means the file is fully downloaded, so it opens in OpenTextActivity
                    // with source 2; any other state means the download is still running.
                    if (downloadMap.get(new Long(bean.getId())).getDownState() == 1){
                        Intent intent = new Intent(this, OpenTextActivity.class);
                        intent.putExtra("fileName", bean.getName());
                        intent.putExtra("source", 2);

                        intent.putExtra("filePath", downloadMap.get(new Long(bean.getId())).getFilepath());


                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("下载中");

                    }
                }

            } else {
                // Nothing is stored for this exam yet, so the download starts at once.
                startDownLoadPdf(bean, userHistory);
            }

        }
    }

    private void startDownLoadPdf(ClassMockExamsBean bean, boolean userHistory) {
        // History downloads are filed under the user id, class downloads under the exam's class
        // id.
        int id = userHistory ? ((int)UserInfoHelper.getUserId()):bean.getClassId();
        new MockCoursewareDownloader(this).start2Down(bean, textDownBeanDao, bean.getName(), "1", "", 1, id, downloadMap, downloadManager, new DownCallBack() {
            @Override
            public void onSuccess() {
                // The downloader receives the shared downloadMap; this callback only redraws the
                // list.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getData(){
        // Four paths: network or cache, crossed with user history (by mockType) or class exams (by
        // classId and skuId).
        if (CommonUtils2.hasNetWorkConection()) {
            if (userHistory){
                presenter.getUserMockExamHistory(mockType);
            }else {
                presenter.getMockExaminations(classId, skuId);
            }
        } else {
            if (userHistory){
                presenter.getUserMockExamHistoryFromCache(mockType);
            }else {
                presenter.getMockExaminationsFromCache(classId, skuId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data reloads on every resume, so coming back from OpenTextActivity refreshes the list.
        getData();
    }

    @Override
    public void showLivingRedDialog(ArrayList<String> data) {
        // A list that fails CommonUtils2.checkList shows a network-problem toast instead of the
        // dialog.
        if (CommonUtils2.checkList(data)) {
            CourseLivingRedDialog.getInstance(true, false, Gravity.CENTER)
                    .setData(data)
                    .show(getSupportFragmentManager(), null);
        } else {
            ToastUtils.showCenterMessage("网络不给力，请检查网络设置");
        }
    }

    @Override
    public void showShareLoading() {
        // The dialog is built once with back handling and a loading title, then reused;
        // hideShareLoading does nothing before the first show.
        if (shareLoadingDialog == null) {
            shareLoadingDialog = new ProgressDialog();
            shareLoadingDialog.setBack(true);
            shareLoadingDialog.setTitleTv("加载中...");
        }
        shareLoadingDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        if (shareLoadingDialog != null) {
            shareLoadingDialog.dismiss();
        }
    }
}
