/*
 * Plays a list of cached lecture videos, passed in as parallel Intent arrays, full screen in
 * landscape through a MediaPlayer that draws into a SurfaceView, and moves to the next entry when
 * each one ends. Control runs from the surface callbacks: surfaceCreated builds the player and
 * starts async preparation, then onPrepared sizes the view, seeks, starts playback and starts the
 * seek-bar and control-hide timers. The fields mp, videoIndex, video_position and isBack are
 * shared by the lifecycle, surface and player callbacks, and carry the playback position across
 * pause and resume. Touches on the surface go through a GestureDetector, where the first scroll of
 * a touch picks progress, volume or brightness, and finger-up clears that choice. Timer tasks hide
 * the controls and raise share prompts, and onDestroy cancels the timers and releases the player.
 */
package com.evdanix.video.cache;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.evdanix.video.R;
import com.evdanix.video.base.BaseActivity;
import com.evdanix.video.bean.Video;
import com.evdanix.video.config.AppConfig;
import com.evdanix.video.db.LectureDao;
import com.evdanix.video.db.PlayRecordsDao;
import com.evdanix.video.utils.AppInfoUtils;
import com.evdanix.video.utils.NetworkUtils2;
import com.evdanix.video.utils.PreferenceUtils;
import com.evdanix.video.utils.ToastUtils;
import com.evdanix.video.view.BrightnessUtils;
import com.evdanix.video.view.Pop_Force_Share;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DensityUtils;

/**
 * The activity is itself the listener for player completion and preparation, surface life,
 * touches, the seek bar and gestures, so every callback reads and writes the same fields.
 */
@NBSInstrumented
public class PlayCacheVideoActivity extends BaseActivity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, GestureDetector.OnGestureListener,
		SurfaceHolder.Callback, View.OnTouchListener, SeekBar.OnSeekBarChangeListener,TraceFieldInterface {

	/** 进度条-滑动**/
	private static final int GESTURE_MODIFY_PROGRESS = 1;
	/**
	 * A single scroll event must move at least this many dip horizontally, converted by
	 * DensityUtils.dip2px, before a 3-second seek happens, so small jitters do not seek.
	 */
	private static final float STEP_PROGRESS = 2f;// 设定进度条滑动时的步长值

	/** 音量-滑动**/
	private static final int GESTURE_MODIFY_VOLUME = 2;
	/**
	 * The vertical threshold for one volume step; the brightness branch of onScroll also uses this
	 * constant.
	 */
	private static final float STEP_VOLUME = 2f;

	/** 亮度-滑动**/
	private static final int GESTURE_MODIFY_BRIGHTNESS = 3;
	private static final float STEP_LIGHT = 2f;

	/** 上拉分享TimerTask**/
	private Timer mShareTimer;
	private TimerTask mShowShareTask;

	/** 强制分享Timer以及Task**/
	private Timer mForceShareTimer;
	/**
	 * Scheduled from onPrepared by initForceShareTimer when the share interval has elapsed. The
	 * timer is cancelled and nulled in showForceShareWindow and onDestroy.
	 */
	private TimerTask mShowForceShareTask;

	/** 强制分享PopupWin **/
	private Pop_Force_Share mForceSharePop;

	/** 音量-滑动**/
	private RelativeLayout gesture_volume_layout;
	private TextView geture_tv_volume_percentage;
	private ImageView gesture_iv_player_volume;

	/** 进度条-滑动**/
	private RelativeLayout gesture_progress_layout;
	private TextView geture_tv_progress_time;
	private ImageView gesture_iv_progress;

	/** 亮度-滑动**/
	private RelativeLayout gesture_light_layout;
	private TextView geture_tv_light_percentage;

	/** 滑动的监听器**/
	private GestureDetector gestureDetector;

	private AudioManager audiomanager;
	/**
	 * currentVolume is read again from AudioManager on every volume or brightness scroll, so
	 * changes made elsewhere, such as with hardware keys, are not overwritten by a stale value.
	 */
	private int maxVolume, currentVolume;
	private RelativeLayout rl_share_top;
	ImageView iv_videoshare;
	Animation animation_share;
	private RelativeLayout rl_video_play;
	/**
	 * Screen size is captured once in setContentLayout and used in onPrepared to fit the video's
	 * aspect ratio.
	 */
	private int screenHeight;
	private int screenWidth;
	/**
	 * Replaced in initResources by the "diccodename" extra, which is null if the caller left it
	 * out. Used only in the share title.
	 */
	private String diccodeName = "会计2016新大纲";
	/**播放的任务次数：播放一次加1**/
	private int mPlayCount = 1;
	/**
	 * where_cache, courseId, videoId, cacheVideoName and cacheVideoPlayPath are parallel arrays
	 * indexed by videoIndex. They must all be at least as long as cacheVideoPlayPath, because
	 * onCompletion bounds the index only by that array.
	 */
	private String[] where_cache;
	private int[] courseId;
	private int[] videoId;

	/**
	 * Passed to the force-share popup and to the share call so they can report back to this
	 * screen.
	 */
	Handler serverHandler = new ServerHandler2(this);

	/*** 播放视频相关***/
	private String[] cacheVideoName;
	private String[] cacheVideoPlayPath;
	/**
	 * Starts at the "position" extra, or 0 if it is absent, and only grows, in onCompletion.
	 */
	private int videoIndex;
	private TextView tv_show_videotitle;
	LinearLayout controlbar;
	RelativeLayout controlbar_top;
	ImageView iv_play;
	private ImageView iv_back;

	Timer timer_controller;
	TimerTask task_controller;

	/*** 播放进度相关***/
	SeekBar sb;
	private Timer timer_playtime;
	private TimerTask task;
	private Timer timer;
	TextView time_current,time_total;
	/**
	 * Duration in milliseconds, used as the SeekBar maximum, so seek-bar progress values are
	 * milliseconds too.
	 */
	int totalLength;
	MediaPlayer mp;
	private SurfaceHolder holder;
	private SurfaceView sv;
	private LinearLayout loading;
	/**
	 * Playback position in milliseconds. It is saved in onPause, set by a seek-bar drag, and used
	 * in onPrepared when isBack is true.
	 */
	private int video_position;
	private boolean isFullScreen=false;
	/**
	 * Set in onDown and cleared at the end of every onScroll, so the gesture type is decided only
	 * once per touch, by its first scroll.
	 */
	private boolean firstScroll=false;
	/** 播放时手指滑动的手势 0：空闲 1:进度 2：音量 3：亮度**/
	private int GESTURE_FLAG=0;
	private TimerTask task_playtime;
    /**
     * Set in onResume and onRestart, and cleared in onPrepared after seeking to video_position.
     * Later videos in the list therefore start from 0.
     */
    private boolean isBack = false;
	private  Video.Lecture lecture;


	/**全屏和竖屏切换的时候调用**/
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// isFullScreen follows the orientation here. Android calls this method only for
		// configuration changes the activity declares it handles; otherwise the activity is
		// recreated.
		super.onConfigurationChanged(newConfig);
		LogUtils.e("生命周期 onConfigurationChanged：newConfig:"+newConfig.orientation);
		/** 竖屏**/
		 if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			 isFullScreen=false;
		 }
		 /** 横屏**/
		 if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
			 isFullScreen=true;
		}
    }

	/**
	 * Keeps the screen on and forces sensor landscape before the layout is inflated. ShareSDK is
	 * initialised here so that later share calls find it ready.
	 */
	@Override
	public void setContentLayout() {
		//防止系统锁屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        isFullScreen=true;
		setContentView(R.layout.activity_playcachevideo);
		ShareSDK.initSDK(this);
		screenHeight = getScreenHeight();
		screenWidth = getScreenWidth();
	}

	@Override
	public void initResources() {
		// Every array extra is read here. The lecture lookup needs videoId to be present and
		// videoIndex inside it, or it throws before the view is built.
		Intent intent = getIntent();
		cacheVideoPlayPath = intent.getStringArrayExtra("cacheVideoPlayPath");
		cacheVideoName = intent.getStringArrayExtra("cacheVideoName");
		where_cache = intent.getStringArrayExtra("where_cache");
		videoId = intent.getIntArrayExtra("videoId");
		videoIndex = intent.getIntExtra("position", 0);
		courseId = intent.getIntArrayExtra("courseId");
		diccodeName = intent.getStringExtra("diccodename");
		lecture = LectureDao.getInstance().getLectureByVideoId(this,videoId[videoIndex]);
		initAnimation();
	}


	/***屏幕恢复时需要播放***/
	@Override
	protected void onResume() {
		// Restarts a player that was paused in onPause, but only while the force-share popup is
		// not showing, so the popup keeps the video paused. An IllegalStateException, for example
		// from a player that is not yet prepared, is ignored.
		LogUtils.e("生命周期onResume：video_position:"+video_position);
		try {
			if(mp!=null&&!mp.isPlaying()){
				if(mForceSharePop!=null&&!mForceSharePop.isShowing()){
					mp.start();
					iv_play.setImageResource(R.drawable.video_player_pause);
				}
			}
		} catch (IllegalStateException e) {
		}
		MobclickAgent.onPageStart("PlayCacheVideoActivity");
		MobclickAgent.onResume(this);
        // Marks the next onPrepared as a return, so it seeks to the saved video_position instead
        // of 0.
        isBack=true;

		// A visible share icon is hidden when the screen comes back, and its animation is stopped.
		if(iv_videoshare.getVisibility()==View.VISIBLE){
			iv_videoshare.clearAnimation();
			iv_videoshare.setVisibility(View.GONE);
		}
		super.onResume();
	}

	/***屏幕切换到其他界面或全屏时需要暂停播放***/
	@Override
	protected void onPause() {
		// 屏幕切换时调用
		try {
			LogUtils.e("p生命周期：onPause:"+video_position);
			// The position is read before pausing, so onPrepared can restore it if the surface is
			// rebuilt and the player recreated.
			if(mp!=null){
				video_position = mp.getCurrentPosition();
				LogUtils.e("生命周期：onPause:"+video_position);
			}
			if(mp!=null&&mp.isPlaying()){
				mp.pause();
				LogUtils.e("生命周期：onPause:播放器暂停"+video_position);
				iv_play.setImageResource(R.drawable.video_player_play);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		if(controlbar.getVisibility()==View.VISIBLE){
			controlbar.setVisibility(View.GONE);
			controlbar_top.setVisibility(View.GONE);
		}
		MobclickAgent.onPageEnd("PlayCacheVideoActivity");
		MobclickAgent.onPause(this);

		// The play record is saved only when the current video's lecture was found, because
		// SaveVideoState passes lecture to the DAO.
		if(lecture!=null&&mp!=null){
			SaveVideoState(mp.getCurrentPosition());
		}
		super.onPause();
	}

	/**重新回到页面时，准备完成后重新赋值播放位置**/
	@Override
	protected void onRestart() {
		super.onRestart();
        isBack = true;
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		LogUtils.e("p生命周期：onStart:"+video_position);
	}

	@Override
	protected void onStop() {
		// 透明时调用，即应用退到后台时调用
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
		LogUtils.e("p生命周期：onStop:"+video_position);
	}

	/*** 上拉分享***/
	private void initShareTimer() {
		Log.i("VIDEOTAG","initShareTimer");
		// Any pending share-icon task is cancelled first, so at most one is scheduled. A new one
		// is scheduled only while the icon is hidden, firing after 180000 ms (3 minutes).
		if (mShareTimer != null && mShowShareTask != null) {
			Log.i("VIDEOTAG","initShareTimer,!=null");
			mShareTimer.cancel();
			mShowShareTask.cancel();
			mShareTimer = null;
			mShowShareTask = null;
		}
		if(iv_videoshare.getVisibility()==View.GONE){
            Log.i("VIDEOTAG","initShareTimer,new Timer");
			mShareTimer = new Timer();
			mShowShareTask = new ShowShareTask(this);
			mShareTimer.schedule(mShowShareTask, 180000L);
		}
	}

	/** 强制分享TimerTask**/
	private void initForceShareTimer() {
		// Replaces any earlier force-share schedule. When AppConfig.mode is 1 the popup appears
		// after 120 s, otherwise after 15 s.
		if (mForceShareTimer != null && mShowForceShareTask != null) {
			mForceShareTimer.cancel();
			mShowForceShareTask.cancel();
			mForceShareTimer = null;
			mShowForceShareTask = null;
		}
        mForceShareTimer = new Timer();
        mShowForceShareTask = new ShowForceShareTask(this);
    	// 毫秒，强制分享延迟(2min 或 15s)
    	if (AppConfig.mode == 1) {
			mForceShareTimer.schedule(mShowForceShareTask, 120000L);
		} else {
			mForceShareTimer.schedule(mShowForceShareTask, 15000L);
		}
	}

	@Override
	public void initView() {
		sb = (SeekBar) findViewById(R.id.sb);
		sv=(SurfaceView) findViewById(R.id.sv);
		controlbar=(LinearLayout) findViewById(R.id.controlbar);
		controlbar_top=(RelativeLayout) findViewById(R.id.controlbar_top);
		tv_show_videotitle=(TextView) findViewById(R.id.tv_show_videotitle);
		iv_play=(ImageView) findViewById(R.id.iv_play);
		time_current=(TextView) findViewById(R.id.time_current);
		time_total=(TextView) findViewById(R.id.time_total);
		rl_video_play =(RelativeLayout)findViewById(R.id.rl_video_play);
		iv_back=(ImageView) findViewById(R.id.iv_back);
		loading=(LinearLayout) findViewById(R.id.loading);
		loading.setVisibility(View.VISIBLE);

		rl_share_top=(RelativeLayout) findViewById(R.id.rl_share_top);
		iv_videoshare=(ImageView) findViewById(R.id.iv_videoshare);
		mForceSharePop = new Pop_Force_Share(this, serverHandler);

		//设置SurfaceView
		holder=sv.getHolder();
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setKeepScreenOn(true);//保持屏幕常亮
        holder.addCallback(this);
        initVolume();
	}

	@Override
	public void initOpration() {
		tv_show_videotitle.setText(where_cache[videoIndex]+"："+cacheVideoName[videoIndex]);
		playVideo();
	}


	/***非本地视频且网络不可用时退出播放***/
	public void playVideo(){
		//如果视频不是本地视频并且网络不可用，无法加载它提示用户网络不可用
		if(!(cacheVideoPlayPath[videoIndex].contains("video"))&&!NetworkUtils2.isNetworkAvailable((Context) this)){
			ToastUtils.showToast(PlayCacheVideoActivity.this, getResources().getString(R.string.ssx_no_net), 0);
			exitPlayer();
		}
	}


	private void shareNowVideo() {
		// Sharing needs the network. The title is built from diccodeName, and the link from the
		// course id at the current index plus the app type.
		if(!NetworkUtils2.isNetworkAvailable((Context) this)){
			Toast.makeText(this, getString(R.string.ssx_no_net), Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this,"正在启动微信，请稍后...",Toast.LENGTH_SHORT).show();
		NetworkUtils2.shareToWechat(this.getApplicationContext(),
				"【最新高清】《" + diccodeName + "》", "http://www.videoapp.example/mobile/showCourse/"
						+ courseId[videoIndex] + "?appType = "
						+ AppInfoUtils.getInstance().getAppType(this), serverHandler);
	}

	@Override
	public void onBackPressed() {
		//强制分享的PopWin显示时屏蔽返回按键
		if(mForceSharePop!=null&&mForceSharePop.isShowing()){
		}else{
			super.onBackPressed();
			exitPlayer();
		}
	}

	/**定时更新SeekBar**/
	private void initTimer() {
        //如果任务或者计时器不为空则取消任务
		if(timer != null && task != null){
			timer.cancel();
			task.cancel();
			timer = null;
			task = null;
		}
		timer = new Timer(); //新建定时器
		task = new ProgressTimerTask(this);//新建定时器任务
		/*schedule(定时任务，延时时间，间隔时间)这个函数的作用是每隔一段时间就安排一个任务*/
		/*间隔时间的作用就是指定两个任务之间的时间间隔是多少，
		*即（后面一个任务在前面一个任务执行完多久之后开始执行）*/
		timer.schedule(task, 0, 1000);
	}

	@Override
	public void initListener() {
		//播放、暂停、后退、分享事件监听
		iv_play.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		sb.setOnSeekBarChangeListener(this);
		loading.setOnClickListener(this);
		rl_share_top.setOnClickListener(this);
		iv_videoshare.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		// Play/pause toggles the player and swaps the icon to match. Nothing happens if the player
		// has not been created.
		if(view.getId()==R.id.iv_play){
			if(mp != null){
                if(mp.isPlaying()){
                	mp.pause();
                    iv_play.setImageResource(R.drawable.video_player_play);
                }else{
                	mp.start();
                	iv_play.setImageResource(R.drawable.video_player_pause);
                }
			}
		}else if(view.getId()==R.id.iv_back){
			exitPlayer();
		}else if (view.getId() == R.id.rl_share_top) {
			// 微信分享
			shareNowVideo();
		} else if (view.getId() == R.id.iv_videoshare) {
			// 微信分享
			shareNowVideo();
		}
        NBSEventTraceEngine.onClickEventExit();
    }

	private void changeControlState() {
		// Hiding the bars also cancels the pending auto-hide task. Showing them schedules a new
		// hide after 5 s through initControllerTask.
		if(controlbar.getVisibility()==View.VISIBLE){
			controlbar.setVisibility(View.GONE);
			controlbar_top.setVisibility(View.GONE);
			if(timer_controller != null && task_controller != null){
				timer_controller.cancel();
				task_controller.cancel();
				timer_controller = null;
				task_controller = null;
			}
		}else{
			controlbar.setVisibility(View.VISIBLE);
			controlbar_top.setVisibility(View.VISIBLE);
			initControllerTask();
		}
	}

	private void initAnimation() {
		animation_share = AnimationUtils.loadAnimation(this, R.anim.video_set);
		animation_share
				.setAnimationListener(new ShareAnimationListener(this));
	}

	// 显示分享按钮并播放动画
	final void showShareIV() {
		Log.i("VIDEOTAG","showShareIV");
		// Makes the share icon visible and starts animation_share, whose listener was set in
		// initAnimation.
		iv_videoshare.setVisibility(View.VISIBLE);
		iv_videoshare.startAnimation(animation_share);

		com.h.a.d_2 animatorSet = new com.h.a.d_2();
		com.h.a.m rotation = com.h.a.m.a(
				iv_videoshare, "rotationY", new float[] { 0f, 360f });
		rotation.d(2000);
		rotation.a(2000);
		animatorSet.a(rotation);
		animatorSet.a();

		// Start the animation
		rotation.a();

	}

	/** 显示强制分享Window **/
	final void showForceShareWindow() {
		// The force-share timer and task are cancelled and nulled so the popup is raised once per
		// schedule.
		if(mShowForceShareTask != null){
			mShowForceShareTask.cancel();
			mShowForceShareTask = null;
		}
		if(mForceShareTimer != null){
			mForceShareTimer.cancel();
			mForceShareTimer = null;
		}

		mForceSharePop.changeLandView();
		// 此处一定挂载在含有内容的view，不能挂载在单一的view，否则会找不到Windowtoken所属窗口而崩溃
		mForceSharePop.showAtLocation((View) findViewById(R.id.play_cache_all_rl),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 布局位置：在窗口左右居中，底部居中
	}

	/**定时隐藏控制条**/
	private void initControllerTask() {
		timer_controller = new Timer();
		task_controller = new ControllerHideTask(this);
		timer_controller.schedule(task_controller,5000);
	}

	/**退出Activity**/
	private void exitPlayer() {
		// Portrait is requested again before finishing, undoing the landscape request made in
		// setContentLayout.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		finish();

	}

	/*****进度相应的监听器**/
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {//进度改变时执行
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {//开始拖动时执行
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {//停止拖动时执行
		// Because the SeekBar maximum is the duration in milliseconds, progress is a position in
		// milliseconds. Seeking is done only when the drag ends, and the value is kept in
		// video_position.
		video_position=seekBar.getProgress();
		try {
			if(mp!=null){
				mp.seekTo(video_position);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/** 清除播放器**/
	public void cleanVideo() {
		// Stops a playing player, then releases it and nulls mp. A second call finds mp null and
		// does nothing. Called from both surfaceDestroyed and onDestroy; any exception is ignored.
		try {
			if (mp != null) {
				if (mp.isPlaying()) {
					mp.stop();
				}
				mp.release();
				mp = null;
			} 
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.e("p生命周期：onDestroy:"+video_position);
		//取消时间相关的timer
		if(timer != null && task != null){
			timer.cancel();
			task.cancel();
			timer = null;
			task = null;
		}
		if(timer_playtime != null && task_playtime != null){
			timer_playtime.cancel();
			task_playtime.cancel();
			timer_playtime = null;
			task_playtime = null;
		}
		//取消分享相关的timer
		if(mShareTimer != null){
			mShareTimer.cancel();
			mShareTimer = null;
		}
		if(mShowShareTask != null){
			mShowShareTask.cancel();
			mShowShareTask = null;
		}
		if(mForceShareTimer != null){
			mForceShareTimer.cancel();
			mForceShareTimer = null;
		}
		if(mShowForceShareTask != null){
			mShowForceShareTask.cancel();
			mShowForceShareTask = null;
		}
		//清除播放器
		cleanVideo();
	}
	/*************音量等的控制******************/

	/** 初始化音量 **/
	private void initVolume() {
		// Binds the three gesture overlays and routes touches on the SurfaceView to this class's
		// onTouch. It also reads the music-stream maximum and current volume used by the volume
		// scroll.
		gesture_volume_layout = (RelativeLayout) findViewById(R.id.gesture_volume_layout);
		geture_tv_volume_percentage = (TextView) findViewById(R.id.geture_tv_volume_percentage);
		gesture_iv_player_volume = (ImageView) findViewById(R.id.gesture_iv_player_volume);
		gesture_progress_layout = (RelativeLayout) findViewById(R.id.gesture_progress_layout);
		geture_tv_progress_time = (TextView) findViewById(R.id.geture_tv_progress_time);
		gesture_iv_progress = (ImageView) findViewById(R.id.gesture_iv_progress);
		gesture_light_layout=(RelativeLayout) findViewById(R.id.gesture_light_layout);
		geture_tv_light_percentage=(TextView) findViewById(R.id.geture_tv_light_percentage);
		//设置手势监听
		gestureDetector = new GestureDetector(this, this);
		gestureDetector.setIsLongpressEnabled(true);
		sv.setLongClickable(true);
		sv.setOnTouchListener(this);
		audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audiomanager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
	}


	/*****手势的监听器**/
	@Override
	public boolean onDown(MotionEvent e) { //手指按下的时候执行
		// Arms the gesture-type choice for the new touch; onScroll uses it and clears it.
		firstScroll = true;
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {//手指按下但不移动，抬起时执行

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {//手指抬起时执行
		// A tap anywhere on the video shows or hides the control bars.
		changeControlState();
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {//手指滑动的手势
		///进度条相关设置
		if(firstScroll){// 以触摸屏幕后第一次滑动为标准，避免在屏幕上操作切换混乱
			// Mostly horizontal first movement selects seeking, which is allowed only while
			// playing. Mostly vertical movement selects volume on the right half of the video area
			// and brightness on the left half, judged by where the touch began.
			if(Math.abs(distanceX) >= Math.abs(distanceY)){//判断为进度跳转
				if(mp!=null&&mp.isPlaying()){
					gesture_volume_layout.setVisibility(View.INVISIBLE);
					gesture_progress_layout.setVisibility(View.VISIBLE);
					GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
				}
			}else{//判断改变音量和亮度
				LogUtils.e("调节亮度-----distanceX："+distanceX+",distanceY："+distanceY);
				LogUtils.e("调节亮度-----MotionEvent---e1:"+e1.getX()+",e1:"+e1.getY());
				LogUtils.e("调节亮度-----屏幕的宽高getScreenWidth():"+getScreenWidth()+",getScreenHeight():"+getScreenHeight());
				if((int)e1.getX() > rl_video_play.getWidth()/2){//右边是音量
					gesture_volume_layout.setVisibility(View.VISIBLE);
					gesture_light_layout.setVisibility(View.GONE);
					gesture_progress_layout.setVisibility(View.GONE);
					GESTURE_FLAG = GESTURE_MODIFY_VOLUME;//控制音量
				}else{//左边是亮度
					gesture_volume_layout.setVisibility(View.GONE);
					gesture_light_layout.setVisibility(View.VISIBLE);
					gesture_progress_layout.setVisibility(View.GONE);
					GESTURE_FLAG = GESTURE_MODIFY_BRIGHTNESS;//控制改变亮度
				}
			}
		}
		//进度调节更新
		if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS){
			if(mp!=null&&mp.isPlaying()){
				if(Math.abs(distanceX) > Math.abs(distanceY)){
					if(distanceX >= DensityUtils.dip2px(this, STEP_PROGRESS)){// 快退
						gesture_iv_progress.setImageResource(R.drawable.video_ssx_player_backward);
						if(mp.getCurrentPosition() > 3*1000){
							int currentPosition=mp.getCurrentPosition();
							mp.seekTo(currentPosition - 3*1000);
							sb.setProgress(mp.getCurrentPosition());
						}else{
							mp.seekTo(3*1000);
						}
					}else if(distanceX <= -DensityUtils.dip2px(this, STEP_PROGRESS)){//快进
						gesture_iv_progress.setImageResource(R.drawable.video_ssx_player_forward);
						//距结束16秒以内时不再快进
						if(mp.getCurrentPosition()<(mp.getDuration()-16000)){
							int currentPosition=mp.getCurrentPosition();
							mp.seekTo(currentPosition + 3*1000);
							sb.setProgress(mp.getCurrentPosition());
						}
					}
				}
				// The overlay shows position and duration in the format produced by
				// converLongTimeToStr, such as "01:05/10:00".
				geture_tv_progress_time.setText(converLongTimeToStr(mp.getCurrentPosition()) + "/"
					+ converLongTimeToStr(mp.getDuration()));
			}
		}else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
			//声音调节更新
			currentVolume = audiomanager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// An upward finger move gives a positive distanceY and raises the volume by one step,
			// up to maxVolume; a downward move lowers it down to 0.
			if(Math.abs(distanceY) > Math.abs(distanceX)){
				if(distanceY >= DensityUtils.dip2px(this, STEP_VOLUME)){
					if(currentVolume < maxVolume)
						currentVolume++ ;
					 gesture_iv_player_volume
				 		.setImageResource(R.drawable.video_ssx_player_volume);
				}else if(distanceY <= -DensityUtils.dip2px(this, STEP_VOLUME)){
					if(currentVolume > 0){
					currentVolume-- ;
					if(currentVolume == 0){
						 gesture_iv_player_volume
					 		.setImageResource(R.drawable.video_ssx_player_silence);
					}
					}
				}
				// Example: volume 7 of a maximum of 15 gives 700 / 15 = 46 in integer division,
				// shown as "46%". The new level is then applied to the music stream without a
				// system UI.
				int percentage = (currentVolume * 100) / maxVolume;
				geture_tv_volume_percentage.setText(percentage + "%");
				audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC,
						currentVolume, 0);
			}
		}else if(GESTURE_FLAG == GESTURE_MODIFY_BRIGHTNESS){
			currentVolume = audiomanager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if(Math.abs(distanceY) > Math.abs(distanceX)){
				// Brightness moves in steps of 10 on a 0 to 255 scale and is clamped. For example,
				// 250 going up becomes 255, 5 going down becomes 0, and 100 going up becomes 110.
				// A reading outside the range is pulled to the nearer end.
				int value=BrightnessUtils.getBrightness(this);
				LogUtils.e("调节亮度："+value);
				if(value>=0&&value<=255){
					if(distanceY >= DensityUtils.dip2px(this, STEP_VOLUME)){
						if(value > 245){
							BrightnessUtils.setBrightness(this, 255);
						}else {
							value=value+10;
							BrightnessUtils.setBrightness(this, value);
						}
					}else if(distanceY <= -DensityUtils.dip2px(this, STEP_VOLUME)){
						if(value < 10){
							BrightnessUtils.setBrightness(this, 0);
						}else{
							value=value-10;
							BrightnessUtils.setBrightness(this, value);
						}
					}
				}else if(value<0){
					BrightnessUtils.setBrightness(this, 0);
				}else {
					BrightnessUtils.setBrightness(this, 255);
				}
				// Example: a brightness of 128 gives 12800 / 255 = 50, shown as "50%".
				int percentage = (BrightnessUtils.getBrightness(this) * 100) / 255;
				geture_tv_light_percentage.setText(percentage + "%");
			}
		}
		// Clearing the flag means later scroll events in the same touch keep the mode chosen by
		// the first one.
		firstScroll = false;
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	/** 手势结束 **/
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//监听手指离开屏幕
		if(event.getAction() == MotionEvent.ACTION_UP){
			// Lifting the finger ends the gesture mode and hides all overlays. The event is still
			// passed to the detector, so a tap can toggle the controls.
			GESTURE_FLAG = 0;
			gesture_volume_layout.setVisibility(View.GONE);
			gesture_progress_layout.setVisibility(View.GONE);
			gesture_light_layout.setVisibility(View.GONE);
		}
		return gestureDetector.onTouchEvent(event);
	}

	/**进度条时间格式转换**/
	final String converLongTimeToStr(long times) {
		// Splits milliseconds into zero-padded hours, minutes and seconds, and drops the hours
		// when they are zero. For example, 3725000 ms becomes "01:02:05" and 65000 ms becomes
		// "01:05".
		long hours = times / (1000 * 60 * 60);
		long minutes = (times - hours * (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (times - hours * (1000 * 60 * 60) - minutes * (1000 * 60))/ 1000;
		String hoursStr = (hours < 10) ? "0" + hours : hours + "";
		String minutesStr = (minutes < 10) ? "0" + minutes : minutes + "";
		String secondsStr = (seconds < 10) ? "0" + seconds : seconds + "";
		if (hours > 0) {
			return hoursStr + ":" + minutesStr + ":" + secondsStr;
		} else {
			return minutesStr + ":" + secondsStr;
		}
	}

	/**
	 * Surface创建后开始准备播放
	 *
	 */
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		LogUtils.e("SurfaceView的holder被创建了******************************");
		
		try {
			// A new player is made each time the surface is created, because surfaceDestroyed
			// releases the old one. prepareAsync returns at once, and onPrepared finishes the
			// setup and dismisses the progress dialog shown here.
			showProgressDialog_SSX(null);
			mp=new MediaPlayer();
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setDataSource(cacheVideoPlayPath[videoIndex]);
			mp.setDisplay(holder);
			mp.prepareAsync(); //进行缓冲
			mp.setOnPreparedListener(this);//注册一个监听器
			mp.setOnCompletionListener(this);
		} catch (Exception e) {
			// Toasts need the main thread. If this code runs elsewhere, the error message is
			// posted to the UI thread through PlayErrorRunnable.
			if ("main".equals(Thread.currentThread().getName())) { // 运行在UI线程中
				//显示播放失败
				Toast.makeText(PlayCacheVideoActivity.this, "播放失败", 0).show();
			} else {
				runOnUiThread(new PlayErrorRunnable(this));
			}
			controlbar.setVisibility(View.GONE);
			controlbar_top.setVisibility(View.GONE);
			
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		LogUtils.e("生命周期  surfaceChanged******************oritent************："+this.getChangingConfigurations());
		if(!isFullScreen){
		}
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		LogUtils.e("生命周期  surfaceDestroyed******************video_position************："+video_position);
		// The player cannot outlive its display surface, so it is released here. The saved
		// video_position lets the next surfaceCreated and onPrepared resume from it.
		cleanVideo();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		LogUtils.e("surface------setOnPreparedListener-----width:"+mp.getVideoWidth()+",height:"+mp.getVideoHeight());
		dismissProgressDialog();//取消进度条显示
		//根据设备和视频比例调整播放画面
		if(mp.getVideoWidth() * screenHeight > mp.getVideoHeight() * screenWidth){
			int screenH =screenWidth * mp.getVideoHeight() / mp.getVideoWidth();
			ViewGroup.LayoutParams layoutParams = rl_video_play.getLayoutParams();
			layoutParams.width = screenWidth;
			layoutParams.height = screenH;
		}else{
			int screenW = screenHeight * mp.getVideoWidth() / mp.getVideoHeight();
			ViewGroup.LayoutParams layoutParams = rl_video_play.getLayoutParams();
			layoutParams.width = screenW;
			layoutParams.height = screenHeight;
		}
		//恢复播放位置
		LogUtils.e("seekto"+isBack+"----"+video_position);
        if(isBack){
			mp.seekTo(video_position);
            isBack=false;
		}else mp.seekTo(0);
		// Playback starts only while the force-share popup is not showing. onResume restarts it
		// later under the same condition.
		if(mForceSharePop!=null&&!mForceSharePop.isShowing()){
			mp.start();
			iv_play.setImageResource(R.drawable.video_player_pause);
		}
		// The seek-bar timer and the control-hide timer are set up again for every prepared video,
		// since play() prepares each next entry through this callback.
		totalLength = mp.getDuration();
		sb.setMax(totalLength);
		loading.setVisibility(View.GONE);
		//定时更新Seekbar
		initTimer();
		//定时隐藏控制条
		initControllerTask();
		// A share interval of 0 turns off the forced share. A stored lastShow of -1 also turns it
		// off, and 0 means it was never shown, which triggers it at once. Any other value triggers
		// it when at least Share_Interval milliseconds have passed since that time.
		if(0!=NewHasCacheActivity.Share_Interval){
            long lastShowTime = PreferenceUtils.getLong(PlayCacheVideoActivity.this,
                    "lastShow", 0L);
            if (NetworkUtils2.isNetworkAvailable((Context) PlayCacheVideoActivity.this)
                    && -1L != lastShowTime
                    && ((System.currentTimeMillis() - lastShowTime >= NewHasCacheActivity.Share_Interval)
                    || 0L == lastShowTime)) {
                // 进入时若已到分享间隔，则定时弹出分享窗口
                initForceShareTimer();
            }
        }
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// With three paths, completing index 0 or 1 moves on to the next video; completing index 2
		// stops, tells the user, and closes the player.
		mPlayCount++;
		if (videoIndex >= 0 && videoIndex < cacheVideoPlayPath.length - 1) {
			videoIndex++;
			LogUtils.e("生命周期：onCompletion:"+videoIndex+"++");
			play();
		} else if (videoIndex == cacheVideoPlayPath.length - 1) {
			if (mp != null) {
				mp.stop();
				iv_play.setImageResource(R.drawable.video_player_play);
				ToastUtils.showToast(this,
						"播放完毕!", 0);
                Log.e("VIDEOTAG","videoIndex:"+videoIndex);
                Log.e("VIDEOTAG","position:"+video_position);
                Log.e("VIDEOTAG","maxposition:"+mp.getDuration());
                Log.e("VIDEOTAG","mpposition:"+mp.getCurrentPosition());
				exitPlayer();
			}
		}
	}

	/**
	 * Reuses the same player: reset returns it to the idle state, which setDataSource requires.
	 * The title and lecture are reloaded for the new index so saved records point at the right
	 * video. An IOException is only printed, and the player then stays unprepared.
	 */
	private void play() {
		LogUtils.e("生命周期：play:"+videoIndex);
		tv_show_videotitle.setText(where_cache[videoIndex]+"："+cacheVideoName[videoIndex]);
		lecture = LectureDao.getInstance().getLectureByVideoId(this,videoId[videoIndex]);
		mp.reset();
		try {
			mp.setDataSource(cacheVideoPlayPath[videoIndex]);
			mp.prepareAsync(); // 进行缓冲
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.setDisplay(holder);
	}

	/**退出页面时保存播放的位置**/
	public void SaveVideoState(long position){
		// Stores a play record built from the current lecture, the current where_cache entry and
		// the position in milliseconds.
		PlayRecordsDao.getInstence().saveData(this, lecture,where_cache[videoIndex],position);
	}

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Tracing hooks run before the base class's post-create and post-resume steps.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }
}
