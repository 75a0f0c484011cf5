/*
 * Shows the downloaded videos of one course or dictionary code as a swipeable list, optionally
 * grouped under chapter header rows, and lets the user play, select, bulk-delete or swipe-delete
 * them, or open a popup to download more. The base fragment's hooks fill it: initResources reads
 * the intent ids and online config and opens the DAOs, initView binds views and the swipe menu,
 * initOpration builds the rows and adapter, and initListener wires the buttons. addDownloadData
 * rebuilds the shared row list from the download DAO after every change; the adapter, the click
 * handlers and deletion all index into that row list, while downLoadVideoListlist holds only the
 * video records. onResume refreshes the storage footer and the download popup, and getCourseForNet
 * can refetch the course from the server, repair chapter data and rebuild the list and popup.
 */
package com.evdanix.video.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.base.BaseFragment;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.db.ChapterLectureDao;
import com.evdanix.video.db.CourseDao;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.GetSharesUtils;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SDcardUtil;
import com.evdanix.video.utils.SSXPathUtils;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.VideoUtils;
import com.evdanix.video.view.Pop_Force_Share;
import com.evdanix.video.view.Pop_download;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NewHasCacheFragment extends BaseFragment {
    /**
     * Its visibility doubles as the edit-mode flag: the item click handler and the adapter treat
     * VISIBLE as edit mode and GONE as play mode.
     */
    private LinearLayout edit_ll;
    /**
     * Tracks whether the select-all button currently reads as "cancel"; flipped by the button and
     * by the item click handler when every video row ends up selected or unselected.
     */
    private boolean is_select_all = false;
    private TextView select_all, delete;
    private Context mAppContext;
    /**
     * Rows shown by the adapter, mixing chapter headers (type 1) and videos (type 0).
     * addDownloadData clears and refills this same instance, so the adapter keeps seeing the
     * current rows without being replaced.
     */
    private List<NewHasCacheBean> list;
    private HasCacheAdapter hasCacheAdapter;
    private RelativeLayout linetop;
    private Pop_Force_Share mPopForceShare;


    private SwipeMenuListView lv_newcache;
    public DownLoadVideoDao downLoadVideoDao;
    public VideoListDao videoListDao;
    /**
     * Read from the intent with a default of -1; a value above 0 makes the queries go by
     * dictionary code, otherwise they go by courseId.
     */
    public int diccodeId;
    public int sku;
    public int courseId;
    public int chapterId = 0;
    public String chapterRank = null;
    /**
     * Shared user-video record; isShowChapterName on it decides whether header rows are built and
     * whether chapter data is repaired.
     */
    private UserVideoInfo uvi;
    private TextView cache_size_text; //已缓存的统计布局
    private ProgressBar foot_progress;

    private Pop_download download_PopWindow;
    public boolean hasExtSDCard = false;//此机器是否有外卡
    public String diccodeName = "";
    private RelativeLayout rl_addnewvideo, rl_all;
    private DownLoadCourseDao downLoadCourseDao;
    public String coursepicurl = "";
    /**
     * Only the downloaded video records, in the same order as the type-0 rows of list; its size is
     * the number of video rows, which the select-all check and locateVideo rely on.
     */
    private List<DownLoadVideo> downLoadVideoListlist;
    /**
     * 0 or 1 as derived from the "datares" online parameter in initResources; passed to the popup
     * when a paused download is resumed in onResume.
     */
    private int datares = 0;//非wifi下载开关

    @Override
    public int setContentLayout() {
        return R.layout.video_fragment_newhascache;
    }

    /**
     * Runs on the thread that created the fragment; it is handed to the share popup, and a message
     * whose what is 2184 shows a toast about WeChat being missing or too old. Other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2184:
                    MyToast.showToast(getActivity(), "目前您的微信版本过低或未安装微信，需要安装微信才能使用", 0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 下载浮动框的点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The close button goes through showDownloadPopWindow, which dismisses the popup
            // because it is showing; the path button only opens the chooser when initResources
            // found an external SD card.
            if (v.getId() == R.id.pop_close_fl) {//关闭下载浮动框
                showDownloadPopWindow();
            } else if (v.getId() == R.id.pop_down_choosepath_tv) {//选择下载的路径--sd卡地址
                if (hasExtSDCard) {
                    showChooseDialog();
                } else {
                    MyToast.showToast(mAppContext, "您的手机缺少外置SD卡,无法选择!", 0);
                }
            }
        }
    };
    /**
     * Rebuilt on every showChooseDialog call; the click listeners dismiss the instance held here
     * at the time of the click.
     */
    public PopupWindow popChooseDialog = null;//选择页面

    /**
     * 关于sd卡的选择弹出的框
     */
    public void showChooseDialog() {

        // The stored download choice is read from shared preferences: true means the SD card,
        // false means phone storage, as the two click handlers below write it.
        View popview = LayoutInflater.from(mAppContext).inflate(R.layout.video_dialog_choose_path, null);
        final TextView phone_space = (TextView) popview.findViewById(R.id.tv_space_phone1);
        final TextView sd_space = (TextView) popview.findViewById(R.id.tv_space_sd1);
        boolean webchoose = GetSharesUtils.getDownloadChoose(mAppContext);
        // The two text colours swap so that the stored choice is marked differently from the other
        // option.
        if (webchoose == true) {
            phone_space.setTextColor(getResources().getColor(R.color.download_video_ing_numtv_color));
            sd_space.setTextColor(getResources().getColor(R.color.video_bottom));
        } else {
            phone_space.setTextColor(getResources().getColor(R.color.video_bottom));
            sd_space.setTextColor(getResources().getColor(R.color.download_video_ing_numtv_color));
        }

        // Full-screen and focusable, anchored at the top-left of the root layout, so it covers the
        // whole fragment while open.
        popChooseDialog = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popChooseDialog.setFocusable(true);
        popChooseDialog.setOutsideTouchable(true);
        popChooseDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);

        // Records that the chooser has been shown at least once, whichever option the user then
        // picks.
        GetSharesUtils.setHasShowChoose(mAppContext, true);
        phone_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone storage chosen: false is stored, matching the false branch of the colour
                // logic above.
                GetSharesUtils.setDownloadChoose(mAppContext, false);
                popChooseDialog.dismiss();
            }
        });
        sd_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SD card chosen: true is stored; reloadFootPro reads this flag to decide which
                // free space to show.
                GetSharesUtils.setDownloadChoose(mAppContext, true);
                popChooseDialog.dismiss();
            }
        });
    }

    /**
     * Lets the host hide its right-hand title-bar button; called with false only after a bulk
     * delete leaves the list empty.
     */
    public interface IHasCacheCallBack {
        void isShowRightbar(boolean isShow);
    }

    private IHasCacheCallBack callBack;

    /**
     * Static, so the value read last by any instance is shared by all; it is held in milliseconds.
     */
    public static long Share_Interval;

    @Override
    public void initResources() {
        mAppContext = getActivity();
        hasExtSDCard = SDcardUtil.isSDCardExsit(mAppContext);
        // A missing or empty parameter turns the interval off (0); a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        String share_repeat = OnlineConfigAgent.getInstance().getConfigParams(mAppContext, "Share_Interval");
        if (share_repeat == null || "".equals(share_repeat)) {
            Share_Interval = 0;
        } else {
            // The same number is taken as hours when versionCode is 1 and as minutes otherwise,
            // e.g. "2" gives 2*60*60*1000 = 7,200,000 ms or 2*60*1000 = 120,000 ms.
            if (VideoConstans.versionCode == 1) {
                Share_Interval = Long.parseLong(share_repeat) * 60 * 60 * 1000;
            } else {
                Share_Interval = Long.parseLong(share_repeat) * 60 * 1000;
            }
        }
        //获取非wifi下载数据暂停开关
        String mdatares = OnlineConfigAgent.getInstance().getConfigParams(mAppContext, "datares");
        // An empty string or "0" maps to 0; any other value, such as "1" or "yes", maps to 1.
        if (mdatares.isEmpty()) {
            datares = 0;
        } else if (mdatares.equals("0")) {
            datares = 0;
        } else {
            datares = 1;
        }

        downLoadCourseDao = new DownLoadCourseDao(mAppContext);
        //--------------------------------对于数据进行初始化-----------------------------------
        diccodeId = getActivity().getIntent().getIntExtra("diccodeId", -1);
        courseId = getActivity().getIntent().getIntExtra("courseId", -1);

        // The stored user record is created if absent and then updated with this screen's ids
        // before being saved back, so other screens reading it see the current course.
        uvi = UserVideoInfoDao.getInstence().getUser(mAppContext);
        if (uvi == null) {
            uvi = new UserVideoInfo();
        }
        uvi.setCourseId(courseId);
        uvi.setDicCodeId(diccodeId);
        UserVideoInfoDao.getInstence().setUser(mAppContext, uvi);
        // Must run before the course lookup below, because videoListDao is only assigned in
        // initDB.
        initDB();

        // A missing course leaves diccodeName as the empty string it was initialised with.
        Course course = videoListDao.getCourseById(mAppContext, diccodeId, courseId);
        if (course != null) {
            diccodeName = course.getTitle();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void initView(View mView, Bundle savedInstanceState) {
        edit_ll = (LinearLayout) mView.findViewById(R.id.edit_ll);
        select_all = (TextView) mView.findViewById(R.id.select_all);
        delete = (TextView) mView.findViewById(R.id.delete);
        linetop = (RelativeLayout) mView.findViewById(R.id.linetop);
        lv_newcache = (SwipeMenuListView) mView.findViewById(R.id.lv_newcache);
        cache_size_text = (TextView) mView.findViewById(R.id.cache_size_text);
        foot_progress = (ProgressBar) mView.findViewById(R.id.foot_progress);
        rl_addnewvideo = (RelativeLayout) mView.findViewById(R.id.rl_addnewvideo);
        rl_all = (RelativeLayout) mView.findViewById(R.id.rl_all);
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mAppContext);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x3A,
                        0x3A)));
                // set item width
                openItem.setWidth(SSXUtils.dip2px(mAppContext, 70));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(15);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

            }
        };
        // set creator
        lv_newcache.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        // The creator adds a single "delete" item, so the swipe menu always reports index 0 to
        // onMenuItemClick below.
        lv_newcache.setMenuCreator(creator);
    }

    @Override
    public void initOpration() {
        // Created here rather than at the field so the adapter's getCount and every handler below
        // have a non-null list once initOpration has run.
        list = new ArrayList<>();
        // Both branches build the rows before creating the popup and adapter; addDownloadData
        // itself chooses between the dictionary-code and course queries.
        if (diccodeId > 0) {
            addDownloadData();//把数据加入大list中
            download_PopWindow = new Pop_download(getActivity(), itemsOnClick, "NewHasCache", rl_all, sku, courseId, diccodeId);
            hasCacheAdapter = new HasCacheAdapter(mAppContext);
            lv_newcache.setAdapter(hasCacheAdapter);

        } else {
            addDownloadData();
            download_PopWindow = new Pop_download(getActivity(), itemsOnClick, "NewHasCache", rl_all, sku, courseId, diccodeId);
            hasCacheAdapter = new HasCacheAdapter(mAppContext);
            lv_newcache.setAdapter(hasCacheAdapter);
        }

        //菜单子项的点击事件
        lv_newcache.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position counts header rows too, so it indexes list, not downLoadVideoListlist.
                switch (index) {
                    case 0:
                        // Only video rows delete; for a header row the branch is skipped, control
                        // falls into case 1 and nothing happens.
                        if (list.get(position).getType() == 0) {
                            Log.e("NewHasCacheActivity", "onMenuitemClick position : " + position + " index:" + index + " duiaId:" + list.get(position).getDownLoadVideo().getDuiaId() + "path：" + downLoadVideoDao.findFilePath(list.get(position).getDownLoadVideo().getDuiaId()));
                            // delete
                            deleteFileAndDBbyId(list.get(position).getDownLoadVideo().getDuiaId(), diccodeId);
                            //更新页面显示
                            addDownloadData();
                            // The rows are rebuilt from the database after the file and record are
                            // removed, so a chapter left empty also loses its header.
                            hasCacheAdapter.notifyDataSetChanged();
                            break;
                        }
                    case 1:
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
        // 在item点击事件中，判断如果为编辑状态，则选中状态反转，如果为非编辑状态点击进入播放
        lv_newcache.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows (type 1) do nothing in either mode; only video rows toggle selection
                // or start playback.
                if (edit_ll.getVisibility() == View.VISIBLE && list.get(position).getType() == 0) {//编辑状态
                    //(1)选中状态反转（2）获取选中总数
                    if (list.get(position).isSelected()) {
                        list.get(position).setIsSelected(false);
                    } else {
                        list.get(position).setIsSelected(true);
                    }
                    //判断是否选中所有item
                    int select_num = 0;
                    // Each video row adds 1 when selected and subtracts 1 when not, so with n
                    // videos the total runs from -n (none selected) to n (all selected); e.g. with
                    // 3 videos and 2 selected it is 2 - 1 = 1.
                    for (NewHasCacheBean nh : list) {
                        if (nh.getType() == 0) {
                            if (nh.isSelected()) {
                                select_num++;
                            } else {
                                select_num--;
                            }
                        }
                    }
                    // A total of +n means every video is now selected, so the button turns to
                    // "cancel" and all rows, headers included, are marked; -n means none are, so
                    // all are cleared; anything between only resets the button text.
                    if (select_num > 0 && select_num == downLoadVideoListlist.size() || select_num < 0 && Math.abs(select_num) == downLoadVideoListlist.size()) {
                        if (select_num > 0) {
                            select_all.setText("取消");
                            is_select_all = true;
                            for (NewHasCacheBean nh : list) {
                                nh.setIsSelected(true);
                            }
                        } else {
                            select_all.setText("全选");
                            is_select_all = false;
                            for (NewHasCacheBean nh : list) {
                                nh.setIsSelected(false);
                            }
                        }
                    } else {
                        select_all.setText("全选");
                        is_select_all = false;
                    }
                    hasCacheAdapter.notifyDataSetChanged();
                } else if (edit_ll.getVisibility() == View.GONE && list.get(position).getType() == 0) {//非编辑状态

                    Log.e("NewVideoPager", "跳转播放  Lsuu：" + list.get(position).getDownLoadVideo().getUu() + " lsvu:" + list.get(position).getDownLoadVideo().getVu() + " uvi.sku:" + uvi.getSkuId());
                    // The playback screen gets the video's ids, chapter and names; the new-task
                    // flag lets it start from the non-activity application context stored in
                    // mAppContext.
                    Intent intent = new Intent(mAppContext, VideoPlayActivity.class);
                    intent.putExtra("lsuu", list.get(position).getDownLoadVideo().getUu());
                    intent.putExtra("lsvu", list.get(position).getDownLoadVideo().getVu());
                    intent.putExtra("id", list.get(position).getDownLoadVideo().getDuiaId());
                    intent.putExtra("chapterId", list.get(position).getDownLoadVideo().getChapterId());
                    if (uvi.isShowChapterName()) {
                        // The chapter label is only added when chapter names are shown, built as
                        // "第" + chapter number + "章:" + chapter name, e.g. chapter 3 gives "第3章:"
                        // followed by its name.
                        intent.putExtra("chapterRank", "第" + list.get(position).getDownLoadVideo().getMyChapterId() + "章:" + list.get(position).getDownLoadVideo().getChapterName());
                    }
                    intent.putExtra("videoName", list.get(position).getDownLoadVideo().getTitle());
                    intent.putExtra("diccodeName", list.get(position).getDownLoadVideo().getDiccodeName());
                    // Passes the video's index among the downloaded videos, not its row position;
                    // with a header row at position 0, the first video is at row 1 but index 0.
                    intent.putExtra("play_progress", locateVideo(list.get(position).getDownLoadVideo().getDuiaId()));
                    intent.putExtra("fromapp", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Linear search of downLoadVideoListlist for the record whose duiaId matches; it returns the
     * first match's index, or 0 when none matches, so a missing video maps to the first entry.
     */
    private int locateVideo(long lsvu) {
        for (int i = 0; i < downLoadVideoListlist.size(); i++) {
            if (downLoadVideoListlist.get(i).getDuiaId() == lsvu) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void initListener() {
        // The fragment itself is the click listener; onClick below dispatches by view id.
        rl_addnewvideo.setOnClickListener(this);
        select_all.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_all) {//点击全选
            // Select-all marks every row, headers included; the delete step later filters to type
            // 0, so header selection has no effect.
            if (!is_select_all) {
                select_all.setText("取消");
                is_select_all = true;
                for (NewHasCacheBean nh : list) {
                    nh.setIsSelected(true);
                }
            } else {
                select_all.setText("全选");
                is_select_all = false;
                for (NewHasCacheBean nh : list) {
                    nh.setIsSelected(false);
                }
            }
            // The adapter exists only after initOpration or getCourseForNet has set it, so a click
            // before then only changes the flags.
            if (lv_newcache.getAdapter() != null) {
                hasCacheAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.delete) {//删除前如果有item被选中,弹出确认删除窗口
            // The confirmation popup is only opened when at least one video row is selected;
            // otherwise a toast says there is nothing to delete.
            if (lv_newcache.getAdapter() != null) {
                boolean is_checkeditem = false;
                for (NewHasCacheBean nh : list) {
                    if (nh.isSelected() && nh.getType() == 0) {
                        is_checkeditem = true;
                        break;
                    }
                }
                if (is_checkeditem) {
                    openDialog();
                } else {
                    MyToast.showToast(mAppContext, "没有数据可以删除", 0);
                }
            }
        } else if (v.getId() == R.id.rl_addnewvideo) {
            //判断网络，如果网络没有，toast提示
            if (!SSXUtils.hasNetWorkConection(mAppContext)) {
                MyToast.showToast(mAppContext, getResources().getString(R.string.ssx_no_net), 0);
                return;
            }
            //判断下载按钮是不是被允许点击
            if (!VideoUtils.getInstence().isAllowDown(getContext(), diccodeId, courseId)) {
                return;
            }
            // Reached only when there is a network connection and VideoUtils allows downloading
            // for this dictionary code and course; otherwise the method returns with at most a
            // toast.
            showDownloadPopWindow();
        }

    }


    /**
     * The share popup is created once with the toast handler and reused; changePortView is called
     * before each show.
     */
    private void showForceShareWindow() {
        if (mPopForceShare == null) {
            mPopForceShare = new Pop_Force_Share(getActivity(), handler);
        }
        mPopForceShare.changePortView();
        mPopForceShare.showAtLocation(rl_all, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * The download DAO is created per fragment, while the video-list DAO comes from getInstence.
     */
    private void initDB() {
        downLoadVideoDao = new DownLoadVideoDao(mAppContext);
        videoListDao = VideoListDao.getInstence(mAppContext);
    }

    /**
     * The file path is looked up before the record is deleted, since the path comes from that
     * record; reversing the two calls would lose the path. Lecture notes saved for the same id are
     * removed afterwards, file first, then their record.
     */
    private void deleteFileAndDBbyId(long id, int diccodeId) {
        FileUtils.deleteOneFile(downLoadVideoDao.findFilePath(id));
        downLoadVideoDao.deleteOneById(id, diccodeId);

        //删除讲义
        LectureNotes savelectureNotes = ChapterLectureDao.getInstence().getLectureNotesById(mAppContext, id);
        if (savelectureNotes != null) {
            String filePath = savelectureNotes.getSavePath();
            // A notes record with an empty save path is left in place; only a record with a path
            // has both its file and its row removed.
            if (TextUtils.isEmpty(filePath) == false) {
                Log.e("NewHasCacheActivity", "deleteFileAndDBbyId  filePath：" + filePath);
                FileUtils.deleteOneFile(filePath);
                ChapterLectureDao.getInstence().delSaveLectureNotes(mAppContext, savelectureNotes);
            }
        }

    }

    /**
     * 弹出或关闭下载浮动框
     */
    private void showDownloadPopWindow() {
        // Null until initOpration or getCourseForNet creates it, so early clicks are ignored.
        if (download_PopWindow == null) {
            return;
        }
        // Toggles: a showing popup is dismissed, a hidden one is shown at the bottom centre of the
        // root layout.
        if (download_PopWindow.isShowing()) {
            download_PopWindow.dismiss();
        } else {
            download_PopWindow.showAtLocation(rl_all, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // The popup's position list is cleared on both opening and closing, so a fresh open starts
        // with no carried-over positions.
        if (download_PopWindow.positionList != null) {
            download_PopWindow.positionList.clear();
        }
    }

    /**
     * Fills the footer with the cached size and free space, and sets the progress bar to cached
     * size against total space. Without an SD card reported by isHasSdcard, the text is cleared
     * and the bar is left as it was.
     */
    private void reloadFootPro() {
        //更新sd卡和手机的显示状态
        boolean hasSD = SDcardUtil.isHasSdcard();
        if (hasSD) {
            String sdSpaceTotal = SDcardUtil.getSDTotalSize(mAppContext);
            String sdSpaceAvailable = SDcardUtil.getSDAvailableSize(mAppContext);
            boolean is_choosesd = GetSharesUtils.getDownloadChoose(mAppContext);
            //获取sd卡信息，设置提示空间，显示下载进度
            if (!hasExtSDCard || !is_choosesd) {//没有外卡或者有外卡用户选择手机存储（视频下载到手机存储）
            } else {//有外卡用户选择sd卡（视频下载至sd卡）
                // When an external card exists and the user chose it, its figures replace the
                // default ones; getFreeString returns "available-total", split at the hyphen, and
                // an empty result keeps the default figures.
                String sddir = SDcardUtil.isSDCardExsit1(mAppContext);
                String free_total = SDcardUtil.getFreeString(sddir);
                if (!TextUtils.isEmpty(free_total)) {
                    sdSpaceAvailable = free_total.split("-")[0];
                    sdSpaceTotal = free_total.split("-")[1];
                }
            }
            // getFileSize is read as megabytes, as the note on formatSizeNum says, and formatted
            // with a GB or MB suffix.
            double storagespace = SSXPathUtils.getFileSize(mAppContext);
            Log.e("NewHasCacheActivity", "reloadFootPro 已缓存size：" + storagespace);
            String res = formatSizeNum(storagespace);
            if (res.equals("0.0Byte(s)")) {
                cache_size_text.setText("已缓存0MB,剩下" + sdSpaceAvailable + "可用");
            } else {
                cache_size_text.setText("已缓存" + res + ",剩下" + sdSpaceAvailable + "可用");
            }

            // Both sizes are multiplied by 100 before the int cast so two decimals survive, e.g.
            // "1.50GB" gives progress 150; when the cache is in MB and the total in GB, the max is
            // also multiplied by 1024, so a 32G total gives 3200 * 1024 = 3,276,800 against 51,200
            // for "512.00MB".
            if (sdSpaceTotal.contains("G")) {
                if (res.contains("G")) {
                    foot_progress.setMax((int) (Double.parseDouble(sdSpaceTotal.split("G")[0]) * 100));
                    foot_progress.setProgress((int) (Double.parseDouble(res.split("G")[0]) * 100));
                } else if (res.contains("M")) {
                    foot_progress.setMax((int) (Double.parseDouble(sdSpaceTotal.split("G")[0]) * 100) * 1024);
                    foot_progress.setProgress((int) (Double.parseDouble(res.split("M")[0]) * 100));
                } else if (res.contains("K")) {
                    foot_progress.setMax((int) (Double.parseDouble(sdSpaceTotal.split("G")[0]) * 100) * 1024 * 1024);
                    foot_progress.setProgress((int) (Double.parseDouble(res.split("K")[0]) * 100));
                }
            } else if (sdSpaceTotal.contains("M")) {
                if (res.contains("M")) {
                    foot_progress.setMax((int) (Double.parseDouble(sdSpaceTotal.split("M")[0]) * 100));
                    foot_progress.setProgress((int) (Double.parseDouble(res.split("M")[0]) * 100));
                } else if (res.contains("K")) {
                    foot_progress.setMax((int) (Double.parseDouble(sdSpaceTotal.split("M")[0]) * 100) * 1024);
                    foot_progress.setProgress((int) (Double.parseDouble(res.split("K")[0]) * 100));
                }
            }
        } else {
            cache_size_text.setText("");
        }
    }

    /**
     * Zero gives "0MB"; above 1024 MB the value is divided by 1024 and shown with two decimals as
     * GB, e.g. 1536 gives "1.50GB"; otherwise it is shown as MB, e.g. 300.5 gives "300.50MB".
     */
    private String formatSizeNum(double size) {//传入单位为MB的数据
        if (size == 0) {
            return "0MB";
        } else if (size > 1024) {//大于1G，显示G
            return new DecimalFormat("0.00").format(size / 1024) + "GB";
        } else {//小于1G，显示M
            return new DecimalFormat("0.00").format(size) + "MB";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so space freed or used on other screens shows up when the user
        // returns.
        reloadFootPro();
        if (download_PopWindow != null) {
            download_PopWindow.updateVideoInfo();
        }

        // Returns unless the popup exists and is showing, the "isgoonvideo" preference is true and
        // "is_start_234cache" is false; only then is the popup's current videoIndex downloaded,
        // with datares passed as the second argument.
        if (download_PopWindow == null || !download_PopWindow.isShowing() || download_PopWindow == null || !download_PopWindow.isShowing() || !ShareUtil.getBooleanData(mAppContext, "isgoonvideo", false) || ShareUtil.getBooleanData(mAppContext, "is_start_234cache", false)) {
            return;
        }
        download_PopWindow.dowloadVideo(download_PopWindow.videoIndex, datares);
    }

    /**
     * Online, it fetches the course's lectures, saves them, repairs downloaded chapter data and
     * rebuilds the list; offline, it builds the list from the database alone. Both paths end with
     * a new popup and a new adapter.
     */
    public void getCourseForNet() {
        if (SSXUtils.hasNetWorkConection(mAppContext)) {
            Observable<BaseModel<Video>> modleObservable;
            // appUrlType 1 selects the getHttp service; any other value uses the getKJSHttp
            // service with its own lectures call.
            if (VideoConstans.appUrlType == 1) {
                modleObservable = HttpServer.getHttp(mAppContext).getCourseLectures(courseId);
            } else {
                modleObservable = HttpServer.getKJSHttp(mAppContext).getKJSCourseLectures(courseId);
            }

            Observer<BaseModel<Video>> observer = new Observer<BaseModel<Video>>() {

                @Override
                public void onError(Throwable e) {
                    // A failed request only hides the progress dialog; list, popup and adapter are
                    // not rebuilt on this path.
                    dismissProgressDialog();
                }

                @Override
                public void onNext(BaseModel<Video> videoBaseModle) {
                    // The course image is copied into coverUrl before saving, so restoreVideoData
                    // can compare it with the stored picture path. restoreVideoData runs before
                    // addDownloadData so the rebuilt rows use the repaired chapter data.
                    if (videoBaseModle.getResInfo() != null) {
                        coursepicurl = videoBaseModle.getResInfo().getCourse().getImage();
                        videoBaseModle.getResInfo().getCourse().setCoverUrl(videoBaseModle.getResInfo().getCourse().getImage());
                        VideoListDao.getInstence(mAppContext).saveData(mAppContext, videoBaseModle.getResInfo());
                        restoreVideoData();
                        addDownloadData();
                    }
                    // A new popup and adapter replace the previous ones even when the response
                    // carries no info, so the list is bound to whatever rows list now holds.
                    download_PopWindow = new Pop_download(getActivity(), itemsOnClick, "NewHasCache", rl_all, sku, courseId, diccodeId);
                    hasCacheAdapter = new HasCacheAdapter(mAppContext);
                    lv_newcache.setAdapter(hasCacheAdapter);
                }


                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onComplete() {
                }
            };
            // The request runs on the IO scheduler and results arrive on the main thread, where
            // the views can be touched; bindToLifecycle comes from the base fragment.
            modleObservable.subscribeOn(Schedulers.io())
                    .compose(this.<BaseModel<Video>>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            // Without a network only the progress dialog is hidden and the list is built from
            // local data, so restoreVideoData is not run.
            dismissProgressDialog();
            addDownloadData();
            download_PopWindow = new Pop_download(getActivity(), itemsOnClick, "NewHasCache", rl_all, sku, courseId, diccodeId);
            hasCacheAdapter = new HasCacheAdapter(mAppContext);
            lv_newcache.setAdapter(hasCacheAdapter);
        }

    }

    /**
     * One row of the list: either a video or a chapter header that reuses the first video of its
     * chapter to carry the chapter number and name.
     */
    public class NewHasCacheBean {//外层数据
        private DownLoadVideo downLoadVideo;
        private boolean isSelected = false;
        /**
         * 0 is a video row and 1 a chapter header; the adapter uses this value directly as its
         * view type, so only these two values are valid.
         */
        private int type = 0;

        public DownLoadVideo getDownLoadVideo() {
            return downLoadVideo;
        }

        public void setDownLoadVideo(DownLoadVideo downLoadVideo) {
            this.downLoadVideo = downLoadVideo;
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
    }


    /**
     * Binds the rows to two layouts chosen by row type and reads edit mode from edit_ll's
     * visibility at bind time, so notifyDataSetChanged is enough to switch every row's checkbox.
     */
    private class HasCacheAdapter extends BaseAdapter {

        private final LayoutInflater mInflater;
        private final Context mContext;


        public HasCacheAdapter(Context context) {
            mContext = context;
            // 用来将Layout文件转换为View对象
            mInflater = LayoutInflater.from(mContext);
        }


        @Override
        public int getCount() {
            // Each count query also disables select-all and delete while the list is empty and
            // enables them otherwise.
            if (list.size() == 0) {
                select_all.setClickable(false);
                delete.setClickable(false);
            } else {
                select_all.setClickable(true);
                delete.setClickable(true);
            }
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the type values 0 and 1 that getItemViewType returns, so that a recycled
            // view always has the holder type its row expects.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).getType();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // Exactly one holder is set, from a new inflation or from the recycled view's tag,
            // according to the row type.
            VideoHolder videoHolder = null;
            TitleHolder titleHolder = null;

            if (view == null) {
                int type = getItemViewType(position);
                switch (type) {
                    case 0:
                        videoHolder = new VideoHolder();

                        view = mInflater.inflate(R.layout.video_item_newhascachevideo, null);
                        videoHolder.imageView = (ImageView) view.findViewById(R.id.iv_newhascacheitem_video);
                        videoHolder.video = (TextView) view.findViewById(R.id.tv_newhascacheitem_video);
                        videoHolder.tv_videolist_timelength = (TextView) view.findViewById(R.id.tv_videolist_timelength);
                        videoHolder.tv_videolist_pernum = (TextView) view.findViewById(R.id.tv_videolist_pernum);
                        videoHolder.iv_videolist_point = (ImageView) view.findViewById(R.id.iv_videolist_point);
                        view.setTag(videoHolder);
                        break;
                    case 1:
                        titleHolder = new TitleHolder();
                        view = mInflater.inflate(R.layout.video_item_newhascache_title, null);
                        titleHolder.title = (TextView) view.findViewById(R.id.tv_newhascacheitem_title);
                        view.setTag(titleHolder);
                        break;
                }

            } else {
                int type = getItemViewType(position);
                switch (type) {
                    case 0:
                        videoHolder = (VideoHolder) view.getTag();
                        break;
                    case 1:
                        titleHolder = (TitleHolder) view.getTag();
                        break;
                }

            }
            // The row type is read again to bind the data.
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    videoHolder.video.setText(list.get(position).getDownLoadVideo().getTitle());
                    // An empty length or the literal text "null" leaves the length view unchanged.
                    if (!TextUtils.isEmpty(list.get(position).getDownLoadVideo().getVideoLength()) && !list.get(position).getDownLoadVideo().getVideoLength().equals("null")) {
                        // A plain number is taken as seconds and multiplied by 1000 for the
                        // millisecond formatter, e.g. "125" becomes 125,000 ms; a value already
                        // containing ':' or '.' is shown as it is.
                        if (!list.get(position).getDownLoadVideo().getVideoLength().contains(":") && !list.get(position).getDownLoadVideo().getVideoLength().contains(".")) {
                            videoHolder.tv_videolist_timelength.setText(com.evdanix.video.videoplay.VideoUtils.converLongTimeToStr(Long.parseLong(list.get(position).getDownLoadVideo().getVideoLength()) * 1000) + "时长");
                        } else {
                            videoHolder.tv_videolist_timelength.setText(list.get(position).getDownLoadVideo().getVideoLength() + "时长");
                        }
                    }
                    // A zero count hides both the learner text and its dot; any other count shows
                    // "N人学习".
                    if (list.get(position).getDownLoadVideo().studyNum == 0) {//人数是0的化不显示人数
                        videoHolder.tv_videolist_pernum.setVisibility(View.GONE);
                        videoHolder.iv_videolist_point.setVisibility(View.GONE);
                    } else {
                        videoHolder.tv_videolist_pernum.setVisibility(View.VISIBLE);
                        videoHolder.iv_videolist_point.setVisibility(View.VISIBLE);
                        videoHolder.tv_videolist_pernum.setText(list.get(position).getDownLoadVideo().studyNum + "人学习");
                    }
                    //判断编辑模式是否打开,打开后显示每个item前是否被选中的状态。
                    if (edit_ll.getVisibility() == View.VISIBLE) {//编辑模式为ON
                        // Selected and unselected rows show the kchc_1 and kchc_2 drawables;
                        // outside edit mode the image is hidden.
                        if (list.get(position).isSelected()) {
                            videoHolder.imageView.setImageResource(R.drawable.kchc_1_3x);
                        } else {
                            videoHolder.imageView.setImageResource(R.drawable.kchc_2_3x);
                        }
                        videoHolder.imageView.setVisibility(View.VISIBLE);
                    } else {//编辑模式为OFF
                        videoHolder.imageView.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // The header reads the chapter number and name from the video it carries, e.g.
                    // "第2章:" followed by that chapter's name.
                    int m = list.get(position).getDownLoadVideo().getMyChapterId();
                    String mtitle = list.get(position).getDownLoadVideo().getChapterName();
                    titleHolder.title.setText("第" + m + "章:" + mtitle);
                    break;
            }

            return view;
        }

        private class VideoHolder {

            private TextView video;
            private ImageView imageView;
            private TextView tv_videolist_timelength, tv_videolist_pernum;
            private ImageView iv_videolist_point;
        }

        private class TitleHolder {

            private TextView title;
        }
    }

    /**
     * When chapter names are shown, it runs once per dictionary code or course, as recorded in
     * downLoadCourseDao: each downloaded video gets its chapter data rewritten from the lecture
     * tables, or has its file and record deleted when no chapter matches. It then updates the
     * stored cover picture when the course's cover URL differs.
     */
    private void restoreVideoData() {
        if (uvi.isShowChapterName()) {//章节还原
            if (diccodeId > 0) {
                // The restore flag guards the loop, so later calls skip straight to the cover
                // check.
                if (!downLoadCourseDao.findIsRestore(diccodeId)) {
                    List<DownLoadVideo> list = downLoadVideoDao.findAllDownLoad(diccodeId);
                    for (DownLoadVideo dvideo : list) {
                        int mChapterId = VideoListDao.getInstence(mAppContext).getMyChapterIdByVideoId(dvideo.getDuiaId(), mAppContext);
                        Chapters chapter = VideoListDao.getInstence(mAppContext).getChapterByLectureId(mAppContext, dvideo.getDuiaId());
                        // A found chapter rewrites the record with that chapter and its number;
                        // without one, the file path is read before the row is deleted so the file
                        // can still be located.
                        if (chapter != null) {
                            downLoadVideoDao.restoreById(dvideo.getDuiaId(), chapter, mChapterId);
                        } else {
                            FileUtils.deleteOneFile(downLoadVideoDao.findFilePath(dvideo.getDuiaId()));
                            downLoadVideoDao.deleteOneById(dvideo.getDuiaId(), diccodeId);
                        }
                    }
                    // Marked after the loop, so if the loop throws, the restore is retried on the
                    // next call.
                    downLoadCourseDao.setRestore(diccodeId, true);
                }
            } else {
                if (!downLoadCourseDao.findIsRestoreByCourseId(courseId)) {
                    List<DownLoadVideo> list = downLoadVideoDao.findAllDownLoadByCourseId(courseId);
                    for (DownLoadVideo dvideo : list) {
                        int mChapterId = VideoListDao.getInstence(mAppContext).getMyChapterIdByVideoId(dvideo.getDuiaId(), mAppContext);
                        Chapters chapter = VideoListDao.getInstence(mAppContext).getChapterByLectureId(mAppContext, dvideo.getDuiaId());
                        if (chapter != null) {
                            downLoadVideoDao.restoreById(dvideo.getDuiaId(), chapter, mChapterId);
                        } else {
                            FileUtils.deleteOneFile(downLoadVideoDao.findFilePath(dvideo.getDuiaId()));
                            downLoadVideoDao.deleteOneByIdByCousrId(dvideo.getDuiaId(), courseId);
                        }
                    }
                    downLoadCourseDao.setRestoreByCourseId(courseId, true);
                }
            }
        } else {
            {
                // Without chapter names nothing is repaired, but the flag is still set, so turning
                // chapter names on later does not trigger a restore.
                if (diccodeId > 0) {
                    downLoadCourseDao.setRestore(diccodeId, true);
                } else {
                    downLoadCourseDao.setRestoreByCourseId(courseId, true);
                }
            }
        }
        // The cover update only happens when a download-course record already exists for this
        // dictionary code or course.
        DownLoadCourse dcourse;
        if (diccodeId > 0) {
            dcourse = downLoadCourseDao.findByDiccode(diccodeId);
        } else {
            dcourse = downLoadCourseDao.findByCourseId(courseId);
        }
        if (dcourse != null) {
            if (diccodeId > 0) {
                Course course = CourseDao.getInstance().getCourseByDicCodeId(mAppContext, diccodeId);
                if (course != null) {
                    // A null cover URL is skipped; only a non-null URL different from the stored
                    // picture path is written.
                    if (course.getCoverUrl() != null && !course.getCoverUrl().equals(dcourse.getPicpath())) {//如果不为空的化，进行图片的更新
                        downLoadCourseDao.setPic(diccodeId, course.getCoverUrl());
                    }
                }
            } else {
                Course course = CourseDao.getInstance().getCourseByCourseId(mAppContext, courseId);
                if (course != null) {
                    if (course.getCoverUrl() != null && !course.getCoverUrl().equals(dcourse.getPicpath())) {//如果不为空的化，进行图片的更新
                        downLoadCourseDao.setPic(courseId, course.getCoverUrl());
                    }
                }
            }

        }
    }

    private PopupWindow popDialog = null;//删除页面

    private void openDialog() {

        // Full-screen confirmation popup built on each call; the two texts' listeners below both
        // dismiss it, and only the pop_concel_tv listener deletes.
        View popview = LayoutInflater.from(mAppContext).inflate(R.layout.video_dialog_cacheactdelete, null);
        TextView confirmText = (TextView) popview.findViewById(R.id.pop_confirm_tv);
        TextView concleText = (TextView) popview.findViewById(R.id.pop_concel_tv);
        popDialog = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialog.dismiss();
            }
        });

        concleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialog.dismiss();
                // Deletes each selected video row's file and records; header rows are skipped even
                // if selected.
                for (NewHasCacheBean nh : list) {
                    if (nh.isSelected() && nh.getType() == 0) {
                        deleteFileAndDBbyId(nh.getDownLoadVideo().getDuiaId(), diccodeId);
                    }
                }
                //刷新列表显示
                addDownloadData();
                hasCacheAdapter.notifyDataSetChanged();
                // Once the list is empty, edit mode is closed and the host is told to hide its
                // right-hand button.
                if (list.size() == 0) {
                    if (callBack != null) {
                        callBack.isShowRightbar(false);
                    }
                    edit_ll.setVisibility(View.GONE);
                }
                MyToast.showToast(mAppContext, "删除完毕", 0);
            }
        });
    }

    /**
     * 加载下载已完成的数据到大集合中。
     */
    private void addDownloadData() {
        // Cleared first so the same list instance is refilled; the adapter keeps its reference to
        // it.
        list.clear();
        if (diccodeId > 0) {
            downLoadVideoListlist = downLoadVideoDao.findAllDownLoadSortByChapter(diccodeId, courseId);
        } else {
            downLoadVideoListlist = downLoadVideoDao.findAllDownLoadSortByCourseId(courseId);
        }
        // Length and learner count are copied from the lecture tables into both the database row
        // and the in-memory record; videos with no matching lecture keep their stored values.
        for (int i = 0; i < downLoadVideoListlist.size(); i++) {
            Lecture lecture = VideoListDao.getInstence(mAppContext).getLectureByLectureId(mAppContext, downLoadVideoListlist.get(i).getDuiaId());
            if (lecture != null) {
                downLoadVideoDao.updateStudyNumAndLength(downLoadVideoListlist.get(i).getDuiaId(), lecture);
                downLoadVideoListlist.get(i).setStudyNum(lecture.studyNum);
                downLoadVideoListlist.get(i).setVideoLength(lecture.videoLength);
            }
        }
        // A header row is inserted whenever the chapter number differs from the previous video's,
        // so grouping depends on the query's sort order: chapters [1, 1, 2] give rows H1, V, V,
        // H2, V, and a chapter split across the order would get two headers.
        if (uvi.isShowChapterName()) {
            int lastMyChapterId = 0;
            for (int i = 0; i < downLoadVideoListlist.size(); i++) {
                // For the first video a header is added first; lastMyChapterId then equals its
                // chapter, so the check below adds the video row right after it.
                if (i == 0) {
                    NewHasCacheBean nh = new NewHasCacheBean();
                    nh.setDownLoadVideo(downLoadVideoListlist.get(0));
                    nh.setType(1);
                    list.add(nh);
                    lastMyChapterId = downLoadVideoListlist.get(0).getMyChapterId();
                }
                // The else branch adds the new chapter's header followed by its video row, so
                // every video still yields exactly one type-0 row.
                if (lastMyChapterId == downLoadVideoListlist.get(i).getMyChapterId()) {
                    //和上一个保持一致
                    NewHasCacheBean nh = new NewHasCacheBean();
                    nh.setDownLoadVideo(downLoadVideoListlist.get(i));
                    nh.setType(0);
                    list.add(nh);
                } else {
                    NewHasCacheBean c = new NewHasCacheBean();
                    c.setDownLoadVideo(downLoadVideoListlist.get(i));
                    c.setType(1);
                    list.add(c);
                    lastMyChapterId = downLoadVideoListlist.get(i).getMyChapterId();
                    NewHasCacheBean nh = new NewHasCacheBean();
                    nh.setDownLoadVideo(downLoadVideoListlist.get(i));
                    nh.setType(0);
                    list.add(nh);
                }
            }
        } else {
            // Without chapter names each video becomes a type-0 row, in query order.
            list.clear();
            for (int i = 0; i < downLoadVideoListlist.size(); i++) {
                NewHasCacheBean nh = new NewHasCacheBean();
                nh.setDownLoadVideo(downLoadVideoListlist.get(i));
                nh.setType(0);
                list.add(nh);
            }
        }
    }

    /**
     * Only the empty-after-delete case calls it, and a null callback is skipped there.
     */
    public void setCallBack(IHasCacheCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The null check covers calls made before initView has bound the view.
     */
    public void setSelectAllTxt(String txt) {
        if (select_all != null) {
            select_all.setText(txt);
        }
    }

    /**
     * Switching visibility switches edit mode for the click handler and the adapter; the rows only
     * redraw on their next bind.
     */
    public void setEditViewVisible(final int visibility) {
        if (edit_ll != null) {
            edit_ll.setVisibility(visibility);
        }
    }

    /**
     * Null-safe like the other setters, since the host may call it before the layout is inflated.
     */
    public void setLineTopVisible(int visibility) {
        if (linetop != null) {
            linetop.setVisibility(visibility);
        }
    }
}
