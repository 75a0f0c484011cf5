/*
 * Shows one course's chapters and lectures as a sectioned list with pinned chapter headers,
 * per-lecture offline badges and a "已学到" banner for the last played video. onCreateView builds the
 * views and calls initData. If CourseManager already holds the course, initData renders it through
 * logic() and also asks the network for a fresh copy; otherwise it waits for the network, showing
 * a progress dialog or, when offline, an error image. logic() flattens the chapters into
 * newLecturesList, titleList and countList, and the inner adapter reads those fields directly to
 * decide whether each row is a header or a lecture, so the three lists must be rebuilt together.
 * The host activity must implement DataLoadListener, which is told after each rebuild, and an
 * optional CourseCallback receives the loaded course. onResume writes the saved course ids back to
 * the stored user info and installs a download listener, and onPause removes it.
 */
package com.evdanix.video.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.evdanix.video.StudyActivity;
import com.evdanix.video.api.VideoApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.PlayRecords;
import com.evdanix.video.bean.PlayState;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.config.AppConfig;
import com.evdanix.video.db.CourseDbManager;
import com.evdanix.video.db.CourseManager;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.PlayRecordManager;
import com.evdanix.video.db.PlayStateManager;
import com.evdanix.video.db.UserInfoManager;
import com.evdanix.video.db.UserInfoStore;
import com.evdanix.video.download.DownloadManager;
import com.evdanix.video.res.DrawableRes2;
import com.evdanix.video.res.IdRes;
import com.evdanix.video.res.LayoutRes;
import com.evdanix.video.res.StyleRes;
import com.evdanix.video.utils.FileUtils2;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.view.PinnedSectionListView;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends RxFragment so the network request in getCourseForNet can be bound to this fragment's
 * lifecycle through bindToLifecycle().
 */
public class VideoFragment extends RxFragment {
    /**
     * Captured in onCreate; onResume writes it back only when it is non-zero, so zero means "leave
     * the stored value alone".
     */
    int courseid = 0;
    private int diccodeid = 0;
    Handler handler = new RefreshHandler(this);
    private BroadcastReceiver mReceiver = new VideoFragmentReceiver(this);
    /**
     * Optional; logic() calls it only when the course exists and has a non-null title.
     */
    public CourseCallback cp;
    UserVideoInfo userInfo;
    // 自定义的适配器
    VideoListAdapter adapter;
    /**
     * Set in onAttach, so it is null until the fragment is attached; every DAO, dialog and manager
     * call below uses it as the Context.
     */
    Activity mContext;
    private List<Video.Chapters> videoList;
    private ListView lv_video_01;
    private List<String> titleList;
    private TextView tv_whereStudy;
    private RelativeLayout rl_xuanfu;
    /**
     * One entry per list row. When chapter names are shown, each header row holds its chapter's
     * first lecture (or null for an empty chapter), so row index and list index line up.
     */
    List<Video.Lecture> newLecturesList;
    /**
     * For chapter i, the row index of the next chapter's header, computed as lectures so far plus
     * i plus 1; getItemViewType and getView match rows against it.
     */
    List<Integer> countList;
    /**
     * Total number of lectures across all chapters, not counting header rows.
     */
    private int count;
    public Video.Course course;
    /**
     * At most one dialog is kept; showProgressDialog_SSX dismisses any showing one before creating
     * a new one.
     */
    private ProgressDialog progressDialog;
    PlayRecords playRecords;
    private DataLoadListener mListener;
    private DownLoadVideoDao downLoadVideoDao;
    private DownLoadCourseDao downLoadCourseDao;
    AlertDialog dialog;
    ImageView conn_error_img;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        try {
            mListener = (DataLoadListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Called at the end of every logic() run, after the list has been refreshed.
     */
    public interface DataLoadListener {
        void onDataOK();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserInfoManager.getInstance().getUserInfo(mContext);
        videoList = new ArrayList<>();
        // 记下当前课程，onResume时写回用户信息
        courseid = userInfo.getCourseId();
        diccodeid = userInfo.getDicCodeId();
        ShareSDK.initSDK(mContext);
    }

    @Override
    public void onPause() {
        DownloadManager.setDownloadListener((DownloadManager.DownloadListener) null);
        super.onPause();
    }

    @Override
    public void onResume() {
        userInfo = UserInfoManager.getInstance().getUserInfo(mContext);
        if (courseid != 0) {
            userInfo.setCourseId(courseid);
        }
        if (diccodeid != 0) {
            userInfo.setDicCodeId(diccodeid);
        }
        UserInfoStore.getInstance().updateUserInfo(userInfo, mContext);
        DownloadManager.setDownloadListener(new DownloadStateListener(this));
        refreshStates();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载视频列表的布局
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(LayoutRes.viewpager_video, null);
        downLoadVideoDao = new DownLoadVideoDao(mContext);
        downLoadCourseDao = new DownLoadCourseDao(mContext);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called when the fragment is no longer in use.  This is called
     * after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The lists start empty so the adapter returns zero rows until logic() fills them; the loading
     * dialog stays up until logic() or an offline path dismisses it.
     */
    private void initView(View view) {
        tv_whereStudy = (TextView) view.findViewById(IdRes.tv_whereStudy);
        rl_xuanfu = (RelativeLayout) view.findViewById(IdRes.rl_xuanfu);
        conn_error_img = (ImageView) view.findViewById(IdRes.conn_error_img);
        lv_video_01 = (ListView) view.findViewById(IdRes.lv_new_video);
        newLecturesList = new ArrayList<>();
        titleList = new ArrayList<>();
        countList = new ArrayList<>();
        // 显示默认的加载提示
        showProgressDialog_SSX(null);
        conn_error_img.setVisibility(View.GONE);
        initErrorRefresh();
    }

    /**
     * The error image doubles as a retry control; its listener receives this fragment.
     */
    private void initErrorRefresh() {
        conn_error_img.setOnClickListener(new ErrorRefreshListener(VideoFragment.this));
    }

    /**
     * With a cached course the list is drawn at once and the network call runs with hasLocal true,
     * so it shows no dialog and no error image; without one, the user sees either the dialog or,
     * offline, the error image.
     */
    private void initData() {
        course = CourseManager.getInstance().getCourse(mContext, userInfo.getDicCodeId(), userInfo.getCourseId());
        if (course != null) {
            logic();
            getCourseForNet(true);
        } else {
            getCourseForNet(false);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 使用VideoListAdapter适配器展示视频列表
    ///////////////////////////////////////////////////////////////////////////
    class VideoListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        private LayoutInflater inflater;

        public VideoListAdapter() {
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            if (userInfo != null && userInfo.isShowChapterName()) {
                return count + titleList.size();
            } else {
                return count;
            }
        }

        @Override
        public int getItemViewType(int positon) {
            if (userInfo != null && userInfo.isShowChapterName()) {
                if (positon == 0) {
                    return 0;
                } else {
                    for (int i = 0; i < countList.size(); i++) {
                        if (positon == countList.get(i)) {
                            return 0;
                        }
                    }
                    return 1;
                }
            } else {
                return 1;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TitleHolder titleHolder = null;
            LectureHolder lectureHolder = null;
            int type = getItemViewType(position);

            if (convertView == null) {
                switch (type) {
                    case 0:
                        titleHolder = new TitleHolder();
                        convertView = inflater.inflate(LayoutRes.video_title_lv_item, parent, false);
                        titleHolder.tvTitle = (TextView) convertView.findViewById(IdRes.tv_video_title);
                        titleHolder.ivChapterFinished = (ImageView) convertView.findViewById(IdRes.iv_show_chapter);
                        convertView.setTag(titleHolder);
                        break;
                    case 1:
                        lectureHolder = new LectureHolder();
                        convertView = inflater.inflate(LayoutRes.video_lv_item, parent, false);
                        lectureHolder.tvTitle = (TextView) convertView.findViewById(IdRes.tv_video_title);
                        lectureHolder.ivItem = (ImageView) convertView.findViewById(IdRes.itemImage);
                        lectureHolder.ivItemState = (ImageView) convertView.findViewById(IdRes.itemImageState);
                        lectureHolder.tvCacheState = (TextView) convertView.findViewById(IdRes.tv_show_videoCacheState);
                        lectureHolder.tvItem = (TextView) convertView.findViewById(IdRes.tv_item);
                        lectureHolder.tvSize = (TextView) convertView.findViewById(IdRes.tv_videoitem_size);
                        convertView.setTag(lectureHolder);
                        break;
                }
            } else {
                switch (type) {
                    case 0:
                        titleHolder = (TitleHolder) convertView.getTag();
                        break;
                    case 1:
                        lectureHolder = (LectureHolder) convertView.getTag();
                        break;
                }
            }
            switch (type) {
                case 0:
                    // Row 0 takes titleList[0]; a row equal to countList[i] is the header of
                    // chapter i+1 and takes titleList[i+1]. In the 2-and-3 example, row 3 matches
                    // countList[0] and shows titleList[1].
                    if (position == 0) {
                        titleHolder.tvTitle.setText(titleList.get(0));
                    } else {
                        for (int i = 0; i < countList.size(); i++) {
                            if (position == countList.get(i)) {
                                titleHolder.tvTitle.setText(titleList.get(i + 1));
                            }
                        }
                    }
                    // The finished mark is shown only for a user id above zero and a non-null
                    // slot; an empty chapter's header slot is null, so its mark stays hidden.
                    if (userInfo.getUserId() > 0 && newLecturesList.get(position) != null) {
                        PlayState.PlayStateChapterByUser playState = PlayStateManager.getInstance().getChapterPlayState(mContext, newLecturesList.get(position).getChapterId());
                        if (playState != null && playState.getIsSeeFinish() == 1) {
                            titleHolder.ivChapterFinished.setVisibility(View.VISIBLE);
                        } else {
                            titleHolder.ivChapterFinished.setVisibility(View.GONE);
                        }
                    } else {
                        titleHolder.ivChapterFinished.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    String videoTitle = newLecturesList.get(position).lectureName;
                    String author = course.getAuthorName();
                    String lengthTime = newLecturesList.get(position).videoLength;
                    int numberStudy = newLecturesList.get(position).getStudyNum();
                    lectureHolder.tvTitle.setText(videoTitle);
                    lectureHolder.tvItem.setText(lengthTime + " | " + numberStudy + "人学习");
                    String videosize = newLecturesList.get(position).videoSize;
                    // The size gets an "M" suffix only when the string is non-empty; otherwise the
                    // label is cleared so a recycled view shows no stale size.
                    if (videosize != null && !"".equals(videosize)) {
                        lectureHolder.tvSize.setText(videosize + "M");
                    } else {
                        lectureHolder.tvSize.setText("");
                    }
                    lectureHolder.ivItem.setImageResource(DrawableRes2.video_bofang2x);
                    // The stored state is a string: empty or "1" means no badge, "true" means
                    // downloaded, and "false" means downloading.
                    String videoState = downLoadVideoDao.getDownloadState(newLecturesList.get(position).id);
                    if (TextUtils.isEmpty(videoState) || "".equals(videoState) || "1".equals(videoState)) {
                        // 无离线标识
                        lectureHolder.tvCacheState.setVisibility(View.INVISIBLE);
                    } else if ("true".equals(videoState)) {
                        // 已离线状态标识
                        lectureHolder.tvCacheState.setVisibility(View.VISIBLE);
                        lectureHolder.tvCacheState.setBackgroundResource(DrawableRes2.cache_state_bg);
                        lectureHolder.tvCacheState.setText("已离线");
                        lectureHolder.ivItem.setImageResource(DrawableRes2.yilixian2x);
                        lectureHolder.ivItemState.setVisibility(View.GONE);
                    } else if ("false".equals(videoState)) {
                        // 正在离线标识
                        lectureHolder.tvCacheState.setVisibility(View.VISIBLE);
                        lectureHolder.tvCacheState.setBackgroundResource(DrawableRes2.cache_state_dowing_bg);
                        lectureHolder.tvCacheState.setText("离线中");
                    }
                    break;
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever logic() rebuilds the lists.
            return position;
        }

        @Override
        public Object getItem(int position) {
            // For a header row this is the chapter's first lecture, or null for an empty chapter.
            return newLecturesList.get(position);
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // PinnedSectionListView keeps type 0 rows, the chapter headers, pinned at the top
            // while scrolling.
            return viewType == 0;
        }
    }

    /**
     * Rebuilds all row data from CourseManager. New list objects replace the old ones, and the
     * adapter sees them because it reads the fields directly rather than keeping copies.
     */
    public void logic() {
        newLecturesList = new ArrayList<>();
        titleList = new ArrayList<>();
        countList = new ArrayList<>();
        videoList = new ArrayList<>();
        // Assumes getCourseVideo never returns null here; the chapters it returns drive every list
        // built below.
        videoList = CourseManager.getInstance().getCourseVideo(mContext, userInfo).getChapters();
        course = CourseManager.getInstance().getCourse(mContext, userInfo.getDicCodeId(), userInfo.getCourseId());
        if (course != null && course.getTitle() != null) {
            if (cp != null) {
                cp.onCourseLoaded(course);
            }
        }
        count = 0;
        // Worked example: chapters of 2 and 3 lectures give count 2 then 5, countList [3, 7] and
        // newLecturesList of 7 entries, each header slot followed by its lectures.
        for (int i = 0; i < videoList.size(); i++) {
            count += videoList.get(i).lectures.size();
            countList.add(count + i + 1);
            titleList.add("第" + (i + 1) + "章：" + videoList.get(i).chapterName);
            // A copy of the chapter's first lecture fills the header's slot so newLecturesList
            // indexes match list rows one to one, and the header can read its chapter id from that
            // entry. A chapter with no lectures gets a null entry in that slot instead.
            if (userInfo != null && userInfo.isShowChapterName()) {
                newLecturesList.add(videoList.get(i).lectures.size() > 0 ? videoList.get(i).lectures.get(0) : null);
            }
            newLecturesList.addAll(videoList.get(i).lectures);
        }
        // When this runs from onCreateView, onActivityCreated later installs another adapter over
        // this one; both read the same fields, so the rows are unchanged.
        if (adapter == null) {
            conn_error_img.setVisibility(View.GONE);
            adapter = new VideoListAdapter();
            lv_video_01.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // 关闭进度
        dismissProgressDialog();
        adapter.notifyDataSetChanged();
        // The listener is told only after the adapter has been notified, so the host sees a
        // populated list; the click listeners are wired last, once data exist.
        mListener.onDataOK();
        refreshStates();
        clickThing();
    }

    public void clickThing() {
        // Each call replaces the previous listeners; both listeners receive this fragment.
        lv_video_01.setOnItemClickListener(new ItemClickListener(this));
        rl_xuanfu.setOnClickListener(new FloatClickListener(this));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 刷新状态
    ///////////////////////////////////////////////////////////////////////////
    final void refreshStates() {
        tv_whereStudy.setText("");
        playRecords = PlayRecordManager.getInstance().getPlayRecords(mContext);
        if (playRecords != null) {
            tv_whereStudy.setText("已学到:" + playRecords.getVideoName());
            rl_xuanfu.setVisibility(View.VISIBLE);
        } else {
            rl_xuanfu.setVisibility(View.GONE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 显示加载进度
    ///////////////////////////////////////////////////////////////////////////
    public void showProgressDialog_SSX(String msg) {
        // Any dialog still showing is dismissed and replaced. setContentView comes after show()
        // because ProgressDialog installs its own layout when it is first shown. A null or empty
        // msg shows the default "加载中...".
        ProgressKeyListener onKeyListener = new ProgressKeyListener(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(mContext, StyleRes.MyDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnKeyListener(onKeyListener);
        progressDialog.setCancelable(true);
        progressDialog.show();
        View view = View.inflate(mContext, LayoutRes.dialog_loading_process, null);
        progressDialog.setContentView(view);
        if (msg != null && !msg.equals("")) {
            TextView tv = (TextView) view.findViewById(IdRes.tv_show);
            tv.setText(msg);
        } else {
            TextView tv = (TextView) view.findViewById(IdRes.tv_show);
            tv.setText("加载中...");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 关闭加载进度
    ///////////////////////////////////////////////////////////////////////////
    public void dismissProgressDialog() {
        // Nulling the field lets a later call create a new dialog; calling this with no dialog
        // showing does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new VideoListAdapter();
        lv_video_01.setAdapter(adapter);
    }

    /**
     * 从网络获取视频列表
     *
     * @param hasLocal 本地是否已有课程数据
     */
    ///////////////////////////////////////////////////////////////////////////
    // 联网获取视频列表
    ///////////////////////////////////////////////////////////////////////////
    public void getCourseForNet(final boolean hasLocal) {
        if (NetworkUtils2.isNetworkAvailable((Context) mContext)) {
            if (!hasLocal) {
                showProgressDialog_SSX(null);
            }
            Observable<BaseModel<Video>> observable;
            if (AppConfig.apiType == 1) {
                observable = VideoApi.getService(getContext()).getCourseVideo(userInfo.getCourseId());
            } else {
                observable = VideoApi.getAltService(getContext()).getAltCourseVideo(userInfo.getCourseId());
            }
            NetCourseCallback observer = new NetCourseCallback(this, hasLocal);
            // bindToLifecycle() ties the request to this fragment's lifecycle; NetCourseCallback
            // is given hasLocal along with this fragment.
            observable.b(Schedulers.c()).compose(bindToLifecycle()).a(AndroidSchedulers.mainThread()).b(observer);
        } else {
            if (!hasLocal) {
                conn_error_img.setVisibility(View.VISIBLE);
                dismissProgressDialog();
            }
        }
    }

    /**
     * 恢复离线视频数据
     */
    final void restoreVideoData() {
        if (userInfo.getDicCodeId() != -1) {
            if (!downLoadCourseDao.isDicCodeRestored(userInfo.getDicCodeId())) {
                List<DownLoadVideo> downlist = downLoadVideoDao
                        .getVideosByDicCodeId(userInfo.getDicCodeId());
                for (DownLoadVideo downLoadVideo : downlist) {
                    int index = CourseManager.getInstance().getLectureIndex(downLoadVideo.getDuiaId(), mContext);
                    Video.Chapters chapter = CourseManager.getInstance()
                            .getChapterByDuiaId(mContext, downLoadVideo.getDuiaId());
                    if (chapter != null) {
                        downLoadVideoDao.updateChapter(downLoadVideo.getDuiaId(),
                                chapter, index);
                    } else {
                        FileUtils2.deleteFile(downLoadVideoDao
                                .getFilePath(downLoadVideo.getDuiaId()));
                        downLoadVideoDao.removeVideoByDicCodeId(
                                downLoadVideo.getDuiaId(),
                                userInfo.getDicCodeId());
                    }
                }
                downLoadCourseDao.setDicCodeRestored(userInfo.getDicCodeId(), true);
            }
        } else {
            if (!downLoadCourseDao.isCourseRestored(userInfo.getCourseId())) {
                List<DownLoadVideo> downlist = downLoadVideoDao
                        .getVideosByCourseId(userInfo.getCourseId());
                for (DownLoadVideo downLoadVideo : downlist) {
                    int index = CourseManager.getInstance().getLectureIndex(downLoadVideo.getDuiaId(), mContext);
                    Video.Chapters chapter = CourseManager.getInstance()
                            .getChapterByDuiaId(mContext, downLoadVideo.getDuiaId());
                    if (chapter != null) {
                        downLoadVideoDao.updateChapter(downLoadVideo.getDuiaId(),
                                chapter, index);
                    } else {
                        FileUtils2.deleteFile(downLoadVideoDao
                                .getFilePath(downLoadVideo.getDuiaId()));
                        downLoadVideoDao.removeVideoByCourseId(
                                downLoadVideo.getDuiaId(),
                                userInfo.getCourseId());
                    }
                }
                downLoadCourseDao.setCourseRestored(userInfo.getCourseId(), true);
            }
        }
        // This local shadows the course field; it is the download record, not the Video.Course
        // shown in the list.
        DownLoadCourse course = null;
        if (userInfo.getDicCodeId() != -1) {
            course = downLoadCourseDao.getCourseByDicCodeId(userInfo.getDicCodeId());
        } else {
            course = downLoadCourseDao.getCourseByCourseId(userInfo.getCourseId());
        }
        if (course != null) {
            if (userInfo.getDicCodeId() != -1) {
                Video.Course co = CourseDbManager.getInstance().getCourseByDicCodeId(mContext, userInfo.getDicCodeId());
                if (co != null) {
                    // The stored cover path is updated only when the cached course has a non-null
                    // cover URL that differs from it.
                    if (co.getCoverUrl() != null && !co.getCoverUrl().equals(course.getPicpath())) {
                        downLoadCourseDao.updatePicpath(userInfo.getDicCodeId(),
                                co.getCoverUrl());
                    }
                }
            } else {
                Video.Course co = CourseDbManager.getInstance().getCourseByCourseId(mContext, userInfo.getCourseId());
                if (co != null) {
                    if (co.getCoverUrl() != null) {
                        if (!co.getCoverUrl().equals(course.getPicpath())) {
                            downLoadCourseDao.updatePicpath(userInfo.getCourseId(),
                                    co.getCoverUrl());
                        }
                    }
                }
            }
        }
    }

    /**
     * Must be set before logic() runs for the course to be delivered; logic() skips the call while
     * cp is null.
     */
    public void setCp(CourseCallback cp) {
        this.cp = cp;
    }

    public interface CourseCallback {
        void onCourseLoaded(Video.Course course);
    }

    private class LectureHolder {
        ImageView ivItem;
        ImageView ivItemState;
        TextView tvCacheState;
        TextView tvTitle;
        TextView tvItem;
        TextView tvSize;
    }

    private class TitleHolder {
        TextView tvTitle;
        ImageView ivChapterFinished;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 with non-null data, and StudyActivity.CAN_SHARE equal to "true",
        // opens the share dialog; every other result is ignored.
        switch (resultCode) {
            case 2:// 可分享时弹出分享对话框
                if (data != null) {
                    if ("true".equals(StudyActivity.CAN_SHARE)) {
                        String chapterName = data.getStringExtra("chaptername");
                        showShareDialog(chapterName);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showShareDialog(String chapterName) {
        // The dialog is created once and reused; its content is set after show(). The last
        // setCanceledOnTouchOutside(false) wins, so touching outside does not close it.
        if (mContext != null) {
            if (dialog == null) {
                dialog = new AlertDialog.Builder(mContext).create();
            }
            dialog.setCanceledOnTouchOutside(true);
            View view = LayoutInflater.from(mContext).inflate(LayoutRes.dialog_gotoshare, null);
            dialog.show();
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            TextView cancel = (TextView) view.findViewById(IdRes.tv_dialog_cancel);
            TextView ok = (TextView) view.findViewById(IdRes.tv_dialog_ok);
            cancel.setOnClickListener(new ShareCancelListener(VideoFragment.this));
            ok.setOnClickListener(new ShareOkListener(VideoFragment.this));
        }
    }
}
