package com.evdanix.video;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.base.BaseActivity;
import com.evdanix.video.base.BasePager;
import com.evdanix.video.base.BaseRecyclerAdapter;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.ConsultBean;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.NavigatEntity;
import com.evdanix.video.bean.ReloadVideo;
import com.evdanix.video.bean.NormalShareInfo;
import com.evdanix.video.bean.TimestampBean;
import com.evdanix.video.bean.UploadBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.tool_core.net.ACache;
import com.evdanix.video.cache.NewCacheActivity;
import com.evdanix.video.db.CourseDao;
import com.evdanix.video.db.DownLoadCourseDao;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.UploadBeanDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.duiavideomiddle.base.RxBus;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.http.ServerHandler;
import com.evdanix.video.ijk.MyIjkVideoView;
import com.evdanix.video.ijk.VideoPlayerService;
import com.evdanix.video.pager.NewAnswerQuestion;
import com.evdanix.video.pager.NewVideoPager;
import com.evdanix.video.pager.NewlecturePager;
import com.evdanix.video.rxdownload.utils.VideoDownloadUtils;
import duia.duiaapp.login.core.helper.ApplicationsHelper;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.FrescoUtil;
import com.evdanix.video.utils.GetSharesUtils;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SDcardUtil;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.UploadManager;
import com.evdanix.video.utils.UploadServiceManager;
import com.evdanix.video.utils.VideoUtils;
import com.evdanix.video.videoplay.FunctionFragment;
import com.evdanix.video.view.Pop_SellBook;
import com.evdanix.video.view.Pop_complain;
import com.evdanix.video.view.Pop_download;
import com.evdanix.videotransfer.entity.VideoRefreshEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.LocalBroadcaster;

public class VideoPlayActivity extends BaseActivity {

    /**
     * Set in setContentLayout; when false, downloads saved under paths containing "sdcard" are
     * paused, and choosing a storage path in the download popup only shows a toast.
     */
    public boolean hasExtSDCard = false;
    /**
     * Local file to play, taken from the intent or looked up in the download table; playDuiaVideo
     * moves it into path and resets it to "" so the next call looks it up again.
     */
    public String realPath = "";

    /**
     * Set by playNextVideo to the index at which the chapter was found to be finished.
     */
    public int videoIndex = 0;

    /**
     * Set in setContentLayout and cleared in onDestroy; getActivity returns it, and
     * getCourseConfigs, getVideoUrl and commitConsult use it as the Context for their HTTP
     * clients, so those calls need a live activity.
     */
    private static VideoPlayActivity context = null;
    public MyIjkVideoView mVideoView;

    private RelativeLayout rl_all;//视频，fragment的大布局

    private RelativeLayout rl_ad;
    private SimpleDraweeView sd_ad;
    private RelativeLayout rl_adclose;
    private ImageView iv_videolistnonet;

    public VideoSelectAdapter videoPinnerAdapter;

    public VideoListDao videoListDao;//数据库查询

    public UserVideoInfo userVideoInfo;
    public Course course;
    public Lecture lecture;

    public String chapterRank;
    public String chapterName;
    public long chapterId;
    /**
     * Numeric form of the current lecture id; every place that sets it also sets video_Id to
     * String.valueOf of the same value, and a value of 0 means no lecture has been chosen yet.
     */
    public long int_id;
    public String video_Id; //视频id

    public String videoName; //标题
    public int sku;
    public int diccodeId;
    /**
     * courseId comes from userVideoInfo or the scheme URI; a value of -1 makes the lookups in
     * initResources and uploadVideoLecture use diccodeId instead.
     */
    public int courseId;

    public NewVideoPager videoPager;//视频页
    public NewlecturePager lecturePager;//讲义页
    public NewAnswerQuestion answerQuestionPager;//在线答疑页

    private List<Chapters> videoList;//视频主列表
    private List<Integer> countList;//记录播放指定章节的下标
    public List<Lecture> lecturesList = new ArrayList<>();//视频列表
    public int lecture_Position;//主页列表标记位置
    public String coursepicurl;

    private Context mAppContext;

    /**
     * Sum of getStudyNum over lecturesList, shown through mVideoView.setNum; it is recomputed each
     * time lecturesList is rebuilt.
     */
    private int studyNum = 0;

    /**
     * Local file currently being played; null or empty means playVideo must stream from a URL
     * fetched by getVideoUrl.
     */
    public String path;
    /**
     * False while a local file plays and true while streaming; playDuiaVideo sets it before each
     * play.
     */
    boolean isCheckDownloadState = true;

    private LinearLayout ll_bottom;

    public ListView listView_fullscreen;//全屏时展示视频列表
    private RelativeLayout show_liebiao;//列表按钮
    public ImageView iv_videobar_show_first;//列表按钮新手引导

    private RecyclerView cn_view;
    public boolean isLockScreen = false;//全屏判断：是否上锁
    public boolean isClickFullScreen = false;//全屏判断：是否点击全屏， 排除同时触发设备旋转和点击的情况
    /**
     * mClickLand and mClickPort record that a click-driven rotation has reached landscape or
     * portrait. The orientation listener uses them to clear isClickFullScreen once the device is
     * physically in the requested orientation, and after that sensor-driven rotation resumes.
     */
    public boolean mClickLand = true;
    public boolean mClickPort = true;

    public Boolean is_fullScreen = false;//全屏标记：是否全屏显示  默认是小屏播放
    private Timer mForceShareTimer;//强制分享Timer
    private TimerTask mShowForceShareTask;//显示强制分享TimerTask

    //ViewPager底部
    private ViewPager viewPager;
    private FunctionFragment mFunctionFragment;//功能属性的contianer
    /**
     * Pages shown by the ViewPager in tab order; addViewPagerData rebuilds it from listContent and
     * MyPagerAdapter reads it directly.
     */
    private List<BasePager> lists = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private ContentNavigtAdapter rcyAdapter;

    /**
     * Fixed at 1 and exposed through get_Where_item; nothing in this class changes it.
     */
    private int where_item = 1;

    public long video_position;//播放开始位置

    public UploadManager uploadManager;
    private List<UploadBean> uploadBeanList = new ArrayList<>();
    /**
     * Timestamp in ms of the last resume of playback; savePlayVideoTime adds the time elapsed
     * since then to playvideotime.
     */
    public long playvideotimeBegin = 0;
    /**
     * Today's accumulated viewing time in ms; restored in initResources only if the saved date is
     * today.
     */
    private long playvideotime = 0;
    /**
     * Page-open timestamp; onDestroy sends the elapsed ms as the value of an analytics event.
     */
    private long umengWatchVideoTime;

    public DownLoadVideoDao downLoadVideoDao;

    /**
     * True when the page opens without a lecture id; the first successful list load then
     * auto-plays, and playVideo resets it.
     */
    private boolean isFirstWatch = false;

    /**
     * True once the keyboard has pushed the complaint dialog to the top; it lets the layout
     * listener move the dialog back only after a shrink.
     */
    private boolean isShowComplain = false;
    /**
     * 视频相关
     */
    private int videoline = 0;
    /**
     * Default line from the online config "videoLine": 1 when the value is empty or "1", otherwise
     * 2.
     */
    private int defaultres = 1;
    /**
     * With haserrorchange, this allows at most one line switch per play: either the reload path or
     * the error path uses it, and resetChangedata clears both.
     */
    private boolean hasreloadchange = false;
    private boolean haserrorchange = false;
    /**
     * Videos whose switched line was saved by saveReload; reloaded from the "reloadlist" cache
     * entry on every onResume, and the entry is wiped at most once per 24 hours in initResources.
     */
    private List<ReloadVideo> reloadVideoList;
    /**
     * Lets onResume skip mVideoView.onResume on the first resume, because initView already posts
     * the first play.
     */
    private boolean isFirstResume = true;
    /**
     * Time of the last accepted ad click; clicks within 2000 ms of it are rejected.
     */
    private long clickTime = 0;
    /**
     * Random UUID regenerated in initResources and again in each playNextVideo call.
     */
    public String seriaNumber = null;

    /**
     * Random UUID created once per activity instance in initResources.
     */
    private String trackTjRId;

    private DownLoadCourseDao downLoadCourseDao;
    private Pop_download download_PopWindow;
    /**
     * onBackPressed returns the current video as a result when this set holds two or more entries.
     */
    private HashSet<Integer> videoset = new HashSet<>();
    private ACache mACache;
    /**
     * Bottom of the visible window frame measured in initView before any keyboard appears; the
     * layout listener compares against it to detect the keyboard.
     */
    int screenHeight;

    InputMethodManager im;

    /**
     * Receives message 4 from the initDownloadInterface worker thread to refresh the video list,
     * and also runs the delayed runnables posted by this class.
     */
    private Handler serverHandler = new ServerHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    if (videoPager != null) {
                        videoPager.listViewUpdate();
                    }
                    break;
            }

        }
    };
    /**
     * Filled by getCourseConfigs by entity type: listContent holds tabs (type 1), listFunction
     * holds functions (type 2), listAdconsult holds consult ads (type 3) and listAd holds
     * control-bar ads (type 4); the book and paper entries of type 2 go to sellBookEntity instead.
     */
    private List<NavigatEntity> listContent = new ArrayList<>();
    private List<NavigatEntity> listFunction = new ArrayList<>();
    private List<NavigatEntity> listAdconsult = new ArrayList<>();
    private List<NavigatEntity> listAd = new ArrayList<>();
    private NavigatEntity sellBookEntity;

    /**
     * 下载弹窗内的点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The close button goes through showDownloadPopWindow, which sees the popup showing
            // and dismisses it.
            if (v.getId() == R.id.pop_close_fl) {
                showDownloadPopWindow();
            } else if (v.getId() == R.id.po_down_hcgl) {
                if (download_PopWindow.isShowing()) {
                    download_PopWindow.dismiss();
                }
                Intent intent = new Intent(ApplicationsHelper.context(), NewCacheActivity.class);
                startActivity(intent);
            } else if (v.getId() == R.id.pop_down_choosepath_tv) {
                // A storage choice is only offered when an external card was detected at startup.
                if (hasExtSDCard) {
                    showChooseDialog();
                } else {
                    MyToast.showToast(ApplicationsHelper.context(), "您的手机缺少外置SD卡,无法选择!", 0);
                }
            }
        }
    };

    /**
     * Prepares the window, static instance and cache that initResources and initView rely on, and
     * installs the hooks that close this page when certain other screens open.
     */
    @Override
    public void setContentLayout() {
        Log.e("kjbvideo", "setContentLayout");
        // Translucent pixel format for the video surface, and the screen is kept on while this
        // window is visible.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SSXUtils.setStatusBarColor(VideoPlayActivity.this,R.color.statuscolor);
        setContentView(R.layout.video_activity_videoplay);
        // Stored first so getActivity is valid for anything that runs afterwards.
        context = this;
        mAppContext = getApplicationContext();
        // Disk cache under the app files directory; it holds the reload list, the course configs
        // per sku and the share info.
        mACache = ACache.get(new File(this.getFilesDir(), "MyACache"), 50 * 1000 * 1000, Integer.MAX_VALUE);
        // Both flags start false for each session: mReceiver reads runoffgoon, and onResume reads
        // isgoonvideo.
        ShareUtil.saveBooleanData(mAppContext, "runoffgoon", false);
        ShareUtil.saveBooleanData(mAppContext, "isgoonvideo", false);
        umengWatchVideoTime = System.currentTimeMillis();
        hasExtSDCard = SDcardUtil.isSDCardExsit(mAppContext);
        if (!hasExtSDCard) {
            // The single emission only moves the download query onto a new thread; bindToLifecycle
            // drops it if the activity ends first.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    e.onNext("1");
                }
            }).compose(this.<String>bindToLifecycle())
                    .observeOn(Schedulers.newThread()).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object value) {
                    List<DownloadInfoBean> downloadingQueue = VideoDownloadUtils.queryAllDowninginfo(0);
                    if (downloadingQueue != null && downloadingQueue.size() > 0) {
                        List<DownloadInfoBean> pausedownlst = new ArrayList<>();
                        try {
                            for (DownloadInfoBean downloadInfo : downloadingQueue) {
                                // A plain substring test on the save path; matching downloads are
                                // paused in one batch, and any exception is only printed.
                                if (downloadInfo.getFileSavePath().contains("sdcard")) {
                                    pausedownlst.add(downloadInfo);
                                }
                            }
                            VideoDownloadUtils.getInstance().clickPauseAll(pausedownlst);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
        /**
         * 直播页面或口语页面打开时关闭本页面
         */
        mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity.getLocalClassName().contains("duia.living.sdk.living.play.view.LivingActivity")) {
                    finish();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
        getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        // The false argument means only fragments of this manager are reported, not nested child
        // fragments; a match on the simple class name finishes this page.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                super.onFragmentResumed(fm, f);
                if (f.getClass().getSimpleName().equals("TSpeakFragmentNew2")) {
                    finish();
                }
            }
        }, false);
    }

    /**
     * 监听设备旋转 开关状态
     */
    private void startOrientationListener() {
        // Reacts to sensor angles only when the screen is not locked and system auto-rotate is on;
        // if the setting cannot be read, the exception is printed and handling continues.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int i) {
                if (isLockScreen) {
                    return;
                }
                try {
                    if (Settings.System.getInt(mAppContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0) {
                        return;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                // Angles 0 to 60, 300 and above, and 150 to 210 count as portrait; 61 to 149 and
                // 211 to 299 count as landscape. The unknown value -1, reported when the device
                // lies flat, matches neither range, so nothing happens.
                if (((i >= 0) && (i <= 60)) || (i >= 300) || ((i >= 150) && (i <= 210))) {
                    // 竖屏
                    if (isClickFullScreen) {
                        if (is_fullScreen) {
                            if (mClickLand) {
                                mClickPort = true;
                                isClickFullScreen = false;
                                is_fullScreen = false;
                            }
                        } else {
                            mClickPort = true;
                            isClickFullScreen = false;
                            is_fullScreen = false;
                        }
                    } else {
                        // Sensor-driven case: only a full-screen player is asked to turn to
                        // portrait.
                        if (is_fullScreen) {
                            Log.e("videoconfig", "por");
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);//由横屏变为竖屏
                        }
                    }
                } else if (((i > 60) && (i < 150)) || ((i > 210) && (i < 300))) {
                    // 横屏
                    if (download_PopWindow != null && download_PopWindow.isShowing()) {
                        return;
                    }
                    if (pop_complain != null && pop_complain.getShowsDialog()) {
                        return;
                    }
                    if (pop_sellBook != null && pop_sellBook.getShowsDialog()){
                        return;
                    }
                    // Mirror of the portrait case: clear the click flags once the device reaches
                    // landscape.
                    if (isClickFullScreen) {
                        if (is_fullScreen) {
                            mClickLand = true;
                            isClickFullScreen = false;
                            is_fullScreen = true;
                        } else {
                            if (mClickPort) {
                                mClickLand = true;
                                isClickFullScreen = false;
                                is_fullScreen = true;
                            }
                        }
                    } else {
                        // Sensor-driven case: only a small-screen player is asked to turn to
                        // landscape.
                        if (!is_fullScreen) {
                            Log.e("videoconfig", "lan");
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//由竖屏变为横屏
                        }
                    }
                }
            }
        };
        mOrientationListener.enable();
    }

    /**
     * 取消设备旋转监听
     */
    private void cancleOrientationListener() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    /**
     * Resizes the player for each orientation unless the screen is locked; in the locked case it
     * returns early and the config change is not passed to the player view.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isLockScreen) {
            return;
        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                is_fullScreen = false;
                ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
                layoutParams.width = getScreenWidth();
                // Portrait uses a 16:9 box across the full width, for example 1080 px wide gives
                // 1080 * 9 / 16.0 = 607 px high.
                layoutParams.height = (int) (getScreenWidth() * 9 / 16.0f);
                mVideoView.setLayoutParams(layoutParams);
                isLockScreen = false;
                if (listView_fullscreen.getVisibility() == View.VISIBLE) {
                    listView_fullscreen.setVisibility(View.GONE);
                    listView_fullscreen.startAnimation(animation_right_out);
                }
                ll_bottom.setVisibility(View.VISIBLE);
                show_liebiao.setVisibility(View.GONE);
            }

            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int screenWidth = getScreenWidth();
                // A local variable, so the screenHeight field used by the keyboard listener keeps
                // its portrait baseline.
                int screenHeight = getScreenHeight();
                ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
                //保持比例填充整个屏幕显示视频
                if ((double) (screenWidth * 1.0 / screenHeight) > (16.0 / 9)) {
                    layoutParams.width = (int) (screenHeight * 16 / 9);
                    layoutParams.height = (int) (screenHeight);
                } else {
                    layoutParams.width = (int) (screenWidth);
                    layoutParams.height = (int) (screenHeight);
                }
                mVideoView.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams1 = listView_fullscreen.getLayoutParams();
                // The full-screen list takes three sevenths of the width, for example 2340 * 3 / 7
                // = 1002 px.
                layoutParams1.width = screenWidth * 3 / 7;
                listView_fullscreen.setLayoutParams(layoutParams1);
                ll_bottom.setVisibility(View.GONE);
                is_fullScreen = true;
                show_liebiao.setVisibility(View.VISIBLE);
                try {
                    // Hides any open keyboard in full screen; failures are ignored.
                    InputMethodManager imm = (InputMethodManager) VideoPlayActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {

                        imm.hideSoftInputFromWindow(VideoPlayActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                    }
                } catch (Exception e) {

                }
            }
        }
        if (mVideoView != null) {

            mVideoView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Finds the current video_Id in videoPager.newLecturesList and plays the entry after it; if
     * video_Id is not in the list, nothing happens.
     */
    public void playNextVideo() {
        Log.e("videoplay","playNextVideo");
        // A new UUID is made for every advance to the next video.
        seriaNumber = UUID.randomUUID().toString();
        for (int i = 0; i < videoPager.newLecturesList.size(); i++) {
            if (video_Id.equals(String.valueOf(videoPager.newLecturesList.get(i).id))) {
                // Last entry: the chapter is over, so watch time is saved and the list refreshed
                // instead of playing on.
                if (i == videoPager.newLecturesList.size() - 1) {
                    videoIndex = i;
                    MyToast.showToast(ApplicationsHelper.context(), "本章视频结束!", 0);
                    videoPager.saveUpdateVideo(mVideoView.getWatchTime());
                    videoPager.listViewUpdate();
                } else {
                    if (videoPager.newLecturesList.size() > 1) {
                        if (i < videoPager.newLecturesList.size() - 1) {
                            // When the second-to-last entry has the same id as the last one, the
                            // next entry repeats the current video, so this is also treated as the
                            // end.
                            if (i == videoPager.newLecturesList.size() - 2&&videoPager.newLecturesList.get(i).id==videoPager.newLecturesList.get(i+1).id) {
                                videoIndex = i + 1;
                                MyToast.showToast(ApplicationsHelper.context(), "本章视频结束!", 0);
                                videoPager.saveUpdateVideo(mVideoView.getWatchTime());
                                videoPager.listViewUpdate();
                                return;
                            }
                        }
                    }
                    // In chapter mode, each value of videoPager.countList is checked in order. The
                    // first value that equals i or i + 1, or any value when i is 0, plays i + 2
                    // and so skips one row; a value of 2 while i is below 2 plays i + 3.
                    if (userVideoInfo.isShowChapterName()) {
                        for (int j = 0; j < videoPager.countList.size(); j++) {
                            if (videoPager.countList.get(j) == 2 && i < 2) {
                                videoPager.playOtherVideo(i + 3);
                                return;
                            }
                            if (videoPager.countList.get(j) == i + 1 || videoPager.countList.get(j) == i || i == 0) {
                                videoPager.playOtherVideo(i + 2);
                                return;
                            }
                        }
                    }
                    // Flat lists, or chapter lists with no match, simply play the next index.
                    videoPager.playOtherVideo(i + 1);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Loads native player libraries, resets daily caches, reads the user and the launching intent,
     * registers receivers, then loads the lecture list, in the background when an id is known or
     * from the network when it is not.
     */
    @Override
    public void initResources() {
        Log.e("kjbvideo", "initResources");
        EventBus.getDefault().register(this);
        // The native libraries must be loaded before any player is created in initView.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        trackTjRId = UUID.randomUUID().toString();
        seriaNumber = UUID.randomUUID().toString();
        long lastCleartime = ShareUtil.getLongData(mAppContext, "lastcleartime", 0);
        long nowTime = System.currentTimeMillis();
        // 86400000 ms is 24 hours, so the saved reload list survives for at most one day.
        if (nowTime - lastCleartime > 86400000L) {
            ShareUtil.saveLongData(mAppContext, "lastcleartime", nowTime);
            mACache.remove("reloadlist");
        }
        initOnlineConfigParm();
        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initDB();
        Intent intent = getIntent();

        // In-app launch: ids and position come from extras, and the course, dic code and sku come
        // from the stored user.
        if (intent.getBooleanExtra("fromapp", false)) {
            //app进入
            videoName = intent.getStringExtra("videoName");
            int_id = intent.getLongExtra("id", 0);
            chapterId = intent.getLongExtra("chapterId", 0);
            chapterRank = intent.getStringExtra("chapterRank");
            video_position = intent.getLongExtra("play_progress", 0);
            // A null extra becomes "" because playDuiaVideo calls equals on it.
            realPath = intent.getStringExtra("cacheVideoPlayPath");
            if (realPath == null) {
                realPath = "";
            }
            // Rewinds the resume point by 5 s; for example 65000 becomes 60000, while 3000 is left
            // unchanged.
            if (video_position > 5000) {
                video_position = video_position - 5000;//提前5秒
            }
            video_Id = String.valueOf(int_id);
            diccodeId = userVideoInfo.getDicCodeId();
            courseId = userVideoInfo.getCourseId();
            sku = userVideoInfo.getSkuId();
        } else {
            //scheme  进入
            Uri data = getIntent().getData();
            if (data != null) {
                // Scheme launch: the whole URI is split on '=', and the text before '&' in pieces
                // 2, 3 and 4 gives courseId, id and sku. For example "...?a=12&b=34&c=5" gives 12,
                // 34 and 5. The URI needs at least three '=' signs.
                String[] datas = data.toString().split("=");
                String[] data0 = datas[1].split("&");
                String[] data1 = datas[2].split("&");
                String[] data2 = datas[3].split("&");
                String string_courseId = data0[0];
                String string_id = data1[0];
                String string_sku = data2[0];
                int_id = Integer.valueOf(string_id);
                courseId = Integer.valueOf(string_courseId);
                sku = Integer.valueOf(string_sku);
                video_Id = String.valueOf(int_id);
            }
        }

        try {
            // Yesterday's total is dropped, because the time is restored only when the saved date
            // is today.
            boolean isToday = SSXUtils.IsToday(ShareUtil.getLongData(ApplicationsHelper.context(), "playvideoDate", 0));
            if (isToday) {
                playvideotime = ShareUtil.getLongData(ApplicationsHelper.context(), "playVideoTime", 0);
            }
        } catch (Exception e) {
            Log.e("videoPlayActivity", "time IsToday:" + e.toString());
        }
        // The connectivity and close-system-dialogs receivers registered here, and the local
        // payment receiver below, are all unregistered in destroy_2.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);
        IntentFilter mHomeKeyEvent = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        registerReceiver(homeReceiver, mHomeKeyEvent);
        IntentFilter intentBookWxpay = new IntentFilter();
        intentBookWxpay.addAction(getBaseContext().getPackageName() + ".book.wxpay");
        LocalBroadcaster.getInstance(getBaseContext()).registerReceiver(bookWxpayReceiver, intentBookWxpay);
        VideoPlayerService.createNotificationChannel();
        // With no lecture id, the list is fetched without cache, and the doOnNext step of
        // getDataByNet picks the first lecture, which isFirstWatch then auto-plays.
        if (int_id == 0) {
            isFirstWatch = true;
            getDataByNet(false);
        } else {

            // Runs the database reads on a new thread, bound to the activity lifecycle.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    e.onNext("1");
                }
            }).compose(this.<String>bindToLifecycle())
                    .observeOn(Schedulers.newThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    if (courseId != -1) {
                        course = CourseDao.getInstance().getCourseByCourseId(VideoPlayActivity.this, courseId);
                    } else {
                        course = CourseDao.getInstance().getCourseByDicCodeId(VideoPlayActivity.this, diccodeId);
                    }
                    // With no chapter for this lecture, the name falls back to "" and chapterId
                    // keeps its intent value.
                    if (videoListDao.getChapterByLectureId(VideoPlayActivity.this, int_id) != null) {
                        chapterName = videoListDao.getChapterByLectureId(VideoPlayActivity.this, int_id).getChapterName();
                        chapterId = videoListDao.getChapterByLectureId(VideoPlayActivity.this, int_id).getId();
                    } else {
                        chapterName = "";
                    }
                    if (course != null) {
                        coursepicurl = course.getCoverUrl();
                    }
                    // Flat courses use the course's lecture list; chapter courses are merged into
                    // one list.
                    if (!userVideoInfo.isShowChapterName()) {
                        List<Lecture> lectures = VideoListDao.getInstence(getBaseContext()).getData(ApplicationsHelper.context(), userVideoInfo).getLectures();
                        if (lectures != null) {
                            lecturesList.addAll(lectures);
                        }
                    } else {

                        //为了章节录播  视频列表把所有章节当成一章来显示
                        videoList = VideoListDao.getInstence(getBaseContext()).getData(VideoPlayActivity.this, userVideoInfo).getChapters();
                        if (videoList != null) {
                            int videolistsize = 0;
                            countList = new ArrayList<Integer>();
                            for (int i = 0; i < videoList.size(); i++) {
                                videolistsize += videoList.get(i).lectures.size();
                                // Each value is the chapter index plus 1 plus the running lecture
                                // total. For chapters of 3 and 2 lectures this gives 4 and 7,
                                // which with one header per chapter are the header positions after
                                // each chapter in the list [h0,a,b,c,h1,d,e].
                                countList.add(i + 1 + videolistsize);
                                if (userVideoInfo != null && userVideoInfo.isShowChapterName() && videoList.get(i).lectures != null && videoList.get(i).lectures.size() > 0) {
                                    // The first lecture of each chapter is added once more ahead
                                    // of the chapter, as its header row, so each chapter takes one
                                    // more row than it has lectures.
                                    lecturesList.add(videoList.get(i).lectures.get(0));
                                }

                                if (videoList.get(i).lectures != null && videoList.get(i).lectures.size() > 0) {
                                    lecturesList.addAll(videoList.get(i).lectures);
                                }
                            }
                        } else {
                            Log.e("VideoPLayActivity", "获取全局数据失败！+++++++++++++++++++++");
                            MyToast.showToast(VideoPlayActivity.this, "获取数据失败！", 0);
                        }
                    }
                    // true keeps the lecture chosen from the intent; the network result only
                    // refreshes the pages.
                    getDataByNet(true);
                    studyNum = 0;
                    if (lecturesList != null && lecturesList.size() > 0) {

                        for (Lecture lecture : lecturesList) {
                            studyNum = studyNum + lecture.getStudyNum();
                        }
                    }
                }
            });
        }

        // Fetched on each open; only a successful result is written into the cache.
        getForceShareInfo();
    }

    /**
     * Reads the new launch the same way as initResources but without the 5 s rewind or user
     * reload; the raised onNewIntent flag makes playIfonNewIntent play it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onNewIntent = true;
        if (intent.getBooleanExtra("fromapp", false)) {
            //app进入
            videoName = intent.getStringExtra("videoName");
            int_id = intent.getLongExtra("id", 0);
            chapterId = intent.getLongExtra("chapterId", 0);
            chapterRank = intent.getStringExtra("chapterRank");
            video_position = intent.getLongExtra("play_progress", 0);
            realPath = intent.getStringExtra("cacheVideoPlayPath");
            if (realPath == null) {
                realPath = "";
            }
            video_Id = String.valueOf(int_id);
        } else {
            Uri data = intent.getData();
            if (data != null) {
                String[] datas = data.toString().split("=");
                String[] data0 = datas[1].split("&");
                String[] data1 = datas[2].split("&");
                String[] data2 = datas[3].split("&");
                String string_courseId = data0[0];
                String string_id = data1[0];
                String string_sku = data2[0];
                int_id = Integer.valueOf(string_id);
                courseId = Integer.valueOf(string_courseId);
                sku = Integer.valueOf(string_sku);
                video_Id = String.valueOf(int_id);
            }
        }
    }


    @Override
    public void initView() {
        // The pages take this activity in their constructors, so they exist before
        // showCourseConfigs adds them to lists.
        mFunctionFragment = new FunctionFragment();
        videoPager = new NewVideoPager(this);
        lecturePager = new NewlecturePager(this);
        answerQuestionPager = new NewAnswerQuestion(this);

        rl_all = findViewById(R.id.rl_videoplayall);
        rl_ad = findViewById(R.id.rl_ad);
        sd_ad = findViewById(R.id.sd_ad);
        rl_adclose = findViewById(R.id.rl_adclose);
        iv_videolistnonet = findViewById(R.id.iv_videolistnonet);
        mVideoView = findViewById(R.id.video_view);
        // courseId must already come from initResources.
        mVideoView.setCourseId(courseId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        DisplayMetrics display = getResources().getDisplayMetrics();
        // Initial 16:9 height from the display width; initOpration sets the width to match.
        layoutParams.height = display.widthPixels * 9 / 16;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_function, mFunctionFragment).commit();
        cn_view = findViewById(R.id.rc_contentNavigator);
        rcyAdapter = new ContentNavigtAdapter(this);
        cn_view.setAdapter(rcyAdapter);
        // A tab click selects the tab, moves the pager, reloads the handout for the current
        // lecture and refreshes the adapter.
        rcyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View v, int position) {
                contentNavigatSelect(position);
                viewPager.setCurrentItem(position);
                lecturePager.updataData(lecture_Position);
                pagerAdapter.notifyDataSetChanged();
            }
        });
        // Captures sku, courseId and diccodeId as they are now, so initResources must have set
        // them already.
        download_PopWindow = new Pop_download(this, itemsOnClick, "VideoPlay", rl_all, sku, courseId, diccodeId);
        ll_bottom = findViewById(R.id.ll_bottom);
        listView_fullscreen = findViewById(R.id.listView_fullscreen);
        show_liebiao = findViewById(R.id.show_liebiao);
        iv_videobar_show_first = findViewById(R.id.iv_videobar_show_first);
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three possible pages alive, so their views are not rebuilt when
        // the user swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                contentNavigatSelect(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
        showCourseConfigs();
        mVideoView.setTitle(videoName);
        mVideoView.setNum(studyNum);
        initAnimation();
        startOrientationListener();
        initPinnerListView();
        // The first play is posted 500 ms later through serverHandler; with no lecture id, only a
        // no-network state is shown when offline.
        if (!TextUtils.isEmpty(video_Id) && !video_Id.equals("0")) {
            serverHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playDuiaVideo(video_Id);
                }
            }, 500);
        } else {
            if (!SSXUtils.hasNetWorkConection(ApplicationsHelper.context())) {
                if (mVideoView != null) {
                    mVideoView.noNetShow();
                }
            }
        }
        // Takes the full visible height before any keyboard as the baseline for
        // onGlobalLayoutListener.
        Rect r = new Rect();
        rl_all.getWindowVisibleDisplayFrame(r);
        screenHeight = r.bottom;
        rl_all.getViewTreeObserver()
                .addOnGlobalLayoutListener(onGlobalLayoutListener);
        getConsult();
    }



    /**
     * Builds tabs, functions and ads from the per-sku cache when all required entries exist and
     * the last fetch is under 24 hours old; otherwise it calls getNetConfigData. Tab, function,
     * consult-ad and sell-book entries are required, and the control-bar ad entry is optional.
     */
    private void showCourseConfigs() {
        String cacheNavigatorListString = mACache.getAsString(VideoConstans.CACHCONTENTNAVIGATOR_KEY + userVideoInfo.getSkuId());
        if (TextUtils.isEmpty(cacheNavigatorListString) || System.currentTimeMillis() - ShareUtil.getLongData(ApplicationsHelper.context(), "getCourseConfigTime" + userVideoInfo.getSkuId(), 0) > 86400000L) {
            getNetConfigData();
        } else {
            listContent.clear();
            listContent.addAll(JSONArray.parseArray(cacheNavigatorListString, NavigatEntity.class));
            String cacheFunctionListString = mACache.getAsString(VideoConstans.CACHFUNCTIONAVIGATOR_KEY + userVideoInfo.getSkuId());
            if (TextUtils.isEmpty(cacheFunctionListString)) {
                getNetConfigData();
                return;
            } else {
                listFunction.clear();
                listFunction.addAll(JSONArray.parseArray(cacheFunctionListString, NavigatEntity.class));
                String cacheADListString = mACache.getAsString(VideoConstans.CACHAD_KEY + userVideoInfo.getSkuId());
                if (TextUtils.isEmpty(cacheADListString)) {
                    getNetConfigData();
                    return;
                } else {
                    listAdconsult.clear();
                    listAd.clear();
                    listAdconsult.addAll(JSONArray.parseArray(cacheADListString, NavigatEntity.class));
                    String cacheControlListString = mACache.getAsString(VideoConstans.CACHADD_KEY + userVideoInfo.getSkuId());
                    // A missing control-bar ad entry leaves listAd empty without forcing a fetch.
                    if (!TextUtils.isEmpty(cacheControlListString)) {
                        listAd.addAll(JSONArray.parseArray(cacheControlListString, NavigatEntity.class));
                    }
                    String cachSellBookString = mACache.getAsString(VideoConstans.CACHSELLBOOK_KEY + userVideoInfo.getSkuId());
                    if (TextUtils.isEmpty(cachSellBookString)) {
                        getNetConfigData();
                        return;
                    }else{
                        // Only after every required entry is loaded does the cached data reach the
                        // views.
                        sellBookEntity = JSONObject.parseObject(cachSellBookString,NavigatEntity.class);
                    }
                    setUpdateContnent();
                    setSellBook();
                }
            }
        }
    }

    /**
     * Stamps the fetch time before the request, so the 24 hour window starts at the attempt rather
     * than at success.
     */
    private void getNetConfigData() {
        ShareUtil.saveLongData(ApplicationsHelper.context(), "getCourseConfigTime" + userVideoInfo.getSkuId(), System.currentTimeMillis());
        getCourseConfigs(VideoUtils.getInstence().getAppType(), userVideoInfo.getSkuId());
    }

    /**
     * Selects the first tab, sizes the grid to one column per tab, rebuilds the pages and
     * refreshes the ads; with no tabs, the pager gets an empty page list.
     */
    private void setUpdateContnent() {
        if (listContent != null && listContent.size() > 0) {
            listContent.get(0).setSelect(true);
            cn_view.setLayoutManager(new GridLayoutManager(this, listContent.size()));
            if (rcyAdapter != null) {
                rcyAdapter.updateData(listContent);
            }
        }
        addViewPagerData();
        if (pagerAdapter != null) {
            answerQuestionPager.refreshVideoList();
            pagerAdapter.notifyDataSetChanged();
            updateAD();
        }
    }

    /**
     * Consult ads of classify 1 with the 108 content set the pager's button image, and classify 2
     * entries go to the banner; the first control-bar ad is applied last, so it ends up in the
     * banner.
     */
    private void updateAD() {
        if (videoPager != null) {
            for (NavigatEntity navigatEntity : listAdconsult) {
                switch (navigatEntity.getClassify()) {
                    case 1:
                        if (navigatEntity.getContent().equals(VideoConstans.NAVIGAT_108)) {
                            videoPager.setXnButton(navigatEntity.getImageUrl());
                        }
                        break;
                    case 2:
                        setAd(navigatEntity);
                        break;
                    default:
                        break;
                }
            }
            if (listAd.size() > 0) {
                setAd(listAd.get(0));
            }
        }
    }

    /**
     * Hides the banner for VIP users when isAdVipState is set, the app type is not 6 and the
     * entity type is not 2; every other case shows the ad.
     */
    private void setAd(NavigatEntity navigatEntity) {
        if (userVideoInfo.isAdVipState) {
            if (userVideoInfo.isVipUser() && VideoUtils.getInstence().getAppType() !=6&& navigatEntity.getType() != 2) {
                if (rl_ad.getVisibility() == View.VISIBLE) {
                    rl_ad.setVisibility(View.GONE);
                    sd_ad.setVisibility(View.GONE);
                }
            } else {
                showAd(navigatEntity);
            }
        } else {
            showAd(navigatEntity);
        }
    }

    private void showAd(NavigatEntity navigatEntity) {
        String bthree = OnlineConfigAgent.getInstance().getConfigParams(ApplicationsHelper.context(), "bthree");
        // The online flag "bthree" counts as true only when non-empty and parsing as true, and it
        // then shows the banner regardless of how often it was closed.
        boolean hasThreeTimes = !TextUtils.isEmpty(bthree) && Boolean.valueOf(bthree);
        if (hasThreeTimes) {
            rl_ad.setVisibility(View.VISIBLE);
            sd_ad.setVisibility(View.VISIBLE);
            sd_ad.setTag(navigatEntity);
            FrescoUtil.loadNetImageByWH(ApplicationsHelper.context(), sd_ad, navigatEntity.getImageUrl());
        } else {
            int adClosecount = ShareUtil.getIntegerData(this, "adclosecount", 0);
            // Without the flag, the banner appears while the close count is 0, 1 or 2, and stops
            // after the third close recorded in onClick.
            if (adClosecount <= 2) {
                rl_ad.setVisibility(View.VISIBLE);
                sd_ad.setVisibility(View.VISIBLE);
                sd_ad.setTag(navigatEntity);
                FrescoUtil.loadNetImageByWH(ApplicationsHelper.context(), sd_ad, navigatEntity.getImageUrl());
            }
        }
    }

    /**
     * Classify 1 tabs map to the video or handout page by content; a classify 2 tab becomes the
     * Q&A page, using the tab content as its URL.
     */
    private void addViewPagerData() {
        if (lists != null) {
            lists.clear();
        }
        for (NavigatEntity navigatEntity : listContent) {
            if (navigatEntity.getClassify() == 1) {
                if (navigatEntity.getContent().equals(VideoConstans.NAVIGAT_101)) {
                    lists.add(videoPager);
                } else if (navigatEntity.getContent().equals(VideoConstans.NAVIGAT_102)) {
                    lists.add(lecturePager);
                }
            } else if (navigatEntity.getClassify() == 2) {
                answerQuestionPager.setUrl(navigatEntity.getContent());
                lists.add(answerQuestionPager);
            }
        }
    }

    /**
     * Exactly one tab, the one at position, ends up selected; an out-of-range position clears them
     * all.
     */
    private void contentNavigatSelect(int position) {
        for (int i = 0; i < listContent.size(); i++) {
            if (i == position) {
                listContent.get(i).setSelect(true);
            } else {
                listContent.get(i).setSelect(false);
            }
        }
        rcyAdapter.updateData(listContent);
    }

    /**
     * 从网络获取数据
     *
     * @param isHasCache void
     */
    public void getDataByNet(final boolean isHasCache) {
        // Without a user there is nothing to request. Online, the lecture list is fetched;
        // doOnNext saves it and restores downloads off the main thread, and onNext refreshes the
        // pages on the main thread.
        if (userVideoInfo == null) {
            return;
        }
        if (SSXUtils.hasNetWorkConection(ApplicationsHelper.context())) {

            Observable<BaseModel<Video>> videoObservable;
            // appUrlType 1 selects one backend; any other value uses the other course-lecture
            // endpoint.
            if (VideoConstans.appUrlType == 1) {
                videoObservable = HttpServer.getHttp(ApplicationsHelper.context()).getCourseLectures(courseId);
            } else {
                videoObservable = HttpServer.getKJSHttp(ApplicationsHelper.context()).getKJSCourseLectures(courseId);
            }
            Observer videoObserver = new Observer<BaseModel<Video>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<Video> modle) {
                    // State -1 is only logged; state 0 hides the retry icon and refreshes every
                    // page and the full-screen list.
                    int state = modle.getState();

                    switch (state) {
                        case -1:
                            if (!TextUtils.isEmpty(modle.getStateInfo())) {
                                Log.e("videoPlayActivity", "getDataByNet 联网获取视频列表数据 server exception:" + modle.getStateInfo());
                            }
                            break;
                        case 0:
                            iv_videolistnonet.setVisibility(View.GONE);
                            videoPager.refresh();
                            if (modle.getResInfo() != null) {
                                // The first lecture was already chosen in doOnNext, so the
                                // auto-play for a page opened without an id starts the right
                                // video.
                                if (isFirstWatch) {
                                    videoPager.playOtherVideo(videoPager.position_current);
                                }
                            }
                            lecturePager.refreshWebView();
                            answerQuestionPager.refreshVideoList();
                            if (videoPinnerAdapter != null) {
                                videoPinnerAdapter.refresh();
                                videoPinnerAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("videoPlayActivity", "getDataByNet 联网获取视频列表数据 onError exception:" + e.toString());
                    if (mVideoView != null) {
                        mVideoView.noNetShow();
                    }
                }

                @Override
                public void onComplete() {

                }
            };
            // doOnNext runs on the io thread, so saving the list and restoring downloads happen
            // before onNext sees the model on the main thread.
            videoObservable.subscribeOn(Schedulers.io()).compose(this.<BaseModel<Video>>bindToLifecycle()).doOnNext(new Consumer<BaseModel<Video>>() {
                @Override
                public void accept(BaseModel<Video> modle) throws Exception {
                    if (modle.getState() == 0 && modle.getResInfo() != null) {
                        coursepicurl = modle.getResInfo().getCourse().getImage();
                        modle.getResInfo().getCourse().setCoverUrl(coursepicurl);
                        VideoListDao.getInstence(getBaseContext()).saveData(ApplicationsHelper.context(), modle.getResInfo());
                        // Restoring downloads needs the chapters that were just saved.
                        restoreVideoData();
                        getVideoPlayData(isHasCache);
                    }
                }
            }).observeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(videoObserver);
        } else {
            // Offline, the no-network view appears only when there is no cached list and no local
            // file to play.
            if (mVideoView != null && !isHasCache && TextUtils.isEmpty(path)) {
                mVideoView.noNetShow();
            }
        }
    }

    /**
     * For a page opened without a lecture id, picks the lectures of the user's chapter, or the
     * course's flat list, makes the first one current and recounts studyNum.
     */
    private void getVideoPlayData(boolean isHasCache) {
        if (!isHasCache) {
            course = VideoListDao.getInstence(getBaseContext()).getCourseById(ApplicationsHelper.context(), userVideoInfo.getDicCodeId(), userVideoInfo.getCourseId());
            Chapters chapterIdByCourseId = VideoListDao.getInstence(getBaseContext()).getChapterIdByCourseId(ApplicationsHelper.context(), userVideoInfo);//获取章节的Id
            if (chapterIdByCourseId != null) {
                List<Lecture> lecturesByChapterId = VideoListDao.getInstence(getBaseContext()).getLectureByChapterId(ApplicationsHelper.context(), chapterIdByCourseId.getId());
                lecturesList = lecturesByChapterId;
                // The first lecture becomes current only when the course is known too.
                if (lecturesList != null && lecturesList.size() > 0 && course != null) {
                    videoName = lecturesList.get(0).getLectureName();
                    int_id = lecturesList.get(0).getId();
                    chapterId = lecturesList.get(0).getChapterId();
                    video_Id = String.valueOf(lecturesList.get(0).getId());
                }
            } else {
                List<Lecture> lecturesData = VideoListDao.getInstence(getBaseContext()).getData(ApplicationsHelper.context(), userVideoInfo).getLectures();
                lecturesList = lecturesData;
                if (lecturesList != null && lecturesList.size() > 0 && course != null) {
                    videoName = lecturesList.get(0).getLectureName();
                    int_id = lecturesList.get(0).getId();
                    chapterId = lecturesList.get(0).getChapterId();
                    video_Id = String.valueOf(lecturesList.get(0).getId());
                }
            }
            // For example, three lectures with study counts 10, 20 and 5 give 35.
            studyNum = 0;
            if (lecturesList != null && lecturesList.size() > 0) {

                for (Lecture lecture : lecturesList) {
                    studyNum = studyNum + lecture.getStudyNum();
                }
            }
            if (mVideoView != null) {
                mVideoView.setNum(studyNum);
            }
        }
    }

    public void getConsult() {

        // The count is requested at most once per 24 hours per course and only when online;
        // between fetches, FunctionFragment is not updated from here.
        if (System.currentTimeMillis() - ShareUtil.getLongData(this, "consultlast" + courseId, 0) > 86400000L && SSXUtils.hasNetWorkConection(ApplicationsHelper.context())) {
            // Only the appUrlType 1 backend provides the consult count.
            if (VideoConstans.appUrlType == 1 ) {
                Observable<BaseModel<ConsultBean>> consultObservable = HttpServer.getHttp(ApplicationsHelper.context()).getConsult(courseId);
                Observer consultObserver = new Observer<BaseModel<ConsultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel<ConsultBean> modle) {
                        int state = modle.getState();
                        switch (state) {
                            case -1:
                                if (!TextUtils.isEmpty(modle.getStateInfo())) {
                                    Log.e("videoPlayActivity", "getDataByNet 联网获取咨询人数 server exception:" + modle.getStateInfo());
                                }
                                break;
                            case 0:
                                if (modle.getResInfo() != null) {
                                    // 设置左侧功能咨询按钮
                                    if (mFunctionFragment != null) {
                                        mFunctionFragment.setConsultNum(modle.getResInfo().getCount());
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("videoPlayActivity", "getConsult 联网获取咨询人数 onError exception:" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                };
                // Stamps the time and count on the io thread, before the fragment is updated on
                // the main thread.
                consultObservable.subscribeOn(Schedulers.io()).compose(this.<BaseModel<ConsultBean>>bindToLifecycle()).doOnNext(new Consumer<BaseModel<ConsultBean>>() {
                    @Override
                    public void accept(BaseModel<ConsultBean> consultBeanBaseModle) throws Exception {
                        if (consultBeanBaseModle.getResInfo() != null) {
                            if (mFunctionFragment != null) {
                                ShareUtil.saveLongData(VideoPlayActivity.this, "consultlast" + courseId, System.currentTimeMillis());
                                ShareUtil.saveIntegerData(VideoPlayActivity.this, "consult" + courseId, consultBeanBaseModle.getResInfo().getCount());
                            }
                        }
                    }
                }).observeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(consultObserver);
            }
        }
    }

    /**
     * 按已记录的学习进度设置视频列表的播放位置和进度
     *
     * @param
     */
    public void uploadVideoLecture(List<Lecture> videoList) {
        //在这里获得的是所有的上传数据;
        if (courseId != -1) {
            // Loads the saved progress by course id, or by dic code when courseId is -1, and
            // writes a position and progress into each matching lecture of the given list.
            uploadBeanList = UploadBeanDao.getInstance().getUploadByCourseId(this, userVideoInfo.getCourseId(), userVideoInfo.getUserId());
        } else {
            uploadBeanList = UploadBeanDao.getInstance().getUploadByCourseId(this, diccodeId, userVideoInfo.getUserId());
        }
        if (uploadBeanList != null && uploadBeanList.size() > 0) {
            if (videoList != null && videoList.size() > 0) {
                for (UploadBean uploadBean : uploadBeanList) {
                    for (Lecture lecture : videoList) {
                        if (uploadBean.getLectureId() == lecture.getId()) {
                            // An empty progress string gives 0 and leaves the position untouched.
                            if (TextUtils.isEmpty(uploadBean.getProgress())) {
                                lecture.setProgress(0);
                            } else {
                                if (!TextUtils.isEmpty(lecture.videoLength)) {
                                    if (lecture.videoLength.contains(":")) {
                                        // Progress is a percentage of the length in seconds,
                                        // turned into ms; for example "50" with a length of "600"
                                        // gives 50 * 600 / 100 * 1000 = 300000. Lengths with ':'
                                        // are first converted by SSXUtils.formatTurnSecond.
                                        lecture.setVideoPosition((int) ((Float.valueOf(uploadBean.getProgress()) * SSXUtils.formatTurnSecond(lecture.videoLength) / 100) * 1000));
                                    } else {
                                        lecture.setVideoPosition((int) ((Float.valueOf(uploadBean.getProgress()) * Integer.parseInt(lecture.videoLength) / 100) * 1000));
                                    }
                                } else {
                                    lecture.setVideoPosition(0);
                                }
                                //转为int
                                lecture.setProgress((int) (Float.valueOf(uploadBean.getProgress()) * 1));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once per course, keyed by dic code when positive and by course id otherwise. In chapter
     * mode each download is re-linked to its chapter, and a download whose lecture has no chapter
     * any more loses its file and record. It then copies the course cover into the downloaded
     * course record when they differ.
     */
    private void restoreVideoData() {
        if (userVideoInfo.isShowChapterName()) {
            if (userVideoInfo.getDicCodeId() > 0) {
                if (!downLoadCourseDao.findIsRestore(userVideoInfo.getDicCodeId())) {
                    final List<DownLoadVideo> downLoadVideos = downLoadVideoDao.findAllDownLoad(userVideoInfo.getDicCodeId());
                    for (DownLoadVideo downLoadVideo : downLoadVideos) {
                        int chapid = VideoListDao.getInstence(getBaseContext()).getMyChapterIdByVideoId(downLoadVideo.getDuiaId(), mAppContext);
                        Chapters chapters = VideoListDao.getInstence(getBaseContext()).getChapterByLectureId(mAppContext, downLoadVideo.getDuiaId());
                        if (chapters != null) {
                            downLoadVideoDao.restoreById(downLoadVideo.getDuiaId(), chapters, chapid);
                        } else {
                            String filepath = downLoadVideoDao.findFilePath(downLoadVideo.getDuiaId());
                            FileUtils.deleteOneFile(filepath);
                            downLoadVideoDao.deleteOneById(downLoadVideo.getDuiaId(), userVideoInfo.getDicCodeId());
                        }
                    }
                    // The flag is set after the loop, so a crash partway through repeats the
                    // restore next time.
                    downLoadCourseDao.setRestore(userVideoInfo.getDicCodeId(), true);
                }
            } else {
                if (!downLoadCourseDao.findIsRestoreByCourseId(userVideoInfo.getCourseId())) {
                    final List<DownLoadVideo> downLoadVideos = downLoadVideoDao.findAllDownLoadByCourseId(userVideoInfo.getCourseId());
                    for (DownLoadVideo downLoadVideo : downLoadVideos) {
                        int chapid = VideoListDao.getInstence(getBaseContext()).getMyChapterIdByVideoId(downLoadVideo.getDuiaId(), mAppContext);
                        Chapters chapters = VideoListDao.getInstence(getBaseContext()).getChapterByLectureId(mAppContext, downLoadVideo.getDuiaId());
                        if (chapters != null) {
                            downLoadVideoDao.restoreById(downLoadVideo.getDuiaId(), chapters, chapid);
                        } else {
                            String filepath = downLoadVideoDao.findFilePath(downLoadVideo.getDuiaId());
                            FileUtils.deleteOneFile(filepath);
                            downLoadVideoDao.deleteOneByIdByCousrId(downLoadVideo.getDuiaId(), userVideoInfo.getCourseId());
                        }
                    }
                    downLoadCourseDao.setRestoreByCourseId(userVideoInfo.getCourseId(), true);
                }
            }
        } else {
            // Flat courses have no chapters to re-link, so they are only marked as restored.
            if (diccodeId > 0) {
                downLoadCourseDao.setRestore(diccodeId, true);
            } else {
                downLoadCourseDao.setRestoreByCourseId(courseId, true);
            }

        }
        DownLoadCourse downLoadCourse;
        if (userVideoInfo.getDicCodeId() > 0) {
            downLoadCourse = downLoadCourseDao.findByDiccode(userVideoInfo.getDicCodeId());
        } else {
            downLoadCourse = downLoadCourseDao.findByCourseId(userVideoInfo.getCourseId());
        }
        if (downLoadCourse != null) {
            if (userVideoInfo.getDicCodeId() > 0) {
                Course courseByDicCodeId = CourseDao.getInstance().getCourseByDicCodeId(mAppContext, userVideoInfo.getDicCodeId());
                // The cover is updated only when a course row exists and its URL differs from the
                // stored picture.
                if (courseByDicCodeId != null && !courseByDicCodeId.getCoverUrl().equals(downLoadCourse.getPicpath())) {
                    downLoadCourseDao.setPic(userVideoInfo.getDicCodeId(), courseByDicCodeId.getCoverUrl());
                }
            } else {
                Course courseByCourseId = CourseDao.getInstance().getCourseByCourseId(mAppContext, userVideoInfo.getCourseId());
                if (courseByCourseId != null && !courseByCourseId.getCoverUrl().equals(downLoadCourse.getPicpath())) {
                    downLoadCourseDao.setPic(userVideoInfo.getCourseId(), courseByCourseId.getCoverUrl());
                }
            }
        }
    }

    /**
     * Rows whose position is listed in videoPager.countList are chapter headers and ignore clicks;
     * other rows play that position, scroll the list and hide it after 1 s.
     */
    public void initPinnerListView() {

        videoPinnerAdapter = new VideoSelectAdapter(VideoPlayActivity.this);
        listView_fullscreen.setAdapter(videoPinnerAdapter);
        listView_fullscreen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int pos, long arg3) {

                for (int j = 0; j < videoPager.countList.size(); j++) {
                    if (videoPager.countList.get(j) == pos) {
                        return;
                    }
                }

                if (!ShareUtil.getBooleanData(ApplicationsHelper.context(), "runoffgoon", false)) {
                    ShareUtil.getBooleanData(ApplicationsHelper.context(), "wifisee", true);
                }
                videoPager.playOtherVideo(pos);
                rollPinnerListView();
                // The 1 s delay leaves the new selection visible before the list slides out.
                serverHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView_fullscreen.setVisibility(View.GONE);
                        listView_fullscreen.startAnimation(animation_right_out);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Redraws the rows and, for any current position above 0, puts the row before it at the top so
     * the current row shows just below.
     */
    public void rollPinnerListView() {

        if (videoPinnerAdapter != null) {
            videoPinnerAdapter.notifyDataSetChanged();
            if (videoPager.position_current > 0) {
                listView_fullscreen.setSelection(videoPager.position_current - 1);
            }
        }
    }

    /**
     * Loaded in initView; the right-in and right-out animations slide the full-screen list.
     */
    Animation animation_alpha_hide;
    Animation animation_alpha_show;
    Animation animation_right_in;
    Animation animation_right_out;

    private void initAnimation() {
        animation_alpha_hide = AnimationUtils.loadAnimation(this, R.anim.alpha_hide);
        animation_alpha_show = AnimationUtils.loadAnimation(this, R.anim.alpha_show);
        animation_right_in = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        animation_right_out = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
    }

    public int get_Where_item() {
        return where_item;
    }

    public String get_VideoId() {
        return video_Id;
    }

    public String get_VideoName() {
        return videoName;
    }


    /**
     * Sets the player to full width at 16:9, for example 720 px wide gives 405 px high.
     */
    @Override
    public void initOpration() {
        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
        layoutParams.width = getScreenWidth();
        layoutParams.height = (int) (getScreenWidth() * 9 / 16.0f);
        mVideoView.setLayoutParams(layoutParams);
    }

    /**
     * Every later step reads userVideoInfo and these DAOs, so this runs before the intent is
     * parsed.
     */
    private void initDB() {
        downLoadVideoDao = new DownLoadVideoDao(this);
        downLoadCourseDao = new DownLoadCourseDao(this);
        videoListDao = VideoListDao.getInstence(getBaseContext());
        uploadManager = UploadServiceManager.getUploadManager(this);
        userVideoInfo = UserVideoInfoDao.getInstence().getUser(this);
    }

    /**
     * Chooses the source for videoId: realPath from the intent, or a finished download from the
     * table, is played as a local file; otherwise path is cleared and playVideo streams. It then
     * points the Q&A URL and handout at the current lecture.
     */
    public void playDuiaVideo(String videoId) {
        Log.e("videoplay","playDuiaVideo");
        if (TextUtils.isEmpty(realPath)) {
            // Only a record whose download state is "true" counts as finished.
            if (downLoadVideoDao.findBoolean(Integer.valueOf(videoId))) {
                String download = downLoadVideoDao.find(Integer.valueOf(videoId));
                if (download.equals("true")) {
                    realPath = downLoadVideoDao.findFilePath(Integer.valueOf(videoId));
                } else {
                    realPath = "";
                }
            } else {
                realPath = "";
            }
        }
        // realPath is consumed here, so later plays look it up again.
        if (!realPath.equals("")) {
            isCheckDownloadState = false;
            path = realPath;
            realPath = "";
            playVideo();
        } else {
            path = null;
            isCheckDownloadState = true;
            if (!SSXUtils.hasNetWorkConection(this)) {
                playVideo();
            } else {
                playVideo();
            }
        }
        // The lecture parameter is joined with '&' when the Q&A URL already has a query and with
        // '?' when not; for example lecture 34 gives "?lectureId=34".
        NewAnswerQuestion.urlParam = "";
        if (answerQuestionPager.getUrl().contains("?")) {
            NewAnswerQuestion.urlParam = NewAnswerQuestion.urlParam + "&lectureId=" + int_id;
        } else {
            NewAnswerQuestion.urlParam = NewAnswerQuestion.urlParam + "?lectureId=" + int_id;
        }
        lecturePager.updataData(lecture_Position);
        answerQuestionPager.refreshVideoList();
    }

    /**
     * Last URL list from getVideoUrl, passed to the player.
     */
    private List<VideoUrlBean> videoUrlList = new ArrayList<>();

    /**
     * Starts a play from the default line, resuming from the saved upload progress when one
     * exists; with no local path it fetches a URL online and shows the no-URL view offline.
     */
    public void playVideo() {
        Log.e("videoplay","playVideo");
        mVideoView.resetReloadNum();
        // A new video always starts on the configured line; only playLetvAfterChange keeps a
        // switched line.
        videoline = defaultres;
        UploadBean uploadBean = UploadBeanDao.getInstance().findUploadBeanByLectureId(int_id, userVideoInfo.getUserId(), this);
        if (uploadBean != null && !TextUtils.isEmpty(uploadBean.getProgress())) {
            Lecture lecture = VideoListDao.getInstence(getBaseContext()).getLectureByLectureId(this, int_id);
            mVideoView.setLastPosition(VideoUtils.getInstence().getVideposition(lecture, uploadBean));
        } else {
            mVideoView.setLastPosition(0);
        }
        mVideoView.setTitle(videoName);
        if (TextUtils.isEmpty(path)) {
            if (SSXUtils.hasNetWorkConection(this)) {
                getVideoUrl();
            } else {
                if (mVideoView != null) {
                    mVideoView.noNetShowForNoUrl();
                }
            }
        } else {
            Log.e("videoplay",path);
            mVideoView.setDataSource(path);
            mVideoView.setShowDis(false);
        }
        // Any play ends the first-watch auto-play state.
        isFirstWatch = false;
    }

    /**
     * Same as playVideo but keeps videoline as just toggled by the error or reload handler, so
     * getVideoUrl asks the other line.
     */
    public void playLetvAfterChange() {
        Log.e("videoplay","playLetvAfterChange");
        mVideoView.resetReloadNum();
        UploadBean uploadBean = UploadBeanDao.getInstance().findUploadBeanByLectureId(int_id, userVideoInfo.getUserId(), this);
        if (uploadBean != null && !TextUtils.isEmpty(uploadBean.getProgress())) {
            Lecture lecture = VideoListDao.getInstence(getBaseContext()).getLectureByLectureId(this, int_id);
            mVideoView.setLastPosition(VideoUtils.getInstence().getVideposition(lecture, uploadBean));
        } else {
            mVideoView.setLastPosition(0);
        }
        mVideoView.setTitle(videoName);
        if (TextUtils.isEmpty(path)) {
            if (SSXUtils.hasNetWorkConection(this)) {
                getVideoUrl();
            } else {
                if (mVideoView != null) {
                    mVideoView.noNetShowForNoUrl();
                }
            }
        } else {
            Log.e("videoplay",path);
            mVideoView.setDataSource(path);
            mVideoView.setShowDis(false);
        }
        isFirstWatch = false;
    }

    /**
     * On a worker thread, clears the local path when the current lecture has no download record,
     * then syncs every record with its file: a missing file turns "true" into "1", and an existing
     * file turns "1" into "true".
     */
    private void initDownloadInterface() {
        new Thread(new Runnable() {
            public void run() {
                boolean findFile = downLoadVideoDao.findBoolean(int_id);
                if (!findFile) {
                    // 文件不存在,删除存储地址
                    if (path != null) {
                        path = null;
                        realPath = "";
                    }
                }
                List<DownLoadVideo> listAll = new ArrayList<DownLoadVideo>();
                listAll.addAll(downLoadVideoDao.findAll());
                for (DownLoadVideo temp : listAll) {
                    String path = temp.getFilePath();
                    File temp_file = new File(path);
                    if (!temp_file.exists()) {
                        if (temp.getDownloadState().equals("true")) {
                            downLoadVideoDao.changeStateById(temp.getDuiaId(), "1");
                        }
                    }
                    if (temp_file.exists()) {
                        // 文件存在,进行状态同步
                        if (temp.getDownloadState().equals("1")) {
                            downLoadVideoDao.changeStateById(temp.getDuiaId(), "true");
                        }
                    }
                }
                // The list refresh has to happen on the handler's thread, so the worker only sends
                // message 4.
                serverHandler.sendEmptyMessage(4);
            }
        }).start();
    }

    /**
     * Reloads the reload list, user and pages, resumes playback when background play is off, and
     * handles the one-time work of the first resume.
     */
    @Override
    protected void onResume() {
        Log.e("VideoPlayActivity", "onResume" + int_id);
        super.onResume();
        String reloadList = mACache.getAsString("reloadlist");
        Type reloadListType = new TypeToken<List<ReloadVideo>>() {
        }.getType();
        // The environment number is reread on each resume, defaulting to 3.
        VideoConstans.versionCode = ShareUtil.getIntegerData(getBaseContext(), "video_env", 3);
        // Gson gives null for a missing entry, which becomes an empty list so reloadChangeData can
        // iterate it.
        reloadVideoList = new Gson().fromJson(reloadList, reloadListType);
        if (reloadVideoList == null) {
            reloadVideoList = new ArrayList<ReloadVideo>();
        }
        initDownloadInterface();
        if (mVideoView != null) {
            if (!mVideoView.isOpenPlaybg) {
                // The first resume is skipped because initView has already posted the first play.
                if (!isFirstResume) {
                    mVideoView.onResume();
                }
                playvideotimeBegin = System.currentTimeMillis();
            }
            // When playback moved to the background, the notification shown in onStop is removed
            // on return.
            if (mVideoView.isOpenPlaybg) {
                VideoPlayerService.cancelNotification(0);
            }
        }

        // The user is reread so changes made on other screens, such as becoming VIP, reach the
        // pages.
        userVideoInfo = UserVideoInfoDao.getInstence().getUser(this);
        if (videoPager != null) {
            videoPager.setUserInfo(userVideoInfo);
            videoPager.initXnTimer();
            videoPager.refresh();
            resumeLeTV();
        }
        if (download_PopWindow != null && download_PopWindow.isShowing()) {
            boolean b = ShareUtil.getBooleanData(ApplicationsHelper.context(), "isgoonvideo", false);
            // isgoonvideo, reset in setContentLayout, asks the open download popup to recheck its
            // selected video.
            if (b) {

                download_PopWindow.hasDownload(download_PopWindow.videoIndex);
            }
        }
        if (answerQuestionPager != null) {
            answerQuestionPager.refreshVideoList();
        }
        updateAD();
        if (isFirstResume) {

            tongji(String.valueOf(System.currentTimeMillis()));
        }
        isFirstResume = false;
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    /**
     * With background play off, pauses, adds the elapsed time to today's total and, if the "study"
     * flag for the course is false (default true), saves watch progress.
     */
    @Override
    protected void onPause() {
        Log.e("VideoPlayActivity", "生命周期：onPause" + System.currentTimeMillis());
        super.onPause();
        if (mVideoView != null && !mVideoView.isOpenPlaybg) {
            mVideoView.pause();
            savePlayVideoTime();
            if (videoPager != null && !ShareUtil.getBooleanData(this, "study" + courseId, true)) {
                videoPager.saveUpdateVideo(mVideoView.getWatchTime());
            }
        }
        // With background play on, the video page is kept running so playback continues.
        if (videoPager != null && !mVideoView.isOpenPlaybg) {
            videoPager.onDestroy();
        }
    }

    /**
     * Background play shows notification 0 when the page leaves the screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView.isOpenPlaybg) {
            VideoPlayerService.showNotification(0);
        }
    }

    /**
     * For example, 120000 ms saved plus 30 s since playvideotimeBegin stores 150000 ms, along with
     * today's date.
     */
    public void savePlayVideoTime() {
        playvideotime = playvideotime + (System.currentTimeMillis() - playvideotimeBegin);
        ShareUtil.saveLongData(this, "playvideoDate", System.currentTimeMillis());
        ShareUtil.saveLongData(this, "playVideoTime", playvideotime);
    }

    /**
     * Stops and releases the player first, reports the watch time to the host app, tears down
     * pages, listeners, timers and receivers, sends the time-on-page event and clears the saved
     * play positions before the base teardown.
     */
    @Override
    protected void onDestroy() {
        Log.e("Videourl", "ondestroy");
        Log.e("VideoPlayActivity", "生命周期：onDestroy  ");
        EventBus.getDefault().unregister(this);
        mVideoView.stopPlayback();
        mVideoView.release(true);
        tongji(String.valueOf(System.currentTimeMillis()));
        // Code 15 tells the host app the final watch time, which is read before the player's own
        // onDestroy below.
        VideoUtils.getInstence().sendBroadCastToApp(15,mVideoView.getWatchTime());
        isInitPopLocation = false;
        if (download_PopWindow != null) {
            download_PopWindow = null;
        }
        IjkMediaPlayer.native_profileEnd();
        if (lecturePager != null) {
            lecturePager.destroy();
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
        destroy_2();
        if (mActivityLifecycleCallbacks != null) {
            getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            mActivityLifecycleCallbacks = null;
        }
        if (mForceShareTimer != null) {
            mForceShareTimer.cancel();
            mForceShareTimer = null;
        }
        if (mShowForceShareTask != null) {
            mShowForceShareTask.cancel();
            mShowForceShareTask = null;
        }
        if (null != uploadManager) {
            uploadManager.unSubscription();
        }
        if (rl_all != null) {
            rl_all.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }

        // Time on the page in ms, cast to int for the event value.
        long nowtime = System.currentTimeMillis() - umengWatchVideoTime;
        Map<String, String> map = new HashMap<>();
        map.put("enter_video_all", "全部用户");//额外参数上传方式
        map.put("enter_video_vip", userVideoInfo.isVipUser() ? "vip" : "非vip");//额外参数上传方式
        map.put("enter_video_sku", String.valueOf(userVideoInfo.getSkuId()));//额外参数上传方式
        //上传进入页面时间
        MobclickAgent.onEventValue(getBaseContext(), "video_watchtime", map, (int) nowtime);
        // Both saved positions go back to 0 so the next page does not resume a stale index.
        ShareUtil.saveIntegerData(this, "playVipOtherPosition", 0);
        ShareUtil.saveIntegerData(this, "playOtherPosition", 0);

        super.onDestroy();
        // Cleared after super.onDestroy, so getActivity returns null from here on.
        context = null;
        mAppContext = null;
        if (uploadBeanList != null) {
            uploadBeanList.clear();
            uploadBeanList = null;
        }
        VideoPlayerService.cancelNotification(0);
    }

    /**
     * Stops the orientation listener and unregisters the three receivers registered in
     * initResources.
     */
    private void destroy_2() {

        cancleOrientationListener();
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
        if (homeReceiver != null)
            unregisterReceiver(homeReceiver);
        if (bookWxpayReceiver != null)
            LocalBroadcaster.getInstance(getBaseContext()).unregisterReceiver(bookWxpayReceiver);
    }

    @Override
    public void initListener() {
        iv_videolistnonet.setOnClickListener(this);
        sd_ad.setOnClickListener(this);
        rl_adclose.setOnClickListener(this);
        show_liebiao.setOnClickListener(this);
        // Closing the download popup refreshes the video list so new download marks show.
        download_PopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                videoPager.listViewUpdate();
            }
        });
    }

    /**
     * Handles the list button, ad banner, ad close button and no-network retry icon.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.show_liebiao) {
            // Opening the full-screen list closes the speed picker and the player controls so they
            // do not cover it.
            if (listView_fullscreen.getVisibility() == View.GONE) {
                mVideoView.dismissSpeed();
                // 全屏效果;
                listView_fullscreen.setVisibility(View.VISIBLE);
                listView_fullscreen.startAnimation(animation_right_in);
                rollPinnerListView();
                mVideoView.dissmissController();

                // 显示出现列表按钮的新手引导 一次
                boolean is_first_show_liebiao = ShareUtil.getBooleanData(ApplicationsHelper.context(), "is_first_show_liebiao", true);
                // The guide shows after 500 ms and hides at 3500 ms, and only then is the shown
                // flag saved, so leaving earlier shows it again.
                if (is_first_show_liebiao) {
                    serverHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_videobar_show_first.setVisibility(View.VISIBLE);
                            iv_videobar_show_first.startAnimation(animation_alpha_show);
                        }
                    }, 500);
                    serverHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_videobar_show_first.setVisibility(View.GONE);
                            ShareUtil.saveBooleanData(ApplicationsHelper.context(), "is_first_show_liebiao", false);
                        }
                    }, 3500);
                }
            }
        } else if (v.getId() == R.id.sd_ad) {
            // Clicks less than 2000 ms after the last accepted one only show a toast.
            long l = System.currentTimeMillis();
            if (l - clickTime < 2000) {
                MyToast.showToast(ApplicationsHelper.context(), "别着急，别点那么快...", 0);
                return;
            }
            clickTime = l;
            NavigatEntity navigatEntity = (NavigatEntity) sd_ad.getTag();
            // Type 2 handles the book and paper entries; other types pass the content to the host
            // app by broadcast code, 7 for type 3 and 8 for type 4 with its classify.
            switch (navigatEntity.getType()) {
                case 2:
                    if (navigatEntity.getContent().equals(VideoConstans.NAVIGAT_110)) {
                        // With isAdVideoBook, the book entry opens the in-page sell-book dialog;
                        // without it, the host app gets code 16.
                        if (userVideoInfo.isAdVideoBook) {
                            if (pop_sellBook != null && pop_sellBook.isAdded()) {
                                android.app.FragmentManager manager = getFragmentManager();
                                FragmentTransaction beginTransaction = manager.beginTransaction();
                                beginTransaction.remove(pop_sellBook);
                            } else {
                                pop_sellBook = new Pop_SellBook();
                            }
                            // Shown only when not already added, visible or being removed, so
                            // repeated clicks do not stack dialogs.
                            if (!pop_sellBook.isAdded() && !pop_sellBook.isVisible() && !pop_sellBook.isRemoving()) {
                                pop_sellBook.show(getFragmentManager(), "sellbook");
                            }
                        } else {
                            VideoUtils.getInstence().sendBroadCastToApp(16, navigatEntity.getContent());
                        }
                    } else if (navigatEntity.getContent().equals(VideoConstans.NAVIGAT_111)) {
                        VideoUtils.getInstence().sendBroadCastToApp(17, navigatEntity.getContent());
                    } else if (navigatEntity.getContent().equals(VideoConstans.NAVIGAT_112)) {
                        VideoUtils.getInstence().sendBroadCastToApp(18, navigatEntity.getContent());
                    }
                    break;
                case 3:
                    VideoUtils.getInstence().sendBroadCastToApp(7, navigatEntity.getContent());
                    break;
                case 4:
                    VideoUtils.getInstence().sendBroadCastToApp(8, navigatEntity.getClassify(), navigatEntity.getContent());
                    break;
            }
        } else if (v.getId() == R.id.rl_adclose) {
            // Each close is counted; showAd stops showing the banner after the third close unless
            // the online flag is on.
            rl_ad.setVisibility(View.GONE);
            int adClosecount = ShareUtil.getIntegerData(ApplicationsHelper.context(), "adclosecount", 0);
            adClosecount = adClosecount + 1;
            ShareUtil.saveIntegerData(ApplicationsHelper.context(), "adclosecount", adClosecount);
        } else if (v.getId() == R.id.iv_videolistnonet) {
            // Retries the consult count, course config and lecture list together, only when
            // online.
            if (SSXUtils.hasNetWorkConection(ApplicationsHelper.context())) {
                getConsult();
                getCourseConfigs(VideoUtils.getInstence().getAppType(), userVideoInfo.getSkuId());
                getDataByNet(false);
            }
        }
    }

    /**
     * Closes one layer per press in a fixed order: lock, full-screen list, storage picker, player
     * picker, complaint dialog, VIP popup, download popup, full screen; only then does it leave
     * the page.
     */
    @Override
    public void onBackPressed() {
        if (isLockScreen) {
            return;
        }
        if (is_fullScreen && listView_fullscreen.getVisibility() == View.VISIBLE) {
            listView_fullscreen.setVisibility(View.GONE);
            listView_fullscreen.startAnimation(animation_right_out);
            return;
        } else if (popChooseDialog != null && popChooseDialog.isShowing()) {
            popChooseDialog.dismiss();
            return;
        } else if (mVideoView != null && mVideoView.popChooseDialog != null) {
            if (mVideoView.popChooseDialog.isShowing()) {
                mVideoView.popChooseDialog.dismiss();
            }
            mVideoView.popChooseDialog = null;
            return;
        }else if (pop_complain != null && pop_complain.isVisible()) {
            pop_complain.saveComplainStr();
            pop_complain.dismiss();
        }
        if (popVipCourseDialog != null && popVipCourseDialog.isShowing()) {
            popVipCourseDialog.dismiss();
            return;
        } else if (download_PopWindow.isShowing()) {
            RxBus.getInstance().unSubscribe("popdownloadVideoUrl");
            download_PopWindow.dismiss();
            return;
        } else if (is_fullScreen && mVideoView != null) {
            mVideoView.onBackPressed();
            return;
        }
        // Returns the current video name, id and chapter with result code 2 when videoset has two
        // or more entries.
        if (videoset.size() >= 2) {

            Intent intent = new Intent();
            intent.putExtra("videoname", videoName);
            intent.putExtra("videoid", video_Id);
            intent.putExtra("chaptername", chapterName);
            setResult(2, intent);
        }
        // Leaving by back turns off background play, so onPause pauses the video.
        if (mVideoView != null) {
            mVideoView.isOpenPlaybg = false;
        }
        super.onBackPressed();
    }

    /**
     * Creates the complaint dialog once and shows it only when it is not added, visible or being
     * removed, so duplicate calls show it at most once.
     */
    public synchronized void showComplainPop() {
        if (pop_complain == null) {
            pop_complain = new Pop_complain();
        }
        if (pop_complain != null && pop_complain.isAdded()) {
            android.app.FragmentManager manager = getFragmentManager();
            FragmentTransaction beginTransaction = manager.beginTransaction();
            beginTransaction.remove(pop_complain);
        }
        if (!pop_complain.isAdded() && !pop_complain.isVisible() && !pop_complain.isRemoving()) {
            pop_complain.setWhereFrom(0);
            pop_complain.show(getFragmentManager(), "complain");
        }
    }


    /**
     * Toggles the download popup and clears its selected positions either way; dismissing also
     * drops its RxBus subscription.
     */
    private void showDownloadPopWindow() {

        videoPager.listViewUpdate();
        if (download_PopWindow.isShowing()) {
            RxBus.getInstance().unSubscribe("popdownloadVideoUrl");
            download_PopWindow.dismiss();
        } else {
            // Apps targeting API 21 use the player's screen position as the offset; others anchor
            // at zero offset.
            if (mAppContext.getApplicationInfo().targetSdkVersion == 21) {
                int loc[] = new int[2];
                mVideoView.getLocationOnScreen(loc);
                // 设置显示的位置
                download_PopWindow.showAtLocation(mVideoView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, loc[0], loc[1]);
            } else {
                download_PopWindow.showAtLocation(mVideoView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            download_PopWindow.listviewUpdata();
        }
        if (download_PopWindow.positionList != null) {
            download_PopWindow.positionList.clear();
        }
    }

    /**
     * EventBus subscriber, registered in initResources and unregistered in onDestroy; any
     * VideoRefreshEvent reloads the video page.
     */
    @Subscribe
    public void onEvent(VideoRefreshEvent videoRefreshEvent) {
        videoPager.refresh();
    }

    /**
     * Pages are long-lived BasePager views rather than fragments, so the adapter adds and removes
     * their views directly.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view still attached is removed first, because adding a child that already has a
            // parent throws.
            if (container.indexOfChild(lists.get(position).getView()) != -1) {
                container.removeView(lists.get(position).getView());
            }
            container.addView(lists.get(position).getView());
            return lists.get(position).getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(lists.get(position).getView());
        }

        /**
         * instantiateItem returns the page view itself, so identity is the right match.
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Deprecated
    public void closeDB() {
    }

    public void tongji(String event_id) {
    }

    /**
     * Null before setContentLayout and after onDestroy.
     */
    public static VideoPlayActivity getActivity() {
        return context;
    }

    /**
     * Stores the offset between local and server time; for example a local time of 1,000,500 ms
     * and a server time of 1,000,000 ms store 500.
     */
    @Deprecated
    private void getLeTimeStamp() {
        HttpServer.getDuiaHttp(ApplicationsHelper.context()).getLeTimestamp().enqueue(new Callback<BaseModel<TimestampBean>>() {
            @Override
            public void onResponse(Call<BaseModel<TimestampBean>> call, Response<BaseModel<TimestampBean>> response) {
                BaseModel<TimestampBean> body = response.body();
                if (body != null && body.getState() == 0) {
                    long timestamp = body.getResInfo().getTimestamp();
                    long currentTimeMillis = System.currentTimeMillis();
                    long letimestamp = currentTimeMillis - timestamp;
                    ShareUtil.saveLongData(context, "letimestamp", letimestamp);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<TimestampBean>> call, Throwable t) {
                Log.e("videoPlayActivity", "getLeTimeStamp onFailure exception:" + t.toString());
            }
        });
    }

    /**
     * Fetches tabs, functions and ads for the sku. doOnNext splits and sorts them and writes five
     * cache entries on the io thread, and onNext updates the views on the main thread.
     */
    public void getCourseConfigs(int appClassType, int userVideoInfoSkuId) {
        Observable<BaseModel<List<NavigatEntity>>> consultObservable = HttpServer.getConfigsHttp(context).getCourseConfigs(appClassType, userVideoInfoSkuId);
        Observer consultObserver = new Observer<BaseModel<List<NavigatEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseModel<List<NavigatEntity>> modle) {
                int state = modle.getState();
                switch (state) {
                    // States 1 and -1 fall back to the built-in tabs and functions.
                    case 1:
                    case -1:
                        if (!TextUtils.isEmpty(modle.getStateInfo())) {
                            Log.e("videoPlayActivity", "getCourseConfigs server exception :" + modle.getStateInfo());
                        }
                        setFunctioninitData();
                        setUpdateContnent();
                        break;
                    // Success hides the retry icon and shows the tab strip before rendering the
                    // lists filled in doOnNext.
                    case 0:
                        iv_videolistnonet.setVisibility(View.GONE);
                        cn_view.setVisibility(View.VISIBLE);
                        setUpdateContnent();
                        setSellBook();
                        if (mFunctionFragment != null) {
                            mFunctionFragment.setData(listFunction);
                        }
                        break;
                }
            }

            // A failed request shows the retry icon and hides the tab strip.
            @Override
            public void onError(Throwable e) {
                Log.e("videoPlayActivity", "getCourseConfigs app request exception:" + e.toString());
                iv_videolistnonet.setVisibility(View.VISIBLE);
                cn_view.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        };
        consultObservable.subscribeOn(Schedulers.io()).compose(this.<BaseModel<List<NavigatEntity>>>bindToLifecycle()).doOnNext(new Consumer<BaseModel<List<NavigatEntity>>>() {
            @Override
            public void accept(BaseModel<List<NavigatEntity>> listBaseModle) throws Exception {
                int state = listBaseModle.getState();
                switch (state) {
                    case -1:
                        if (!TextUtils.isEmpty(listBaseModle.getStateInfo())) {
                            Log.e("videoPlayActivity", "getCourseConfigs server exception :" + listBaseModle.getStateInfo());
                        }
                        break;
                    case 0:
                        List<NavigatEntity> resInfo = listBaseModle.getResInfo();
                        if (resInfo != null && resInfo.size() > 0) {
                            // All four lists are cleared only when the result is non-empty, so an
                            // empty success keeps earlier entries and adds the defaults.
                            listContent.clear();
                            listFunction.clear();
                            listAdconsult.clear();
                            listAd.clear();
                            for (NavigatEntity navigatEntity : resInfo) {
                                switch (navigatEntity.getType()) {
                                    case 1://控制栏按钮
                                        listContent.add(navigatEntity);
                                        break;
                                    case 2://功能列表
                                        // Book and paper entries leave the function list; the last
                                        // one seen becomes sellBookEntity.
                                        if (navigatEntity.getContent().equals(VideoConstans.NAVIGAT_110)
                                        || navigatEntity.getContent().equals(VideoConstans.NAVIGAT_111)
                                        || navigatEntity.getContent().equals(VideoConstans.NAVIGAT_112)) {//图书和试卷
                                            sellBookEntity = navigatEntity;
                                        } else {
                                            listFunction.add(navigatEntity);
                                        }
                                        break;
                                    case 3://咨询广告
                                        listAdconsult.add(navigatEntity);
                                        break;
                                    case 4://控制栏广告
                                        listAd.add(navigatEntity);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Orders ascending by orderNum; Collections.sort is stable, so equal
                            // numbers keep server order.
                            Comparator comp = new Comparator() {
                                public int compare(Object p1, Object p2) {
                                    NavigatEntity p11 =(NavigatEntity) p1;
                                    NavigatEntity p22 =(NavigatEntity) p2;
                                    if (p11.getOrderNum()<p22.getOrderNum()) {
                                        return -1;
                                    } else if (p11.getOrderNum() == p22.getOrderNum()) {
                                        return 0;
                                    } else if (p11.getOrderNum() > p22.getOrderNum()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            };
                            // With no tabs from the server, the default video and handout tabs are
                            // added before sorting.
                            if (listContent.size() <= 0) {
                                setFunctionContent();
                            }
                            Collections.sort(listContent, comp);
                            Collections.sort(listFunction, comp);
                            Collections.sort(listAdconsult, comp);
                            Collections.sort(listAd, comp);

                            // Each list is cached as JSON per sku, which showCourseConfigs reads
                            // back on later opens.
                            mACache.remove(VideoConstans.CACHCONTENTNAVIGATOR_KEY + userVideoInfo.getSkuId());
                            mACache.put(VideoConstans.CACHCONTENTNAVIGATOR_KEY + userVideoInfo.getSkuId(), new Gson().toJson(listContent));
                            mACache.remove(VideoConstans.CACHFUNCTIONAVIGATOR_KEY + userVideoInfo.getSkuId());
                            mACache.put(VideoConstans.CACHFUNCTIONAVIGATOR_KEY + userVideoInfo.getSkuId(), new Gson().toJson(listFunction));
                            mACache.remove(VideoConstans.CACHAD_KEY + userVideoInfo.getSkuId());
                            mACache.put(VideoConstans.CACHAD_KEY + userVideoInfo.getSkuId(), new Gson().toJson(listAdconsult));
                            mACache.remove(VideoConstans.CACHADD_KEY + userVideoInfo.getSkuId());
                            mACache.put(VideoConstans.CACHADD_KEY + userVideoInfo.getSkuId(), new Gson().toJson(listAd));
                            mACache.remove(VideoConstans.CACHSELLBOOK_KEY + userVideoInfo.getSkuId());
                            mACache.put(VideoConstans.CACHSELLBOOK_KEY + userVideoInfo.getSkuId(), new Gson().toJson(sellBookEntity));
                        } else {
                            // An empty or missing result uses the built-in defaults.
                            setFunctioninitData();
                        }
                        break;
                }
            }
        }).observeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(consultObserver);
    }

    /**
     * The sell entry goes through the same VIP rule as the other ads.
     */
    private void setSellBook() {
        if (sellBookEntity != null) {
            setAd(sellBookEntity);
        }
    }

    /**
     * Built-in fallback: the default tabs plus function entries 105, 107 and 106 in that order,
     * appended to the existing lists.
     */
    private void setFunctioninitData() {
        setFunctionContent();
        NavigatEntity navigatEntity2 = new NavigatEntity();
        navigatEntity2.setType(2);
        navigatEntity2.setTitle("吐槽");
        navigatEntity2.setContent("105");
        navigatEntity2.setOrderNum(1);
        navigatEntity2.setClassify(1);
        listFunction.add(navigatEntity2);
        NavigatEntity navigatEntity3 = new NavigatEntity();
        navigatEntity3.setType(2);
        navigatEntity3.setTitle("分享");
        navigatEntity3.setContent("107");
        navigatEntity3.setOrderNum(2);
        navigatEntity3.setClassify(1);
        listFunction.add(navigatEntity3);
        NavigatEntity navigatEntity4 = new NavigatEntity();
        navigatEntity4.setType(2);
        navigatEntity4.setTitle("下载");
        navigatEntity4.setContent("106");
        navigatEntity4.setOrderNum(3);
        navigatEntity4.setClassify(1);
        listFunction.add(navigatEntity4);
    }

    /**
     * Built-in video tab 101 and handout tab 102, in that order.
     */
    private void setFunctionContent() {
        NavigatEntity navigatEntity1 = new NavigatEntity();
        navigatEntity1.setType(1);
        navigatEntity1.setTitle("视频");
        navigatEntity1.setContent("101");
        navigatEntity1.setOrderNum(1);
        navigatEntity1.setClassify(1);
        listContent.add(navigatEntity1);
        NavigatEntity navigatEntity2 = new NavigatEntity();
        navigatEntity2.setType(1);
        navigatEntity2.setTitle("讲义");
        navigatEntity2.setContent("102");
        navigatEntity2.setOrderNum(2);
        navigatEntity2.setClassify(1);
        listContent.add(navigatEntity2);
    }

    /**
     * 下载存储位置选择框
     */
    public PopupWindow popChooseDialog = null;

    /**
     * 是否应该弹起 离线下载
     */
    public void download() {
        // Needs a user and a network; isAllowDown may refuse, and the popup opens only when a
        // lecture list exists.
        if (userVideoInfo != null) {
            if (!SSXUtils.hasNetWorkConection(ApplicationsHelper.context())) {
                MyToast.showToast(ApplicationsHelper.context(), getResources().getString(R.string.video_nonet), 0);
            } else {
                boolean allowDown = VideoUtils.getInstence().isAllowDown(this, userVideoInfo.getDicCodeId(), userVideoInfo.getCourseId());
                if (!allowDown) {
                    return;
                }
                if (lecturesList != null) {
                    showDownloadPopWindow();

                }
            }
        }
    }

    /**
     * Full-screen storage picker: the two options' colors are swapped by the stored choice, the
     * shown flag is saved, and each option stores its choice (false for phone, true for the card)
     * and closes the picker.
     */
    public void showChooseDialog() {
        View view = LayoutInflater.from(ApplicationsHelper.context()).inflate(
                R.layout.video_dialog_choose_path, null);

        TextView tv_space_phone = (TextView) view.findViewById(R.id.tv_space_phone1);
        TextView tv_space_sd = (TextView) view.findViewById(R.id.tv_space_sd1);
        boolean downloadChoose = GetSharesUtils.getDownloadChoose(ApplicationsHelper.context());
        if (downloadChoose) {
            tv_space_phone.setTextColor(getResources().getColor(R.color.download_video_ing_numtv_color));
            tv_space_sd.setTextColor(getResources().getColor(R.color.video_bottom));
        } else {
            tv_space_phone.setTextColor(getResources().getColor(R.color.video_bottom));
            tv_space_sd.setTextColor(getResources().getColor(R.color.download_video_ing_numtv_color));
        }

        // Focusable and outside-touchable so a touch outside or back closes it.
        popChooseDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popChooseDialog.setFocusable(true);
        popChooseDialog.setOutsideTouchable(true);

        popChooseDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);
        GetSharesUtils.setHasShowChoose(ApplicationsHelper.context(), true);

        tv_space_phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 手机
                GetSharesUtils.setDownloadChoose(ApplicationsHelper.context(), false);
                popChooseDialog.dismiss();
            }
        });
        tv_space_sd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // sd卡
                GetSharesUtils.setDownloadChoose(ApplicationsHelper.context(), true);
                popChooseDialog.dismiss();
            }
        });
    }

    /**
     * 接收网络变化广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // On each connectivity change to a network that is not WIFI, streaming of a lecture that
        // is not downloaded is paused behind a prompt, or a warning toast is shown; exceptions are
        // only printed.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    Log.e("VideoPlayActivity", "网络状态已经改变");
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isAvailable()) {
                        String name = info.getTypeName();
                        Log.e("VideoPlayActivity", "当前网络名称：" + name);
                        if (!"WIFI".equals(name)) {
                            String find = downLoadVideoDao.find(int_id);
                            boolean runoffgoon = ShareUtil.getBooleanData(context, "runoffgoon", false);
                            boolean wifisee = ShareUtil.getBooleanData(context, "wifisee", true);
                            // Pauses only when the user has not chosen to keep playing on mobile
                            // data, the wifisee preference is true (default true), the lecture is
                            // not fully downloaded and the video is playing. The position is saved
                            // so playback can resume there.
                            if (!runoffgoon && wifisee && !find.equals("true") && mVideoView.isPlaying()) {
                                Log.e("videopause", "网络切换");
                                mVideoView.pause();
                                ShareUtil.saveIntegerData(context, "playOtherPosition", videoPager.position_current);
                                if (mVideoView != null) {
                                    mVideoView.showRunoffDialog();
                                }
                                return;
                            }
                            // When playback was not paused above, a streaming lecture still gets
                            // the mobile-data warning.
                            if (!find.equals("true")) {
                                MyToast.showToast(getBaseContext(), getResources().getString(R.string.allow234_warn4), 1);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * 成为VIP的弹出框
     */
    public PopupWindow popVipCourseDialog = null;

    /**
     * 显示成为VIP的弹出框
     */
    public void showVipCoursePopwindow() {
        // Full-screen VIP prompt built from the run-off layout with VIP texts; the yes button
        // sends code 6 to the host app, and both buttons close it.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.video_dialog_choose_runoff, null);

        TextView tv_title = (TextView) view.findViewById(R.id.runoff_title);
        TextView tv_context = (TextView) view
                .findViewById(R.id.runoff_content);
        TextView bt1 = (TextView) view.findViewById(R.id.tv_goon);
        TextView bt2 = (TextView) view.findViewById(R.id.tv_wifistate);

        tv_title.setText(getString(R.string.video_vip_course_pop_title));
        tv_context.setText(getString(R.string.video_vip_course_pop_content));
        bt1.setText(getString(R.string.video_vip_course_pop_yes));
        bt2.setText(getString(R.string.video_vip_course_pop_no));

        // The window is created on the first call and reused afterwards.
        if (popVipCourseDialog == null) {
            popVipCourseDialog = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        popVipCourseDialog.setFocusable(true);
        popVipCourseDialog.setOutsideTouchable(true);
        // 设置显示的位置
        popVipCourseDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);

        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 发送广播给主程序
                VideoUtils.getInstence().sendBroadCastToApp(6, null, null, "");
                popVipCourseDialog.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popVipCourseDialog.dismiss();
            }
        });
    }

    public void dismissFunctionPop() {
        if (mFunctionFragment != null) {
            mFunctionFragment.dissmissPop();
        }
    }

    /**
     * Before hiding, the list is scrolled so the row before the current one is at the top.
     */
    public void dissmissList() {
        if (listView_fullscreen.getVisibility() == View.VISIBLE) {
            listView_fullscreen.setSelection(videoPager.position_current - 1);
            videoPinnerAdapter.notifyDataSetChanged();
            listView_fullscreen.setVisibility(View.GONE);
            listView_fullscreen.startAnimation(animation_right_out);
        }
    }

    public void showStudy() {
        mVideoView.showContinueStudy();
    }

    /**
     * A zero int_id also counts as no data and triggers a refetch.
     */
    public void netAndPlay() {
        // 列表已有数据时播放当前位置，否则重新请求数据
        if (lecturesList != null && (lecturesList == null || lecturesList.size() > 0) && int_id != 0) {
            videoPager.playOtherVideo(videoPager.position_current);
        } else {
            getConsult();
            getCourseConfigs(VideoUtils.getInstence().getAppType(), userVideoInfo.getSkuId());
            getDataByNet(false);
        }
    }

    /**
     * 咨询界面.点我咨询成功后的计数
     */
    public void commitConsult() {
        // Reports a consult to the server; the response body is ignored and errors are only
        // logged.
        Observable<BaseModel> commitConsultObservable = HttpServer.getHttp(context).commitConsult(courseId);
        Observer commitConsultObserver = new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseModel modle) {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("VideoPlayActivity", "commitConsult exception:" + e.toString());

            }

            @Override
            public void onComplete() {

            }
        };

        commitConsultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<BaseModel>bindToLifecycle()).subscribe(commitConsultObserver);
    }

    /**
     * 购买vip成功后再次播放视频
     */
    public void playVipVideo() {
        // Resumes at the saved VIP position, falling back to lecture_Position.
        if (videoPager != null) {
            videoPager.playOtherVideo(ShareUtil.getIntegerData(this, "playVipOtherPosition", lecture_Position));
        }
    }

    public void errorChangeData() {
        Log.e("videoplay","errorchangedata");
        if (!hasreloadchange && !haserrorchange) {
            haserrorchange = true;
            if (videoline == 1) {
                videoline = 2;
            } else {
                videoline = 1;
            }
            playLetvAfterChange();
        } else {
            mVideoView.showFankuai();
            showErrorDialog();
        }

    }

    public void reloadChangeData() {
        // A video that already has a saved reload entry only shows the loading state and does not
        // switch lines again.
        for (ReloadVideo reloadVideo : reloadVideoList) {
            if (reloadVideo.getVideoId() == int_id) {
                if (mVideoView != null)
                    mVideoView.showProcess();
                return;
            }
        }
        Log.e("videoplay", "reloadChangeData"+"int_id"+int_id);
        // Progress is saved before switching, so the replay resumes close to where it stopped.
        videoPager.saveUpdateVideo(mVideoView.getWatchTime());
        if (!hasreloadchange&&!haserrorchange) {
            hasreloadchange = true;
            if (videoline == 1) {
                videoline = 2;
            } else {
                videoline = 1;
            }
            playLetvAfterChange();
        }
    }

    /**
     * Clears both switch flags so the next video may switch lines once more.
     */
    public void resetChangedata() {
        hasreloadchange = false;
        haserrorchange = false;
    }

    /**
     * Stores the lecture id and complaint type for the dialog, returns to portrait and opens the
     * complaint dialog.
     */
    public void showErrorDialog() {
        Log.e("showErrorDialog", "showErrorDialog");
        ShareUtil.saveIntegerData(ApplicationsHelper.context(), "complainVideoId", (int) int_id);
        ShareUtil.saveBooleanData(ApplicationsHelper.context(), "iscomplain", false);
        ShareUtil.saveIntegerData(context, "complainType", 0);
        mVideoView.screentPortrait();
        showComplainPop();
    }

    public int getCurrentData() {
        return videoline;
    }

    /**
     * Records the current video and line, then rewrites the whole list to the cache.
     */
    public void saveReload() {
        ReloadVideo reloadVideo = new ReloadVideo();
        reloadVideo.setVideoId((int) int_id);
        reloadVideo.setDatates(videoline);
        reloadVideoList.add(reloadVideo);
        mACache.remove("reloadlist");
        mACache.put("reloadlist", new Gson().toJson(reloadVideoList));
    }

    public boolean getHasReload() {
        return hasreloadchange;
    }

    /**
     * For appUrlType 1 the length is minutes:seconds and only the first two fields are read; other
     * backends send plain seconds. Empty input gives 0.
     */
    public int videolengthToInt(String videoLength) {
        //2:30  ->150
        if (VideoConstans.appUrlType == 1) {
            if (!TextUtils.isEmpty(videoLength)) {
                String[] times = videoLength.split(":");
                int minsecond = 60 * Integer.valueOf(times[0]) + Integer.valueOf(times[1]);
                return minsecond;
            }
        } else {
            if (!TextUtils.isEmpty(videoLength)) {
                int time = Integer.valueOf(videoLength);
                return time;
            }
        }
        return 0;
    }

    /**
     * Saves progress unless the "study" flag for the course is true, which is also its default.
     */
    public void savePosition() {
        if (videoPager != null && !ShareUtil.getBooleanData(ApplicationsHelper.context(), "study" + courseId, true)) {
            videoPager.saveUpdateVideo(mVideoView.getWatchTime());
        }

    }

    /**
     * Requests the URL list for the current lecture and line. An empty list, a non-zero state or a
     * request error each trigger one line switch through errorChangeData; once that switch is
     * used, the no-URL view is shown.
     */
    private void getVideoUrl() {
        if (!SSXUtils.hasNetWorkConection(context)) {
            return;
        }
        // The arguments are course, lecture, line and type, with a fixed final value of 2.
        Observable<BaseModel<List<VideoUrlBean>>> videoUrlObservable = HttpServer.getVideoHttp(context).getVideoUrl(courseId,
                int_id, videoline, videoType, 2);
        Log.e("videourl","courseId:"+courseId+"int_id:"+int_id+"videoline:"+videoline+"videoType:"+videoType);
        Observer videoUrlObserver = new Observer<BaseModel<List<VideoUrlBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseModel<List<VideoUrlBean>> modle) {
                if (modle.getState() == 0) {
                    Log.e("Videourl","videorul");
                    videoUrlList = modle.getResInfo();
                    mVideoView.setShowDis(true);
                    if(videoUrlList.size()>0) {
                        mVideoView.setVideoUrlList(videoUrlList);
                    }else{
                        if (!haserrorchange) {
                            errorChangeData();
                        } else {
                            if (mVideoView != null) {
                                mVideoView.noNetShowForNoUrl();
                            }
                        }
                    }
                } else {
                    if (!haserrorchange) {
                        errorChangeData();
                    } else {
                        if (mVideoView != null) {
                            mVideoView.noNetShowForNoUrl();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged with the request values as an analytics event before falling
                // back.
                Log.e("Videourl","error:"+e.toString());
                final Map<String,String> map = new HashMap<String, String>();
                map.put("courseId"+"",""+courseId);
                map.put("int_id"+"",""+int_id);
                map.put("videoline"+"",""+videoline);
                map.put("videoType"+"",""+videoType);
                MobclickAgent.onEvent(ApplicationsHelper.context(), "videourlerror", map);
                if (!haserrorchange) {
                    errorChangeData();
                } else {
                    if (mVideoView != null) {
                        mVideoView.noNetShowForNoUrl();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        };
        videoUrlObservable.subscribeOn(Schedulers.io()).compose(this.<BaseModel<List<VideoUrlBean>>>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(videoUrlObserver);
    }

    /**
     * Video type from the online config: 1 when the value is empty or "1", otherwise 2.
     */
    private int videoType;

    private void initOnlineConfigParm() {
        String videoLine = OnlineConfigAgent.getInstance().getConfigParams(this, "videoLine");
        String videotype = OnlineConfigAgent.getInstance().getConfigParams(this, "videoType");
        if (videotype.isEmpty()) {
            videoType = 1;
        } else if (videotype.equals("1"))
            videoType = 1;
        else
            videoType = 2;
        if (videoLine.isEmpty()) {
            defaultres = 1;
        } else if (videoLine.equals("1")) defaultres = 1;
        else defaultres = 2;
    }

    /**
     * On success, replaces the cached "ShareInfo" JSON; failures keep the old entry.
     */
    public void getForceShareInfo() {
        if (SSXUtils.hasNetWorkConection(ApplicationsHelper.context())) {
            Observable<BaseModel<NormalShareInfo>> shareInfoObservable = HttpServer.getKeTangHttp(ApplicationsHelper.context()).getForceShareInfo(VideoUtils.getInstence().getAppType(), 1);
            Observer shareInfoObserver = new Observer<BaseModel<NormalShareInfo>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<NormalShareInfo> modle) {
                    if (modle.getState() == 0) {
                        mACache.remove("ShareInfo");
                        NormalShareInfo shareInfo = modle.getResInfo();
                        mACache.put("ShareInfo", new Gson().toJson(shareInfo));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("VideoPlayActivity", "getForceShareInfo  onError:" + e.toString());
                }

                @Override
                public void onComplete() {

                }
            };
            shareInfoObservable.subscribeOn(Schedulers.io()).compose(this.<BaseModel<NormalShareInfo>>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(shareInfoObserver);
        }
    }

    public void resetSpeed() {
        if (mVideoView != null) {
            mVideoView.resetSpeed();
        }
    }

    /**
     * Plays the intent saved by onNewIntent once, and only while background play is off.
     */
    public void playIfonNewIntent() {
        if (onNewIntent && !mVideoView.isOpenPlaybg) {
            playDuiaVideo(video_Id);
            onNewIntent = false;
        }
    }

    private boolean onNewIntent = false;

    private void resumeLeTV() {
    }

    /**
     * Becomes true once the window first gains focus and is reset in onDestroy.
     */
    public boolean isInitPopLocation = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            isInitPopLocation = true;
        }
    }

    public String getRealPath() {
        return realPath;
    }

    public void dissmissSpeed() {
        if (mVideoView != null) {
            mVideoView.dismissSpeedRro();
        }
    }

    /**
     * 按下Home键时保存吐槽内容并关闭存储位置选择框
     */
    BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        // Only the "homekey" reason is acted on here.
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Pressing home saves any complaint text and closes the storage picker.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        if (pop_complain != null) {
                            pop_complain.saveComplainStr();
                        }
                        if (popChooseDialog != null) {
                            popChooseDialog.dismiss();
                        }
                    }
                }
            }
        }
    };

    /**
     * Local payment result: 0 marks success and -1 failure in the sell-book dialog, -2 only shows
     * a toast, and 5 loads the details page for the given book id.
     */
    BroadcastReceiver bookWxpayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra("result", 0);
            switch (state) {
                case 0:
                    pop_sellBook.paySuccess();
                    MyToast.showToast(getBaseContext(), "支付成功", 0);
                    break;
                case -1:
                    pop_sellBook.payFail();
                    MyToast.showToast(getBaseContext(), "支付失败", 0);
                    break;
                case -2:
                    MyToast.showToast(getBaseContext(), "支付取消", 0);
                    break;
                case 5:
                    String bookComId = intent.getStringExtra("bookComId");
                    if(pop_sellBook != null) {
                        String bookDetails = pop_sellBook.getBookDetails(bookComId);
                        pop_sellBook.setWebLoadUrl(bookDetails);
                    }
                    break;
            }
        }
    };


    public Pop_SellBook pop_sellBook;
    public Pop_complain pop_complain;

    /**
     * 吐槽弹窗显示时，根据软键盘状态调整弹窗位置并暂停或继续播放
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Compares the visible bottom against the keyboard-free screenHeight while the
            // complaint dialog is showing. A drop moves the dialog to the top and pauses the
            // video; a return to within 130 px moves it back down and resumes. For example, a
            // height of 2200 with the bottom at 1400 counts as the keyboard being open.
            if (pop_complain != null && (pop_complain == null || pop_complain.getDialog() != null) ) {
                Rect r = new Rect();
                rl_all.getWindowVisibleDisplayFrame(r);
                // isShowComplain makes the restore run only once after each shrink.
                if (pop_complain != null && pop_complain.getDialog().isShowing() && screenHeight - r.bottom <= 130 && isShowComplain) {
                    isShowComplain = false;
                    pop_complain.setDialogGravity(Gravity.BOTTOM);
                    if (mVideoView != null && !mVideoView.isPlaying()) {
                        Log.e("videostart", "onGlobalLayoutListener");
                        mVideoView.start();
                    }
                } else if (pop_complain != null && pop_complain.getDialog().isShowing() && r.bottom < screenHeight) {
                    isShowComplain = true;
                    pop_complain.setDialogGravity(Gravity.TOP);
                    if (mVideoView != null && mVideoView.isPlaying()) {
                        Log.e("videopause", "onGlobalLayoutListener");
                        mVideoView.pause();
                    }
                }
            }
        }
    };
    /**
     * Created in initView through startOrientationListener and disabled in destroy_2.
     */
    private OrientationEventListener mOrientationListener;
    /**
     * Kept so onDestroy can unregister it from the Application.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
}
