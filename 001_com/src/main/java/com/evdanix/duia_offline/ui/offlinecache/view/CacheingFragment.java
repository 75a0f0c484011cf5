/*
 * Shows one summary row for each cache category (class courseware, video, mock courseware,
 * exchange PDF, tk and teacher notes), or an empty state when no category has anything to show.
 * Each row has a name, an "x.xM/y.yM" size line and a progress bar. refreshClassDown reads
 * in-memory tasks from DownTaskManager for the class, teacher and video rows, and runs greenDAO
 * queries for the mock, exchange PDF and tk rows and as a fallback for the class and teacher rows.
 * It then sets each row's visibility and a per-category active flag, which checkShowState reads to
 * choose between empty and content and to turn on separators. Every trigger (onResume,
 * setUserVisibleHint, a DownloadEvent, or the DownloadManager callback registered in
 * initDataAfterView and removed in onDestroy) runs the two in that order on the main thread.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.dao.TextDownTaskInfoDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.videotransfer.VideoTransferHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import unnamed.DownCallback;
import unnamed.DownTaskManager;
import unnamed.DownloadEvent;
import unnamed.DownloadListener2;
import unnamed.DownloadManager;
import unnamed.CommonUtils2;
import unnamed.DaoManager;
import unnamed.TextDownManager2;
import unnamed.ViewClickUtils;

/**
 * The rows are built once from the layout and then only toggled and refilled; no row view is
 * created or removed at run time, so every refresh works on the same six RelativeLayouts.
 */
public class CacheingFragment extends DFragment {
    private RelativeLayout videoLayout;
    private RelativeLayout classLayout;//缓存viewLayout
    private RelativeLayout mockLayout;//缓存viewLayout
    private RelativeLayout exchangePdfLayout;//缓存viewLayout
    private RelativeLayout tkLayout;//缓存viewLayout
    private RelativeLayout teacherLayout;//缓存viewLayout
    private LinearLayout contentLayout;//内容main layout

    /**
     * Separators between rows; checkShowState switches cutline1 to cutline5 on, and
     * refreshClassDown switches a row's following separator off when that row goes inactive.
     */
    private View cutline1, cutline2, cutline3, cutline4,cutline5,cutline6;
    private TextView videoCacheName;
    private TextView videoCacheSize;
    private TextView classCacheName;
    private TextView classCacheSize;
    private TextView mockCacheName;
    private TextView mockCacheSize;
    private TextView teacherCacheName;
    private TextView teacherCacheSize;
    private TextView exchangePdfCacheName;
    private TextView exchangePdfCacheSize;
    private TextView tkCacheName;
    private TextView tkCacheSize;
    /**
     * Each bar only ever receives a whole-number percentage computed in refreshClassDown by
     * truncating read/total*100; a bar is left as it was when no total is known.
     */
    private ProgressBar videoCacheProgress, classCacheProgress, mockCacheProgress,teacherCacheProgress,exchangePdfCacheProgress,tkCacheProgress;
    /**
     * Switches the whole screen between the content and the empty-cache picture; checkShowState
     * queries its current state first so it only changes state when needed.
     */
    private ProgressFrameLayout stateLayout; //根布局


    //各类缓存是否有任务需要显示
    private boolean videoActive;
    /**
     * These flags are written only by refreshClassDown and read by checkShowState, so
     * checkShowState shows stale results if it runs without a refresh first; they stay false until
     * the first refresh.
     */
    private boolean classActive;
    private boolean mockActive;
    private boolean teacherActive;
    private boolean exchangePdfActive;
    private boolean tkActive;


    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // Binds every view once; the fields are used by all later callbacks, so this must have run
        // before initView, initListener or any refresh touches them.
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
        videoCacheName = (TextView) FBIF(R.id.tv_video_cache_name);
        videoCacheSize = (TextView) FBIF(R.id.tv_video_cache_size);
        videoCacheProgress = (ProgressBar) FBIF(R.id.pb_video_cache_progress);
        videoLayout = (RelativeLayout) FBIF(R.id.rl_video_layout);
        cutline1 = (View)FBIF(R.id.view_cutline1);
        cutline2 = (View)FBIF(R.id.view_cutline2);
        cutline3 = (View)FBIF(R.id.view_cutline3);
        cutline4 = (View)FBIF(R.id.view_cutline4);
        cutline5 = (View)FBIF(R.id.view_cutline5);
        cutline6 = (View)FBIF(R.id.view_cutline6);
        classCacheName = (TextView) FBIF(R.id.tv_class_cache_name);
        classCacheSize = (TextView) FBIF(R.id.tv_class_cache_size);
        classCacheProgress = (ProgressBar) FBIF(R.id.pb_class_cache_progress);
        classLayout = (RelativeLayout) FBIF(R.id.rl_class_layout);
        contentLayout=(LinearLayout)FBIF(R.id.ll_content);
        mockCacheName= (TextView) FBIF(R.id.tv_mock_cache_name);
        mockCacheSize= (TextView) FBIF(R.id.tv_mock_cache_size);
        mockCacheProgress=(ProgressBar) FBIF(R.id.pb_mock_cache_progress);
        mockLayout=(RelativeLayout) FBIF(R.id.rl_mock_layout);
        teacherCacheName= (TextView) FBIF(R.id.tv_teacher_cache_name);
        teacherCacheSize= (TextView) FBIF(R.id.tv_teacher_cache_size);
        teacherCacheProgress=(ProgressBar) FBIF(R.id.pb_teacher_cache_progress);
        teacherLayout=(RelativeLayout) FBIF(R.id.rl_teacher_layout);

        exchangePdfCacheName= (TextView) FBIF(R.id.tv_exchange_pdf_cache_name);
        exchangePdfCacheSize= (TextView) FBIF(R.id.tv_exchange_pdf_cache_size);
        exchangePdfCacheProgress=(ProgressBar) FBIF(R.id.pb_exchange_pdf_cache_progress);
        exchangePdfLayout=(RelativeLayout) FBIF(R.id.rl_exchange_pdf_layout);

        tkCacheName= (TextView) FBIF(R.id.tv_tk_cache_name);
        tkCacheSize= (TextView) FBIF(R.id.tv_tk_cache_size);
        tkCacheProgress=(ProgressBar) FBIF(R.id.pb_tk_cache_progress);
        tkLayout=(RelativeLayout) FBIF(R.id.rl_tk_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_cacheing;
    }

    @Override
    public void initDataAfterView() {
        // Registers under the class name as key; onDestroy removes the same key, so the two
        // strings must stay identical or the callback outlives the fragment.
        DownloadManager.getInstance().addCallback(CacheingFragment.class.getName(), new DownCallback() {
            @Override
            public void callback() {
                // The callback may come from a download thread, and both methods below touch
                // views, so the work is posted to the main looper rather than run in place.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshClassDown();
                        checkShowState();
                    }
                });
            }
        });
    }

    @Override
    public void initDataBeforeView() {
    }


    //当显示对应layout,并且数据也有的时候显示
    private void checkShowState() {
        // With no active category the content is hidden and the empty state shown; otherwise
        // content is shown and each active row is made visible with a separator below it when any
        // row later in the order class, video, mock, exchange PDF, tk, teacher is active.
        if (!classActive && !videoActive && !mockActive&&!exchangePdfActive&&!tkActive&&!teacherActive) {
            contentLayout.setVisibility(View.GONE);
            // Calling showEmpty only when not already empty avoids resetting the empty view on
            // every refresh while nothing is cached.
            if (!stateLayout.isEmpty()) {

                stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", null, null);
            }
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            // Same guard as the empty branch: showContent runs only on a switch from another
            // state.
            if (!stateLayout.isContent()) {
                stateLayout.showContent();
            }
            // isShown is true only when the view and all its ancestors are visible and attached,
            // so a row hidden by refreshClassDown is skipped here; the setVisibility that follows
            // re-asserts a state refreshClassDown already set.
            if (classActive&&classLayout.isShown()) {
                classLayout.setVisibility(View.VISIBLE);
                // Example: with class, mock and teacher active, cutline1 shows (mock is later),
                // cutline2 is untouched (video inactive), cutline3 shows (teacher is later).
                if(videoActive||mockActive||exchangePdfActive||tkActive||teacherActive){
                    cutline1.setVisibility(View.VISIBLE);
                }

            }
            if (videoActive&&videoLayout.isShown()) {
                videoLayout.setVisibility(View.VISIBLE);
                if(mockActive||exchangePdfActive||tkActive||teacherActive){
                    cutline2.setVisibility(View.VISIBLE);
                }


            }
            if (mockActive&&mockLayout.isShown()) {
                mockLayout.setVisibility(View.VISIBLE);
                if(exchangePdfActive||tkActive||teacherActive){
                    cutline3.setVisibility(View.VISIBLE);
                }
            }
            if (exchangePdfActive&&exchangePdfLayout.isShown()) {
                exchangePdfLayout.setVisibility(View.VISIBLE);
                if(tkActive||teacherActive){
                    cutline4.setVisibility(View.VISIBLE);
                }
            }
            if (tkActive&&tkLayout.isShown()) {
                tkLayout.setVisibility(View.VISIBLE);
                if(teacherActive){
                    cutline5.setVisibility(View.VISIBLE);
                }
            }
            // Teacher is the last row in the order, so it never gets a separator of its own.
            if (teacherActive&&teacherLayout.isShown()) {
                teacherLayout.setVisibility(View.VISIBLE);

            }


        }
    }


    @Override
    public void initListener() {

        // The fragment itself is the listener for all six rows; onClick tells them apart by view
        // id.
        ViewClickUtils.setOnClickListener(videoLayout, this);
        ViewClickUtils.setOnClickListener(classLayout, this);
        ViewClickUtils.setOnClickListener(mockLayout, this);
        ViewClickUtils.setOnClickListener(exchangePdfLayout, this);
        ViewClickUtils.setOnClickListener(tkLayout, this);
        ViewClickUtils.setOnClickListener(teacherLayout, this);


    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // All rows start hidden so nothing appears until the first refresh decides which
        // categories have data.
        classLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        mockLayout.setVisibility(View.GONE);
        exchangePdfLayout.setVisibility(View.GONE);
        tkLayout.setVisibility(View.GONE);
        teacherLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Video goes to its own downloading screen; every other row opens
        // MyClassCacheDownloadingActivity after TextDownManager2.updateDowninginfos, and a boolean
        // extra picks the category.
        int id = v.getId();
        Intent intent;
        if (id== R.id.rl_video_layout) {
            VideoTransferHelper.getInstance().jumpVideoDowningActivity();

        } else if (id== R.id.rl_class_layout) {
            // The class row sends no extra, so it is the default category of
            // MyClassCacheDownloadingActivity; the other rows each set exactly one flag.
            TextDownManager2.updateDowninginfos();
            intent = new Intent(getActivity(), MyClassCacheDownloadingActivity.class);
            startActivity(intent);
        } else if (id== R.id.rl_mock_layout) {
            TextDownManager2.updateDowninginfos();
            intent = new Intent(getActivity(), MyClassCacheDownloadingActivity.class);
            intent.putExtra("isMockCWare",true);
            startActivity(intent);
        } else if (id== R.id.rl_exchange_pdf_layout) {
            TextDownManager2.updateDowninginfos();
            intent = new Intent(getActivity(), MyClassCacheDownloadingActivity.class);
            intent.putExtra("isExchangePdf",true);
            startActivity(intent);
        } else if (id== R.id.rl_tk_layout) {
            TextDownManager2.updateDowninginfos();
            intent = new Intent(getActivity(), MyClassCacheDownloadingActivity.class);
            intent.putExtra("isTkPdf",true);
            startActivity(intent);
        } else if (id== R.id.rl_teacher_layout) {
            TextDownManager2.updateDowninginfos();
            intent = new Intent(getActivity(), MyClassCacheDownloadingActivity.class);
            intent.putExtra("isTeacherPdf",true);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        // Drops the callback before the view goes away; without this the posted refresh could run
        // against a destroyed fragment's views.
        DownloadManager.getInstance().removeCallback(CacheingFragment.class.getName());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting through the root view runs the refresh from the UI message queue once the
        // resumed view is ready, instead of inside onResume itself.
        stateLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshClassDown();
                checkShowState();
            }
        });
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so views can be touched directly
     * here without posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadEvent event) {
        refreshClassDown();
        checkShowState();
    }

    /**
     * 刷新各类缓存的下载状态
     */
    private void refreshClassDown() {
        // A copy of the task map's values is sorted, so the map itself keeps its own order and is
        // not modified.
        Collection<DownTaskEntity> values = DownTaskManager.getDownTasks().values();
        List<DownTaskEntity> downTaskInfoArrayList = new ArrayList<>(values);
        // Ascending by id, so in the loop below the first match for each slot is the task with the
        // smallest id; Long.compare avoids the overflow a subtraction of two longs could hit.
        Collections.sort(downTaskInfoArrayList, new Comparator<DownTaskEntity>() {
            @Override
            public int compare(DownTaskEntity lhs, DownTaskEntity rhs) {

                return Long.compare(lhs.getId(), rhs.getId());
            }
        });
        // Three groups of four slots: downType 40 goes to the teacher group, downType 99 with
        // classArg1 3 goes to the video group, and every other task goes to the class group.
        DownTaskEntity downing = null;
        DownTaskEntity finished = null;
        DownTaskEntity error = null;
        DownTaskEntity stop = null;

        DownTaskEntity downingTeacher = null;
        DownTaskEntity finishedTeacher = null;
        DownTaskEntity errorTeacher = null;
        DownTaskEntity stopTeacher = null;

        DownTaskEntity downingVideo = null;
        DownTaskEntity finishedVideo = null;
        DownTaskEntity errorVideo = null;
        DownTaskEntity stopVideo = null;
        //每种状态、类型只取排序后的第一个任务
        for (DownTaskEntity downTaskInfo : downTaskInfoArrayList) {
            // Each status value fills its own slot: 100 goes to finished, 300 to error, 500 or 13
            // to stop and 200 to downing; any other status is ignored, and a slot already set is
            // never overwritten.
            if (downTaskInfo.getStatus() == 100) {
                // The group test is repeated in every status branch; a downType 99 task whose
                // classArg1 is not 3 lands in the class group.
                if (downTaskInfo.getDownType() == 40) {
                    if (finishedTeacher == null) {
                        finishedTeacher = downTaskInfo;
                    }
                } else if(downTaskInfo.getDownType() == 99&&downTaskInfo.getClassArg1()==3){
                    if (finishedVideo == null) {
                        finishedVideo = downTaskInfo;
                    }
                }else if (finished == null) {
                    finished=downTaskInfo;
                }

            } else if (downTaskInfo.getStatus() == 300) {
                if (downTaskInfo.getDownType() == 40) {
                    if (errorTeacher == null) {
                        errorTeacher = downTaskInfo;
                    }
                } else if(downTaskInfo.getDownType() == 99&&downTaskInfo.getClassArg1()==3){
                    if (errorVideo == null) {
                        errorVideo = downTaskInfo;
                    }
                }else if (error == null) {
                    error=downTaskInfo;
                }
            } else if (downTaskInfo.getStatus() == 500 || downTaskInfo.getStatus() == 13) {
                if (downTaskInfo.getDownType() == 40) {
                    if (stopTeacher == null) {
                        stopTeacher = downTaskInfo;
                    }
                } else if(downTaskInfo.getDownType() == 99&&downTaskInfo.getClassArg1()==3){
                    if (stopVideo == null) {
                        stopVideo = downTaskInfo;
                    }
                }else if (stop == null) {
                    stop=downTaskInfo;
                }
            } else if (downTaskInfo.getStatus() == 200) {
                if (downTaskInfo.getDownType() == 40) {
                    if (downingTeacher == null) {
                        downingTeacher = downTaskInfo;
                    }
                } else if(downTaskInfo.getDownType() == 99&&downTaskInfo.getClassArg1()==3){
                    if (downingVideo == null) {
                        downingVideo = downTaskInfo;
                    }
                }else if (downing == null) {
                    downing=downTaskInfo;
                }

            }
        }
        // The row shows one task per group, chosen by slot priority downing, then finished, then
        // error, then stop, independent of the order statuses were met in the loop.
        if(downing == null){
            downing=finished;
        }
        if(downing == null){
            downing=error;
        }
        if(downing == null){
            downing=stop;
        }

        // The same DAO is reused for the class, mock, exchange PDF and teacher queries below.
        AbstractDao<TextDownBean, Long> textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();

        QueryBuilder<TextDownBean> queryBuilder;

        // Class courseware in the database is stored under DownType 0 or 1, so the fallback query
        // matches either.
        ArrayList<Integer> downList=new ArrayList<>();
        downList.add(0);
        downList.add(1);


        // A task from DownTaskManager wins over the database; only when no class-group task exists
        // at all is the TextDownBean table consulted.
        if(downing!=null){
            classActive=true;
            classLayout.setVisibility(View.VISIBLE);
            classCacheName.setText(downing.getCourseName());
            // Without a known total the size text and bar are left as they were. Example: start
            // 5242880 and end 10485760 bytes give "5.0M/10.0M" and 50.
            if(downing.getEnd() > 0){
                DecimalFormat df = new DecimalFormat("#0.0");
                double current = downing.getStart()/1024.0/1024.0;
                double countLength = downing.getEnd()/1024.0/1024.0;
                String sizeStr = df.format(current)+"M"+"/"+df.format(countLength)+"M";
                classCacheSize.setText(sizeStr);
                // The cast truncates, so 999 of 1000 bytes shows 99, not 100; multiplying by 1.0d
                // first keeps the division in floating point instead of integer division yielding
                // 0.
                int percent = (int)((downing.getStart()*1.0d)/(downing.getEnd()*1.0d)*100);
                classCacheProgress.setProgress(percent);
            }
        }else {
            // Rows whose DownState is not 1; only the first row returned is used, and no ordering
            // is set on the query.
            queryBuilder = textDownBeanDao.queryBuilder()
                    .where(TextDownBeanDao.Properties.DownState.notEq(1), TextDownBeanDao.Properties.DownType.in(downList));
            List<TextDownBean> downingTextBeans = queryBuilder.list();
            // Any non-empty list marks the class row active even if the filepath lookup below
            // returns nothing, in which case the row shows with its previous text.
            if (downingTextBeans != null && !downingTextBeans.isEmpty() && downingTextBeans.get(0) != null) {
                classActive = true;
                classLayout.setVisibility(View.VISIBLE);


                // The bean only carries a filepath; the live task with the byte counts is looked
                // up from TextDownManager2 by that path.
                TextDownTaskInfo textDownTaskInfo = TextDownManager2.getInstance().queryDowningByFilepath(downingTextBeans.get(0).getFilepath());
                if (textDownTaskInfo != null) {
                    int percent = 0;
                    // A zero or negative total leaves percent at 0 rather than dividing by zero;
                    // the size line is still built, e.g. "0.0M/0.0M".
                    if (textDownTaskInfo.getCountLength() > 0) {
                        percent = (int) (((double) textDownTaskInfo.getReadLength() / (double) textDownTaskInfo.getCountLength()) * 100);

                    }
                    DecimalFormat df = new DecimalFormat("#0.0");
                    double current = textDownTaskInfo.getReadLength() / 1024.0 / 1024.0;
                    double countLength = textDownTaskInfo.getCountLength() / 1024.0 / 1024.0;
                    String sizeStr = df.format(current) + "M" + "/" + df.format(countLength) + "M";
                    classCacheSize.setText(sizeStr);
                    classCacheProgress.setProgress(percent);
                    classCacheName.setText(textDownTaskInfo.getCourseName());
                    final TextDownTaskInfo finalTextDownTaskInfo = textDownTaskInfo;
                    // Replaces whatever listener the task had; each refresh attaches a new one, so
                    // only the latest refresh's listener gets progress for this task.
                    textDownTaskInfo.setListener(new DownloadListener2() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onPuase() {
                            super.onPuase();

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }

                        @Override
                        public void updateProgress(long readLength, long countLength) {
                            // The callback's readLength and countLength arguments are not used;
                            // the values are read again from the captured task object, so the row
                            // reflects whatever that object holds at call time.
                            int percent = 0;
                            if (finalTextDownTaskInfo.getCountLength() > 0) {
                                percent = (int) (((double) finalTextDownTaskInfo.getReadLength() / (double) finalTextDownTaskInfo.getCountLength()) * 100);

                            }
                            DecimalFormat df = new DecimalFormat("#0.0");
                            double current = finalTextDownTaskInfo.getReadLength() / 1024.0 / 1024.0;
                            double countLength1 = finalTextDownTaskInfo.getCountLength() / 1024.0 / 1024.0;
                            String sizeStr = df.format(current) + "M" + "/" + df.format(countLength1) + "M";
                            classCacheSize.setText(sizeStr);
                            classCacheProgress.setProgress(percent);
                            classCacheName.setText(finalTextDownTaskInfo.getCourseName());
                        }

                        @Override
                        public void onNext(Object o) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            } else {
                // Hiding the class row also hides the separator under it, since checkShowState
                // only ever turns separators on.
                classActive = false;
                classLayout.setVisibility(View.GONE);
                cutline1.setVisibility(View.GONE);
            }
        }




        ///模考课件


        QueryBuilder<TextDownBean> queryBuilder2;

        // Mock courseware uses DownType 2 in the same table, and unlike the class row it never
        // looks at DownTaskManager.
        queryBuilder2 = textDownBeanDao.queryBuilder()
                .where(TextDownBeanDao.Properties.DownState.notEq(1), TextDownBeanDao.Properties.DownType.eq(2));
        List<TextDownBean> downingTextBeans2 = queryBuilder2.list();
        // CommonUtils2.checkList decides whether the list counts as having entries; the code then
        // reads index 0 directly.
        if (CommonUtils2.checkList(downingTextBeans2)) {
            mockActive = true;
            mockLayout.setVisibility(View.VISIBLE);


            // Same filepath lookup as the class row; a null result keeps the mock row visible with
            // its previous text.
            TextDownTaskInfo textDownTaskInfo = TextDownManager2.getInstance().queryDowningByFilepath(downingTextBeans2.get(0).getFilepath());
            if (textDownTaskInfo != null) {
                int percent = 0;
                if (textDownTaskInfo.getCountLength() > 0) {
                    percent = (int) (((double) textDownTaskInfo.getReadLength() / (double) textDownTaskInfo.getCountLength()) * 100);

                }
                DecimalFormat df = new DecimalFormat("#0.0");
                double current = textDownTaskInfo.getReadLength() / 1024.0 / 1024.0;
                double countLength = textDownTaskInfo.getCountLength() / 1024.0 / 1024.0;
                String sizeStr = df.format(current) + "M" + "/" + df.format(countLength) + "M";
                mockCacheSize.setText(sizeStr);
                mockCacheProgress.setProgress(percent);
                mockCacheName.setText(textDownTaskInfo.getCourseName());
                final TextDownTaskInfo finalTextDownTaskInfo = textDownTaskInfo;
                textDownTaskInfo.setListener(new DownloadListener2() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onPuase() {
                        super.onPuase();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void updateProgress(long readLength, long countLength) {
                        int percent = 0;
                        if (finalTextDownTaskInfo.getCountLength() > 0) {
                            percent = (int) (((double) finalTextDownTaskInfo.getReadLength() / (double) finalTextDownTaskInfo.getCountLength()) * 100);

                        }
                        DecimalFormat df = new DecimalFormat("#0.0");
                        double current = finalTextDownTaskInfo.getReadLength() / 1024.0 / 1024.0;
                        double countLength1 = finalTextDownTaskInfo.getCountLength() / 1024.0 / 1024.0;
                        String sizeStr = df.format(current) + "M" + "/" + df.format(countLength1) + "M";
                        mockCacheSize.setText(sizeStr);
                        mockCacheProgress.setProgress(percent);
                        mockCacheName.setText(finalTextDownTaskInfo.getCourseName());
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }else{
            // Besides the row, the separator under it is hidden here.
            mockActive = false;
            mockLayout.setVisibility(View.GONE);
            cutline3.setVisibility(View.GONE);
        }
        ///exchange pdf




        queryBuilder2 = textDownBeanDao.queryBuilder()
                .where(TextDownBeanDao.Properties.DownState.notEq(1), TextDownBeanDao.Properties.DownType.eq(3));
        // The query builder variable is reused with DownType 3 for exchange PDFs; the flow mirrors
        // the mock row.
        List<TextDownBean> downingTextBeans3 = queryBuilder2.list();
        if (CommonUtils2.checkList(downingTextBeans3)) {
            exchangePdfActive = true;
            exchangePdfLayout.setVisibility(View.VISIBLE);


            TextDownTaskInfo textDownTaskInfo = TextDownManager2.getInstance().queryDowningByFilepath(downingTextBeans3.get(0).getFilepath());
            if (textDownTaskInfo != null) {
                int percent = 0;
                if (textDownTaskInfo.getCountLength() > 0) {
                    percent = (int) (((double) textDownTaskInfo.getReadLength() / (double) textDownTaskInfo.getCountLength()) * 100);

                }
                DecimalFormat df = new DecimalFormat("#0.0");
                double current = textDownTaskInfo.getReadLength() / 1024.0 / 1024.0;
                double countLength = textDownTaskInfo.getCountLength() / 1024.0 / 1024.0;
                String sizeStr = df.format(current) + "M" + "/" + df.format(countLength) + "M";
                exchangePdfCacheSize.setText(sizeStr);
                exchangePdfCacheProgress.setProgress(percent);
                exchangePdfCacheName.setText(textDownTaskInfo.getCourseName());
                final TextDownTaskInfo finalTextDownTaskInfo = textDownTaskInfo;
                textDownTaskInfo.setListener(new DownloadListener2() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onPuase() {
                        super.onPuase();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void updateProgress(long readLength, long countLength) {
                        int percent = 0;
                        if (finalTextDownTaskInfo.getCountLength() > 0) {
                            percent = (int) (((double) finalTextDownTaskInfo.getReadLength() / (double) finalTextDownTaskInfo.getCountLength()) * 100);

                        }
                        DecimalFormat df = new DecimalFormat("#0.0");
                        double current = finalTextDownTaskInfo.getReadLength() / 1024.0 / 1024.0;
                        double countLength1 = finalTextDownTaskInfo.getCountLength() / 1024.0 / 1024.0;
                        String sizeStr = df.format(current) + "M" + "/" + df.format(countLength1) + "M";
                        exchangePdfCacheSize.setText(sizeStr);
                        exchangePdfCacheProgress.setProgress(percent);
                        exchangePdfCacheName.setText(finalTextDownTaskInfo.getCourseName());
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }else{
            // Clears the flag, row and separator under it together so checkShowState sees a
            // consistent state.
            exchangePdfActive=false;
            exchangePdfLayout.setVisibility(View.GONE);
            cutline4.setVisibility(View.GONE);
        }

        ///tk 缓存显示
        AbstractDao<TextDownTaskInfo, Long> textDownTaskInfoDao = DaoManager.getInstance().getDaoSession().getTextDownTaskInfoDao();
        QueryBuilder<TextDownTaskInfo> queryBuilder3;
        // tk rows come straight from the TextDownTaskInfo table with DownType 4, so no filepath
        // lookup is needed and the first entry is itself the task shown.
        queryBuilder3 = textDownTaskInfoDao.queryBuilder().where(TextDownTaskInfoDao.Properties.DownType.eq(4));
        List<TextDownTaskInfo> tkTextDownTaskInfos = queryBuilder3.list();
        if (CommonUtils2.checkList(tkTextDownTaskInfos)) {
            tkActive = true;
            tkLayout.setVisibility(View.VISIBLE);


            // The first entry of the query result, with no ordering set, is the one displayed and
            // given a listener.
            TextDownTaskInfo textDownTaskInfo =tkTextDownTaskInfos.get(0);

            if (textDownTaskInfo != null) {
                int percent = 0;
                if (textDownTaskInfo.getCountLength() > 0) {
                    percent = (int) (((double) textDownTaskInfo.getReadLength() / (double) textDownTaskInfo.getCountLength()) * 100);

                }
                DecimalFormat df = new DecimalFormat("#0.0");
                double current = textDownTaskInfo.getReadLength() / 1024.0 / 1024.0;
                double countLength = textDownTaskInfo.getCountLength() / 1024.0 / 1024.0;
                String sizeStr = df.format(current) + "M" + "/" + df.format(countLength) + "M";
                tkCacheSize.setText(sizeStr);
                tkCacheProgress.setProgress(percent);
                // Appending "" makes the value a String for setText; the tk row shows the sku name
                // while the other courseware rows show the course name.
                tkCacheName.setText(textDownTaskInfo.getSkuName()+"");
                final TextDownTaskInfo finalTextDownTaskInfo = textDownTaskInfo;
                textDownTaskInfo.setListener(new DownloadListener2() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onPuase() {
                        super.onPuase();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void updateProgress(long readLength, long countLength) {
                        int percent = 0;
                        if (finalTextDownTaskInfo.getCountLength() > 0) {
                            percent = (int) (((double) finalTextDownTaskInfo.getReadLength() / (double) finalTextDownTaskInfo.getCountLength()) * 100);

                        }
                        DecimalFormat df = new DecimalFormat("#0.0");
                        double current = finalTextDownTaskInfo.getReadLength() / 1024.0 / 1024.0;
                        double countLength1 = finalTextDownTaskInfo.getCountLength() / 1024.0 / 1024.0;
                        String sizeStr = df.format(current) + "M" + "/" + df.format(countLength1) + "M";
                        tkCacheSize.setText(sizeStr);
                        tkCacheProgress.setProgress(percent);
                        tkCacheName.setText(finalTextDownTaskInfo.getSkuName()+"");
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }else{
            // Clears the tk flag, row and the separator under it.
            tkActive=false;
            tkLayout.setVisibility(View.GONE);
            cutline5.setVisibility(View.GONE);
        }

        ///老师笔记
        if(downingTeacher == null){
            // Teacher notes use the same downing, finished, error, stop priority as the class row,
            // over the downType 40 tasks collected in the loop.
            downingTeacher=finishedTeacher;
        }
        if(downingTeacher == null){
            downingTeacher=errorTeacher;
        }
        if(downingTeacher == null){
            downingTeacher=stopTeacher;
        }

        // As with the class row, a task from DownTaskManager takes precedence; the database with
        // DownType 6 is queried only when none of the four teacher slots is filled.
        if(downingTeacher!=null){
            teacherActive=true;
            teacherLayout.setVisibility(View.VISIBLE);
            teacherCacheName.setText(downingTeacher.getCourseName());
            if(downingTeacher.getEnd() > 0){
                DecimalFormat df = new DecimalFormat("#0.0");
                double current = downingTeacher.getStart()/1024.0/1024.0;
                double countLength = downingTeacher.getEnd()/1024.0/1024.0;
                String sizeStr = df.format(current)+"M"+"/"+df.format(countLength)+"M";
                teacherCacheSize.setText(sizeStr);
                int percent = (int)((downingTeacher.getStart()*1.0d)/(downingTeacher.getEnd()*1.0d)*100);
                teacherCacheProgress.setProgress(percent);
            }
        }else{
            QueryBuilder<TextDownBean> queryBuilder4;


            queryBuilder4 = textDownBeanDao.queryBuilder()
                    .where(TextDownBeanDao.Properties.DownState.notEq(1), TextDownBeanDao.Properties.DownType.eq(6));
            List<TextDownBean> downingTextBeans4 = queryBuilder4.list();
            if (CommonUtils2.checkList(downingTextBeans4)) {
                teacherActive = true;
                teacherLayout.setVisibility(View.VISIBLE);


                // The same lookup as the other database-backed rows; a null result keeps the row
                // visible with its previous text.
                TextDownTaskInfo textDownTaskInfo = TextDownManager2.getInstance().queryDowningByFilepath(downingTextBeans4.get(0).getFilepath());
                if (textDownTaskInfo != null) {
                    int percent = 0;
                    if (textDownTaskInfo.getCountLength() > 0) {
                        percent = (int) (((double) textDownTaskInfo.getReadLength() / (double) textDownTaskInfo.getCountLength()) * 100);

                    }
                    DecimalFormat df = new DecimalFormat("#0.0");
                    double current = textDownTaskInfo.getReadLength() / 1024.0 / 1024.0;
                    double countLength = textDownTaskInfo.getCountLength() / 1024.0 / 1024.0;
                    String sizeStr = df.format(current) + "M" + "/" + df.format(countLength) + "M";
                    teacherCacheSize.setText(sizeStr);
                    teacherCacheProgress.setProgress(percent);
                    teacherCacheName.setText(textDownTaskInfo.getCourseName());
                    final TextDownTaskInfo finalTextDownTaskInfo = textDownTaskInfo;
                    textDownTaskInfo.setListener(new DownloadListener2() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onPuase() {
                            super.onPuase();

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }

                        @Override
                        public void updateProgress(long readLength, long countLength) {
                            int percent = 0;
                            if (finalTextDownTaskInfo.getCountLength() > 0) {
                                percent = (int) (((double) finalTextDownTaskInfo.getReadLength() / (double) finalTextDownTaskInfo.getCountLength()) * 100);

                            }
                            DecimalFormat df = new DecimalFormat("#0.0");
                            double current = finalTextDownTaskInfo.getReadLength() / 1024.0 / 1024.0;
                            double countLength1 = finalTextDownTaskInfo.getCountLength() / 1024.0 / 1024.0;
                            String sizeStr = df.format(current) + "M" + "/" + df.format(countLength1) + "M";
                            teacherCacheSize.setText(sizeStr);
                            teacherCacheProgress.setProgress(percent);
                            teacherCacheName.setText(finalTextDownTaskInfo.getCourseName());
                        }

                        @Override
                        public void onNext(Object o) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }else{
                // The teacher row has no separator of its own to hide, being last in the order.
                teacherActive=false;
                teacherLayout.setVisibility(View.GONE);
            }
        }

        ///视频
        if(downingVideo == null){
            // Video falls back through the same slot priority, but has no database path: if no
            // video-group task exists the row is simply hidden.
            downingVideo=finishedVideo;
        }
        if(downingVideo == null){
            downingVideo=errorVideo;
        }
        if(downingVideo == null){
            downingVideo=stopVideo;
        }

        if(downingVideo!= null){
            videoActive=true;
            videoLayout.setVisibility(View.VISIBLE);
            // The video row is labelled with the sku name, like the tk row.
            videoCacheName.setText(downingVideo.getSkuName());
            if(downingVideo.getEnd() > 0){
                DecimalFormat df = new DecimalFormat("#0.0");
                double current = downingVideo.getStart()/1024.0/1024.0;
                double countLength = downingVideo.getEnd()/1024.0/1024.0;
                String sizeStr = df.format(current)+"M"+"/"+df.format(countLength)+"M";
                videoCacheSize.setText(sizeStr);
                // Same truncating percentage as the class row; e.g. start 1572864 of end 3145728
                // bytes gives "1.5M/3.0M" and 50.
                int percent = (int)((downingVideo.getStart()*1.0d)/(downingVideo.getEnd()*1.0d)*100);
                videoCacheProgress.setProgress(percent);
            }
        }else{
            // Hiding video also hides cutline2, the separator under the video row.
            videoActive=false;
            videoLayout.setVisibility(View.GONE);
            cutline2.setVisibility(View.GONE);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before findView has run, when stateLayout is still null; the
        // refresh is skipped then and onResume covers the first display.
        if(isVisibleToUser && stateLayout != null){
            stateLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshClassDown();
                    checkShowState();
                }
            });
        }
    }
}
