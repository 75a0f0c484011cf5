/*
 * Full-width bottom popup that lists a course's chapters and lectures in one of two modes fixed at
 * construction: download mode, with download-all, cache-manager entry, count badge and storage
 * text, or lecture-picking mode, which marks and scrolls to the current lecture. The constructor
 * loads chapters (and the course in download mode), then initView builds views and the adapter,
 * then setPopWindow sizes the window. Each step reads fields the previous one sets. In download
 * mode a DownloadManager callback keyed "AddVideo" keeps the badge and list in step: onDismiss
 * removes it and show re-registers it. Child clicks leave through
 * PopupWindowListener.onClickPlayVideo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdanix.duiavideomiddle.bean.Chapters;
import com.evdanix.duiavideomiddle.bean.Course;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.dao.VideoListDao;
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer;
import com.evdanix.duiavideomiddle.utils.VideoDownUtils;
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView;
import com.evdanix.duiavideomodule.R;
import com.evdanix.duiavideomodule.down.VideoCachManagerActivity;
import com.evdanix.duiavideomodule.viewmodel.VideoDownloadViewModel;
import com.evdanix.videotransfer.entity.VideoCustomController;

import java.util.List;

public class VideoDownPopWindow extends PopupWindow implements OnViewClickListener2 {
    //列表页面
    private HeaderPinnedExpandableListView listView;
    //视频缓存管理列表adapter
    private DownpopListAdapter adapter;
    //缓存管理按钮
    private TextView managerText;
    //Pop按钮点击回调
    private PopupWindowListener popupListener;

    //顶部title的view
    private TextView downListTitle;
    //顶部title的view
    private TextView projectListTitle;

    /**
     * Replaced wholesale by the constructor, show and setUpdateDownLoadList; the adapter only sees
     * a new list through setUpdateData.
     */
    private List<Chapters> chapters;

    /**
     * Loaded only in download mode, so it stays null in lecture-picking mode, where the
     * download-all button that reads it is hidden.
     */
    private Course course;

    private ConstraintLayout pulldownLayout;

    private ConstraintLayout contentLayout;

    private ImageView cuttingImage;
    private ImageView projectPickCuttingImage;
    private ImageView twocuttingImage;
    private ImageView cuttingTopLeftImage;
    private ImageView cuttingTopRightImage;

    //全部视频缓存文字
    private TextView allText;
    //缓存数量文字
    private TextView managerNumText;
    //缓存和总容量
    private TextView spaceText;

    //activity上下文
    private Activity activity;

    private VideoDownloadViewModel viewModel;

    private int courseId, courseType;
    /**
     * Popup height used as is outside download mode.
     */
    private int fixedHeight;

    private int screenWidth;
    /**
     * Set only in download mode, to screen height plus status bar height.
     */
    private int height;

    private View contentView;

    private View anchorView;

    private long lectureId;

    private long currentChapterId;

    private FrameLayout frameLayout;

    private DuiaVideoPlayer player;

    private boolean downloadMode;

    /**
     * Created only in download mode; show re-registers it after every dismiss has removed it.
     */
    private DownCallback downCallback;

    public VideoDownPopWindow(Activity activity, int courseId, int courseType, int height, boolean downloadMode, VideoDownloadViewModel viewModel, long lectureId, DuiaVideoPlayer player) {
        this(activity, null, courseId, courseType, height, downloadMode, viewModel, lectureId, player);
    }

    public VideoDownPopWindow(Activity activity, AttributeSet attrs, int defStyleAttr, int courseId, int courseType, int height, boolean downloadMode, VideoDownloadViewModel viewModel, long lectureId, DuiaVideoPlayer player) {
        super(activity, attrs, defStyleAttr);
        // Cleared here and assigned in initView; setPopWindow reads this.activity, so initView
        // must run before it.
        this.activity = null;
        this.contentView = null;
        this.anchorView = null;
        this.screenWidth = 0;
        this.height = 0;
        this.courseId = courseId;
        this.viewModel = viewModel;
        this.fixedHeight = height;
        this.downloadMode = downloadMode;
        this.player = player;
        this.lectureId = lectureId;
        this.courseType = courseType;

        VideoListDao.getInstence(activity).getData(new VideoCustomController(courseId, courseType, 0));
        if (downloadMode)
            course = viewModel.getCourse(courseId);
        // This lookup also passes lectureId, while show and setUpdateDownLoadList reload by
        // courseId alone.
        chapters = viewModel.getChaptersList(courseId, lectureId);
        this.initView(activity);
        this.setPopWindow(activity);
    }

    public VideoDownPopWindow(Activity activity, AttributeSet attrs, int courseId, int courseType, int height, boolean downloadMode, VideoDownloadViewModel viewModel, long lectureId, DuiaVideoPlayer player) {
        this(activity, attrs, 0, courseId, courseType, height, downloadMode, viewModel, lectureId, player);
    }

    private void initView(Context context) {
        this.activity = (Activity) context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.video_downpop_view, (ViewGroup) null);
        this.downListTitle = (TextView) this.contentView.findViewById(R.id.video_tv_downpop_title);
        this.projectListTitle = (TextView) this.contentView.findViewById(R.id.video_tv_projectpop_title);
        this.frameLayout = (FrameLayout) this.contentView.findViewById(R.id.fl_downpopo_close);
        this.listView = (HeaderPinnedExpandableListView) this.contentView.findViewById(R.id.exlt_downpop_listview);
        this.allText = (TextView) this.contentView.findViewById(R.id.tv_downpop_all);
        this.managerText = (TextView) this.contentView.findViewById(R.id.tv_downpop_manager);
        this.managerNumText = (TextView) this.contentView.findViewById(R.id.tv_downpop_managernum);
        this.spaceText = (TextView) this.contentView.findViewById(R.id.tv_downpop_space);
        this.cuttingImage = (ImageView) this.contentView.findViewById(R.id.iv_downpop_titleline);
        this.projectPickCuttingImage = (ImageView) this.contentView.findViewById(R.id.iv_downpop_titlelinep);
        this.twocuttingImage = (ImageView) this.contentView.findViewById(R.id.iv_downpop_line);
        this.cuttingTopLeftImage = (ImageView) this.contentView.findViewById(R.id.video_iv_zhanwei);
        this.cuttingTopRightImage = (ImageView) this.contentView.findViewById(R.id.video_iv_zhanwei1);
        this.pulldownLayout = (ConstraintLayout) this.contentView.findViewById(R.id.video_downpop);
        this.contentLayout = (ConstraintLayout) this.contentView.findViewById(R.id.layout);
        // Built from chapters and course as loaded in the constructor, so those loads must come
        // first.
        adapter = new DownpopListAdapter(chapters, course, downloadMode, lectureId, listView);
        listView.setAdapter(adapter);
        // All three sources land in onClick, which branches on the view id.
        ViewClickUtils.clicks((View) this.frameLayout, this);
        ViewClickUtils.clicks(this.allText, this);
        ViewClickUtils.clicks(this.managerText, this);

        if (downloadMode) {
            downCallback = new DownCallback() {
                @Override
                public void callback() {
                    if (managerNumText != null) {
                        setDownNumText();
                    }
                    // Header and list are redrawn only when the view model reports that a download
                    // state changed.
                    if (viewModel.changeVideoDownState(courseId, chapters)) {
                        listView.updateHeaderView();
                        adapter.notifyDataSetChanged();
                    }
                }
            };
            DownloadManager.getInstance().addCallback("AddVideo", downCallback);

            listView.setIsNeedGroupListener(false);
            this.showDownViewWidget();
            viewModel.setCacheSizeAndTotalSize(spaceText);
            this.setDownNumText();
        } else {
            listView.setIsNeedGroupListener(true);
            this.showProjectViewWidget();
            int chapterIndex = 0;
            int lectureIndex = 0;
            // The break leaves only the inner loop, so the search goes on through later chapters.
            // With no match, both indexes stay 0 and currentChapterId keeps its default 0.
            for (int i = 0; i < chapters.size(); i++) {
                for (int j = 0; j < chapters.get(i).lectures.size(); j++) {
                    if (chapters.get(i).lectures.get(j).id == lectureId) {
                        currentChapterId = chapters.get(i).getId();
                        chapterIndex = i;
                        lectureIndex = j;
                        break;
                    }
                }
            }
            adapter.setCurrentChapterId(currentChapterId);
            listView.setSelectionPosition(chapterIndex, lectureIndex);
        }
        adapter.setOnChildItemFinishListener(new DownpopListAdapter.ChildItemClickListener() {
            @Override
            public void onChildItemClick(long chapterId, long lectureId, long videoId, boolean shouldDismiss) {
                // popupListener is used without a null check, so setPopupWindowListener must be
                // called before any lecture can be tapped.
                popupListener.onClickPlayVideo(lectureId, videoId);

                if (shouldDismiss) {
                    dismiss();
                }
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Removing the callback on every dismiss is why show must add it again.
                DownloadManager.getInstance().removeCallback("AddVideo");
            }
        });
    }

    private void setDownNumText() {
        // Badge rule: 0 or less hides it, 1 to 99 shows the number, e.g. 42 gives "42", and
        // anything above 99, e.g. 150, shows "99+".
        int num = VideoDownUtils.INSTANCE.getCurrentDownNormalVideoNum();
        if (num <= 0) {
            managerNumText.setVisibility(View.GONE);
            // Text is reset to "0" even while hidden, so a later VISIBLE never shows a stale
            // count.
            managerNumText.setText("0");
        } else {
            managerNumText.setVisibility(View.VISIBLE);
            String numText;
            if (num > 99) {
                numText = "99+";
            } else {
                numText = String.valueOf(num);
            }
            managerNumText.setText(numText);
        }
    }

    // 设置popwindow相关参数
    private void setPopWindow(Activity parentActivity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full display width, including areas covered by system bars.
        this.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int width = metrics.widthPixels;
        // The local height shadows the field, which is assigned separately below.
        int height = 0;
        int screenHeight = this.fixedHeight;
        this.screenWidth = width;
        if (downloadMode) {
            screenHeight = CommonUtils2.getScreenHeight();
            height = CommonUtils2.getStatusBarHeight(activity);
            boolean navigationBarShow = VideoCacheUtils.checkNavigationBarShow(this.activity.getWindow());
            boolean navigationBarExist = VideoCacheUtils.isNavigationBarExist(this.activity);
            //加上状态栏高度
            screenHeight = screenHeight + height;
            this.height = screenHeight;

            this.cuttingTopLeftImage.setVisibility(View.VISIBLE);
            if (navigationBarExist || navigationBarShow) {
                this.cuttingTopRightImage.setVisibility(View.VISIBLE);
            }

            this.contentLayout.setBackground(new ColorDrawable(this.activity.getResources().getColor(R.color.downpop_bg)));
        }

        this.screenWidth = width;
        this.setHeight(screenHeight);
        this.setContentView(contentView);
        this.setWidth(this.screenWidth);
        // Disabling clipping lets the window extend past the screen edges, which the
        // status-bar-extended height needs.
        this.setClippingEnabled(false);
        this.setAnimationStyle(R.style.DownloadPopAnimStyle);
        // Together with the background drawable set below, touches outside the popup dismiss it.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(parentActivity.getResources().getColor(R.color.white)));
    }

    //下载列表界面，控制组件可见性
    private void showDownViewWidget() {
        downListTitle.setVisibility(View.VISIBLE);
        projectListTitle.setVisibility(View.INVISIBLE);
        allText.setVisibility(View.VISIBLE);
        cuttingImage.setVisibility(View.VISIBLE);
        managerText.setVisibility(View.VISIBLE);
        managerNumText.setVisibility(View.VISIBLE);
        spaceText.setVisibility(View.VISIBLE);
        twocuttingImage.setVisibility(View.VISIBLE);
        projectPickCuttingImage.setVisibility(View.GONE);
    }

    //工程列表界面 控制组件可见性
    private void showProjectViewWidget() {
        downListTitle.setVisibility(View.INVISIBLE);
        allText.setVisibility(View.GONE);
        cuttingImage.setVisibility(View.GONE);
        projectListTitle.setVisibility(View.VISIBLE);
        managerText.setVisibility(View.INVISIBLE);
        managerNumText.setVisibility(View.INVISIBLE);
        spaceText.setVisibility(View.INVISIBLE);
        twocuttingImage.setVisibility(View.INVISIBLE);
        projectPickCuttingImage.setVisibility(View.VISIBLE);
    }

    //click 监听
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_downpopo_close) {
            this.dismiss();
        } else if (view.getId() == R.id.tv_downpop_manager) {
            // Without a player the popup closes before the cache manager opens; with a player it
            // stays open underneath.
            if (player == null) {
                dismiss();
            }
            Intent intent = new Intent(activity, VideoCachManagerActivity.class);
            intent.putExtra("courseType", courseType);
            activity.startActivity(intent);
        } else if (view.getId() == R.id.tv_downpop_all) {
            // Every chapter is flagged isAllDown even if none of its lectures is queued.
            DownloadManager.addedMessage = "全部课节已加入下载队列";
            ToastUtils.showCenterMessage("全部课节已加入下载队列");

            for (Chapters chapter : chapters) {
                chapter.isAllDown = true;
                for (Lecture lecture : chapter.lectures) {
                    // Only lectures whose downState parses to 0 are queued; a non-numeric
                    // downState throws NumberFormatException and stops the loop.
                    if (Integer.parseInt(lecture.downState) == 0)
                        VideoDownUtils.INSTANCE.addVideoDown(courseId, course.getTitle(), course.image, 3, chapter.getId(), chapter.getChapterName(), chapter.getChapterOrder(), lecture.id, lecture.getLectureName(), lecture.getLectureOrder(), 1, 1, 2, null);
                }
            }
        }
    }

    public void setFlowDownPosition(int position) {
    }

    public void setPopupWindowListener(PopupWindowListener listener) {
        this.popupListener = listener;
    }

    //当前缓存排队视频发生改变时 更新adapter数据
    public void setUpdateDownLoadList(int courseId) {
        // courseId changes even outside download mode, so the next show loads that course's
        // chapters.
        this.courseId = courseId;
        if (downloadMode) {
            chapters = viewModel.getChaptersList(courseId);
            adapter.setUpdateData(chapters);
            viewModel.setCacheSizeAndTotalSize(spaceText);
            this.setDownNumText();
        }
    }

    public void show(View parentView) {
        anchorView = parentView;
        // Chapters are reloaded on every show, so the list reflects downloads made while the popup
        // was closed.
        chapters = viewModel.getChaptersList(courseId);
        if (downloadMode) {
            course = viewModel.getCourse(courseId);
            viewModel.setCacheSizeAndTotalSize(spaceText);
            setDownNumText();
        }
        if (adapter != null)
            adapter.setUpdateData(chapters);
        // Dismissing first runs onDismiss, which removes the callback. Registering only after
        // showAtLocation keeps the new registration from being removed straight away.
        if (isShowing()) {
            dismiss();
        }
        this.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (downloadMode) {
            DownloadManager.getInstance().addCallback("AddVideo", downCallback);
        }
    }

    //Pop按钮点击回调接口
    public interface PopupWindowListener {
        // 当点击全部缓存时回调
        void onClickDownLoad(int position);

        // 当点击缓存管理时回调
        void onClickShowDownLoad();

        // 播放视频回调
        void onClickPlayVideo(long classID, long videoId);
    }

}
