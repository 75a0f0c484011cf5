/*
 * Shows the cached courses as a list, with an edit mode for choosing several courses and deleting
 * their video files, lecture-note files and database records. getDownloadData builds one
 * CacheItemBean per course that has finished videos, and checkmap holds the checked state of each
 * row, keyed by diccodeId when it is positive and by courseId otherwise. CacheListAdapter draws
 * the rows from cacheItemBenalist and checkmap, and the delete popup clears both and rebuilds them
 * once the deletions have run. A banner above the list shows one download taken from
 * VideoDownloadUtils. The handler redraws it once a second while the download queue is not empty,
 * and an EventBus event reloads the list.
 */
package com.evdanix.video.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.R;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.base.BaseActivity;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.db.ChapterLectureDao;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.download.NewDownloadActivity;
import com.evdanix.video.rxdownload.utils.VideoDownloadUtils;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.FrescoUtil;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SDcardUtil;
import com.evdanix.video.utils.SSXPathUtils;
import com.evdanix.video.utils.StringUtil;
import com.evdanix.videotransfer.entity.ActionEventeinfo;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The BaseActivity hooks below bind the layout, views, data and listeners. onResume reloads the
 * data each time the screen returns, so the list reflects deletions or downloads made on other
 * screens.
 */
public class NewCacheActivity extends BaseActivity {

    private TextView bar_title;
    private TextView back_title;
    private LinearLayout action_bar_back;
    private TextView tv_bar_right;
    private ImageView iv_bar_right;

    private Context mAppContext;
    /**
     * The four public banner views are written by DownloadItemViewHolder, which reaches them
     * through the outer instance.
     */
    public RelativeLayout download_stop_rl;
    public ProgressBar progressBar;
    public TextView tv_download_speed;
    public TextView tv_download_title;


    private RelativeLayout rl_all;
    private LinearLayout edit_ll;
    private TextView select_all;
    private TextView delete;
    private ImageView iv_allselected;
    private RelativeLayout rl_select_all;
    private RelativeLayout rl_delete;
    private ListView lv_newcache;
    private LinearLayout no_video_cache_ll;
    /**
     * Holds the select-all state. It decides what the select-all button does next and which icon
     * handler message 600 shows.
     */
    private boolean is_select_all = false;

    private CacheListAdapter cacheListAdapter;
    private List<DownLoadCourse> courseList;
    /**
     * Total number of finished videos over all courses, recomputed by getDownloadData and shown in
     * the downloaded-count title.
     */
    private int cachefinsihNum = 0;
    private TextView tv_title_downloaded_num;
    private Drawable drawable_2;
    private DownLoadCourseDao downLoadCourseDao;
    private DownLoadVideoDao downLoadVideoDao;
    /**
     * Replaced by a new list in initDB and cleared in getDownloadData. The adapter reads this
     * field on every call, so it always draws the current list.
     */
    private List<CacheItemBean> cacheItemBenalist;
    public boolean hasExtSDCard = false;
    /**
     * Selection state per course key. getDownloadData keeps a value that is already present and
     * adds false for a new key, and the delete popup clears the whole map.
     */
    private HashMap<Integer, Boolean> checkmap = new HashMap<>();
    /**
     * Created on the first updateDownloadingData call that finds downloads, and later fed new
     * beans through update. Handler messages 200 and 500 call refreshUi on it.
     */
    DownloadItemViewHolder downloadholder = null;
    /**
     * The download bean shown in the banner. It is kept between calls, so when no bean is in state
     * 1 it holds whatever an earlier call chose.
     */
    private DownloadInfoBean ndownloadInfo = null;
    public TextView tv_download_loading_num;

    private ImageView iv_paddingLine;

    @Override
    public void setContentLayout() {
        // Sets a white status bar with dark icons and keeps content out of the system bar area,
        // without changing the navigation bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true,0.2f).statusBarColor(R.color.white).navigationBarEnable(false).init();
        setContentView(R.layout.video_activity_newcache);

    }

    @Override
    public void initResources() {

        mAppContext = getApplicationContext();
        // Stored once and never read again in this class. It is public, so other code can check
        // it.
        hasExtSDCard = SDcardUtil.isSDCardExsit(mAppContext);
        // Loads the course list here already, so cacheItemBenalist is filled before the adapter is
        // built and first asks for its count.
        initDB();
    }

    @Override
    public void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        back_title = (TextView) findViewById(R.id.back_title);
        tv_bar_right = (TextView) findViewById(R.id.tv_bar_right);
        iv_bar_right = (ImageView) findViewById(R.id.iv_bar_right);
        action_bar_back = (LinearLayout) findViewById(R.id.action_bar_back);

        rl_all = (RelativeLayout) findViewById(R.id.rl_all);

        edit_ll = (LinearLayout) findViewById(R.id.edit_ll);
        select_all = (TextView) findViewById(R.id.select_all);
        delete = (TextView) findViewById(R.id.delete);
        iv_allselected = (ImageView) findViewById(R.id.iv_allselected);
        rl_select_all = (RelativeLayout) findViewById(R.id.rl_select_all);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
        lv_newcache = (ListView) findViewById(R.id.lv_newcache);
        no_video_cache_ll = (LinearLayout) findViewById(R.id.no_video_cache_ll);
        tv_download_title = (TextView) findViewById(R.id.tv_download_title);
        progressBar = (ProgressBar) findViewById(R.id.download_pro);
        tv_download_speed = (TextView) findViewById(R.id.tv_download_speed);
        download_stop_rl = (RelativeLayout) findViewById(R.id.download_stop_rl_c);
        iv_paddingLine = (ImageView) findViewById(R.id.iv_paddingline);

        tv_download_loading_num = (TextView) findViewById(R.id.download_loading_num);

        tv_title_downloaded_num = (TextView) findViewById(R.id.tv_title_downloaded_num);


    }

    @Override
    public void initOpration() {
        drawable_2 = getResources().getDrawable(R.drawable.ssx_video);
        bar_title.setText("缓存管理");
        tv_bar_right.setText("编辑");
        iv_bar_right.setVisibility(View.INVISIBLE);
        back_title.setText("   ");

        // Called again so the banner can use views that initView has bound. Earlier calls skip the
        // banner while iv_paddingLine is still null.
        updateDownloadingData();

        // The adapter gets the application context, not the activity, for inflating rows and
        // loading images.
        cacheListAdapter = new CacheListAdapter(mAppContext);
        lv_newcache.setAdapter(cacheListAdapter);

        lv_newcache.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // In edit mode a tap flips the row's selection. Outside edit mode it opens the
                // course detail screen in the else branch.
                if (edit_ll.getVisibility() == View.VISIBLE) {
                    if (cacheItemBenalist.get(position).isSelected()) {
                        cacheItemBenalist.get(position).setIsSelected(false);
                    } else {
                        cacheItemBenalist.get(position).setIsSelected(true);
                    }

                    // The key must match the one getDownloadData registered for this course:
                    // diccodeId when it is positive, otherwise courseId. getView and the delete
                    // popup use the same rule.
                    if(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId()>0){
                        if (checkmap.get(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId())) {
                            checkmap.put(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId(), false);
                        } else {
                            checkmap.put(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId(), true);
                        }
                    }else{
                        if (checkmap.get(cacheItemBenalist.get(position).getDownLoadCourse().getCourseId())) {
                            checkmap.put(cacheItemBenalist.get(position).getDownLoadCourse().getCourseId(), false);
                        } else {
                            checkmap.put(cacheItemBenalist.get(position).getDownLoadCourse().getCourseId(), true);
                        }
                    }
                    // The count runs over the rows in the list, each by the key it was registered
                    // with. Entries are never removed, but keys left from deleted courses are not
                    // counted.
                    int count = 0;
                    for (CacheItemBean cacheItemBean : cacheItemBenalist) {
                        DownLoadCourse rowCourse = cacheItemBean.getDownLoadCourse();
                        int rowKey = rowCourse.getDiccodeId() > 0 ? rowCourse.getDiccodeId() : rowCourse.getCourseId();
                        if (checkmap.get(rowKey)) {
                            count += 1;
                        } else {
                            count -= 1;
                        }
                    }

                    // The counter adds one for each row whose key is checked and subtracts one
                    // for each unchecked row, so it reaches plus or minus the row count only when
                    // every row agrees. For example, three rows all checked give 3, and all
                    // unchecked give -3. Any mix lands in between and falls to the else branch.
                    if (((count > 0) && count == cacheListAdapter.getCount()) || ((count < 0) && Math.abs(count) == cacheListAdapter.getCount())) {

                        if (count > 0) {
                            select_all.setText("取消");
                            iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                            is_select_all = true;

                            for (CacheItemBean cacheItemBean : cacheItemBenalist) {
                                cacheItemBean.setIsSelected(true);
                            }
                            for (Map.Entry<Integer, Boolean> integerBooleanEntry : checkmap.entrySet()) {
                                int key = integerBooleanEntry.getKey();
                                checkmap.put(key, true);

                            }
                        } else {
                            select_all.setText("全选");
                            iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                            is_select_all = false;

                            for (CacheItemBean cacheItemBean : cacheItemBenalist) {
                                cacheItemBean.setIsSelected(false);
                            }
                            for (Map.Entry<Integer, Boolean> integerBooleanEntry : checkmap.entrySet()) {
                                int key = integerBooleanEntry.getKey();
                                checkmap.put(key, false);
                            }
                        }
                    } else {
                        select_all.setText("全选");
                        iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                        is_select_all = false;

                    }
                    cacheListAdapter.notifyDataSetChanged();


                } else {
                    // Passes diccodeId, courseId and skuId so NewHasCacheActivity can find the
                    // course's cached videos.
                    Intent intent = new Intent(mAppContext, NewHasCacheActivity.class);
                    intent.putExtra("diccodeId", cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId());
                    intent.putExtra("courseId", cacheItemBenalist.get(position).getDownLoadCourse().getCourseId());
                    intent.putExtra("skuId", cacheItemBenalist.get(position).getDownLoadCourse().getSkuId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // The check stops a second register call if initListener runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        action_bar_back.setOnClickListener(this);
        tv_bar_right.setOnClickListener(this);
        rl_select_all.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
        download_stop_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click listener set in initListener is routed here and told apart by view id.
        if (v.getId() == R.id.action_bar_back) {
            finish();
        } else if (v.getId() == R.id.download_stop_rl_c) {
            startActivity(new Intent(mAppContext, NewDownloadActivity.class));
        } else if (v.getId() == R.id.tv_bar_right) {
            // Leaving edit mode keeps checkmap as it is, so the same rows show as checked when
            // edit mode is opened again. The label is set from is_select_all.
            if (edit_ll.getVisibility() == View.VISIBLE) {
                edit_ll.setVisibility(View.GONE);
                if (!is_select_all) {
                    select_all.setText("全选");
                } else {
                    select_all.setText("取消");
                }
                tv_bar_right.setText("编辑");
            } else {
                edit_ll.setVisibility(View.VISIBLE);
                tv_bar_right.setText("完成");
            }
            cacheListAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.rl_select_all) {
            // Toggles every row together. Both loops run over all of checkmap, so a course's
            // diccodeId and courseId entries change together.
            if (!is_select_all) {
                select_all.setText("取消");
                iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                is_select_all = true;
                for (CacheItemBean cacheItemBean : cacheItemBenalist) {
                    cacheItemBean.setIsSelected(true);
                }
                for (Map.Entry<Integer, Boolean> integerBooleanEntry : checkmap.entrySet()) {
                    int key = integerBooleanEntry.getKey();
                    checkmap.put(key, true);

                }
            } else {
                select_all.setText("全选");
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                is_select_all = false;

                for (CacheItemBean cacheItemBean : cacheItemBenalist) {
                    cacheItemBean.setIsSelected(false);
                }
                for (Map.Entry<Integer, Boolean> integerBooleanEntry : checkmap.entrySet()) {
                    int key = integerBooleanEntry.getKey();
                    checkmap.put(key, false);
                }

            }


            cacheListAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.rl_delete) {//删除
            // The confirm popup opens only if at least one checkmap value is true. Otherwise a
            // toast says there is nothing to delete.
            boolean flag = false;
            Iterator iterator = checkmap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Boolean> e = (Map.Entry<Integer, Boolean>) iterator.next();
                if (e.getValue()) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                openDialog();
            } else {
                MyToast.showToast(mAppContext, "没有数据可以删除", Toast.LENGTH_SHORT);
            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the one-second banner poll. Message 500 sends itself again only while downloads
        // exist.
        handler.sendEmptyMessage(500);
        VideoDownloadUtils.getInstance();

        // Rebuilds the DAOs and the list on every resume, so a course deleted or downloaded on
        // another screen shows up here.
        initDB();

        // With no cached rows the edit button is hidden, and the empty layout shows only when no
        // download is running either.
        if (cacheItemBenalist.size() > 0) {
            tv_bar_right.setVisibility(View.VISIBLE);
            no_video_cache_ll.setVisibility(View.GONE);
        } else {
            tv_bar_right.setVisibility(View.GONE);
            if (VideoDownloadUtils.queryDownloding() != null) {
                no_video_cache_ll.setVisibility(View.GONE);
            } else {
                no_video_cache_ll.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the list is built, so a state change it writes shows only on a later reload.
        initDownloadInterface();
    }


    /**
     * Creates fresh DAO objects and a new list on each call, then fills the list and the banner.
     * The adapter is refreshed only if it already exists, which it does not on the first call from
     * initResources.
     */
    private void initDB() {
        downLoadCourseDao = new DownLoadCourseDao(mAppContext);
        downLoadVideoDao = new DownLoadVideoDao(mAppContext);
        cacheItemBenalist = new ArrayList<>();
        getDownloadData();
        if (cacheListAdapter != null) {
            cacheListAdapter.notifyDataSetChanged();
        }
        updateDownloadingData();
    }

    /**
     * Shows or hides the banner based on the queue returned by queryAllDowninginfo(0), and updates
     * the downloaded-count title from cachefinsihNum.
     */
    private void updateDownloadingData() {
        List<DownloadInfoBean> allinfo = VideoDownloadUtils.queryAllDowninginfo(0);
        if (allinfo != null && allinfo.size() > 0) {
            DownloadInfoBean downloadInfoBean = allinfo.get(0);
            Log.e("downhandler", "state:" + downloadInfoBean.getStateInte() + "*****" + downloadInfoBean.getCountLength());

        }
        if (allinfo != null && allinfo.size() > 0 && iv_paddingLine != null) {
            download_stop_rl.setVisibility(View.VISIBLE);
            iv_paddingLine.setVisibility(View.VISIBLE);
            // When several beans have state 1, the last one in the list wins, because the loop
            // does not stop at the first match.
            for (DownloadInfoBean downloadInfoBean : allinfo) {
                if (downloadInfoBean.getStateInte() == 1) {
                    ndownloadInfo = downloadInfoBean;

                }
            }
            // Runs the query a second time and takes its first element. The outer check has just
            // seen a non-empty result.
            if (ndownloadInfo == null) {
                List<DownloadInfoBean> downloadInfoBeans = VideoDownloadUtils.queryAllDowninginfo(0);
                ndownloadInfo = downloadInfoBeans.get(0);
            }
            // The first pass builds the holder and calls refresh, which also handles the state
            // switch. Later passes only swap the bean and post message 200, which calls refreshUi.
            if (downloadholder == null) {
                downloadholder = new DownloadItemViewHolder(ndownloadInfo);
                downloadholder.refresh();
            } else {
                if (ndownloadInfo != null) {
                    downloadholder.update(ndownloadInfo);
                    handler.sendEmptyMessage(200);
                }
            }
        } else {
            if (iv_paddingLine != null) {
                download_stop_rl.setVisibility(View.GONE);
                iv_paddingLine.setVisibility(View.GONE);
            }

        }
        // The null check lets this run from initResources, before initView has bound the title
        // view.
        if (tv_title_downloaded_num != null) {
            tv_title_downloaded_num.setText("已缓存（" + cachefinsihNum + "）");
        }
    }


    /**
     * Each stored course is checked for finished videos (the 0 argument passed to the DAO count).
     * Only courses with at least one get a row, but every course's count is added to
     * cachefinsihNum.
     */
    private void getDownloadData() {
        cacheItemBenalist.clear();
        courseList = downLoadCourseDao.findAll();
        cachefinsihNum = 0;
        if (courseList != null && courseList.size() > 0) {
            Log.e("NewCacheActivity", " getDownloadData courseList size:" + courseList.size());
            double downSize = 0;
            for (DownLoadCourse downLoadCourse : courseList) {
                int finishCourseNum = 0;
                // A course with a positive diccodeId is counted by diccodeId or courseId together.
                // Otherwise only its courseId is used.
                if(downLoadCourse.getDiccodeId()>0){
                    finishCourseNum = downLoadVideoDao.findDownLoadNumByDiccodeIdOrCourseId(downLoadCourse.getDiccodeId(),downLoadCourse.getCourseId(), 0);
                }else{
                    finishCourseNum =  downLoadVideoDao.findDownLoadNumByCourseId(downLoadCourse.getCourseId(), 0);
                }
                if (finishCourseNum > 0) {
                    // The DAO size part is used only for diccode courses. Courses without a
                    // diccodeId start from zero, so downSize never carries over from the previous
                    // course.
                    if(downLoadCourse.getDiccodeId()>0){
                        downSize = downLoadVideoDao.findDownSize(downLoadCourse.getDiccodeId(), 0);
                    }else{
                        downSize = 0;
                    }
                    // Adds the file size that SSXPathUtils finds for the course id. For example, a
                    // course with diccodeId 0, three finished videos and 120.5 on disk gives a row
                    // with num 3 and size 120.5.
                    downSize = downSize + SSXPathUtils.getVideoFileSize(mAppContext,String.valueOf(downLoadCourse.getCourseId()));
                    cacheItemBenalist.add(new CacheItemBean(downLoadCourse, null, false, 1, finishCourseNum, downSize));
                    if(downLoadCourse.getDiccodeId()>0){
                        // An existing value is kept, so the selection survives the list being
                        // reloaded in onResume and after an event.
                        if (checkmap.get(downLoadCourse.getDiccodeId()) != null) {
                            checkmap.put(downLoadCourse.getDiccodeId(), checkmap.get(downLoadCourse.getDiccodeId()));
                        } else {
                            checkmap.put(downLoadCourse.getDiccodeId(), false);
                        }

                    }
                    // The courseId key is written even when the diccodeId key is also written. A
                    // course with a positive diccodeId therefore owns two entries, but only the
                    // diccodeId entry feeds the counting in onItemClick.
                    if (checkmap.get(downLoadCourse.getCourseId()) != null) {
                        checkmap.put(downLoadCourse.getCourseId(), checkmap.get(downLoadCourse.getCourseId()));
                    } else {
                        checkmap.put(downLoadCourse.getCourseId(), false);
                    }
                }
                // Sits outside the finishCourseNum check, so courses without finished videos add
                // zero.
                cachefinsihNum += finishCourseNum;
            }
        }
    }


    //格式化大小
    private String formatSizeNum(double size) {
        // Zero is returned as 0MB straight away, and other sizes are printed with two decimals.
        String formatsizenum = "";
        if (size == 0) {
            formatsizenum = "0MB";
            return formatsizenum;
        }
        // Values above 1024 are divided by 1024 and shown in GB. For example, 1536 gives 1.50GB,
        // 512.3 gives 512.30MB, and exactly 1024 stays 1024.00MB.
        if (size > 1024) {
            formatsizenum = "" + new DecimalFormat("0.00").format((size / 1024)) + "GB";
        } else {
            formatsizenum = "" + new DecimalFormat("0.00").format(size) + "MB";
        }
        return formatsizenum;
    }


    //按照diccodeId删除缓存文件和数据库信息
    private void deleteFileAndDBbyDicId(int diccodeId) {
        // Video files and records are removed first, then the course record, then the lecture
        // notes. Lecture notes are looked up by the course ids of the removed videos.
        List<DownLoadVideo> downLoadVideos = downLoadVideoDao.findAllDownLoad(diccodeId);
        // A set, so a course id shared by many videos leads to only one lecture-note lookup.
        Set<Integer> courseIds = new HashSet<>();
        for (DownLoadVideo downLoadVideo : downLoadVideos) {
            String videoFilePath = downLoadVideo.getFilePath();
            Log.e("NewCacheActivity", " deleteFileAndDBbyDicId videoFilePath:" + videoFilePath + " videoId:" + downLoadVideo.getId());
            //删除缓存文件
            FileUtils.deleteOneFile(videoFilePath);
            //删除数据库视频记录
            downLoadVideoDao.deleteOneById(downLoadVideo.getDuiaId());
            courseIds.add(downLoadVideo.getCourseId());
        }
        //删除课程记录
        downLoadCourseDao.deletebyDiccodeId(diccodeId);

        //删除讲义记录和文件
        List<LectureNotes> lectureNotesByCourseId = new ArrayList<>();
        // Notes from every collected course are gathered first and deleted in a second loop.
        for (int courseId : courseIds) {
            lectureNotesByCourseId.addAll(ChapterLectureDao.getInstence().getLectureNotesByCourseId(mAppContext, courseId));
        }
        for (LectureNotes lectureNotes : lectureNotesByCourseId) {
            String savePath = lectureNotes.getSavePath();
            // A note with no save path has neither its file nor its record removed.
            if (!TextUtils.isEmpty(savePath)) {
                //删除缓存讲义文件
                FileUtils.deleteOneFile(savePath);
                Log.e("NewCacheActivity", " deleteFileAndDBbyDicId lectureFilePath:" + savePath + " 讲义id:" + lectureNotes.getId());
                //删除缓存讲义记录
                ChapterLectureDao.getInstence().delSaveLectureNotes(mAppContext, lectureNotes);
            }
        }

    }

    //按照courseId删除缓存文件和数据库信息
    private void deleteFileAndDBbyCourseId(int courseId) {
        // Works like deleteFileAndDBbyDicId but matches videos, the course record and lecture
        // notes by the one courseId.
        List<DownLoadVideo> downLoadVideos = downLoadVideoDao.findAllDownLoadByCousrseId(courseId);
        for (DownLoadVideo downLoadVideo : downLoadVideos) {
            String videoFilePath = downLoadVideo.getFilePath();
            //删除缓存文件
            FileUtils.deleteOneFile(videoFilePath);
            Log.e("NewCacheActivity", " deleteFileAndDBbyCourseId videoFilePath:" + videoFilePath + " videoId:" + downLoadVideo.getId());
            //删除数据库视频记录
            downLoadVideoDao.deleteOneById(downLoadVideo.getDuiaId());
        }
        //删除课程记录
        downLoadCourseDao.deletebyCourseId(courseId);

        //删除讲义记录和文件
        List<LectureNotes> lectureNotesByCourseId = ChapterLectureDao.getInstence().getLectureNotesByCourseId(mAppContext, courseId);
        // Notes with an empty save path are left in the database here as well.
        for (LectureNotes lectureNotes : lectureNotesByCourseId) {
            if (!TextUtils.isEmpty(lectureNotes.getSavePath())) {
                //删除缓存讲义文件
                FileUtils.deleteOneFile(lectureNotes.getSavePath());
                Log.e("NewCacheActivity", " deleteFileAndDBbyCourseId lectureFilePath:" + lectureNotes.getSavePath() + " 讲义id:" + lectureNotes.getId());
                //删除缓存讲义记录
                ChapterLectureDao.getInstence().delSaveLectureNotes(mAppContext, lectureNotes);

            }
        }
    }

    /**
     * Built once in openDialog and reused, so its listeners are created only once.
     */
    private PopupWindow popDialog = null;

    private void openDialog() {
        // The popup fills the whole window and is inflated with the application context.
        if (popDialog == null) {
            View view = LayoutInflater.from(mAppContext).inflate(R.layout.video_dialog_cacheactdelete, null);
            TextView confirmTv = (TextView) view.findViewById(R.id.pop_confirm_tv);
            TextView calcelTv = (TextView) view.findViewById(R.id.pop_concel_tv);
            popDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT);
            // The view with id pop_confirm_tv only closes the popup and deletes nothing.
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popDialog.dismiss();
                }
            });
            // The view with id pop_concel_tv closes the popup and deletes every checked course,
            // then rebuilds the list.
            calcelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popDialog.dismiss();
                    for (CacheItemBean bean : cacheItemBenalist) {
                        if (bean.getDownLoadCourse() != null) {
                            // The key rule matches getDownloadData: a positive diccodeId deletes
                            // by diccode, otherwise by courseId.
                            if(bean.getDownLoadCourse().getDiccodeId()>0){
                                if(checkmap.get(bean.getDownLoadCourse().getDiccodeId())){
                                    deleteFileAndDBbyDicId(bean.getDownLoadCourse().getDiccodeId());
                                }
                            }else{
                                if(checkmap.get(bean.getDownLoadCourse().getCourseId())){
                                    deleteFileAndDBbyCourseId(bean.getDownLoadCourse().getCourseId());
                                }
                            }
                        } else if (checkmap.get(-1)) {
                            // For a row without a course under key -1, the delete on the row's
                            // download video id is repeated once for each entry in the downloading
                            // queue. Failures are only printed.
                            int size = VideoDownloadUtils.queryAllDowninginfo(0).size();
                            for (int i = 0;i<size;i++) {
                                try {
                                    downLoadVideoDao.deleteOneById(Integer.valueOf(bean.getDownloadInfo().getVideoId()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                    // The list is rebuilt after every deletion has run, so no row is removed while
                    // the for-each loop is still going over cacheItemBenalist. checkmap is cleared
                    // first, so every remaining row starts unchecked.
                    checkmap.clear();
                    getDownloadData();
                    cacheListAdapter.notifyDataSetChanged();
                    if (tv_title_downloaded_num != null) {
                        tv_title_downloaded_num.setText("已缓存（" + cachefinsihNum + "）");
                    }
                    // The edit button stays visible while either cached rows or queued downloads
                    // remain.
                    if (cacheItemBenalist.size() > 0 || VideoDownloadUtils.queryAllDowninginfo(0).size() > 0) {
                        tv_bar_right.setVisibility(View.VISIBLE);
                        no_video_cache_ll.setVisibility(View.GONE);

                    }else{
                        tv_bar_right.setVisibility(View.GONE);
                        no_video_cache_ll.setVisibility(View.VISIBLE);
                    }

                    MyToast.showToast(mAppContext, "删除完毕", Toast.LENGTH_SHORT);
                }
            });
        }
        // A second call while the popup is showing closes it. Otherwise it is shown at the
        // top-left corner of rl_all.
        if (popDialog.isShowing()) {
            popDialog.dismiss();
        } else {
            popDialog.showAtLocation((View) findViewById(R.id.rl_all), Gravity.NO_GRAVITY, 0, 0);

        }
    }

    /**
     * Runs on the main thread. It redraws the banner for codes 200 and 500 and sets the select-all
     * icon for 600 and 700.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Redraws with the bean already held by downloadholder. The bean queried here is
                // only logged.
                case 200:
                    DownloadInfoBean downloadInfoBean = VideoDownloadUtils.queryDownloding();
                    if (downloadInfoBean != null) {
                        Log.e("downhandler", "" + downloadInfoBean.getCountLength());
                    } else {
                        Log.e("downhandler", "download");
                    }
                    downloadholder.refreshUi();
                    break;
                // Polls once a second while downloads are queued. When the queue is empty it stops
                // without refreshing, and onResume starts it again.
                case 500:
                    List<DownloadInfoBean> allinfo = VideoDownloadUtils.queryAllDowninginfo(0);

                    if (allinfo != null && allinfo.size() > 0 && iv_paddingLine != null) {
                        // Every refreshUi here assumes downloadholder exists, which
                        // updateDownloadingData ensures whenever the queue is non-empty and the
                        // banner views are bound.
                        handler.sendEmptyMessageDelayed(500, 1000);
                        downloadholder.refreshUi();
                    }
                    break;
                // Sets the select-all icon from is_select_all without changing any selection.
                case 600:
                    if (is_select_all) {
                        iv_allselected.setImageResource(R.drawable.dquancuan_13x);

                    } else {
                        iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                    }
                    break;
                // Always shows the unselected icon, whatever is_select_all holds.
                case 700:
                    iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                    break;
            }

        }
    };


    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, whose register call was guarded in initListener.
        EventBus.getDefault().unregister(this);
        // Removes the pending poll and the delayed updateDownloadingData runnables, so none of
        // them touch views after destroy.
        handler.removeCallbacksAndMessages(null);
        drawable_2 = null;
        super.onDestroy();
    }

    /**
     * 更新下载的状态
     */
    private void initDownloadInterface() {
        // Runs on a background thread and changes only database state. It does not update the list
        // itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DownLoadVideo> downLoadVideos = downLoadVideoDao.findAll();
                for (DownLoadVideo downLoadVideo : downLoadVideos) {
                    String videoFilePath = downLoadVideo.getFilePath();
                    File file = new File(videoFilePath);
                    // A record in state true whose file is missing is set to 1.
                    if (!file.exists() && downLoadVideo.getDownloadState().equals("true")) {
                        downLoadVideoDao.changeStateById(downLoadVideo.getDuiaId(), "1");
                    }
                    // A record in state 1 whose file exists is set back to true, so the two checks
                    // reverse each other.
                    if (file.exists() && downLoadVideo.getDownloadState().equals("1")) {
                        downLoadVideoDao.changeStateById(downLoadVideo.getDuiaId(), "true");
                    }
                }

            }
        }).start();
    }


    /**
     * Delivered on the main thread, so the list and views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEventeinfo(ActionEventeinfo ev) {
        Log.e("newcache", "finish");
        getDownloadData();
        cacheListAdapter.notifyDataSetChanged();
        // The banner is updated 1.5 seconds later, after the list has been reloaded straight away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateDownloadingData();
            }
        }, 1500);

    }

    /**
     * Reads cacheItemBenalist and checkmap from the outer activity, so any change to them shows
     * after notifyDataSetChanged.
     */
    private class CacheListAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;
        private final Context mContext;

        private CacheListAdapter(Context mContext) {
            this.mContext = mContext;
            mInflater = LayoutInflater.from(mContext);

        }

        @Override
        public int getCount() {
            // The ListView calls getCount, so this also disables the select-all and delete buttons
            // whenever the list is empty.
            if (cacheItemBenalist.size() == 0) {
                rl_select_all.setClickable(false);
                rl_delete.setClickable(false);
            } else {
                rl_select_all.setClickable(true);
                rl_delete.setClickable(true);
            }

            return cacheItemBenalist.size();
        }


        @Override
        public Object getItem(int position) {
            return cacheItemBenalist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Two view types are declared, and every row built by getDownloadData has type 1, which
         * lies inside that range.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return cacheItemBenalist.get(position).getType();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CacheItemViewHolder itemViewHolder;
            View view = convertView;
            // Rows use one layout and a holder kept in the view tag, so recycled views skip the
            // findViewById calls.
            if (view == null) {
                view = mInflater.inflate(R.layout.video_item_cachelv, null);
                itemViewHolder = new CacheItemViewHolder();

                itemViewHolder.iv_cahcelv_itemSelect = (ImageView) view.findViewById(R.id.iv_cahcelv_itemSelect);
                itemViewHolder.tv_cachelv_title = (TextView) view.findViewById(R.id.tv_cachelv_title);
                itemViewHolder.tv_cachelv_size = (TextView) view.findViewById(R.id.tv_cachelv_size);
                itemViewHolder.tv_cachelv_number = (TextView) view.findViewById(R.id.tv_cachelv_number);
                itemViewHolder.download_stop_rl = (RelativeLayout) view.findViewById(R.id.download_stop_rl);
                itemViewHolder.iv_cahcelv_itemImage = (SimpleDraweeView) view.findViewById(R.id.iv_cahcelv_itemImage);
                view.setTag(itemViewHolder);
            } else {
                itemViewHolder = (CacheItemViewHolder) view.getTag();
            }
            // The check icon is drawn only in edit mode, from checkmap under the same key rule as
            // onItemClick.
            if (edit_ll.getVisibility() == View.VISIBLE) {
                if (cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId() > 0) {
                    if ((checkmap.get(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeId()))) {
                        itemViewHolder.iv_cahcelv_itemSelect.setImageResource(R.drawable.kchc_1_3x);
                    } else {
                        itemViewHolder.iv_cahcelv_itemSelect.setImageResource(R.drawable.kchc_2_3x);
                    }
                } else {
                    if ((checkmap.get(cacheItemBenalist.get(position).getDownLoadCourse().getCourseId()))) {
                        itemViewHolder.iv_cahcelv_itemSelect.setImageResource(R.drawable.kchc_1_3x);
                    } else {
                        itemViewHolder.iv_cahcelv_itemSelect.setImageResource(R.drawable.kchc_2_3x);
                    }
                }

                itemViewHolder.iv_cahcelv_itemSelect.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.iv_cahcelv_itemSelect.setVisibility(View.GONE);

            }
            // The row title is the course's diccodeName, for courses with or without a diccodeId.
            itemViewHolder.tv_cachelv_title.setText(cacheItemBenalist.get(position).getDownLoadCourse().getDiccodeName());
            itemViewHolder.tv_cachelv_number.setText("已缓存" + cacheItemBenalist.get(position).getNum() + "节");
            // Cached size as computed in getDownloadData, for example 2048 shows as 2.00GB.
            String formatSizeNum = formatSizeNum(cacheItemBenalist.get(position).getSize());
            itemViewHolder.tv_cachelv_size.setText(formatSizeNum);
            String image_icon = null;
            // When appUrlType is 1, a non-empty picpath gets a leading slash if it lacks one and
            // is then prefixed with a fixed image host, so a/b.jpg becomes /a/b.jpg before the
            // prefix. An empty picpath stays empty.
            if (VideoConstans.appUrlType == 1) {
                if (TextUtils.isEmpty(cacheItemBenalist.get(position).getDownLoadCourse().getPicpath())) {
                    image_icon = cacheItemBenalist.get(position).getDownLoadCourse().getPicpath();
                } else {
                    if (cacheItemBenalist.get(position).getDownLoadCourse().getPicpath().startsWith("/")) {
                        image_icon = cacheItemBenalist.get(position).getDownLoadCourse().getPicpath();
                    } else {
                        image_icon = "/" + cacheItemBenalist.get(position).getDownLoadCourse().getPicpath();
                    }
                    image_icon = StringUtil.getStringReplaceCN("http://img.example" + image_icon);
                }
            } else {
                image_icon = cacheItemBenalist.get(position).getDownLoadCourse().getPicpath();
                image_icon = StringUtil.getStringReplaceCN(image_icon);
            }

            // An empty address shows the drawable_2 placeholder. Otherwise Fresco loads the image
            // with drawable_2 as its placeholder, center-cropped to the view.
            if (!TextUtils.isEmpty(image_icon)) {
                Uri mainImageUri = Uri.parse(image_icon);
                FrescoUtil.loadNetImageByWH(mAppContext, itemViewHolder.iv_cahcelv_itemImage, mainImageUri, itemViewHolder.iv_cahcelv_itemImage.getWidth(), itemViewHolder.iv_cahcelv_itemImage.getHeight(), null,
                        drawable_2, false, 0, 0, 0, ScalingUtils.ScaleType.CENTER_CROP, null);
            } else {
                itemViewHolder.iv_cahcelv_itemImage.setImageDrawable(drawable_2);
            }
            return view;
        }
    }

    public class CacheItemViewHolder {
        public ImageView iv_cahcelv_itemSelect;
        public TextView tv_cachelv_title;
        public TextView tv_cachelv_size;
        public TextView tv_cachelv_number;
        public RelativeLayout download_stop_rl;
        public SimpleDraweeView iv_cahcelv_itemImage;
    }

    /**
     * Binds one DownloadInfoBean to the banner views in the outer activity. The bean can be
     * swapped with update, and refreshUi redraws it.
     */
    public class DownloadItemViewHolder {

        private DownloadInfoBean downloadInfo;
        private long lastLength;

        public DownloadItemViewHolder(DownloadInfoBean downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        public void update(DownloadInfoBean downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        /**
         * The title and the queue count come from the held bean and a new query. The progress
         * numbers are used only when the total length is positive.
         */
        public void refreshUi() {
            tv_download_title.setText(downloadInfo.getFileName());
            List<DownloadInfoBean> allinfo = VideoDownloadUtils.queryAllDowninginfo(0);
            int size = 0;
            if (allinfo != null && allinfo.size() > 0) {
                size = allinfo.size();
            }
            // State 1 shows the downloading label with the queue size, and every other state shows
            // the paused label.
            if (downloadInfo.getStateInte() == 1) {
                tv_download_loading_num.setText("正在缓存（" + size + "）");
            } else {
                tv_download_loading_num.setText("已经暂停（" + size + "）");

            }
            if (downloadInfo.getCountLength() > 0) {
                tv_download_speed.setVisibility(View.VISIBLE);
                // Progress is a whole-number percent. For example, 5242880 read out of 20971520
                // gives 25.
                int progress = (int) (downloadInfo.getReadLength() * 100 / downloadInfo.getCountLength());
                progressBar.setProgress(progress);
                double part = (double) downloadInfo.getReadLength() / 1024 / 1024;
                // The total is cut to whole megabytes before formatting. For example, 524288 read
                // out of 20971520 shows 0.50M/20.00M.
                double total = (int) (downloadInfo.getCountLength() / 1024 / 1024);
                DecimalFormat df = new DecimalFormat("0.00");
                String format = df.format(part);
                String totalFormat = df.format(total);
                if (format.equals(".00")) {
                    format = "0";
                }
                String partTotal = format + "M/" + totalFormat + "M";
                tv_download_speed.setText(partTotal);

            } else {
                tv_download_speed.setVisibility(View.GONE);
                progressBar.setProgress(0);
                defaultUi();
            }
        }

        /**
         * Redraws the banner, then changes it further by state. It is called only when the holder
         * is first created.
         */
        public void refresh() {
            refreshUi();
            switch (downloadInfo.getStateInte()) {
                case 0:
                    tv_download_speed.setVisibility(View.VISIBLE);

                    break;
                case 1:

                    tv_download_speed.setVisibility(View.VISIBLE);
                    break;
                case 2:

                    defaultUi();
                    break;
                // In state 5 the list and empty state are rebuilt and updateDownloadingData runs
                // again after 1.5 seconds.
                case 5:
                    tv_download_loading_num.setText("正在下载（" + VideoDownloadUtils.queryAllDownedinfo(0).size() + "）");
                    downloadInfo.setStateInte(5);
                    getDownloadData();
                    cacheListAdapter.notifyDataSetChanged();
                    if (cacheItemBenalist.size() > 0) {
                        tv_bar_right.setVisibility(View.VISIBLE);
                        no_video_cache_ll.setVisibility(View.GONE);

                    } else {
                        tv_bar_right.setVisibility(View.GONE);
                        if (VideoDownloadUtils.queryDownloding() != null) {
                            no_video_cache_ll.setVisibility(View.GONE);
                        } else {
                            no_video_cache_ll.setVisibility(View.VISIBLE);
                        }
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            updateDownloadingData();
                        }
                    }, 1500);
                    break;
                case 4:
                    defaultUi();
                    break;
                default:
                    defaultUi();
                    break;
            }
        }

        /**
         * Sets only the banner title, leaving the progress and the queue label as they were.
         */
        private void defaultUi() {
            tv_download_title.setText(downloadInfo.getFileName());
        }
    }

    /**
     * One list row: the course, its count of finished videos, its cached size and a selection
     * flag. The flag is kept in step with checkmap, which drives the drawing.
     */
    public class CacheItemBean {
        private DownLoadCourse downLoadCourse;
        private DownloadInfoBean downloadInfo;
        private boolean isSelected = false;
        /**
         * Returned by getItemViewType, so it must stay below the count of two that the adapter
         * declares.
         */
        private int type;
        private int num;
        private double size;

        public CacheItemBean(DownLoadCourse downLoadCourse, DownloadInfoBean downloadInfo, boolean isSelected, int type, int num, double size) {
            this.downLoadCourse = downLoadCourse;
            this.downloadInfo = downloadInfo;
            this.isSelected = isSelected;
            this.type = type;
            this.num = num;
            this.size = size;
        }

        public DownLoadCourse getDownLoadCourse() {
            return downLoadCourse;
        }

        public void setDownLoadCourse(DownLoadCourse downLoadCourse) {
            this.downLoadCourse = downLoadCourse;
        }

        public DownloadInfoBean getDownloadInfo() {
            return downloadInfo;
        }

        public void setDownloadInfo(DownloadInfoBean downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getSize() {
            return size;
        }

        public void setSize(double size) {
            this.size = size;
        }
    }
}
