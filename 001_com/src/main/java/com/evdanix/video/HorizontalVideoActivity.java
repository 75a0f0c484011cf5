/*
 * Plays one lecture video full-screen in landscape, either from a local or directly supplied
 * address or from URLs fetched from the server, and reports watch progress through a local
 * broadcast. Setup reads the launch intent and online config into fields, then a delayed runnable
 * in initView either plays videoPath or calls getVideoUrl. A failed or empty URL response goes to
 * errorChangeData, which switches player_type once and retries, and shows the player error on any
 * later failure. Pausing saves the position unless background play is on; in that case onStop
 * shows a notification and onResume removes it. A connectivity receiver pauses playback when the
 * active network is not WIFI.
 */
package com.evdanix.video;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.base.BaseActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.download.api.VideoStorageUtils;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.ijk.LandIjkVideoView;
import com.evdanix.video.ijk.VideoPlayerService;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.ToastHelper;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.AddVideoDownloadCallback;
import unnamed.LocalBroadcaster;

/**
 * Settings come from the launch intent. The activity also closes itself when a matching live-class
 * activity is created or a fragment named TSpeakFragmentNew2 resumes.
 */
public class HorizontalVideoActivity extends BaseActivity {

    private LandIjkVideoView mVideoView;
    private Context context;
    private boolean isCacheVideo = false;//是否是缓存视频
    private String videoPath = "";//缓存视频的路径
    private boolean isK12 = false;//是否是被K12调用
    /**
     * Line selector sent with each URL request. K12 callers get 1 or 2 from config, others pass it
     * in the intent, and errorChangeData swaps it on the first failure.
     */
    private int player_type;
    /**
     * Set to 1 when the online config value is empty or "1", and to 2 otherwise. It is sent
     * unchanged with every URL request.
     */
    private int videoType;
    private int studentId;
    private int userId;
    private int type;
    private int classId;
    private int courseId;
    private int lectureId;
    /**
     * When this is 1, savePosition reports the full duration as the max progress. The view can
     * change it through setIsFinish.
     */
    private int isFinish;
    private int int_id;
    private int isSitInOnLesson;
    private int lastMaxProgress;// 上次最大播放进度
    /**
     * Percent watched, from the intent. A value of 100 resets watchProgress so playback starts
     * from the beginning.
     */
    private int progress;
    private int watchProgress;// 上次播放进度
    private long lastVideoLength;
    private String lectureType;//课程类型
    private String courseName;
    private String chapterName;
    /**
     * Played directly by playLetvAfterChange when not empty. When empty, a fresh URL request is
     * made instead.
     */
    private String path;
    private InputMethodManager im;
    /**
     * Replaced by the server list on each successful response. An empty list counts as a failure.
     */
    private List<VideoUrlBean> videoUrlList = new ArrayList<>();
    /**
     * Kept so that onDestroy can unregister this same instance from the Application.
     */
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;

    /**
     * k12使用传参
     */
    private String mVersionId;
    private String mLessonId;
    private String mChapterId;
    private String mGradeId;

    @Override
    public void setContentLayout() {
        // Local helper bound to the application context, separate from the toastHelper field used
        // by the other methods.
        ToastHelper toastHelper = new ToastHelper();
        toastHelper.setContext(getApplication());
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SSXUtils.setStatusBarColor(this, R.color.statuscolor);
        setContentView(R.layout.video_activity_horizontal);
        context = this;
    }

    @Override
    public void initResources() {
        // The native player libraries must be loaded before any IjkMediaPlayer is used.
        // profileBegin is paired with native_profileEnd in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        // Opens the download storage database, which downloadVideo writes to when a lecture is
        // queued.
        VideoStorageUtils.getInstance().initDB();
        // 注册网络状态广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistered again in onDestroy.
        registerReceiver(mReceiver, filter);
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //线路
        String videoTypeString=OnlineConfigAgent.getInstance().getConfigParams(this, "videoType");
        // An empty value or "1" selects 1; any other value, such as "3", selects 2.
        if(videoTypeString.isEmpty()){
            videoType = 1;
        }else {
            if(videoTypeString.equals("1")){
                videoType = 1;
            }else {
                videoType = 2;
            }
        }
        studentId = getIntent().getIntExtra("studentId", 0);
        userId = getIntent().getIntExtra("userId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        courseId = getIntent().getIntExtra("courseId", 0);
        isSitInOnLesson = getIntent().getIntExtra("isSitInOnLesson", 0);
        courseName = getIntent().getStringExtra("courseName");
        chapterName = getIntent().getStringExtra("chapterName");
        lastVideoLength = getIntent().getLongExtra("lastVideoLength", 0);
        watchProgress = getIntent().getIntExtra("watchProgress", 0);
        lastMaxProgress = getIntent().getIntExtra("lastMaxProgress",0);
        isFinish = getIntent().getIntExtra("isFinish", 0);
        lectureType = getIntent().getStringExtra("lectureType");
        // The default is the field's current value, false.
        isCacheVideo = getIntent().getBooleanExtra("isCacheVideo", isCacheVideo);
        videoPath = getIntent().getStringExtra("videoPath");
        // An empty lectureType means a server lecture: lectureId is parsed from the string extra
        // and stays 0 if that extra is missing or empty. A non-empty type instead carries the
        // playable address in the lectureId extra and is marked with lectureId -1, which initView
        // uses to play videoPath directly.
        if (TextUtils.isEmpty(lectureType)) {
            if (getIntent().getStringExtra("lectureId")!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("lectureId")))
                lectureId = Integer.valueOf(getIntent().getStringExtra("lectureId"));
        } else {
            lectureId = -1;
            videoPath = getIntent().getStringExtra("lectureId");
        }
        type = getIntent().getIntExtra("type", 1);
        isK12 = getIntent().getBooleanExtra("isK12", false);
        mVersionId = getIntent().getStringExtra("VersionId");
        mGradeId = getIntent().getStringExtra("GradeId");
        mChapterId = getIntent().getStringExtra("ChapterId");
        mLessonId = getIntent().getStringExtra("LessonId");
        progress = getIntent().getIntExtra("progress", 0);
        // A finished video restarts from 0 instead of resuming from the saved position.
        if (progress == 100) {
            watchProgress = 0;
        }
        // A cached video with no file path cannot play, so the activity is finished. The rest of
        // this method still runs afterwards.
        if (TextUtils.isEmpty(videoPath)) {
            if (isCacheVideo) {
                finish();
            }
        }

        // K12 callers read the "videoLine" config key, using the same mapping (empty or "1" gives
        // 1, anything else gives 2). Other callers must pass player_type as a numeric string
        // extra.
        if(isK12){
            //直播线路
            String videoLine=OnlineConfigAgent.getInstance().getConfigParams(this, "videoLine");
            if(videoLine.isEmpty()){
                player_type = 1;
            }else {
                if(videoLine.equals("1")){
                    player_type = 1;
                }else {
                    player_type = 2;
                }
            }
        }else {
            player_type = Integer.valueOf(getIntent().getStringExtra("player_type"));
        }

        // The channel is created before onStop can show the background-play notification.
        VideoPlayerService.createNotificationChannel();

        // The callback is registered on the Application and is unregistered in onDestroy. It closes this
        // player whenever the live-class activity is created.
        getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Matches on a substring of the local class name, so any activity whose name
                // contains that text closes this player.
                if(activity.getLocalClassName().contains("duia.living.sdk.living.play.view.LivingActivity"))
                {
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
        });

        // Closes the player when a fragment with that simple class name resumes. Passing false
        // limits the callback to fragments of this manager, not their child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                super.onFragmentResumed(fm, f);
                if(f.getClass().getSimpleName().equals("TSpeakFragmentNew2")){
                    finish();
                }
            }
        }, false);

    }

    @Override
    public void initView() {
        mVideoView = (LandIjkVideoView) findViewById(R.id.video_view);
        mVideoView.setIsK12(isK12);
        // The download control is shown only for K12 callers.
        if (isK12)
            mVideoView.showDownload();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
        // Fits a 16:9 box. On a wider screen such as 2340x1080 (ratio 2.17), width becomes
        // 1080*16/9 = 1920 and height stays 1080. A screen of 16:9 or narrower, such as 1920x1080,
        // is filled completely.
        double mAspectRatio = (double) screenWidth * 1.0 / (double) screenHeight; // 视频播放界面的宽高比例
        if (mAspectRatio > (double) 16 / (double) 9) { // 宽高比大于16:9时按高度适配
            layoutParams.width = screenHeight * 16 / 9;
            layoutParams.height = screenHeight;
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;
        }
        mVideoView.setLayoutParams(layoutParams);
        mVideoView.setTitle(courseName);
        // Cached files start with setShowDis(false); getVideoUrl sets it back to true once server
        // URLs arrive.
        if (isCacheVideo) {
            mVideoView.setShowDis(false);
        }
        // Playback starts after 800 ms. onDestroy removes pending handler callbacks, so this
        // runnable cannot run after the activity is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // watchProgress is in seconds, because savePosition divides the position by 1000,
                // so it is converted back to milliseconds here.
                mVideoView.setLastPosition(watchProgress * 1000);
                // A cached file or a directly supplied address is played as is, and an empty one
                // goes to the fallback path. Any other lecture requests its URLs from the server.
                if (isCacheVideo || lectureId == -1) {
                    if (lectureType != null && lectureType.equals("6")) {
                        mVideoView.showProcess();
                    }
                    if (!TextUtils.isEmpty(videoPath)) {
                        mVideoView.setDataSource(videoPath);
                    } else {
                        errorChangeData();
                    }
                } else {
                    getVideoUrl();
                }
            }
        }, 800);
        if (isK12) {
            mVideoView.hiddenK12();
        }

        // Type "6" sets play type 6 and hides the definition choice. The delayed start also calls
        // showProcess for this type.
        if (lectureType != null && lectureType.equals("6")) {
            mVideoView.setPlayType(6);
            mVideoView.hiddenDefinition();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initOpration() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mVideoView != null) {
            mVideoView.goToBackTongJi();
            // Clearing isOpenPlaybg makes onPause pause and save the position even if background
            // play had been on.
            mVideoView.isOpenPlaybg = false;
        }
        finish();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Requests play URLs for courseId and lectureId using the current player_type and videoType.
     * It does nothing when there is no network.
     */
    private void getVideoUrl() {
        if (SSXUtils.hasNetWorkConection(context)) {
            Observable<BaseModel<List<VideoUrlBean>>> observable = HttpServer.getVideoHttp(context).getVideoUrl(courseId, lectureId, player_type, videoType, 1);
            Observer<BaseModel<List<VideoUrlBean>>> observer = new Observer<BaseModel<List<VideoUrlBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<List<VideoUrlBean>> result) {
                    // State 0 means success; any other state is handled like a request error.
                    if (result.getState() == 0) {
                        Log.e("horvideourl","onnext 0");
                        videoUrlList = result.getResInfo();
                        mVideoView.setShowDis(true);
                        // An empty list counts as a failure: the first one switches the line
                        // through errorChangeData, and later ones show the no-URL view.
                        if (videoUrlList.size() > 0) {
                            mVideoView.setVideoUrlList(videoUrlList);
                        } else {
                            if (!haserrorchange) {
                                errorChangeData();
                            } else {
                                if (mVideoView != null)
                                    mVideoView.noNetShowForNoUrl();
                            }
                        }
                    } else {
                        Log.e("horvideourl","-1"+result.getStateInfo());
                        if (!haserrorchange) {
                            errorChangeData();
                        } else {
                            if (mVideoView != null)
                                mVideoView.noNetShowForNoUrl();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A request error takes the same single-retry path as a bad state.
                    Log.e("horvideourl","视频播放接口失败:"+e.toString());
                    if (!haserrorchange) {
                        errorChangeData();
                    } else {
                        if (mVideoView != null)
                            mVideoView.noNetShowForNoUrl();
                    }
                }

                @Override
                public void onComplete() {

                }
            };

            // The request runs on the IO scheduler, and the observer receives results on the main
            // thread.
            observable.subscribeOn(Schedulers.io()).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * Used only to post the delayed start; it handles no messages of its own.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Set by the first failure, so only one line switch is ever tried in this activity.
     */
    private boolean haserrorchange = false;

    /**
     * The first call turns player_type 1 into 2, and any other value into 1, then retries. Every
     * later call shows the player error instead.
     */
    public void errorChangeData() {
        Log.e("horvideoplay","errorchangedata");
        if (haserrorchange) {
            mVideoView.playError();
        } else {
            haserrorchange = true;
            if (player_type == 1) {
                player_type = 2;
            } else {
                player_type = 1;
            }
            playLetvAfterChange();
        }
    }

    /**
     * Resets the view's reload counter, then plays path if it is set. Otherwise it requests URLs
     * again, or shows the no-URL view when offline.
     */
    public void playLetvAfterChange() {
        Log.e("horvideoplay","playLetvAfterChange");
        mVideoView.resetReloadNum();
        if (TextUtils.isEmpty(path)) {
            if (SSXUtils.hasNetWorkConection(context)) {
                getVideoUrl();
            } else {
                if (mVideoView != null)
                    mVideoView.noNetShowForNoUrl();
            }
        } else {
            Log.e("horvideoplay",path);
            mVideoView.setDataSource(path);
            mVideoView.setShowDis(false);
        }
    }

    /**
     * 处理网络状态改变回视频
     */
    public void netAndPlay() {
        // Re-requests URLs on the current line. Like getVideoUrl, it does nothing while offline.
        getVideoUrl();
    }

    /**
     * 保存当前进度
     */
    public void savePosition() {
        // Whole seconds, truncated: 45,900 ms becomes 45.
        int currentPosition = mVideoView.getCurrentPosition() / 1000;
        Intent intent = new Intent();
        // An explicit component aims the record intent at that receiver in this package. The
        // intent is sent through LocalBroadcaster below.
        ComponentName componentName = new ComponentName(this.getPackageName(), this.getPackageName() + ".receiver.VideoProgressReceiver");
        intent.setComponent(componentName);
        intent.setAction(this.getPackageName() + ".intent.record");
        intent.putExtra("lectureId", lectureId);
        intent.putExtra("studentId", studentId);
        intent.putExtra("classId", classId);
        intent.putExtra("courseId", courseId);

        intent.putExtra("lastVideoLength", lastVideoLength);
        intent.putExtra("watchTime", mVideoView.getTime());
        int Progress = currentPosition;
        // Max progress only grows: with lastMaxProgress at 120 and a position of 90, it stays 120.
        // A finished lecture reports its full duration instead.
        if (Progress >= lastMaxProgress) {
            lastMaxProgress = Progress;
        }
        if (isFinish == 1) {
            lastMaxProgress = mVideoView.getDuration() / 1000;
        }
        intent.putExtra("lastMaxProgress", lastMaxProgress);
        intent.putExtra("watchProgress", currentPosition);
        intent.putExtra("isFinish", isFinish);
        intent.putExtra("userId", userId);
        intent.putExtra("courseName", courseName);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra("isSitInOnLesson", isSitInOnLesson);
        intent.putExtra("type", type);

        if (lectureType != null) {
            intent.putExtra("lectureType", lectureType);
        }
        // Percent, rounded up: 45,001 of 60,000 ms gives ceil(75.0017) = 76. It is omitted while
        // the duration is 0 or less, and state 5 forces it to 100.
        if (mVideoView.getDuration() > 0) {
            int process = 0;
            process = (int) Math.ceil(mVideoView.getCurrentPosition() * 100.0 / mVideoView.getDuration());
            if (mVideoView.getmCurrentState() == 5) {
                process = 100;
            }
            intent.putExtra("progress", process);
        }
        LocalBroadcaster.getInstance(getBaseContext()).sendBroadcast(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // With background play the video kept going, so only the notification shown in onStop
            // is removed. Otherwise the view resumes.
            if (mVideoView.isOpenPlaybg) {
               VideoPlayerService.cancelNotification(1);
            } else {
                mVideoView.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        // With background play on, pausing and saving are skipped so playback continues.
        if (mVideoView != null && !mVideoView.isOpenPlaybg) {
            mVideoView.pause();
            savePosition();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //显示响应的视频背景播放内容
        if (mVideoView.isOpenPlaybg) {
           VideoPlayerService.showNotification(1);
        }
    }

    @Override
    protected void onDestroy() {
        if (mLifecycleCallbacks != null) {
            getApplication().unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        }
        // The player is stopped and released before the native profile ends. Then the receiver,
        // pending handler tasks and notification 1 are cleaned up.
        mVideoView.stopPlayback();
        mVideoView.release(true);
        IjkMediaPlayer.native_profileEnd();
        if (mVideoView != null)
            mVideoView.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        VideoPlayerService.cancelNotification(1);
        super.onDestroy();
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    /**
     * Opens the exercise screen, passing lectureId as KnowledgeId along with the K12 ids, then
     * closes the player.
     */
    public void gotoPractise() {
        Intent intent;
        Uri uri = Uri.parse("exercises://8888:8888/ExercisesActivity");
        intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setAction(getPackageName() + "ExercisesActivity");
        intent.putExtra("KnowledgeId", lectureId);
        intent.putExtra("versionId", mVersionId);
        intent.putExtra("gradeId", mGradeId);
        intent.putExtra("chapterId", mChapterId);
        intent.putExtra("lessonId", mLessonId);
        intent.putExtra("title", courseName);
        startActivity(intent);
        finish();
    }

    /**
     * On WIFI the download starts right away. On other networks it starts only if the
     * "is_start_234cache" preference is true, otherwise the notice popup is shown. When offline, a
     * toast is shown.
     */
    public void addDownloadList() {
        if (SSXUtils.hasNetWorkConection(context)) {
            String netType = SSXUtils.getNetworkName(context);
            // Wifi环境
            if ("WIFI".equals(netType)) {
                downloadVideo();
            } else {
                if (!ShareUtil.getBooleanData(context, "is_start_234cache", false)) {
                    showPopwindow();
                } else {
                    downloadVideo();
                }
            }
        } else {
            toastHelper.setContext(this);
            toastHelper.showCenterMessage(context.getString(R.string.video_nonet));
        }
    }

    private void downloadVideo() {
        VideoStorageUtils.getInstance().addVideoDownloadList(courseId, lectureId, 0, courseName, null, new AddVideoDownloadCallback() {
            @Override
            public void addVideoDownload(int code, String msg) {
                // Codes other than 1, 2 and 3 show nothing.
                switch (code) {
                    case 1://加入下载列表成功
                        toastHelper.setContext(HorizontalVideoActivity.this);
                        toastHelper.showCenterMessage("成功加入到下载列表");
                        break;
                    case 2://该视频已经缓存
                        toastHelper.setContext(HorizontalVideoActivity.this);
                        toastHelper.showCenterMessage("该视频已缓存");
                        break;
                    case 3://该视频已在下载队列中
                        toastHelper.setContext(HorizontalVideoActivity.this);
                        toastHelper.showCenterMessage("该视频已在下载队列中");
                        break;
                }
            }
        });
    }

    public PopupWindow popChooseDialog = null;

    private ToastHelper toastHelper = new ToastHelper();

    private void showPopwindow() {
        View dialog = LayoutInflater.from(this).inflate(R.layout.video_dialog_choose_runpt, null);
        TextView runpt_title = (TextView) dialog.findViewById(R.id.runpt_title);
        TextView runpt_content = (TextView) dialog.findViewById(R.id.runpt_content);
        TextView tv_pt_wifistate = (TextView) dialog.findViewById(R.id.tv_pt_wifistate);
        runpt_title.setText("温馨提示");
        runpt_content.setText("请在设置中打开\"使用2G/3G/4G网络开关\"");
        tv_pt_wifistate.setText("知道了");
        // -1 is MATCH_PARENT, so the popup covers the whole screen, shown at offset 0,0 over the
        // video container.
        popChooseDialog = new PopupWindow(dialog, -1, -1);
        popChooseDialog.showAtLocation((View) findViewById(R.id.rl_video_view), 0, 0, 0);
        tv_pt_wifistate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores "isgoonvideo" as false, then closes the player unless it was opened by
                // K12.
                ShareUtil.saveBooleanData(HorizontalVideoActivity.this, "isgoonvideo", false);
                popChooseDialog.dismiss();
                if(!isK12) {
                    finish();
                }
            }
        });
    }

    /**
     * 监听网络状态变化作响应的处理
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only an available network whose type is not WIFI triggers anything. Losing the
            // network or moving to WIFI is ignored.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.e("HorizontalVideoActivity", "网络状态已经改变");
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    String name = info.getTypeName();
                    Log.e("HorizontalVideoActivity", "当前网络名称：" + name);
                    if (!"WIFI".equals(name)) {
                        //改变播放状态
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                            if (mVideoView != null) {
                                mVideoView.showRunoffDialog();
                            }
                        } else {
                            if (isCacheVideo)
                                return;
                            toastHelper.setContext(HorizontalVideoActivity.this);
                            toastHelper.showCenterMessage(getString(R.string.allow234_warn4));
                        }
                    }
                }
            }

        }
    };
}
